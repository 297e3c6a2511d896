/*
 * Pager adapter over a caller-supplied list of fragments; the list is kept by reference, so
 * changes to it show up in later getItem and getCount calls.
 */
package com.garnetro.bt.tab.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;
import android.support.v4.app.FragmentManager;

public class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public HomeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so no bounds check is needed here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }
}
