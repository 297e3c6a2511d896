/*
 * Shows a paged list of promoted items from HomeApi.getPromoteList in a RecyclerView backed by
 * YunYingAdapter. onCreate binds the views, sets up the list and the refresh layout, then loads
 * page 1. The refresh layout's listener either reloads page 1 or fetches the next page. Responses
 * arrive on the main thread, where parseResponse adds to articleList, hands it to the adapter, and
 * calls finishRefreshOrLoad to stop whichever spinner the two flags mark as running. pageNum is
 * shared by the listener and the error path, which rolls it back when a load-more fails.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.YunYingQuBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import com.google.gson.Gson;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VegatableArticalListActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Page last requested: starts at 1, is reset to 1 on refresh and goes up by one on each
     * load-more.
     */
    private int pageNum = 1;
    /**
     * Set by the refresh listener; read and cleared only by finishRefreshOrLoad, which uses them
     * to pick which spinner to stop.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    YunYingAdapter adapter;
    /**
     * Items gathered across pages; the same list instance is handed to the adapter after every
     * successful page.
     */
    private List<YunYingQuBean.YunYingItem> articleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vegatable_artical_list2);
        ButterKnife.bind(this);
        initViews();
        // The first load passes true for isRefreshing, so the list is cleared before page 1 is
        // added; the field of that name stays false, so no spinner is stopped.
        loadData(pageNum, true);
    }

    /**
     * The isRefreshing parameter hides the field of the same name, so the callbacks below see the
     * value passed in, not the flag that finishRefreshOrLoad checks.
     */
    private void loadData(int page, boolean isRefreshing) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getPromoteList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // Rolls back the page counter after a failed load-more: if page 3 fails
                        // while pageNum is still 3, pageNum returns to 2 and the next load-more
                        // asks for page 3 again. A refresh, or a counter already moved by a later
                        // request, is left alone.
                        if (!isRefreshing && pageNum == page) {
                            pageNum--;
                        }
                        finishRefreshOrLoad();
                    }

                    @Override
                    public void onNext(Object o) {
                        parseResponse((ResponseBody) o);
                    }

                    // Reads the body as a string and acts on the server code; the finally block
                    // stops the spinner whether the body parsed, was empty or threw.
                    public void parseResponse(ResponseBody o) {
                        try {
                            String s = o.string();
                            if (!CommonUtils.isNull(s)) {
                                YunYingQuBean responseBean = new Gson().fromJson(s, YunYingQuBean.class);

                                int code = responseBean.getCode();
                                if (code == 0) {
                                    // A refresh replaces the list contents; a load-more appends to
                                    // them.
                                    if (isRefreshing) {
                                        articleList.clear();
                                    }
                                    articleList.addAll(responseBean.getData().getList());
                                    adapter.setData(articleList);
                                    adapter.notifyDataSetChanged();
                                } else if (code == -1000) {
                                    // -1000: the user has to log in again
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                } else {
                                    String msg = responseBean.getMsg();

                                    if (!CommonUtils.isNull(msg)) {
                                        Toast toast = Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        } finally {
                            finishRefreshOrLoad();
                        }
                    }
                });
    }

    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
        // pull to refresh: reload the first page
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            pageNum = 1;
            loadData(pageNum, true);
            // The flag is set after loadData, yet still before the response is handled, because
            // that callback is delivered on the main thread, which is busy running this method.
            isRefreshing = true;
            refreshLayout.setEnableLoadmore(true);
        }

        // load more: fetch the next page
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            isLoadingMore = true;
            // pageNum is advanced before the request; onError in loadData undoes this if the page
            // fails.
            pageNum++;
            loadData(pageNum, false);
        }
    };

    /**
     * Each flag is checked on its own, so a refresh and a load-more that are both marked are both
     * finished.
     */
    private void finishRefreshOrLoad() {
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    private void initViews() {
        articleList = new ArrayList<>();
        icon_back.setOnClickListener(new VegatableArticalListClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        final SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);

        // loadview
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // Pull-to-refresh is switched off, although a header view is installed and onRefresh is
        // wired up below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter = new YunYingAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    final void onBackClicked(View view) {
        finish();
    }
}
