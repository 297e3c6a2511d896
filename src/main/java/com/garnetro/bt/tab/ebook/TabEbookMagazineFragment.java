/*
 * Screen with a title, an optional banner carousel and two tabs, one for magazines and one for
 * e-books. onCreateView first sets up sizes, the banner height and the page listeners, then
 * requests the banner list, then builds the tab pager with a HomeEMagazineFragment and a
 * HomeEbookFragment. The banner response decides whether the carousel shows. For more than one
 * banner it builds one indicator per banner, and the banner page listener recolours these as pages
 * change. The tab listener keeps the current tab title large and bold and resets the previous one.
 */
package com.garnetro.bt.tab.ebook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.HomeFragmentPagerAdapter;
import com.garnetro.bt.tab.home.ImagePagerAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.Banner;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.utils.CommonUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TabEbookMagazineFragment extends BaseSupportFragment {
    @BindView(R.id.title)
    TextView textTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;

    @BindView(R.id.rl_pager_con)
    RelativeLayout rl_pager_con;
    @BindView(R.id.viewpager_top)
    ViewPager viewpager_top;
    @BindView(R.id.ll_point_con)
    LinearLayout ll_point_con;


    private View rootView;

    /**
     * Indicator views in banner order. It holds the inner coloured views, not their wrappers, and
     * onPageSelected indexes into it.
     */
    private List<View> pointViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_ebook_magazine, container, false);
        ButterKnife.bind(this, rootView);
        // Must run before loadBanner, because it sets dpUnit and pointViews, which
        // updateIndicators uses when the response arrives.
        initTopViews();
        loadBanner();
        initPlaceholder();
        // Styles tab 0 directly and records it as selectedTab, so the tab listener added in
        // initTopViews can reset it later.
        initViewPager();
        return rootView;
    }

    private void loadBanner() {
        // Uses the second Retrofit instance. The call runs on an io thread and its callbacks run
        // on the main thread, so onNext can change the banner views.
        CommonUtils.getRetrofitTwo().create(HomeApi.class)
                .getPromoteBannerList(8)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        parseBody((ResponseBody) o);
                    }

                    public void parseBody(ResponseBody result) {
                        try {
                            String json = result.string();
                            if (!TextUtils.isEmpty(json)) {
                                Gson gson = new Gson();
                                Banner resultEntity = gson.fromJson(json, Banner.class);
                                if (resultEntity != null) {
                                    int code = resultEntity.getCode();
                                    if (code == 0) {
                                        // Status 1 shows the carousel container, and any other
                                        // status hides it.
                                        if (resultEntity.getData().getIndexConfig().getStatus() == 1) {
                                            rl_pager_con.setVisibility(View.VISIBLE);
                                            // Keeps two banner pages on each side of the current
                                            // one alive.
                                            viewpager_top.setOffscreenPageLimit(2);
                                            List<ForEach> banners = resultEntity.getData().getList();
                                            if (banners.size() > 0) {
                                                ImagePagerAdapter imagePagerAdapterTwo = new ImagePagerAdapter(banners, getActivity());
                                                imagePagerAdapterTwo.setStyle("yaunjiao");
                                                if (banners != null && banners.size() != 0) {
                                                    // A single banner does not loop and gets no
                                                    // indicators. Two or more banners loop, and each
                                                    // gets its own indicator.
                                                    if (banners.size() == 1) {
                                                        imagePagerAdapterTwo.setInfinite(false);
                                                    } else {
                                                        imagePagerAdapterTwo.setInfinite(true);
                                                        updateIndicators(banners.size());
                                                    }
                                                }
                                                viewpager_top.setAdapter(imagePagerAdapterTwo);
                                            }
                                        } else {
                                            rl_pager_con.setVisibility(View.GONE);
                                        }

                                    }
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Pixels per dp, set in initTopViews. Sizes below are this value times a dp count.
     */
    private float dpUnit;
    private int screenWidth;
    private int screenHeight;

    /**
     * Rebuilds the indicator row from scratch, so a repeat call does not add duplicates. Each
     * indicator is 14 by 3 dp, wrapped in a RelativeLayout with 3 dp of left padding; with dpUnit
     * 3 that is 42 by 9 pixels plus 9 pixels of padding. The first one starts white and the rest
     * grey, matching the first banner page.
     */
    private void updateIndicators(int indicatorNum) {
        pointViews.clear();
        ll_point_con.removeAllViews();

        for (int i = 0; i < indicatorNum; i++) {
            View view = new View(getContext());
            LinearLayout.MarginLayoutParams marginLayoutParams = new LinearLayout.MarginLayoutParams((int) (dpUnit * 14), (int) (dpUnit * 3));
            view.setLayoutParams(marginLayoutParams);
            RelativeLayout rl = new RelativeLayout(getContext());
            ViewGroup.LayoutParams re_lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.setPadding((int) (dpUnit * 3), 0, 0, 0);
            rl.setLayoutParams(re_lp);
            rl.addView(view);
            if (i == 0) {
                view.setBackground(getResources().getDrawable(R.drawable.shape_whitesolid_radio4));
            } else {
                view.setBackground(getResources().getDrawable(R.drawable.shape_gray_solid_yuanjiao_ffcccccc));
            }

            ll_point_con.addView(rl);
            pointViews.add(view);
        }
    }

    /**
     * The fragment order matches the titles: index 0 is magazines and index 1 is e-books.
     */
    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeEMagazineFragment());
        fragments.add(new HomeEbookFragment());
        String[] titles = {"杂志", "电子书"};
        HomeFragmentPagerAdapter homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(homeFragmentPagerAdapter);
        tablayout.setViewPager(viewpager, titles);
        // Tab 0 is styled as selected here and stored, so the listener can reset it when another
        // tab is picked.
        TextView view = tablayout.getTitleView(0);
        view.getPaint().setFakeBoldText(true);
        view.setTextSize(18);
        selectedTab = view;
    }

    private void initTopViews() {
        // Gives the screen a white status bar through ImmersionBar.
        ImmersionBar.with(getActivity()).statusBarColor(R.color.white_ffffff).init();
        textTitle.getPaint().setFakeBoldText(true);
        // With two tabs, a limit of 2 keeps both tab fragments alive while switching.
        viewpager.setOffscreenPageLimit(2);
        dpUnit = CommonUtils.dpToPixel(1, getContext());
        pointViews = new ArrayList<>();
        screenWidth = CommonUtils.getScreenWidth(getActivity());
        screenHeight = CommonUtils.getScreenHeight(getActivity());

        // Banner keeps a 339:140 aspect ratio
        int todayBannerLayoutWidth = screenWidth - (int) (dpUnit * 20);
        ViewGroup.LayoutParams layoutParams = viewpager_top.getLayoutParams();
        // For example, screenWidth 1080 and dpUnit 3 give a width of 1020 and a height of
        // 1020*140/339 = 421 pixels, since integer division drops the remainder.
        layoutParams.height = todayBannerLayoutWidth * 140 / 339;
        viewpager_top.setLayoutParams(layoutParams);
        // Leaves a 20 dp gap between banner pages.
        viewpager_top.setPageMargin((int) (dpUnit * 20));

        viewpager_top.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions from the looping adapter can exceed the banner count, so the position
                // is folded back. With three banners, position 7 gives indicator 1.
                int k = i % pointViews.size();
                for (int j = 0; j < pointViews.size(); j++) {
                    View view = pointViews.get(j);
                    if (j == k) {
                        view.setBackground(getResources().getDrawable(R.drawable.shape_whitesolid_radio4));
                    } else {
                        view.setBackground(getResources().getDrawable(R.drawable.shape_gray_solid_yuanjiao_ffcccccc));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The new tab grows to 18 sp bold, and the previous one returns to 14 sp regular.
                TextView currentTab = tablayout.getTitleView(position);
                currentTab.getPaint().setFakeBoldText(true);
                currentTab.setTextSize(18);
                // selectedTab is null until initViewPager styles tab 0.
                if (selectedTab != null) {
                    selectedTab.getPaint().setFakeBoldText(false);
                    selectedTab.setTextSize(14);
                }
                selectedTab = currentTab;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Title view of the tab currently styled as selected.
     */
    private TextView selectedTab;

    private void initPlaceholder() {

    }


}
