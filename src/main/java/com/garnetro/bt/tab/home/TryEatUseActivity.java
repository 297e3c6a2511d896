/*
 * Shows a paged, pull-to-refresh list of trial items and a marker for the user's own trial status,
 * each loaded by a Retrofit call that runs on the IO scheduler and reports on the main thread.
 * onCreate binds views and builds the adapter in initViews, then requests page 1 and the status.
 * initViews has to come first because the response handlers and onDestroy all use the adapter. The
 * page field is shared by the refresh and load-more listeners: refresh resets it to 1 and replaces
 * the adapter's data, while load-more increments it and appends. Tapping an item's apply action
 * opens a web page for that item's number.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 试吃
 */
public class TryEatUseActivity extends BaseActivity implements TryEatAdapter.TryActionListener {

    @BindView(R.id.icon_back)
    ImageView icon_back;    //返回按钮
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;//刷新
    @BindView(R.id.recycler)
    RecyclerView recyclerView;   //列表
    @BindView(R.id.myuse)
    TextView myuse;    //我的试吃

    //我的试吃
    @BindView(R.id.mypoint)
    View mypoint;


    private List<TodaySupportBean.Content> dataList;

    /**
     * Page number last requested. It starts at 1, is reset to 1 by RefreshListener and is
     * incremented by LoadMoreListener before each request.
     */
    private int page = 1;

    /**
     * Created in initViews. Both response handlers and onDestroy dereference it, so it must exist
     * before any request is issued.
     */
    private TryEatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_eat_use);
        // Must run before initViews, which configures the bound recyclerView and refreshLayout.
        ButterKnife.bind(this);
        initViews();
        //加载数据
        loadPage(page, true);
        //加载我的试吃状态
        loadUseStatus();
    }

    /**
     * 加载我的试吃状态
     */
    private void loadUseStatus() {
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        // The request runs on the IO scheduler and the callbacks run on the main thread, so
        // parseUseStatus can touch mypoint directly.
        api.getForetasteUserStatus("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // After the status response finishes, clears everything queued on the
                        // adapter's handler and schedules one message 1 a second later, so that
                        // message is the only one left queued at that point.
                        Handler countdownHandler = adapter.getCountdownHandler();
                        if (countdownHandler != null) {
                            countdownHandler.removeCallbacksAndMessages(null);
                            countdownHandler.removeMessages(1);
                            countdownHandler.sendEmptyMessageDelayed(1, 1000);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        // The call is subscribed with a raw Subscriber, so each emitted item is
                        // cast to ResponseBody here.
                        parseUseStatus((ResponseBody) responseBody);
                    }
                });
    }

    @OnClick({R.id.myuse, R.id.icon_back})
    public void onClick(View view) {
        // The back icon closes the screen, and the my-trial label opens MyTryUseActivity.
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.myuse:
                Intent intent = new Intent(getBaseContext(), MyTryUseActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The page and isRefresh parameters shadow the field and are final, so the callback passes
     * this call's values to parseTrialList, not whatever the page field holds when the response
     * arrives.
     */
    private void loadPage(final int page, final boolean isRefresh) {
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.getForetasteList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        parseTrialList((ResponseBody) responseBody, page, isRefresh);
                    }
                });
    }

    /**
     * 解析我的试吃状态
     *
     * @param responseBody
     */
    private void parseUseStatus(ResponseBody responseBody) {
        try {
            // The body is read once as a string. A read or JSON failure, including a missing code,
            // data or status key, is caught below and leaves the marker as it was.
            String responseString = responseBody.string();
            if (!CommonUtils.isNull(responseString)) {
                JSONObject jsonObject = new JSONObject(responseString);
                int code = jsonObject.getInt("code");
                // Only code 0 is acted on. Within it, status 1 hides the marker, status 2 shows
                // it, and any other status leaves its visibility unchanged.
                switch (code) {
                    case 0:
                        JSONObject data = jsonObject.getJSONObject("data");
                        int status = data.getInt("status");
                        switch (status) {
                            case 1:
                                mypoint.setVisibility(View.GONE);
                                break;
                            case 2:
                                mypoint.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载列表数据
     *
     * @param responseBody
     * @param page
     * @param isRefresh
     */
    private void parseTrialList(ResponseBody responseBody, int page, boolean isRefresh) {
        try {
            String responseString = responseBody.string();
            if (!CommonUtils.isNull(responseString)) {
                Gson gson = new Gson();
                TodaySupportBean todaySupportBean = gson.fromJson(responseString,
                        TodaySupportBean.class);
                // Gson returns null when there is nothing to map, and the list is then left
                // untouched.
                if (todaySupportBean == null) {
                    return;
                }
                if (todaySupportBean.getCode() == 0) {
                    List<TodaySupportBean.Content> list = todaySupportBean.getData().getList();
                    //如果加载更多，没有查询到任何数据，则提示没有更多数据了
                    if (page != 1) {
                        if (list != null && list.size()==0) {
                            Toast.makeText(TryEatUseActivity.this, "没有更多数据啦~",
                                    Toast.LENGTH_SHORT).show();
                            refreshLayout.setEnableLoadMore(false);
                            return;
                        }
                    }

                    // 调用方法刷新列表数据
                    if (isRefresh) {
                        adapter.refreshDataList(list);
                    } else {
                        adapter.addDataList(list);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 初始化试吃列表
     * 2 设置下拉刷新，加载更多
     * 3 初始化适配器
     */
    private void initViews() {
        dataList = new ArrayList<>();
        adapter = new TryEatAdapter(this);
        // The activity itself receives item actions through onApplyClick and onNumberClick.
        adapter.setTryActionListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that adapter changes never change its own size, so it can skip
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        RefreshListener refreshListener = new RefreshListener();
        refreshLayout.setOnRefreshListener(refreshListener);
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }


    @Override
    public void onApplyClick(TextView apply, int position, String number, int tid) {
        openWebView(number);
    }

    @Override
    public void onNumberClick(String number) {

    }

    /**
     * Passes the trial web page address under the key userId to WebViewClientActivity, together
     * with the item number, share set to "1" and a tag naming this flow.
     */
    private void openWebView(String number) {
        //跳转到申请试吃webview
        Intent intent = new Intent(getBaseContext(), WebViewClientActivity.class);
        intent.putExtra("userId", ServerUrl.of("http://page.app.example/H5InApp/foretaste/foretaste.html"));
        intent.putExtra("number", number);
        intent.putExtra("share", "1");
        intent.putExtra("tag", "TryEatUseAndMyTryUse");
        startActivity(intent);
    }

    public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

        @Override
        public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            // Starts again from page 1 and replaces the list.
            page = 1;
            loadPage(page, true);
            // The indicator closes as soon as the request is issued; the new data arrives later
            // through parseTrialList.
            refreshlayout.finishRefresh();
            refreshlayout.setEnableAutoLoadMore(true);
        }
    }

    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            // Advances the shared page before requesting, e.g. from 1 to 2, and the result is
            // appended.
            page += 1;
            loadPage(page, false);
            // The indicator closes without waiting for the response.
            refreshlayout.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only message 1 from the adapter's handler. Other queued messages or callbacks on
        // that handler are not cleared here.
        Handler countdownHandler = adapter.getCountdownHandler();
        if (countdownHandler != null) {
            countdownHandler.removeMessages(1);
        }
    }
}
