/*
 * Shows a paged message list with pull-to-refresh and load-more, plus a separate header record
 * that is fetched once. onCreate binds the views, builds the adapter and then starts both
 * requests. Each request runs on the io scheduler and delivers its ResponseBody on the main
 * thread. The list response is parsed as MainMessage and pushed to the adapter along with the
 * support and comment totals, while allMessages collects the pages. The refresh listener and the
 * response callbacks share page, isRefreshing and isLoadingMore: the listener sets them before a
 * request, and finishRefreshing clears them when the request ends.
 */
package com.garnetro.bt.tab.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.MainMessage;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainMessageListActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.icon_back)ImageView icon_back;
    @BindView(R.id.recycler)RecyclerView recyclerView;
    @BindView(R.id.refresh)com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.nullPage)
    LinearLayout nullPage;
    /**
     * Starts at 1. onRefresh resets it to 1 and onLoadMore adds 1, so a reset followed by two
     * onLoadMore calls leaves it at 3.
     */
    private int page = 1 ;//页面

    /**
     * Holds only the rows of the latest response; allMessages is the collected list that is handed
     * to the adapter.
     */
    List<MainMessage.MessageData> messages ;
    private List<MainMessage.MessageData> allMessages ;
    MessageAdapter2 adapter ;

    /**
     * onRefresh and onLoadMore set these and finishRefreshing clears them. handleMessagesResponse
     * reads isRefreshing to decide whether to drop earlier rows, and onError reads isLoadingMore
     * to undo the page step.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_message_list);
        // Binding must follow setContentView so the annotated fields find their views. initViews
        // must run before either request, because both response handlers call the adapter it
        // creates.
        ButterKnife.bind(this);
        initViews();
        loadEbusiness();
        loadMessages(page);
        icon_back.setOnClickListener(this);
    }

    private void loadEbusiness() {
        // Fetches the header record apart from the list. subscribeOn acts on the source wherever
        // it sits in the chain, so the call runs on an io thread while observeOn delivers onNext
        // on the main thread.
        CommonUtils.getRetrofit().create(HomeApi.class).getLastMsg("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure here only prints; the list and the refresh flags are
                        // untouched.
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleEbusinessResponse((ResponseBody) o);
                    }

                    void handleEbusinessResponse(ResponseBody o) {
                        try {
                            String string = o.string();
                            // An empty body skips parsing. The adapter receives the bean only when
                            // its code is 0; otherwise nothing changes.
                            if(!TextUtils.isEmpty(string)) {
                                HomeEbusinessBean homeEbusnessBean = new Gson().fromJson(string, HomeEbusinessBean.class);
                                if(homeEbusnessBean.getCode() == 0) {
                                    adapter.setEbusinessBean(homeEbusnessBean);
                                }
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests one page by number. The first load from onCreate and every refresh or load-more all
     * go through here.
     */
    private void loadMessages(int index) {
        CommonUtils.getRetrofit().create(HomeApi.class).getMsgList(index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // Undoes the load-more step so the same page is asked for next time. For
                        // example, a failed request for page 3 leaves page at 2, and the next
                        // onLoadMore asks for 3 again.
                        if (isLoadingMore) {
                            page = page - 1;
                        }
                        finishRefreshing();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleMessagesResponse((ResponseBody) o);
                    }

                    void handleMessagesResponse(ResponseBody o) {
                        try {
                            String string = o.string();
                            MainMessage mainMessage = new Gson().fromJson(string, MainMessage.class);
                            if(mainMessage.getCode() == 0) {
                                // A null data object or null list throws inside the try. The catch
                                // prints it, and finally still ends the refresh or load-more
                                // animation.
                                messages = mainMessage.getData().getMsgVo();
                                if(messages.size() > 0) {
                                    if(isRefreshing) {
                                        // On a refresh, earlier pages are dropped before page 1 is
                                        // appended, so rows are not doubled.
                                        allMessages.clear();
                                    }
                                    allMessages.addAll(messages);
                                    // The totals are turned into strings by concatenation, then
                                    // passed with the full collected list.
                                    String supportTotal = mainMessage.getData().getSupportTotal() + "";
                                    String commentTotal = mainMessage.getData().getCommentTotal() + "";
                                    adapter.updateMessages(allMessages,supportTotal,commentTotal);
                                }else if(messages.size() == 0 && index != 1) {//没有更多了
                                    Toast toast = Toast.makeText(getBaseContext(), "没有更多内容啦~" , Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                    refreshLayout.setEnableLoadmore(false);
                                }else if(messages.size() == 0 && index == 1) {
                                    String supportTotal = mainMessage.getData().getSupportTotal() + "";
                                    String commentTotal = mainMessage.getData().getCommentTotal() + "";
                                    adapter.updateMessages(null,supportTotal,commentTotal);
                                }
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }finally {
                            // Runs even when parsing fails, so the flags are reset before the next
                            // onRefresh or onLoadMore call.
                            finishRefreshing();
                        }
                    }
                });
    }

    /**
     * Each flag is cleared before its call, so a second call to this method does not repeat
     * refreshLayout.finishRefreshing() or finishLoadmore().
     */
    private void finishRefreshing() {
        //结束刷新
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        //结束加载更多
        if (isLoadingMore) {
            isLoadingMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        allMessages = new ArrayList<>();
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // Both refresh and load more start enabled; onRefresh turns load more back on.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        // messages has not been assigned yet here, so the adapter starts without fetched rows;
        // they arrive later through updateMessages.
        adapter = new MessageAdapter2(this, messages);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both callbacks change page and a flag before calling loadMessages. The matching response or
     * error then clears the flag through finishRefreshing.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter(){
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page = 1;//重置为第一页
            // Must be set before the response is handled, so that the old rows get cleared and
            // finishRefreshing calls refreshLayout.finishRefreshing().
            isRefreshing = true;
            loadMessages(page);
            // Load-more is turned back on with every refresh, undoing the end-of-list state set
            // when an empty later page came back.
            refreshLayout.setEnableLoadmore(true);//下拉刷新时设置为可加载更多
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // The flag is raised before page is advanced, so onError can step page back if this
            // request fails.
            isLoadingMore = true;
            page = page + 1;
            loadMessages(page);
        }
    };


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the back icon is registered with this listener, in onCreate, and tapping it closes
        // the activity.
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
        }
    }
}
