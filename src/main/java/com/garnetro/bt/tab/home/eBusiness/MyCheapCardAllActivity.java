/*
 * Hosts the two voucher tabs by creating one MyCheapCarFragment per title and handing them, with
 * the titles, to a SlidingTabLayout bound to the ViewPager. Each fragment receives its title's
 * index as "tabNum", and that index selects its data. So tabTitles must stay in the order that
 * matches the "0" and "1" values MyCheapCarFragment checks.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyCheapCardAllActivity extends BaseActivity {
    @BindView(R.id.slideTab)
    SlidingTabLayout slidingTab;

    @BindView(R.id.ebus_pager)
    ViewPager viewPager;

    @BindView(R.id.text)
    TextView text;
    private ArrayList<Fragment> fragments;

    private String[] tabTitles = {"兑换券", "优惠券"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cheap_card_all);
        ButterKnife.bind(this);
        setupTabs();
        setupPlaceholder();

    }

    private void setupPlaceholder() {

    }

    @BindView(R.id.icon_back)
    ImageView icon_back;

    private void setupTabs() {
        fragments = new ArrayList<>();
        // Keeps up to two pages on each side of the current one, so with two tabs swiping does not
        // destroy either page's view or rerun its load.
        viewPager.setOffscreenPageLimit(2);
        for (int i = 0; i < tabTitles.length; i++) {
            Bundle bundle = new Bundle();
            // i + "" turns indexes 0 and 1 into "0" and "1", the only values MyCheapCarFragment
            // acts on.
            bundle.putString("tabNum", i + "");
            fragments.add(MyCheapCarFragment.newInstance(bundle));
        }
        slidingTab.setViewPager(viewPager, tabTitles, this, fragments);
        // icon_back is already bound by ButterKnife.bind, which onCreate calls before setupTabs;
        // its listener is built with this activity.
        icon_back.setOnClickListener(new CheapCardClickListener2(this));
    }

    /**
     * Closes this activity.
     */
    final void onBackClicked(View view) {
        finish();
    }
}
