/*
 * Shows a vertically scrolling list that is filled page by page from HomeApi.getCateSceneList, but
 * only when the launching intent's forWhich extra equals jingxuanmeishiList. onCreate reads the
 * intent and sets up the views, then requests page 1 and creates the adapter that the response
 * later appends to. Each pull-up increments pageNumber and requests that page. Responses arrive on
 * the main thread, where a failure rolls pageNumber back and an empty later page turns load-more
 * off.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

import okhttp3.ResponseBody;
import com.alibaba.fastjson.JSON;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecyclerListActivity extends BaseActivity {
    /**
     * These fields are package-private rather than private so the separate binding class can
     * assign them.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.icon_backddd)
    ImageView icon_back;

    /**
     * Last page requested, starting at 1; it is shared by onLoadMore, which advances it, and by
     * the response handlers, which roll it back.
     */
    private int pageNumber;
    private String listType;
    TodaySupportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_list);
        initViews();
        if (!TextUtils.isEmpty(listType)){
            if (listType.equals("jingxuanmeishiList")){
                // Requesting before the adapter exists works because the response is delivered
                // through the main thread's queue. That queue only runs after onCreate has
                // returned, by which time the adapter is set.
                loadPage(pageNumber);
                adapter=new TodaySupportAdapter(this,null,29);
                recycler.setAdapter(adapter);
            }
        }

    }

    /**
     * page is final so the observer can tell the first page (1) from later ones.
     */
    private void loadPage(final int page) {
        // The request runs on an IO thread and every callback is delivered on the main thread, so
        // the handlers can touch the views and the adapter directly.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getCateSceneList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                        pageNumber = page - 1;
                        showCustomToast("加载失败，请重试");
                    }

                    @Override
                    public void onNext(Object obj) {
                        // The raw Subscriber receives an Object, and this cast assumes the API
                        // method emits an OkHttp ResponseBody.
                        ResponseBody b = (ResponseBody) obj;
                        parseResponse(b);
                    }

                    public void parseResponse(ResponseBody body){
                        try {
                            // string() reads the whole body into memory, and the body can only be
                            // read this way once.
                            String json = body.string();
                            if (!TextUtils.isEmpty(json)){
                                ContentDetailBean contentDetailBean = JSON.parseObject(json, ContentDetailBean.class);
                                // Code 0 counts as success. Any other code shows the server's msg
                                // and leaves pageNumber unchanged.
                                if (contentDetailBean.getCode()==0){
                                    String siteUrl = contentDetailBean.getData().getSiteUrl();
                                    List<ContentDetailBean.CookBook> list = contentDetailBean.getData().getList();
                                    if (list!=null){
                                        if (list.size()>0){
                                            // The section title is reset from siteUrl on every
                                            // non-empty page, and the items are appended rather
                                            // than replacing the list.
                                            adapter.setSectionTitle(siteUrl);
                                            adapter.appendItems(list);
                                        } else if (list.size()==0&&page!=1) {
                                            //说明不是第一页，但是List中没有数据了，再滑一次的时候，就说明没有更多数据了
                                            refreshLayout.setEnableLoadMore(false);
                                            showCustomToast("没有更多数据啦~");
                                        }
                                    }
                                }else {
                                    showCustomToast(contentDetailBean.getMsg());
                                }

                            }
                        } catch (Exception e) {
                            // IO and parse errors are printed and the page is requested again next time; the list stays as it was.
                            e.printStackTrace();
                            pageNumber = page - 1;
                        }
                    }
                });
    }

    private void initViews() {
        // pageNumber has to be 1 before onCreate's first loadPage call, which passes it as the
        // first page.
        pageNumber=1;
        Intent intent = getIntent();
        // A missing extra gives null, which onCreate's isEmpty check treats as nothing to load.
        listType = intent.getStringExtra("forWhich");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        icon_back.setOnClickListener(new RecyclerListClickListener(this));
        // Pull-up events go to LoadMoreListener, an inner class, so it can update this activity's
        // pageNumber.
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener());
    }

    // Requests the next page when the list is pulled up.
    public  class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener{

        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            // Incremented before loading and rolled back on failure, so after a failed page 3 the next
            // pull asks for page 3 again.
            pageNumber+=1;
            loadPage(pageNumber);
            // The loading indicator is closed right away, not when the response arrives.
            refreshLayout.finishLoadMore();
        }
    }

    final void onBackClick(View view){
        finish();
    }
}
