/*
 * Lists the current user's likes and collections as a paged list with pull-to-refresh and
 * load-more. onCreate binds views, initViews builds the empty talkList, adapter and refresh header
 * and footer, then the first page is requested. Each reply is parsed on the main thread: a refresh
 * clears talkList, a non-empty page is appended and the whole list is pushed to the adapter. The
 * isRefreshing and isLoadingMore flags tell the shared callbacks which indicator finishRefresh
 * must stop and whether a failed request steps page back. Tapping an item opens a detail screen
 * chosen by its source type.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.MessageTalkSupportBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.topic.MyMakeCookDetailActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SupportCollectActivity extends BaseActivity implements TalkSupportAdapter.TalkOpenListener{
    private TalkSupportAdapter adapter;
    /**
     * Page most recently requested; onRefresh resets it to 1 and onLoadMore raises it before the
     * request goes out.
     */
    private int page = 1;
    /**
     * Set by the refresh listener and cleared in finishRefresh; isRefreshing makes the reply clear
     * talkList before appending, isLoadingMore makes a failed request undo the page increase.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private User user;
    /**
     * Every item loaded so far; the adapter is handed this whole list, not only the newest page.
     */
    private List<MessageTalkSupportBean.TalkSupportBean>talkList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_collect);
        // Bind before initViews, which sets listeners and adapters on the bound views.
        ButterKnife.bind(this);
        // initViews must run before the first request: the reply handler appends to talkList and
        // reads user, both set there.
        initViews();
        loadSupportList(page);
    }

    /*
    * 拿到东西了，就给它显示出来；并作相应的加载处理，如果没东西呢，也给它显示出来
    * */
    private void loadSupportList(int page){
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getMsgSupportList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only a failed load-more steps back: if page 3 fails, page becomes 2 and
                        // the next pull asks for 3 again. A failed refresh keeps page at 1.
                        if (isLoadingMore) {
                            SupportCollectActivity.this.page--;
                        }
                        finishRefresh();
                    }
                    @Override
                    public void onNext(Object response) {
                        parseResponse((ResponseBody) response);
                    }
                    public void parseResponse(ResponseBody body){
                        try {
                            String result = body.string();
                            // An empty body or a non-zero code changes nothing on screen;
                            // finishRefresh still runs from finally.
                            if (CommonUtils.isNull(result)==false){
                                Gson gson = new Gson();
                                MessageTalkSupportBean talkSupportBean = gson.fromJson(result,MessageTalkSupportBean.class);
                                if (talkSupportBean != null && talkSupportBean.getCode() == 0){
                                    // Old items are dropped only once the new first page has
                                    // arrived, so a failed refresh keeps them on screen.
                                    if (isRefreshing){//刷新能够获得第一页的数据；
                                        talkList.clear();//先清空列表；
                                    }
                                    List<MessageTalkSupportBean.TalkSupportBean> list = talkSupportBean.getData().getList();
                                    if (list != null && list.size()>0){
                                        refreshLayout.setVisibility(View.VISIBLE);
                                        nullPage.setVisibility(View.GONE);
                                        talkList.addAll(list);//加载数据；
                                        // The current user's nickname is read on each page and
                                        // passed with the constant 2 to the adapter.
                                        String nickName = user.getData().getUser().getNickName();
                                        adapter.updateTalkItems(talkList, 2, nickName);
                                    }else if (list != null && list.size() == 0 && page >1){
                                        showCustomToast("没有更多内容啦~");
                                    } else if (talkList.size()==0 && page == 1){
                                        refreshLayout.setVisibility(View.GONE);
                                        nullPage.setVisibility(View.VISIBLE);
                                        nuText.setText("你还没有赞和收藏哦");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally{
                            finishRefresh();
                        }
                    }
                });
    }

    @BindView(R.id.icon_back)ImageView icon_back;
    @BindView(R.id.recycler) RecyclerView recyclerView;
    @BindView(R.id.refresh) TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.nullPage)LinearLayout nullPage;
    @BindView(R.id.nuText)TextView nuText;

    private void initViews(){
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
        user = App.getInstance().getCurrentUser();

        talkList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new TalkSupportAdapter(this);
        adapter.setOpenListener(this);
        recyclerView.setAdapter(adapter);


        // Pull-down header with an arrow icon and a text color, and a LoadingView footer; both are
        // driven by refreshListener.
        SinaRefreshView headerView = new SinaRefreshView(this);//下拉刷新样式
        headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(this);
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    /*
    *返回上一页
     */
    final void onBackClick(View view){
        finish();
    }

    /*
    * 加载刷新的监听
    *  */
    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {//上拉加载刷新;
            super.onLoadMore(refreshLayout);
            // The flag is set before page++ so onError knows to undo the increase.
            isLoadingMore = true;
            page++;
            loadSupportList(page);
        }

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Restarts from page 1; the old items stay on screen until the reply clears them.
            page = 1;
            isRefreshing = true;
            loadSupportList(page);
            // Load-more is turned on again after each refresh.
            refreshLayout.setEnableLoadmore(true);
        }
    };
    /**
     * Stops the indicator for each flag that is set and clears that flag; called after every reply
     * and every error.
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

    @Override
    public void onOpen(int position, int itemSourceType, String serialNumber) {
        // A null or empty serial number, or source type 0, opens nothing; the single | evaluates
        // all three tests.
        boolean check = (serialNumber == null | itemSourceType == 0 | CommonUtils.isNull(serialNumber));
        if (!check) {
            Intent intent = null;
            // Each source type opens its own screen with the serial under a different extra key,
            // e.g. type 4 opens VideoDetailActivity with chiefNumber and type 13 opens
            // MyMakeCookDetailActivity with produceNumber. Types not listed leave intent null, so
            // nothing starts.
            switch (itemSourceType) {
                case 1:
                    intent = new Intent(mActivity, ContentDetailActivity.class);
                    intent.putExtra("directoryNumber", serialNumber);
                    break;
                case 2:
                    intent = new Intent(mActivity, ArticalDetailActivity.class);
                    intent.putExtra("directoryNumber", serialNumber);
                    break;
                case 3:
                    intent = new Intent(mActivity, VegatableArticalDetailActivity.class);
                    intent.putExtra("promoteNumber", serialNumber);
                    break;
                case 4:
                    intent = new Intent(mActivity, VideoDetailActivity.class);
                    intent.putExtra("chiefNumber", serialNumber);
                    break;
                case 5:
                    intent = new Intent(mActivity, WebViewClientActivity.class);
                    intent.putExtra("userId", serialNumber);
                    break;
                case 13:
                    intent = new Intent(mActivity, MyMakeCookDetailActivity.class);
                    intent.putExtra("produceNumber", serialNumber);
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }

        }
    }
}
