/*
 * Shows a paged list of recently viewed records fetched with the user's token. It also has a
 * no-network page, an empty page and a clear-all action. onCreate either sets up the list and
 * loads page 1, or shows the offline page, whose reload button retries the same setup. loadHistory
 * serves the first load, reload and the refresh layout's listener. These share page, refreshing
 * and loadingMore, and finishRefreshing closes whichever layout state the listener opened.
 * Requests run on an IO thread and are delivered on the main thread, where the views are updated.
 */
package com.garnetro.bt.tab.mine;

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
import com.garnetro.bt.tab.home.SearchResultAdapter;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecentliViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.clear)
    TextView clearData;
    @BindView(R.id.nullPage)
    LinearLayout no_data_con;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.noNetPage)
    LinearLayout noNetPage;
    @BindView(R.id.reload)
    TextView reload;
    /**
     * setupViews creates the adapter and records. On the offline path both stay null until reload
     * succeeds, and clear has no listener until then either.
     */
    SearchResultAdapter adapter;
    List<MainSearchBaforeBaen.SearchBeaore> records;
    /**
     * The last page requested. It starts at 1, and the listener's onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * The refresh listener sets these flags and finishRefreshing clears them. The first load and
     * reload set neither, so finishing them makes no call on the layout.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentli_view);
        ButterKnife.bind(this);
        boolean isNetworkConnected = CommonUtils.isNetworkConnected(this);
        if (isNetworkConnected) {
            setupViews();
            // page is still 1 here, so this loads the first page.
            loadHistory(page);
        } else {
            noNetPage.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            // On this path only reload gets a listener; back and clear are wired in setupViews,
            // which has not run.
            reload.setOnClickListener(this);
        }
    }

    /**
     * The parameter hides the field: the callbacks test the requested page, and onError writes
     * back to the field. Example: load-more moves page to 3; if that request fails the field
     * returns to 2, so the next load-more asks for 3 again. A failure on page 1 leaves it at 1.
     */
    private void loadHistory(final int page) {
        CommonUtils.getRetrofit().create(MineApiService.class)
                .loadViewRecords(getToken(), page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        if (page > 1) {
                            RecentliViewActivity.this.page = page - 1;
                        }
                        finishRefreshing();
                        showCustomToast(getResources().getString(R.string.meiwang));
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseBody) data);
                    }

                    // Gson returns null for an empty body, so info == null skips straight to
                    // finishRefreshing. Only code 0 with a non-null list changes views. A
                    // non-empty list shows the recycler and hands the items to the adapter. An
                    // empty first page shows the empty view, and an empty later page only toasts
                    // that there is no more. Any other code only ends the refresh.
                    public void handleResponse(ResponseBody data) {
                        try {
                            String response = data.string();
                            Gson gson = new Gson();
                            MainSearchBaforeBaen info = gson.fromJson(response, MainSearchBaforeBaen.class);
                            if (info != null) {
                                int code = info.getCode();
                                if (code == 0) {
                                    List<MainSearchBaforeBaen.SearchBeaore> list = info.getData().getList();
                                    if (null != list) {
                                        if (list.size() > 0) {
                                            recycler.setVisibility(View.VISIBLE);
                                            no_data_con.setVisibility(View.GONE);
                                            adapter.addSearchResults(list, false);
                                        } else if (list.size() == 0 && page == 1) {
                                            recycler.setVisibility(View.GONE);
                                            no_data_con.setVisibility(View.VISIBLE);
                                        } else if (list.size() == 0 && page > 1) {
                                            showCustomToast("没有更多内容啦~");
                                        }
                                    }
                                }
                            }

                            System.out.print("sss");
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        } finally {
                            // finally ends the layout's refresh or load-more state even when
                            // reading the body throws IOException.
                            finishRefreshing();
                        }
                    }

                });
    }

    /**
     * Called from onCreate when online, or from reload once the network is back. Each call builds
     * a new records list and adapter.
     */
    private void setupViews() {
        clearData.setOnClickListener(this);
        icon_back.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        records = new ArrayList();
        LoadingView bottomView = new LoadingView(this);
        refreshLayout.setBottomView(bottomView);
        // Pulling down is turned off, so paging is driven by load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter = new SearchResultAdapter(this, records);
        recycler.setAdapter(adapter);
    }

    /**
     * onRefresh starts over at page 1 and re-enables loading more; onLoadMore advances one page.
     * Each sets its flag so that finishRefreshing closes the matching state.
     */
    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page = 1;
            loadHistory(page);
            // Setting the flag after loadHistory returns is early enough: the response is
            // delivered later through the main thread's queue.
            refreshing = true;
            refreshLayout.setEnableLoadmore(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // The flag is raised so that the response closes the load-more footer. page moves
            // ahead here and moves back in onError if the request fails.
            loadingMore = true;
            page++;
            loadHistory(page);

        }
    };

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.clear:
                clearHistory();
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.reload:

                // Connectivity is checked again on each tap. When the network is back, the list is
                // built and page 1 is loaded; otherwise the offline page stays and a toast is
                // shown.
                boolean isNetworkConnected = CommonUtils.isNetworkConnected(this);
                if (isNetworkConnected) {
                    noNetPage.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    setupViews();
                    loadHistory(1);
                } else {
                    noNetPage.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    showCustomToast(getResources().getString(R.string.meiwang));
                }
                break;
        }
    }

    /**
     * Asks the server to delete the view records. Only code 0 empties the adapter and shows the
     * empty view; errors and other codes leave the list as it was and show nothing.
     */
    private void clearHistory() {
        CommonUtils.getRetrofit().create(MineApiService.class)
                .deleteViewRecord("")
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
                    public void onNext(Object data) {
                        handleResponse((ResponseBody) data);
                    }

                    public void handleResponse(ResponseBody data) {
                        try {
                            String response = data.string();

                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");

                            if (code == 0) {

                                adapter.clearSearchResults();
                                recycler.setVisibility(View.GONE);
                                no_data_con.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Each flag is cleared before its state is closed, so a state is closed at most once. Both are
     * closed in one call if both were set.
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
}
