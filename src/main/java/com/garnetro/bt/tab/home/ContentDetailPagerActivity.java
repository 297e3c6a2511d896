/*
 * Shows a list of cooking steps as swipeable pages, one fragment per step, and closes with a
 * slide-down animation. onCreate reads a serialized step list from the launching intent and builds
 * one ContentDetailPagerFragment per entry, each with its text, image and a "position/total"
 * label. It then hands the fragments to a FragmentListPagerAdapter on the ViewPager. The back key
 * and finishWithAnimation both end the activity with the same exit transition.
 */
package com.garnetro.bt.tab.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ContentDetailPagerActivity extends BaseActivity {
    /**
     * Stays null when the intent carries no "bundle" extra, because the adapter is only created
     * inside that branch.
     */
    FragmentListPagerAdapter pagerAdapter;
    @BindView(R.id.content_pager)
    ViewPager content_pager;
    @BindView(R.id.icon_back)
    ImageView icon_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail_pager);
        ButterKnife.bind(this);
        // Up to five pages on each side of the current one are kept alive, so nearby steps are not
        // rebuilt while swiping.
        content_pager.setOffscreenPageLimit(5);
        icon_back.setOnClickListener(new ContentDetailPagerClickListener(this));
        List<ContentDetailBean.CookBookList> dataList = null;
        List<Fragment> list = new ArrayList<Fragment>();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // Unchecked cast: the list extra is expected to hold CookBookList entries. A null or
            // empty list leaves the fragment list empty.
            dataList = (List<ContentDetailBean.CookBookList>) bundle.getSerializable("list");
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    // The label is built from a 1-based index and the total. For example, index 0
                    // of a four-item list gives "1/4".
                    list.add(ContentDetailPagerFragment.newInstance(dataList.get(i).getContent(),
                            dataList.get(i).getImg(), (i + 1) + "/" + dataList.size()));
                }
            }
            // Runs whenever the bundle exists, even with an empty fragment list. In that case the
            // pager shows no pages.
            pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), list);
            content_pager.setAdapter(pagerAdapter);
        }
    }

    final void finishWithAnimation(View view) {
        finish();
        // An enter animation of 0 plus slide_bottom_out makes the closing screen slide down and
        // out.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back gets the same slide-out exit as
        // finishWithAnimation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.slide_bottom_out);
            // Returning true consumes the key, so the superclass does not handle back again with
            // its default transition.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter and pager references once the activity is destroyed.
        pagerAdapter = null;
        content_pager = null;
    }
}
