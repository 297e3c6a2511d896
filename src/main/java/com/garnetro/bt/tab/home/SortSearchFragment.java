/*
 * Shows search results sorted by view count in a lazily loaded fragment hosted by
 * MainSearchActivity, and pages through them on pull-up. lazyLoad binds the views, prepares the
 * list with a footer-only refresh layout and requests page 1 for the activity's keyword. Each
 * request rebuilds the shared parameter map, runs on the io scheduler and handles its response on
 * the main thread, passing the parsed results to showResults. Request errors and exceptions raised
 * while reading the response both go to onLoadFailed, which rolls the page field back.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseLazyFragment;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SortSearchFragment extends BaseLazyFragment {
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.nullPage)
    TextView nullPage;
    List<MainSearchBaforeBaen.SearchBeaore> items;

    SearchResultAdapter adapter;

    /**
     * Host activity, set in onAttach; its keyword seeds the first request.
     */
    private MainSearchActivity activity;

    /**
     * Page last requested; the pull-up listener raises it and onLoadFailed lowers it.
     */
    private int page = 1;
    private String keyWord;
    private String categoryNumber;
    /**
     * Reused by every request and cleared first, so filters from an earlier search do not carry
     * over.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainSearchActivity, or this cast throws ClassCastException.
        activity = (MainSearchActivity) context;
    }

    @Override
    protected void lazyLoad(View v) {
        // Binding must come before tryLazyLoad, which uses recyclerView and refreshLayout.
        ButterKnife.bind(this, v);

        tryLazyLoad();

        // categoryNumber is still the field's value, which is null until a load sets it.
        loadSearchPage(activity.keyword, 1, true, categoryNumber);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sort_search;
    }

    /**
     * Stores the filters and page, builds the query and fetches that page. For example, keyword
     * "soup" on page 2 with no category sends keyWord=soup, sort=viewCount, page=2. isLoadMore
     * only travels on to showResults.
     */
    public void loadSearchPage(String keyWord, int page, boolean isLoadMore, String categoryNumber) {
        this.keyWord = keyWord;
        this.categoryNumber = categoryNumber;
        this.page = page;

        params.clear();
        // A keyword or category that CommonUtils.isNull rejects is omitted rather than sent empty.
        if (!CommonUtils.isNull(keyWord)) {
            params.put("keyWord", keyWord);
        }
        params.put("sort", "viewCount");
        params.put("page", page + "");
        if (!CommonUtils.isNull(categoryNumber)) {
            params.put("categoryNumber", categoryNumber);
        }

        HomeApi registerApi = CommonUtils.getSearchRetrofit().create(HomeApi.class);
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // may update views.
        registerApi.getCookBookList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber delivers Object; this cast expects a ResponseBody.
                        handleBody((ResponseBody) o);

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page here is this method's parameter, the page that was requested, not
                        // the field.
                        onLoadFailed(page);
                    }

                    // Parses the body with Gson and passes the list on only when code is 0; no
                    // branch handles a non-zero code. Any exception, such as a failed read or bad
                    // JSON, counts as a failed load.
                    public void handleBody(ResponseBody body) {
                        try {
                            String str = body.string();
                            Gson gson = new Gson();
                            MainSearchBaforeBaen data = gson.fromJson(str, MainSearchBaforeBaen.class);
                            if (data != null && data.getCode() == 0) {
                                // A null getData() throws here and is handled as a failed load.
                                List<MainSearchBaforeBaen.SearchBeaore> list = data.getData().getList();
                                showResults(list, isLoadMore);
                            }
                            System.out.print("ss");

                        } catch (Exception e) {
                            e.printStackTrace();
                            onLoadFailed(page);
                        }
                    }
                });
    }


    /**
     * Builds the adapter and a vertical list, disables pull-down refresh so that only pull-up
     * paging works, and installs a LoadingView footer and the load-more listener.
     */
    private void tryLazyLoad() {
        adapter = new SearchResultAdapter(activity, items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        LoadingView loadingView = new LoadingView(activity);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    // Requests the next page of results
    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // The field is advanced first so that loadSearchPage receives and stores the new page.
            page += 1;
            loadSearchPage(keyWord, page, false, categoryNumber);
        }
    };

    OnPositionSelectedListener listener;

    public void setListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Steps page back after a later page fails, so the next pull-up retries it. If page 3 fails,
     * page becomes 2 and the next pull-up asks for 3 again. A failure on page 1 leaves page
     * unchanged. In every case it ends the footer spinner and toasts "load failed".
     */
    private void onLoadFailed(int failedPage) {
        if (failedPage > 1) {
            page = failedPage - 1;
        }
        refreshLayout.finishLoadmore();
        showToast("加载失败");
    }

    /**
     * A non-empty list shows the list and goes to the adapter. An empty list on page 1, or a null
     * list, shows the empty page and hides the list. An empty list on a later page toasts "no more
     * data". The footer spinner always ends.
     */
    public void showResults(List<MainSearchBaforeBaen.SearchBeaore> datas, boolean isLoadMore) {
        if (datas != null) {
            if (datas.size() > 0) {
                nullPage.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                adapter.addSearchResults(datas, isLoadMore);
            } else if (datas.size() == 0 && page == 1) {
                nullPage.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else if (datas.size() == 0 && page != 1) {
                showToast("已无更多数据");
            }
        } else {
            nullPage.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

        refreshLayout.finishLoadmore();
    }


}
