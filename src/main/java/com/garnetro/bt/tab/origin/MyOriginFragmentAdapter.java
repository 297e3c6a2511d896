/*
 * Pages magazine content by creating one fragment per MagazineModel, with the model's type
 * choosing the fragment class. Instead of the base class's state handling, instantiateItem adds
 * each page with its own transaction into the pager container and hands it its model. destroyItem
 * removes the page again, so pages are rebuilt from scratch each time they come back into range.
 */
package com.garnetro.bt.tab.origin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.garnetro.bt.data.MagazineLoadCallback;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class MyOriginFragmentAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    private List<MagazineModel> modelList;
    /**
     * Only read for type 6 pages, so setJournalBean has to be called before such a page is
     * created, or the page receives a null journal.
     */
    private MagazineOriginalBean.Journal journalBean;

    public MyOriginFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<MagazineModel> modelList) {
        super(fm);
        this.fragmentManager = fm;
        this.modelList = modelList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem returns null for types without a case, so those positions get an empty
        // placeholder fragment.
        Fragment fragment = getItem(position);
        if (fragment == null) {
            fragment = new Fragment();
        }
        // Only fragments that implement MagazineLoadCallback are handed the model.
        MagazineLoadCallback targetFragment = fragment instanceof MagazineLoadCallback ? (MagazineLoadCallback) fragment : null;
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        int id = container.getId();
        VdsAgent.onFragmentTransactionAdd(beginTransaction, id, fragment, beginTransaction.add(id, fragment));
        if (targetFragment != null) {
            targetFragment.loadata(modelList.get(position));
        }
        beginTransaction.commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.beginTransaction().remove((Fragment) object).commit();
    }

    /**
     * Builds a new fragment on every call, with nothing cached. Types 1 and 3 to 6 each map to a
     * fragment; the type 6 page carries the journal in its arguments under "journal".
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (modelList.get(position).getType()) {
            case 1:
                fragment = MagazineOriDetailCookBookFragment.newInstance(0, 0);
                break;
            case 3:
                fragment = MagazineOriginDetailArticalFragmet.newInstance(0, 0);
                break;
            case 4:
                fragment = MagazineOriDetailWelcomeFragment.newInstance(0, "");
                break;
            case 5:
                fragment = MagazineOriEndFragment.newInstance(0, "");
                break;
            case 6:
                fragment = new MagazineOriginTryReadEndFragment();
                Bundle bundle=new Bundle();
                bundle.putSerializable("journal",journalBean);
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return modelList == null ? 0 : modelList.size();
    }

    public void setJournalBean(MagazineOriginalBean.Journal journalBean) {
        this.journalBean = journalBean;
    }
}
