/*
 * Shows a paged video list with pull-to-refresh and load-more, plus banners that are fetched
 * separately into the same adapter. onCreate checks connectivity: when online it shows the refresh
 * layout and loads page 1 and the banners; when offline it shows a no-network page whose reload
 * button repeats the check through onClick. Refresh and load-more set a flag and change page
 * around the loadVideos call, and each response or error ends in finishRefresh, which stops the
 * indicator its flag marks. videos holds the list built up across pages.
 */
package com.garnetro.bt.tab.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.video.bean.BannerTwo;
import com.garnetro.bt.tab.video.bean.TabVideobean;
import com.garnetro.bt.tab.video.api.VideoApi;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.noNetPage)
    LinearLayout noNetPage;
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    TabVideoAdapter adapter;
    List<TabVideobean.VideoList> videos;
    List<TabVideobean.VideoList> newVideos;
    /**
     * One-based number of the last requested page; load-more raises it before the request and
     * onError lowers it again.
     */
    private int page = 1;
    /**
     * These flags tell finishRefresh which indicator to stop; both can be set if a refresh and a
     * load-more overlap.
     */
    private boolean isRefreshing =false;
    private boolean isLoadingMore  =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_video);
        ButterKnife.bind(this);
        initViews();
        if (CommonUtils.isNetworkConnected(mActivity)){
            refreshLayout.setVisibility(View.VISIBLE);
            noNetPage.setVisibility(View.GONE);
            loadVideos(page,true);
            loadBanner();
        }else{
            refreshLayout.setVisibility(View.GONE);
            noNetPage.setVisibility(View.VISIBLE);
            reload.setOnClickListener(this);
        }

    }

    private void loadBanner() {
        CommonUtils.getRetrofitTwo().create(HomeApi.class).getPromoteBannerList(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            BannerTwo bannerTwo = new Gson().fromJson(string, BannerTwo.class);
                            if (bannerTwo.getCode() == 0){
                                List<BannerTwo.ForBanner> banners = bannerTwo.getData().getList();
                                if (null != banners && banners.size() > 0 ){
                                    // Banners are set only when the list is non-empty, but any
                                    // code 0 response still redraws the list.
                                    adapter.setBanners(banners);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initViews() {
        videos = new ArrayList<>();
        icon_back.setOnClickListener(new MessageIconClickListener(this));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        newVideos = new ArrayList<>();

        SinaRefreshView headerView = new SinaRefreshView(mActivity);
        try {
            headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        } catch (Exception e) {
            e.printStackTrace();
        }
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mActivity);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The adapter starts with the empty newVideos list; later loads pass the accumulated
        // videos list through setVideoList.
        adapter = new TabVideoAdapter(getBaseContext(), newVideos);
        recycler.setAdapter(adapter);
    }

    final void onBackClick(View v) {
        finish();
    }

    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
        // pull to refresh: reload the first page
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // isRefreshing is set after loadVideos starts, but callbacks are posted to the main
            // thread and cannot run before this handler returns, so finishRefresh still sees the
            // flag. Load-more is turned back on because an empty page turns it off.
            page = 1;
            loadVideos(page, true);
            isRefreshing = true;
            refreshLayout.setEnableLoadmore(true);
        }

        // load more: request the next page
        @Override
        public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            isLoadingMore = true;
            // The page moves forward before the request. From page 3, load-more asks for page 4;
            // if that fails, onError puts page back to 3.
            page++;
            loadVideos(page, false);
        }
    };

    private void loadVideos(final int page, final boolean isRefresh) {
        CommonUtils.getRetrofit().create(VideoApi.class).getVideoList(page,getToken()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // Only load-more rolls back. page - 1 uses the parameter captured when the
                        // call was made, not the current field.
                        if (!isRefresh) {
                            TabActivity.this.page = page - 1;
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleVideos(responseBody);
                    }

                    public void handleVideos(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            TabVideobean data = new Gson().fromJson(string, TabVideobean.class);
                            if (null != data && data.getCode() == 0){
                                // The field is replaced by this page's list; the accumulated list
                                // lives in videos.
                                newVideos = data.getData().getList();
                                if (newVideos!=null&&newVideos.size()>0) {
                                    if (isRefresh) {
                                        videos.clear();
                                    }
                                    videos.addAll(newVideos);
                                    adapter.setVideoList(videos);
                                }else {
                                    // An empty page after page 1 shows a no-more-content toast and
                                    // turns load-more off until the next pull refresh; an empty
                                    // first page changes nothing.
                                    if ((newVideos == null || newVideos.size()==0) && page!=1){
                                        showCustomToast("没有更多内容啦~");
                                        refreshLayout.setEnableLoadmore(false);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }finally {
                            finishRefresh();
                        }
                    }
                });
    }

    /**
     * Stops only the indicators whose flag is set, then clears that flag. The first load from
     * onCreate or reload sets no flag, so it stops nothing.
     */
    private void finishRefresh() {
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Hands the click to VdsAgent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.reload:
                if (CommonUtils.isNetworkConnected(mActivity)){
                    refreshLayout.setVisibility(View.VISIBLE);
                    noNetPage.setVisibility(View.GONE);
                    // Reload asks for the current page with isRefresh true, which clears the held
                    // videos before the response is added.
                    loadVideos(page,true);
                    loadBanner();
                }else{
                    refreshLayout.setVisibility(View.GONE);
                    noNetPage.setVisibility(View.VISIBLE);
                    showCustomToast(getResources().getString(R.string.meiwang));
                }
                break;
        }
    }
}
