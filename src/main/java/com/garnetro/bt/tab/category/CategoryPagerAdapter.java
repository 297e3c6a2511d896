/*
 * Supplies a ViewPager with fragments from a replaceable list, set up so that replacing the list
 * makes the pager drop its pages and build them again from the new fragments.
 */
package com.garnetro.bt.tab.category;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    public CategoryPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setList(List<Fragment> fragments){
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its fragments by this id, so an identity-based id means a new
        // fragment at a position is added rather than the old one found under that position's tag
        // being reused.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager, on every notifyDataSetChanged, that no current page
        // keeps its place, so all pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments==null?0:fragments.size();
    }
}
