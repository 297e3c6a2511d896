/*
 * Shows a paged, pull-to-refresh list of videos with a promotion banner, or a no-network page with
 * a reload button when there is no connection. initViews wires the adapter and refresh layout
 * before any request starts, so the Rx callbacks, which run on the main thread, always find an
 * adapter. Each video page is appended to allVideos, which is cleared first on refresh, and the
 * list is pushed to the adapter. pageNumber, isRefreshing and isLoadingMore are shared by the
 * refresh listener, the request callbacks and stopRefreshing, which ends whichever animation is
 * running.
 */
package com.garnetro.bt.tab.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.MainMessageListActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.video.api.VideoApi;
import com.garnetro.bt.tab.video.bean.BannerTwo;
import com.garnetro.bt.tab.video.bean.TabVideobean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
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

public class TabVideoFragment extends BaseSupportFragment implements View.OnClickListener {

    private View rootView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    TabVideoAdapter adapter;
    @BindView(R.id.icon_shoucang)
    ImageView icon_message;
    @BindView(R.id.noNetPage)
    LinearLayout noNetPage;
    @BindView(R.id.reload)
    TextView reload;
    /**
     * Last page requested. It starts at 1, is reset to 1 on refresh, and is rolled back by one
     * when a load-more request fails.
     */
    private int pageNumber = 1;
    /**
     * These flags are set only by the refresh listener, so stopRefreshing ends just the animation
     * that was started. The first load sets neither flag, so it ends none.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Every video shown so far across all pages; this is the list handed to the adapter.
     */
    List<TabVideobean.VideoList>allVideos;
    /**
     * Holds the latest page's list after each response. The empty list created in initViews only
     * seeds the adapter.
     */
    List<TabVideobean.VideoList> videoItems;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_video, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        // Requests start only when there is a connection. Otherwise the list is hidden and the
        // reload button takes over through onClick.
        if (CommonUtils.isNetworkConnected(mActivity)) {
            refreshLayout.setVisibility(View.VISIBLE);
            noNetPage.setVisibility(View.GONE);
            loadVideos(pageNumber,true);
            loadBanners();
        } else {
            refreshLayout.setVisibility(View.GONE);
            noNetPage.setVisibility(View.VISIBLE);
            reload.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /*右上角消息点更新*/
    private void updateMessageIcon(boolean isClick) {
        // A click marks the messages as read by storing "0" under the token-prefixed key before
        // the value is re-read, so after a click the plain icon is always chosen.
        if (isClick) {
            SharedPreferencesUtil.setStringPref(mActivity, getToken() + "point", "0");
        }
        // The key is the token plus "point". A missing or empty value leaves the icon unchanged.
        String count = SharedPreferencesUtil.getStringPref(mActivity, getToken() + "point");
        if (count == null || count.equals("")) {
            return;
        }
        int number = Integer.parseInt(count);
        // Any positive count, such as "3", picks the highlighted icon; 0 or a negative count picks
        // the plain one.
        if (number != 0 && number > 0) {
            icon_message.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xiaoxi_black_focus));
        } else {
            icon_message.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xiaoxi_black));
        }
    }
    /**
     * 加载轮播图,
     */
    private void loadBanners() {
        // subscribeOn moves the call to an IO thread and observeOn delivers the result on the main
        // thread. Errors are ignored, so a failed banner request simply shows no banner.
        CommonUtils.getRetrofitTwo().create(HomeApi.class)
                .getPromoteBannerList(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        parseBanners((ResponseBody) o);
                    }
                });
    }
    /**
     * Only a response code of 0 is handled. The adapter keeps its previous banners when the list
     * is null or empty, but it is notified either way. Any exception, including a null data field,
     * is printed and dropped.
     */
    private void parseBanners(ResponseBody ob) {
        try {
            String result = ob.string();
            BannerTwo bannerTwo = new Gson().fromJson(result, BannerTwo.class);
            if (bannerTwo.getCode() == 0) {
                List<BannerTwo.ForBanner> banners = bannerTwo.getData().getList();
                if (banners != null && banners.size()>0){
                    adapter.setBanners(banners);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initViews() {
        allVideos = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);

        videoItems = new ArrayList<>();
        /**
         * 刷新,加载
         */
        SinaRefreshView headerView = new SinaRefreshView(mActivity);
        // If the arrow image cannot be set, the failure is logged and setup continues.
        try {
            headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        } catch (Exception e) {
            e.printStackTrace();
        }
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(mActivity);
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(refreshListener);
        // videoItems is only the initial backing list; later pages reach the adapter through
        // setVideoList.
        adapter = new TabVideoAdapter(getActivity(), videoItems);
        recycler.setAdapter(adapter);
        /**
         * 消息图标点击
         */
        icon_message.setOnClickListener(new TabVideoFragmentClickListener(this));
    }

    /**
     * Opens the message list, then clears the unread count, so the icon turns plain as soon as the
     * list is opened, then calls sendBroadCast.
     */
    final void onMessageIconClick(View view) {
        IntentTo(MainMessageListActivity.class);
        updateMessageIcon(true);
        sendBroadCast();
    }
    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh always restarts at page 1 and replaces the list, because isRefresh is
            // true.
            pageNumber = 1;
            loadVideos(pageNumber,true);
            // The flag is set after loadVideos returns. Because the result is posted to the main
            // thread, stopRefreshing cannot run before the flag is set.
            isRefreshing = true;
            // Re-enables load-more, which parseVideos turns off after an empty later page.
            refreshLayout.setEnableLoadmore(true);
        }
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            isLoadingMore = true;
            // The page number is advanced before the request. For example, 3 becomes 4, and a
            // failure sets it back to 3 in onError.
            pageNumber++;
            loadVideos(pageNumber,false);
        }
    };

    /**
     * 获取视频列表
     * @param page 页码
     * @param isRefresh 是否清空已有列表
     */
    private void loadVideos(final int page ,final boolean isRefresh) {
        // The subscriber captures page and isRefresh, so each response is handled with the values
        // of the request that produced it.
        CommonUtils.getRetrofit().create(VideoApi.class)
                .getVideoList(page,getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // Only a failed load-more rolls back pageNumber; a failed refresh keeps
                        // page 1.
                        if (!isRefresh) {
                            pageNumber = page - 1;
                        }
                        stopRefreshing();
                    }
                    @Override
                    public void onNext(Object o) {
                        parseVideos((ResponseBody) o, page, isRefresh);
                    }
                });
    }
    /**
     * Appends one page to the list. On refresh allVideos is cleared first, so a refresh returning
     * 10 items shows 10, and a following load-more of 10 shows 20. An empty page after page 1
     * shows an end-of-list toast and disables load-more. An empty first page changes nothing.
     */
    private void parseVideos(ResponseBody ob, int page, boolean isRefresh){
        try {
            String result = ob.string();
            TabVideobean bannerTwo = new Gson().fromJson(result, TabVideobean.class);
            if (bannerTwo !=null && bannerTwo.getCode() == 0) {
                videoItems = bannerTwo.getData().getList();
                if (videoItems != null && videoItems.size()>0){
                    if (isRefresh){
                        allVideos.clear();
                    }
                    allVideos.addAll(videoItems);
                   adapter.setVideoList(allVideos);
                }else {
                        if (page!=1){
                            showCustomToast("没有更多内容啦~");
                            refreshLayout.setEnableLoadmore(false);
                        }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            stopRefreshing();
        }
    }
    private void stopRefreshing(){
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
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.reload:
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    noNetPage.setVisibility(View.GONE);
                    // Retries as a refresh with the current pageNumber, and reloads the banners.
                    loadVideos(pageNumber,true);
                    loadBanners();
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    noNetPage.setVisibility(View.VISIBLE);
                    showCustomToast(getResources().getString(R.string.meiwang));
                }
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }
}
