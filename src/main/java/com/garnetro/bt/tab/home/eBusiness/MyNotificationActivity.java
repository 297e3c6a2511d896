/*
 * Shows the user's notices as a paged list. onCreate binds the views, sets up the list and the two
 * refresh-layout listeners, then requests page 1. Pull-to-refresh resets to page 1 and sets
 * isRefreshing so that the next non-empty result replaces the list, while load-more asks for the
 * next page and appends to it. Each request runs on the io scheduler and its result is handled on
 * the main thread, where Gson parses the body and the screen switches between the data layout and
 * the empty layout. The page field and isRefreshing are shared by the listeners and the response
 * handler.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyNotificationActivity extends AppCompatActivity{

    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.nullPage)
    LinearLayout nullPage;//空页面
    @BindView(R.id.have_datas)
    LinearLayout have_datas;//有数据的页面
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Rows shown so far. It is created in initViews, every non-empty page is appended to it, and
     * it is cleared only when a refresh brings back rows; the adapter is handed this same list.
     */
    private List<HomeEbusinessBean.HomeEBusList> dataList;
    private MyEbusinessSearchAdapter adapter;
    /**
     * Page number of the last request. It starts at 1, refresh resets it to 1, and load-more
     * increments it before loading and takes it back when that load fails.
     */
    private int page=1;
    /**
     * Set by refresh and cleared by load-more. The response handler reads it to decide whether a
     * new page replaces the list or is added to its end.
     */
    private boolean isRefreshing =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notifation);
        // Binding has to come before initViews, which calls methods on recycler and refreshLayout.
        ButterKnife.bind(this);
        initViews();
        loadPage(1);
    }

    /**
     * The back icon is the only view bound to this handler, so the default branch does nothing.
     */
    @OnClick({R.id.icon_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.icon_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the page field, so the handlers below see the page this request asked
     * for, even if the field has moved on by the time the response arrives.
     */
    private void  loadPage(final int page){
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getMsgNoticeList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        // A failed load-more gives its page back, so the next pull asks for it again.
                        if (page > 1 && MyNotificationActivity.this.page == page) {
                            // Example: load-more raised the field to 3 and the request for 3
                            // fails, so the field goes back to 2. If a refresh has set the field
                            // to 1 in the meantime, the check fails and 1 is kept.
                            MyNotificationActivity.this.page = page - 1;
                        }
                        Toast.makeText(getBaseContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try{
                            // string() reads the whole body. An empty body skips all handling and
                            // leaves the screen as it was.
                            String response = responseBody.string();
                            if(!TextUtils.isEmpty(response)){
                                HomeEbusinessBean bean=new Gson().fromJson(response,HomeEbusinessBean.class);
                                // If the JSON has no data object, getData() returns null and the
                                // resulting exception ends in the catch below.
                                List<HomeEbusinessBean.HomeEBusList> list=bean.getData().getList();
                                if(list!=null){
                                    if(list.size()>0){
                                        // The list is cleared only once rows have arrived, so a
                                        // refreshed first page replaces the old rows instead of
                                        // being added after them.
                                        if(isRefreshing){
                                            dataList.clear();
                                        }
                                        dataList.addAll(list);
                                        have_datas.setVisibility(View.VISIBLE);
                                        nullPage.setVisibility(View.GONE);
                                        if(dataList!=null&&dataList.size()>0){
                                            adapter.setItems(dataList);
                                        }
                                    }else  if(list.size()==0){
                                        // An empty page 1 means there are no notices at all, so
                                        // the empty layout is shown. An empty later page means the
                                        // end was reached, so load-more is switched off and a
                                        // toast says so.
                                        if(page==1){
                                            have_datas.setVisibility(View.GONE);
                                            nullPage.setVisibility(View.VISIBLE);
                                        }else if(list.size()==0&&page!=1){
                                            refreshLayout.setEnableLoadMore(false);
                                            Toast toast = Toast.makeText(getBaseContext(),"没有更多数据啦~",Toast.LENGTH_SHORT);
               toast.show();
                                        }
                                    }
                                }
                            }

                        }
                        catch (Exception e){
                            // Parse or view errors are only printed; the screen keeps its previous
                            // state.
                            e.printStackTrace();
                        }
                    }
                });

    }
    private void initViews(){
        dataList=new ArrayList();
        recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter=new MyEbusinessSearchAdapter(this);
        // Notification mode is set before the adapter is attached to the RecyclerView.
        adapter.setNotificationMode(true);
        recycler.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener());
    }
 public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            // The field is advanced before the request so that it equals the requested page;
            // onError relies on that equality to give the page back.
            page++;
            isRefreshing=false;
            loadPage(page);
            // The load-more animation is stopped as soon as the request starts, without waiting
            // for the response.
            refreshlayout.finishLoadMore();
        }
    }
    public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

        @Override
        public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            // Page 1 together with isRefreshing=true makes the next non-empty result replace
            // dataList.
            page=1;
            isRefreshing=true;
            loadPage(page);
            refreshlayout.finishRefresh();
        }
    }

}
