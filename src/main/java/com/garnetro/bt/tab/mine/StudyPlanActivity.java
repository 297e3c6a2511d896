/*
 * Shows one study plan as a two-page pager, with the directory at 0 and the details at 1. Both
 * fragments are built from the same study_num argument. Tapping a tab moves the pager, and a page
 * change marks the tab, so both paths meet in selectTab. enableSliding fills source from the
 * extra, and the back icon and back key read it to decide whether to open MainActivity.
 */
package com.garnetro.bt.tab.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.tab.home.FragmentListPagerAdapter;
import com.garnetro.bt.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One study plan, identified by the "study_num" extra: the plan's cover, name and join/study
 * button, over two pages, the directory (StudyPlaneDirectoryFragment) and the details
 * (StudyPlaneDetailFragment). The fragments write the cover, name and button. An extra "tomain"
 * (set when the splash opens the plan) makes going back open MainActivity.
 */
public class StudyPlanActivity extends BaseActivity {

    ImageView head_img;
    TextView tit_name;
    TextView btn_study;
    private TextView tab_directory;
    private TextView tab_detail;
    private ViewPager pager;
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan);
        head_img = (ImageView) findViewById(R.id.head_img);
        tit_name = (TextView) findViewById(R.id.tit_name);
        btn_study = (TextView) findViewById(R.id.btn_study);
        tab_directory = (TextView) findViewById(R.id.tab_directory);
        tab_detail = (TextView) findViewById(R.id.tab_detail);
        pager = (ViewPager) findViewById(R.id.study_pager);
        findViewById(R.id.icon_back).setOnClickListener(v -> onBackClicked(v));

        // One Bundle object is shared by both fragments. study_num is null if the Intent lacks the
        // extra.
        Bundle args = new Bundle();
        args.putString("study_num", getIntent().getStringExtra("study_num"));
        List<Fragment> fragments = new ArrayList<>();
        Fragment directory = new StudyPlaneDirectoryFragment();
        directory.setArguments(args);
        fragments.add(directory);
        Fragment detail = new StudyPlaneDetailFragment();
        detail.setArguments(args);
        fragments.add(detail);
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // setCurrentItem fires onPageSelected, which updates the tabs; tapping the tab that is
        // already current changes nothing.
        tab_directory.setOnClickListener(v -> pager.setCurrentItem(0));
        tab_detail.setOnClickListener(v -> pager.setCurrentItem(1));
        // The pager starts on page 0 without firing onPageSelected, so the first tab is marked
        // here by hand.
        selectTab(0);
    }

    private void selectTab(int position) {
        tab_directory.setSelected(position == 0);
        tab_detail.setSelected(position == 1);
    }

    @Override
    public boolean enableSliding() {
        // source is assigned here, not in onCreate. If this method has not run, source stays null
        // and both back paths act as normal back. Sliding is enabled only when the extra is
        // absent.
        source = getIntent().getStringExtra("tomain");
        return source == null;
    }

    final void onBackClicked(View view) {
        // With "tomain", MainActivity is opened and this activity is registered again with
        // ActivityCollector. It is then finished like any other case.
        if (!CommonUtils.isNull(source) && source.equals("tomain")) {
            IntentTo(MainActivity.class, false);
            ActivityCollector.addActivity(this);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the back icon, the back key path does not call finish in the "tomain" case. It
        // returns true to consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && !CommonUtils.isNull(source) && source.equals("tomain")) {
            IntentTo(MainActivity.class, false);
            ActivityCollector.addActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
