/*
 * Builds a screen with a banner pager above a vertical list of magazine issues grouped by year.
 * onCreateView inflates the layout, binds the views and sets up the list, then starts two requests
 * whose results are delivered on the main thread. One request fills the banner pager and its
 * indicator dots; the other packs issues into two-per-row items and installs the list adapter. A
 * pre-draw listener keeps the banner height at a fixed ratio of its width. The handlers read dp,
 * set in initRecycler, and mContext, set in onAttach, which runs before onCreateView.
 */
package com.garnetro.bt.tab.origin;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.Banner;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.ImagePagerAdapter;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.StickHeaderDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabHomeOriginFragment extends BaseSupportFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_point_con)
    LinearLayout ll_point_con;
    @BindView(R.id.rl_pager_con)
    RelativeLayout rl_pager_con;
    @BindView(R.id.text_title)
    TextView text_title;
    /**
     * Set in onAttach by casting the host activity, so this fragment can only be hosted by a
     * MainActivity; the banner adapter receives it.
     */
    private MainActivity mContext;
    private View mView;
    /**
     * Holds the indicator dot views, one per banner item; addPoint rebuilds it, and the dot at
     * index 0 gets the highlighted background.
     */
    private List<View> pointList;
    private float dp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container argument is not used and the root is not
        // attached here.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.activity_home_magazine,null);
        ButterKnife.bind(this, mView);
        initRecycler();
        // The two loads run at the same time and can finish in either order; each one only touches
        // its own views.
        initBannerData();
        initMagazineData();
        return mView;
    }

    private void initRecycler() {
        recycler.addItemDecoration(new StickHeaderDecoration(getActivity()));
        text_title.getPaint().setFakeBoldText(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // This is the pixel size of one dp. Banner and indicator sizes are multiples of it,
        // truncated after multiplying: an 18 dp margin becomes (int) (dp * 18).
        dp = CommonUtils.dpToPixel(1.0f, getActivity());
        pointList = new ArrayList<>();
        // The listener is never removed, so it runs before every draw and the height follows the
        // current width; returning true lets the draw go ahead.
        rl_pager_con.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = rl_pager_con.getWidth();//获取宽度
                ViewGroup.LayoutParams mParams = rl_pager_con.getLayoutParams();
                // Keeps a 339:140 width-to-height ratio with truncating integer division: a 1017
                // px wide container gets 1017 * 140 / 339 = 420 px.
                mParams.height = width * 140 / 339;
                rl_pager_con.setLayoutParams(mParams);
                return true;
            }
        });
    }

    private void initBannerData() {
        // subscribeOn runs the request on the io scheduler and observeOn delivers callbacks on the
        // main thread, so onNext may change views directly.
        CommonUtils.getRetrofitTwo().create(HomeApi.class).getPromoteBannerList(8)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure the banner container is left in whatever state the layout
                        // gave it.
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body at once, and an OkHttp body can be
                            // consumed only once.
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)){
                                Banner data = new Gson().fromJson(string, Banner.class);
                                // Only code 0 counts as success. Parse errors and missing nested
                                // data throw into the catch below, where they are only logged.
                                if (data!=null&&data.getCode() == 0){
                                    int status = data.getData().getIndexConfig().getStatus();
                                    // Status 1 shows the banner; any other status hides the whole
                                    // container.
                                    if (status == 1) {
                                        rl_pager_con.setVisibility(View.VISIBLE);
                                        // Keeps three pages on each side of the current one alive
                                        // and spaces pages 18 dp apart.
                                        viewpager.setOffscreenPageLimit(3);
                                        viewpager.setPageMargin((int) (dp * 18));
                                        List<ForEach> list = data.getData().getList();
                                        // An empty list skips the adapter setup entirely.
                                        if (list.size() > 0) {
                                            ImagePagerAdapter adapter = new ImagePagerAdapter(list, mContext);
                                            adapter.setStyle("yaunjiao");
                                            if (list == null || list.size() == 0) {
                                                rl_pager_con.setVisibility(View.GONE);
                                            } else if (list.size() == 1) {
                                                adapter.setInfinite(false);
                                            } else {
                                                adapter.setInfinite(true);
                                                addPoint(list.size());
                                            }
                                            viewpager.setAdapter(adapter);
                                        }
                                    } else {
                                        rl_pager_con.setVisibility(View.GONE);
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
     * Clears both the list and the container first, so a repeated response does not stack dots.
     * Each dot is 14 dp by 3 dp with a 3 dp right margin; with dp = 3.0 that is 42 by 9 px and a 9
     * px gap.
     */
    private void addPoint(int count) {
        pointList.clear();
        ll_point_con.removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) (dp * 14), (int) (dp * 3));
            params.rightMargin = (int) (dp * 3);
            view.setLayoutParams(params);
            if (i == 0) {
                view.setBackground(getResources().getDrawable(R.drawable.shape_whitesolid_radio4));

            } else {
                view.setBackground(getResources().getDrawable(R.drawable.shape_gray_solid_yuanjiao_ffcccccc));
            }
            ll_point_con.addView(view);
            pointList.add(view);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mContext = (MainActivity) activity;
    }

    private void initMagazineData() {
        // Posts one form field with an empty name and an empty value.
        CommonUtils.getRetrofit().create(TabMagazineApi.class).getTabMagazineList("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)){
                                MagazineOriginalBean data = new Gson().fromJson(string, MagazineOriginalBean.class);
                                if (null!=data && data.getCode() == 0){
                                    // Each Journal is a year with its issues. The issues are
                                    // packed two to a row as StickBean items that carry the year.
                                    List<MagazineOriginalBean.Journal> list = data.getData().getList();
                                    List<StickBean> dataList= new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        MagazineOriginalBean.Journal journal = list.get(i);
                                        String year = journal.getYear();
                                        List<MagazineOriginalBean.MagazineTwo> magazines = journal.getList();
                                        // A year whose issue list is null or empty adds no rows.
                                        if (magazines!=null&&magazines.size()>0) {
                                            // For example, 5 issues give pairCount 2 and rows
                                            // (0,1) and (2,3); the odd issue at index 4 then
                                            // becomes a row with a null second slot.
                                            int pairCount = magazines.size() / 2;
                                            int k = 0;
                                            for (int j = 0; j < pairCount; j++) {
                                                k = j*2;
                                                StickBean bean = new StickBean(magazines.get(k), magazines.get(k+1),year);
                                                dataList.add(bean);
                                            }
                                            if (magazines.size()%2==1){//有单排的
                                                StickBean stickBean = new StickBean(magazines.get(magazines.size() - 1), null, year);
                                                dataList.add(stickBean);
                                            }
                                        }

                                    }
                                    // Each response installs a new adapter that replaces any
                                    // earlier one; 26 is passed straight to TodaySupportAdapter.
                                    TodaySupportAdapter adapter = new TodaySupportAdapter(getActivity(),dataList,26);
                                    recycler.setAdapter(adapter);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
