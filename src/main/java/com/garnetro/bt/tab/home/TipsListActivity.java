/*
 * Shows a two-column grid of tip videos for one category, whose id comes from the "TipsDetailNum"
 * intent extra. Pull-down refresh reloads page 1 and replaces the list. Pull-up increments page
 * and appends the next page. The refreshing and loadingMore flags record which gesture is in
 * progress, so that finishRefreshing stops only that gesture's indicator once the request succeeds
 * or fails. cookDetails holds all pages loaded so far and is handed to the adapter whole after
 * each page that has items.
 */
package com.garnetro.bt.tab.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.CookSkillBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 小技巧列表界面
 */
public class TipsListActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tit)
    TextView titName;

    /**
     * Read again from the intent on every load; without it no request is made.
     */
    String tipsNum;
    TipsAdapter2 adapter;
    /**
     * Accumulates items across pages; created in initViews before the first load appends to it.
     */
    private List<CookSkillBean.CookDetailList> cookDetails;
    /**
     * One-based page number, changed only by the refresh listener and by the rollback in onError.
     */
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_detail);
        ButterKnife.bind(this);
        initViews();
        // The first load is page 1 and not a refresh, so neither flag is set and finishRefreshing
        // stops nothing.
        loadTips(1,false);
    }

    private void loadTips(final int page, final boolean isRefresh) {
        tipsNum=getIntent().getStringExtra("TipsDetailNum");
        if (CommonUtils.isNull(tipsNum)) return;
        HomeApi homeApi=(HomeApi) CommonUtils.getRetrofit().create(HomeApi.class);
        homeApi.getTipsList(tipsNum,page).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // A failed load-more rolls the counter back so the next pull-up asks for
                        // the same page again. For example, if page was raised from 2 to 3 and
                        // fails, it returns to 2. The equality check skips the rollback if another
                        // call has already changed the field.
                        if (!isRefresh && page > 1 && TipsListActivity.this.page == page) {
                            TipsListActivity.this.page = page - 1;
                        }
                        finishRefreshing();
                    }

                    @Override
                    public void onNext(Object o) {
                        parseResponse((ResponseBody) o);
                    }
                    // The finally block stops the active indicator whatever the outcome, including
                    // empty bodies, error codes and parse exceptions.
                    public void parseResponse(ResponseBody o) {
                        try {
                            String string=o.string();
                            if(!CommonUtils.isNull(string)){
                                Gson gson  = new Gson();
                                CookSkillBean cookSkillBean = gson.fromJson(string, CookSkillBean.class);
                                if (cookSkillBean != null) {
                                    if(cookSkillBean.getCode()==0){
                                        if(cookSkillBean.getData().getList()!=null){
                                            // Only the first category in the response is used,
                                            // both for its videos and for the screen title.
                                            List<CookSkillBean.CookDetailList> cookList=cookSkillBean.getData().getList().get(0).getTipsFileVideoVoList();
                                            String title=cookSkillBean.getData().getList().get(0).getTipsCategoryName();
                                            if(!CommonUtils.isNull(title)){
                                                titName.setText(title);
                                            }
                                            // On refresh the old items are removed before the new
                                            // page is appended, so pull-down replaces the list
                                            // rather than adding duplicates.
                                            if(isRefresh){
                                                cookDetails.clear();
                                            }
                                            if(cookList!=null&&cookList.size()>0){
                                                cookDetails.addAll(cookList);
                                                // The adapter always receives the same accumulated
                                                // list object.
                                                adapter.setTips(cookDetails);
                                            }else{
                                                // An empty page after the first, for example page 4,
                                                // gives a "no more" toast; page stays at 4. An empty
                                                // first page shows nothing.
                                                if (page != 1 && cookList != null && cookList.size() == 0) {
                                                    showCustomToast("没有更多内容啦~");
                                                }
                                            }
                                        }
                                    }else{
                                        if(cookSkillBean.getMsg()!=null){
                                            showCustomToast(cookSkillBean.getMsg());
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            finishRefreshing();
                        }
                    }
                });
    }
    /**
     * Each flag is cleared before its call: finishRefreshing() runs only while refreshing is set,
     * and finishLoadmore() only while loadingMore is set.
     */
    private void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (loadingMore) {
            loadingMore = false;
            refreshLayout.finishLoadmore();
        }
    }
    private void initViews() {
        cookDetails=new ArrayList<>();
        icon_back.setOnClickListener(new TipsListClickListener(this));
        // Two columns, scrolling vertically.
        GridLayoutManager layoutManager=new GridLayoutManager(this,2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        adapter=new TipsAdapter2(this);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        // ARGB colour for the header text.
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        // 加载更多视图
        LoadingView footerView = new LoadingView(this);
        refreshLayout.setBottomView(footerView);
        // refreshListener is a field initialised when the activity is constructed, so it already
        // exists here.
        refreshLayout.setOnRefreshListener(refreshListener);
        recycler.setAdapter(adapter);
    }

    /**
     * Each gesture sets its own flag, which finishRefreshing later checks and clears.
     */
    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
        // pull down: reload from the first page
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page = 1;
            loadTips(page,true);
            // Setting the flag after loadTips still comes before any callback, because results are
            // delivered on the main thread only after this method returns.
            refreshing = true;
            // Load-more is turned back on with every refresh.
            refreshLayout.setEnableLoadmore(true);
        }

        // pull up: load the next page
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadingMore = true;
            // The counter is raised before the request, for example from 1 to 2; onError lowers it
            // again if the load fails.
            ++page;
            loadTips(page,false);
        }
    };
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * 返回
     */
    final void onBackClicked(View view) {
        finish();
    }

}
