/*
 * Shows the user's collected tips as a paged list inside a TwinklingRefreshLayout and opens a
 * tip's video screen when an item is tapped. onCreateView binds the views, configures the list and
 * refresh layout in initViews, then requests page 1. Each loadData call fetches a page through
 * Retrofit on the io scheduler and parses it with Gson on the main thread. Depending on the
 * result, it grows the adapter's list, shows the empty page, opens login or shows a toast. The
 * page counter and the two loading flags are shared by the refresh listener, the subscriber and
 * finishRefresh, which runs after every response to stop the spinner that started the request.
 */
package com.garnetro.bt.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.TipsVideoActivity;
import com.garnetro.bt.tab.home.bean.CookSkillBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import okhttp3.ResponseBody;
import com.google.gson.Gson;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectTipsFragment extends BaseSupportFragment {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.nullPage)
    LinearLayout nullPage;
    /**
     * Holds the page last requested; load-more raises it and a failed load-more lowers it back, so
     * a retry asks for the same page.
     */
    private int page = 1;
    private CookSkillAdapter adapter;
    private View rootView;
    /**
     * Both flags are set by refreshListener before a request and cleared by finishRefresh; they
     * decide which spinner finishRefresh stops.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collect_tips, container, false);
        ButterKnife.bind(this, rootView);
        initViews();

        loadData(1);
        return rootView;
    }

    private void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        SinaRefreshView headerView = new SinaRefreshView(mActivity);
        headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        headerView.setTextColor(0xFF745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(mActivity);
        refreshLayout.setBottomView(loadingView);

        //禁止前面下拉刷新
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshListener);

        adapter = new CookSkillAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        // Tapping an item passes its tipsNumber to TipsVideoActivity as an extra of the same name.
        adapter.setListener(tipsNumber -> {

            Intent intent = new Intent(mActivity, TipsVideoActivity.class);
            intent.putExtra("tipsNumber", tipsNumber);
            startActivity(intent);
        });
    }

    private void loadData(int page) {
        MineApiService request = CommonUtils.getRetrofit().create(MineApiService.class);
        // A new service proxy is built from the shared Retrofit on every call; observeOn puts the
        // subscriber callbacks on the main thread, which they need because they touch views.
        request.loadCollectedTips(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                // Only a failed load-more rolls the field back: a load-more that raised page from
                // 2 to 3 and then fails leaves page at 2, so the next load-more requests 3 again.
                if (isLoadingMore) {
                    CollectTipsFragment.this.page--;
                }
                finishRefresh();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Inside this subscriber, page is loadData's parameter, the page this request
                    // asked for, not the field.
                    String reponseJsonStr = responseBody.string();
                    // An empty body returns early, but the finally block still calls
                    // finishRefresh.
                    if (CommonUtils.isNull(reponseJsonStr)) {
                        return;
                    }
                    Gson gson = new Gson();
                    CookSkillBean response = gson.fromJson(reponseJsonStr, CookSkillBean.class);

                    if (response != null && response.getCode() == 0) {
                        List<CookSkillBean.CookList> cookList = response.getData().getList();
                        if (null != cookList) {
                            if (cookList.size() > 0) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                nullPage.setVisibility(View.GONE);
                                // Later pages are merged by putting the adapter's current items in
                                // front: with 10 shown and 5 returned for page 2, the adapter is
                                // given 15 items in their original order.
                                if (page != 1 && adapter.cookList != null) {
                                    cookList.addAll(0, adapter.cookList);
                                }
                                adapter.setCookList(cookList);
                            } else {
                                // An empty page 1 swaps the list for the empty page; an empty
                                // later page leaves the list in place and only shows a toast.
                                if (page != 1 && cookList.size() == 0) {
                                    showCustomToast("没有更多内容啦~");
                                } else if(page == 1 && cookList.size() == 0){
                                    refreshLayout.setVisibility(View.GONE);
                                    nullPage.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else if (response.getCode() == -1000){
                        // Code -1000 opens LoginActivity with the extra login set to finish.
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login","finish");
                        getActivity().startActivity(intent);
                    } else{
                        String error = response.getMsg();
                        if (!CommonUtils.isNull(error)) {
                            showCustomToast(error);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that cannot be read or parsed hides the list and shows the empty
                    // page.
                    refreshLayout.setVisibility(View.GONE);
                    nullPage.setVisibility(View.VISIBLE);
                } finally {
                    finishRefresh();
                }
            }
        });
    }


    /**
     * onRefresh restarts at page 1 and enables load-more again. onLoadMore asks for the next page.
     * Each sets its own flag so finishRefresh knows whether to call finishRefreshing() or
     * finishLoadmore().
     */
    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);

            page = 1;
            isRefreshing = true;
            loadData(page);
            refreshLayout.setEnableLoadmore(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);

            isLoadingMore = true;
            // The field is raised before loadData so that onError can undo it if the request
            // fails.
            page = page + 1;
            loadData(page);
        }
    };

    /**
     * Stops each spinner whose flag is set and clears that flag; both flags are checked, so a
     * response ends whichever gesture started it.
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
}
