/*
 * Shows the user's collections as four swipeable tabs. initViews pairs the titles with the
 * fragments by index, so the first title goes with CollectVegatableFragment and the last with
 * CollectArticalFragment. It then hands both, with the ViewPager, to the SlidingTabLayout.
 */
package com.garnetro.bt.tab.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.icon_back) ImageView icon_back;
    @BindView(R.id.tablayout) SlidingTabLayout slidingTab;
    @BindView(R.id.pager) ViewPager viewPager;

    private String[] titles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        initViews();


    }

    private void initViews() {
        icon_back.setOnClickListener(new MyCollectClickListener(this));

        // The order of these titles must match the fragment list below; changing one without the
        // other mislabels the tabs.
        titles = new String[]{"菜单", "合集", "Tips","文章"};
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new CollectVegatableFragment());
        list.add(new CollectHeJiFragment());
        list.add(new CollectTipsFragment());
        list.add(new CollectArticalFragment());

        // With four pages the farthest page is three away, so a limit of 4 keeps every tab's
        // fragment in memory after it is first created instead of rebuilding it on return.
        viewPager.setOffscreenPageLimit(4);
        slidingTab.setViewPager(viewPager, titles, this, list);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    final void onBackClick(View view){
        finish();
    }

}
