/*
 * Supplies the pages of an e-book pager: page 0 is a welcome fragment, page count - 1 is a
 * trial-end fragment, and each page between shows items[position - 1] in a fragment chosen by that
 * item's type. Callers must set both the items and the count, because getCount returns only what
 * setCount stored and never looks at the list. instantiateItem and destroyItem add and remove
 * fragments through their own committed transactions, and instantiateItem binds item data into
 * each page other than page 0 as it is added.
 */
package com.garnetro.bt.tab.home.ebook;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class EBookPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<HomeEBookBean.EBookItem> items;
    private Context context;
    /**
     * Starts at 0, so the pager shows no pages until setCount is called with a non-zero value.
     */
    private int count = 0;

    public EBookPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        fragmentManager = fm;
        items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Swaps the list reference without notifying the pager; pager page 1 shows items.get(0).
     */
    public void setItems(List<HomeEBookBean.EBookItem> items) {
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (fragment != null) {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            VdsAgent.onFragmentTransactionAdd(trans, container.getId(), fragment, trans.add(container.getId(), fragment));
            // Page 0 has no item to bind; for page 3, items.get(2) is bound with index 3. A
            // fragment that is not an EBookItemBinder, or a position past the list, throws here
            // and is only logged, so the page stays added but unbound.
            if (position != 0) {
                try {
                    HomeEBookBean.EBookItem item = items.get(position - 1);
                    EBookItemBinder itemBinder = (EBookItemBinder) fragment;
                    itemBinder.bind(item, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The bind above runs before this commit, so the fragment holds its item before it is
            // attached; the fragment manager runs the commit later, not immediately.
            trans.commit();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != null) {
            // Each page is removed in its own transaction; a null object, as instantiateItem
            // returns for an empty list, is skipped.
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        int type = 0;
        try {
            // With no items every position, welcome and trial-end included, returns null and
            // instantiateItem adds nothing.
            if (items.size() == 0) {
                return null;
            }
            // first page is the welcome page, last page ends the trial
            if (position == 0) {
                type = 4;
            } else if (position == count - 1) {
                type = 5;
            } else {
                type = items.get(position - 1).getType();
            }
        } catch (Exception e) {
            // An item index past the list, or a null list, lands here with type still 0, so the
            // switch below falls through to the default cook fragment.
            e.printStackTrace();
        }
        // Types 1 and 3 come from item data and 4 and 5 are set above; any other value, including
        // 0 and 2, gets the cook fragment.
        switch (type) {
            case 1:
                fragment = new EBookCookFragment();
                break;
            case 3:
                fragment = new EBookArticalFragment();
                break;
            case 4:
                fragment = new EBookWelcomeFragment();
                break;
            case 5:
                fragment = new EBookTryEndFragment();
                break;
            default:
                fragment = new EBookCookFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Zero is ignored, so once set the count can change but never goes back to 0.
     */
    public void setCount(int count) {
        if (count != 0) {
            this.count = count;
        }
    }
}
