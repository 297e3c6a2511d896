/*
 * Shows a three-column grid of magazines loaded from HomeApi.getJournalList, and opens
 * MagazineDetailActivity with an item's number when the item is tapped. onCreate binds the views
 * and then calls initViews, which creates the list, the adapter and the refresh listeners. That
 * has to happen before the first loadMagazines(true), because the response handler writes into
 * that list and adapter. Pull-to-refresh resets page to 1 and replaces the list, while the
 * load-more listener raises page and appends to it. The request runs on an IO thread and its
 * result is handled on the main thread, where the list, the adapter and the toasts are touched.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MagazineMoreActivity extends BaseActivity {

    @BindView(R.id.icon_back) ImageView icon_back;
    @BindView(R.id.recycler) RecyclerView recyclerView;
    MagazineOrderAdapter adapter;
    List<MagazineOrderBean.MagazineOrder> magazines;
    /**
     * Set back to 1 on refresh and raised by one on each load-more. In the response handler it
     * only decides whether an empty result shows the no-more-data toast.
     */
    private int page = 1;
    @BindView(R.id.refresh) com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    private boolean isRefreshing = true;
    private boolean hasRefreshed = false;
    private boolean hasLoadedMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_more);
        ButterKnife.bind(this);
        initViews();
        loadMagazines(true);
    }

    /**
     * isrefresh chooses between replacing the shown list (true) and appending to it (false).
     */
    private void loadMagazines(final boolean isrefresh) {
        // subscribeOn puts the network call on the IO scheduler and observeOn delivers onNext and
        // onError on the main thread; in RxJava the position of subscribeOn in the chain does not
        // change this.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getJournalList("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request shows a retry toast and leaves the shown list as it
                        // was.
                        showCustomToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        parseBody((ResponseBody) o);
                    }

                    public void parseBody(ResponseBody body) {
                        try {
                            String json = body.string();
                            if (!CommonUtils.isNull(json)) {
                                Gson gson = new Gson();
                                MagazineOrderBean mb = gson.fromJson(json, MagazineOrderBean.class);
                                // Code 0 means success. A null list inside it changes nothing on
                                // screen.
                                if (mb != null && mb.getCode() == 0) {
                                    List<MagazineOrderBean.MagazineOrder> data = mb.getData().getList();
                                    if (data != null) {
                                        // The list is cleared only when new items arrived, so a
                                        // refresh that returns zero items keeps the old ones. For
                                        // example, an empty list at page 2 shows the no-more-data
                                        // toast, while an empty list at page 1 shows nothing.
                                        if (data.size() > 0) {
                                            if (isrefresh) {
                                                magazines.clear();
                                            }
                                            magazines.addAll(data);
                                            // The same list object is handed to the adapter after
                                            // every change.
                                            adapter.setOrders(magazines);
                                        } else if (data.size() == 0 && page != 1) {
                                            showCustomToast("没有更多数据啦~");
                                        }
                                    }
                                } else if (mb != null && mb.getCode() == -1000) {
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Any other code shows the server's msg, but only when it is
                                    // not empty.
                                    String msg = mb.getMsg();
                                    if (!CommonUtils.isNull(msg)) {
                                        showCustomToast(msg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showCustomToast("数据解析失败");
                        }
                    }
                });

    }

    final void onBackClick(View view){
        finish();
    }

    private void initViews(){
        // Load-more is switched off by the next line, so with these settings only pull-to-refresh
        // reaches the listeners set below.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        /*** 刷新数据列表 */
        MagazineMoreActivity.RefreshListener refresh = new MagazineMoreActivity.RefreshListener();
        refreshLayout.setOnRefreshListener(refresh);
        /*** 加载更多列表 */
        MagazineMoreActivity.LoadMoreListener loadMore = new MagazineMoreActivity.LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMore);
        icon_back.setOnClickListener(new MagazineMoreClickListener(this));
        magazines = new ArrayList<>();
        // Three items per row.
        GridLayoutManager manager = new GridLayoutManager(MagazineMoreActivity.this, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new MagazineOrderAdapter(MagazineMoreActivity.this);
        recyclerView.setAdapter(adapter);
        // The lambda receives the tapped item's number and passes it on as the "number" extra.
        adapter.setOnItemClickListener(number -> {
            Intent intent = new Intent(mActivity, MagazineDetailActivity.class);
            intent.putExtra("number", number);
            startActivity(intent);
        });
    }

    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            // page is raised before the request, and the request appends to the list because it is
            // called with false.
            page++;
            isRefreshing = false;
            loadMagazines(false);
            // Closes the loading footer right away; the request started above finishes later on
            // its own.
            refreshlayout.finishLoadMore();
        }
    }
    public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener  {

        @Override
        public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            // A refresh restarts at page 1 and replaces the list.
            page = 1;
            isRefreshing = true;
            loadMagazines(true);
            // Closes the refresh header at once, without waiting for the asynchronous response.
            refreshlayout.finishRefresh();
        }
    }

    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page = 1;
            loadMagazines(true);
            hasRefreshed = true;
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            hasLoadedMore = true;
            page++;
            loadMagazines(false);
        }
    };
}
