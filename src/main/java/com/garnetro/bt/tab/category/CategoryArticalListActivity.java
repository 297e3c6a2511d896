/*
 * Lists the articles of the category whose number arrives in the "number" intent extra, loading
 * pages on pull-up. onCreate calls loadPage(1) before initRecyclerView creates the adapter.
 * Results are delivered through the main-thread scheduler, so they arrive after onCreate has
 * returned and the adapter exists by then. Each non-empty page is appended to listItems and handed
 * to the adapter. Pull-to-refresh is disabled, so only load-more adds pages, and a failed page
 * rolls pageNumber back. Tapping an item opens ArticalDetailActivity with its id.
 */
package com.garnetro.bt.tab.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.category.api.CategoryApi;
import com.garnetro.bt.tab.category.bean.ArticalListBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryArticalListActivity extends BaseActivity implements View.OnClickListener, StoryListAdapter.OnItemClickListener {


    @BindView(R.id.icon_backs)
    ImageView icon_backs;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    StoryListAdapter adapter;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    List<ArticalListBean.ListList> listItems;
    /**
     * The last page requested, starting at 1.
     */
    private int pageNumber = 1;

    /**
     * These flags record which spinner is running, so endRefreshAndLoad stops only that one.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_artical_list);
        ButterKnife.bind(this);
        listItems = new ArrayList<>();
        loadPage(1);
        initRecyclerView();
    }

    /**
     * The parameter shadows the field: the handlers below use the parameter, and the field is
     * written through the outer instance.
     */
    private void loadPage(final int pageNumber) {
        icon_backs.setOnClickListener(this);
        int number = getIntent().getIntExtra("number", -1);
        // Without the extra there is no request and the list stays empty.
        if (number != -1) {
            CommonUtils.getRetrofit()
                    .create(CategoryApi.class)
                    .getArticleList(number + "", pageNumber + "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.print("ss");
                            // If page 3 fails, the field goes back to 2, so the next pull asks for
                            // page 3 again.
                            CategoryArticalListActivity.this.pageNumber = pageNumber - 1;
                            endRefreshAndLoad();
                            showCustomToast("加载失败，请稍后重试");
                        }

                        @Override
                        public void onNext(Object response) {
                            handleResponse((ResponseBody) response);
                        }

                        public void handleResponse(ResponseBody result) {
                            try {
                                // The body can be read only once, so its text is kept in one
                                // string.
                                String string = result.string();
                                ArticalListBean bean = new Gson().fromJson(string, ArticalListBean.class);
                                // For any other code nothing is appended; finally still stops the
                                // spinner.
                                if (bean.getCode() == 0) {
                                    List<ArticalListBean.ListList> articalInfo = bean.getData().getList();
                                    if (articalInfo.size() > 0) {
                                        // listItems is the same list the adapter was built with;
                                        // setItems is handed that list again after each append.
                                        listItems.addAll(articalInfo);
                                        adapter.setItems(listItems);
                                    } else if (articalInfo.size() == 0 && pageNumber > 1) {
                                        showCustomToast("没有更多内容啦~");
                                    } else if (articalInfo.size() == 0) {
                                        int currentPage = pageNumber;
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CategoryArticalListActivity.this.pageNumber = pageNumber - 1;
                                showCustomToast("加载失败，请稍后重试");
                            } finally {
                                // Runs on success and on failure, so the spinner never stays
                                // visible after a response.
                                endRefreshAndLoad();
                            }
                            System.out.print("ss");
                        }
                    });

        }

    }

    private void endRefreshAndLoad() {
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefreshing();
        }

        if (loadingMore) {
            loadingMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);


        adapter = new StoryListAdapter(this, listItems);

        adapter.setOnItemClickListener(this);

        final LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // Only the bottom load-more gesture stays active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.setAdapter(adapter);


    }

    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Set before the request so that endRefreshAndLoad, which runs when the response
            // arrives, calls finishLoadmore.
            loadingMore = true;
            // pageNumber advances before the request and is rolled back when the page fails, so
            // the next pull asks for it again; an empty page is not rolled back.
            pageNumber++;
            loadPage(pageNumber);
        }

    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_backs:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(String ids, String url, String title, String description) {
        Intent intent = new Intent(this, ArticalDetailActivity.class);
        intent.putExtra("directoryNumber", ids);
        startActivity(intent);
    }
}
