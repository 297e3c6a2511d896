/*
 * Shows one of two recipe lists in the host community screen, picked by the "forWhich" argument,
 * "support" or "attention". onCreateView binds the views, registers with EventBus, sets up the
 * list in initView and loads page 1. Pull-to-refresh resets page to 1 and load-more moves it
 * forward; both go through loadData to one of two Retrofit requests. Each response body is parsed
 * in handleResult, which replaces the list on page 1, appends on later pages, or shows the empty
 * or no-more state. Like events from EventBus update matching items in place.
 */
package com.garnetro.bt.tab.home.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.CookBookAdapter3;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.utils.CommonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class CommunityFragment extends BaseSupportFragment implements CookBookAdapter3.ItemActionListener {

    /**
     * Current page number, starting at 1. initView sets it to 1, load-more increments it, and a
     * failed request for a later page decrements it again.
     */
    private int page;
    /**
     * Value of the "forWhich" argument. Only "support" and "attention" lead to any setup or
     * request.
     */
    private String type;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_con)
    LinearLayout ll_empty_con;
    @BindView(R.id.rl_data_con)
    RelativeLayout rl_data_con;
    @BindView(R.id.text_empty_bottom)
    TextView text_empty_bottom;
    @BindView(R.id.text_empty_top)
    TextView text_empty_top;

    /**
     * Only the adapter that matches type is created; the other one stays null.
     */
    private CookBookAdapter3 attentionAdapter;
    private CookBookAdapter3 supportAdapter;

    /**
     * Set only when the host is a MyCommunityActivity. Item actions and the empty-view click call
     * into it.
     */
    private MyCommunityActivity activity;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_community, container, false);
        ButterKnife.bind(this, rootView);

        // The guard matters because onCreateView can run again for the same fragment when its view
        // is recreated, and EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before loadData because it sets page to 1 and reads type. With type
        // still null, loadData would request nothing.
        initView();
        loadData(page);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MyCommunityActivity) {
            this.activity = (MyCommunityActivity) activity;
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in onCreateView, so events stop reaching a view that has been
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Maps type to its request and to the tab code that handleResult checks: "support" gives 1 and
     * "attention" gives 2. Any other value loads nothing.
     */
    private void loadData(int page) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("support")) {
                requestSupport(page, 1);
            } else if (type.equals("attention")) {
                requestAttention(page, 2);
            }
        }
    }

    /**
     * 请求我关注的食谱数据
     */
    private void requestAttention(int page, final int tabType) {
        // The request runs on an io thread and results arrive on the main thread, so handleResult
        // can change views and adapters directly.
        CommonUtils.getSnsRetrofit().create(HomeApi.class)
                .getProduceFollowList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again. For example, if page 3 fails, page drops back to 2 and the
                        // next load-more requests 3 again. Page 1 is never lowered.
                        if (CommunityFragment.this.page > 1) {
                            CommunityFragment.this.page--;
                        }
                        showCustomToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody rstBody) {
                        // Reading the body and the whole of handleResult run inside this try. I/O
                        // and JSON parsing errors are only printed, and the list stays as it was.
                        try {
                            String body = rstBody.string();
                            if (!TextUtils.isEmpty(body)) {
                                handleResult(body, tabType);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 请求我赞过的食谱数据
     */
    private void requestSupport(int page, final int tabType) {
        CommonUtils.getSnsRetrofit().create(HomeApi.class).getProduceSnsList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as in the attention request: a failed later page is
                        // retried on the next load-more.
                        if (CommunityFragment.this.page > 1) {
                            CommunityFragment.this.page--;
                        }
                        showCustomToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody rstBody) {
                        try {
                            String body = rstBody.string();
                            // An empty body is skipped, so the list and the page counter are left
                            // unchanged.
                            if (!TextUtils.isEmpty(body)) {
                                handleResult(body, tabType);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Applies one page of results to the adapter chosen by tabType. A response with a non-zero
     * code is dropped without any change to the UI.
     */
    private void handleResult(String body, int tabType) {
        ContentDetailBean contentDetailBean = JSON.parseObject(body, ContentDetailBean.class);
        if (contentDetailBean.getCode() == 0) {
            List<ContentDetailBean.CookBook> data = contentDetailBean.getData().getList();
            if (data != null && data.size() > 0) {
                if (tabType == 1) {
                    // Page 1 replaces the list, so a refresh does not duplicate items. Later pages
                    // are appended.
                    if (page == 1) {
                        supportAdapter.refreshDataList(data);
                    } else {
                        supportAdapter.addDataList(data);
                    }
                } else if (tabType == 2) {
                    if (page == 1) {
                        attentionAdapter.refreshDataList(data);
                    } else {
                        attentionAdapter.addDataList(data);
                    }
                }
            } else {
                // An empty later page means the end has been reached, so load-more is switched
                // off. An empty first page hides the list container and shows the empty-state
                // container instead.
                if (page != 1 && (data == null || data.size() == 0)) {
                    showCustomToast("没有更多数据啦~");
                    refreshLayout.setEnableLoadMore(false);
                } else if (page == 1 && (data == null || data.size() == 0)) {//数据为空
                    ll_empty_con.setVisibility(View.VISIBLE);
                    rl_data_con.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initView() {

        // Every newly created view starts again from the first page.
        page = 1;
        Bundle arguments = getArguments();
        // Precondition: the arguments bundle and its "forWhich" value must be present, because
        // both are dereferenced here without null checks.
        type = arguments.getString("forWhich");

        refreshLayout.setEnableRefresh(true);

        if (type.equals("support")) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler.setLayoutManager(layoutManager);
            LoadMoreListener loadMoreListener = new LoadMoreListener();
            refreshLayout.setOnLoadMoreListener(loadMoreListener);
            RefreshListener refreshListener = new RefreshListener();
            refreshLayout.setOnRefreshListener(refreshListener);
            supportAdapter = new CookBookAdapter3(getActivity(), 2);
            supportAdapter.setListener(this);
            recycler.setAdapter(supportAdapter);
        } else if (type.equals("attention")) {
            // Only the attention list sets custom empty-state texts and makes the bottom text
            // clickable; this fragment is passed to its click listener.
            text_empty_top.setText("这里还空空如也");
            text_empty_bottom.setText("不如去看看社区推荐吧~");
            text_empty_bottom.setOnClickListener(new CommunityClickListener(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler.setLayoutManager(layoutManager);
            RefreshListener refreshListener = new RefreshListener();
            refreshLayout.setOnRefreshListener(refreshListener);
            LoadMoreListener loadMoreListener = new LoadMoreListener();
            refreshLayout.setOnLoadMoreListener(loadMoreListener);
            attentionAdapter = new CookBookAdapter3(getActivity(), 2);
            attentionAdapter.setListener(this);
            recycler.setAdapter(attentionAdapter);
        }
    }

    final void onEmptyViewClick(View v) {
        // Switches the host activity's view pager to its first item.
        activity.viewpager.setCurrentItem(0);
    }

    /**
     * Pull-to-refresh reloads from page 1. It closes the refresh indicator as soon as the request
     * has started, not when the result arrives.
     */
    public class RefreshListener implements OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            loadData(page);
            CommunityFragment.this.refreshLayout.finishRefresh();
        }
    }

    /**
     * Increments page before loading so that handleResult sees a page above 1 and appends. A
     * failed request rolls the increment back.
     */
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            page++;
            loadData(page);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Receives like-state changes for a recipe on the main thread and copies them into the
     * matching items of whichever list this fragment shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(com.yalantis.ucrop.MessageEvent event) {
        // Only events whose getTag() value is "cook_detail_zan" are handled. getMessage() is parsed as the
        // updated CookBook.
        if (event != null && !(TextUtils.isEmpty(event.getTag())) && event.getTag().equals("cook_detail_zan")) {
            ContentDetailBean.CookBook cookBook = JSONObject.parseObject(event.getMessage(), ContentDetailBean.CookBook.class);
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("support")) {
                    List<ContentDetailBean.CookBook> dataList = supportAdapter.getDataList();
                    for (int i = 0; i < dataList.size(); i++) {

                        String produceNumber = dataList.get(i).getProduceNumber();
                        // Items are matched by produce number. Every match gets the new support
                        // status and support count, and the adapter redraws after each match.
                        if (cookBook.getProduceNumber().equals(produceNumber)) {
                            dataList.get(i).setSupportStatus(cookBook.getSupportStatus());
                            dataList.get(i).setProduceSupportCount(cookBook.getProduceSupportCount());
                            supportAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (type.equals("attention")) {

                    List<ContentDetailBean.CookBook> dataList = attentionAdapter.getDataList();
                    for (int i = 0; i < dataList.size(); i++) {

                        String produceNumber = dataList.get(i).getProduceNumber();
                        if (cookBook.getProduceNumber().equals(produceNumber)) {
                            dataList.get(i).setSupportStatus(cookBook.getSupportStatus());
                            dataList.get(i).setProduceSupportCount(cookBook.getProduceSupportCount());
                            attentionAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        }
    }

    /**
     * Sends clicks inside a list item to the host activity, chosen by the id of the clicked view.
     * Clicks are ignored when the host is not a MyCommunityActivity, and any other id does
     * nothing.
     */
    @Override
    public void onItemAction(ContentDetailBean.CookBook data, View container, View clickTarget, int position) {
        if (activity != null) {
            switch (clickTarget.getId()) {
                case R.id.rl_icon_share:
                    activity.shareCook(data);
                    break;
                case R.id.text_huati:
                    activity.onTopicClick(data, clickTarget);
                    break;
                case R.id.rl_top_click:
                    activity.openMakeCookDetail(data);
                    break;
                case R.id.zan_count:
                    activity.onCookSupportClick(data, container, clickTarget);
                    break;
                case R.id.message_count:
                    activity.showCookComments(data, clickTarget);
                    break;
            }
        }
    }
}
