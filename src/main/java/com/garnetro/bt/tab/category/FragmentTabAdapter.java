/*
 * Supplies pager pages from a fixed fragment list: getItem returns the fragment at the index, and
 * getCount reports zero for a null list, so the pager then shows no pages.
 */
package com.garnetro.bt.tab.category;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
