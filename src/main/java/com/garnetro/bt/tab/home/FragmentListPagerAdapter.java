/*
 * Serves a list of fragments to a FragmentPagerAdapter by position, so page n is fragments.get(n).
 */
package com.garnetro.bt.tab.home;

import android.support.v4.app.Fragment;

import java.util.List;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int id)
    {
        return fragments.get(id);
    }

    @Override
    public int getCount()
    {
        // A null list reports zero pages instead of throwing, so the pager shows nothing.
        return fragments==null?0:fragments.size();
    }
}
