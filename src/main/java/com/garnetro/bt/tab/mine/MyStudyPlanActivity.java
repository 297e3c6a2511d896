/*
 * Shows the signed-in user's study plans as a paged list, loading one page per request and
 * appending each page to a single list that feeds the adapter. onCreate binds the views, builds
 * the list and adapter, and requests page 1. Each load-more request asks for the next page.
 * Swiping a row to the right reveals a menu item; confirming the dialog sends a delete request and
 * removes the matching rows locally. When the screen was opened with the "tomain" extra, leaving
 * it opens MainActivity.
 */
package com.garnetro.bt.tab.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import com.alibaba.fastjson.JSON;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyStudyPlanActivity extends BaseActivity {

    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refresh;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.ll_data)
    LinearLayout ll_data;

    @BindView(R.id.recycler)
    SwipeMenuRecyclerView menuRecyclerView;

    /**
     * Created in initViews and given the full accumulated list after every successful load or
     * delete.
     */
    private SearchResultAdapter adapter;

    /**
     * Accumulates the rows of every page loaded so far; the network callbacks append to it and
     * remove from it.
     */
    private List<MainSearchBaforeBaen.SearchBeaore> studyPlans;
    /**
     * Holds the "tomain" intent extra; it is assigned only in enableSliding, so the back handlers
     * see null until that method has run.
     */
    private String source;
    /**
     * Page most recently requested, starting at 1; it is raised by LoadMoreListener and lowered by
     * a failed load.
     */
    private int page = 1;

    private com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator swipeMenuCreator = new com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each menu item is a quarter of the screen wide, e.g. 1080 px gives 270 px.
            int width = CommonUtils.getScreenWidth(getBaseContext()) / 4;
            //添加右侧第一个菜单
            com.yanzhenjie.recyclerview.swipe.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.swipe.SwipeMenuItem(getBaseContext())
                    .setBackgroundDrawable(R.color.red_f05454)
                    .setText("退出")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The item goes on the right side only, which is the only direction the click listener
            // acts on.
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener menuItemClickListener = new com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(com.yanzhenjie.recyclerview.swipe.Closeable bridge, final int adapterPosition, int menuPosition, int direction) {
            // The record id is read before the dialog opens and captured as final, so the confirm
            // callback deletes the row that was swiped even if the list changes in the meantime.
            final String recordId = adapter.getStudyPlanUserRecordIdAt(adapterPosition);
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                showDialog("确定删除吗？", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        deleteStudyPlan(recordId);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind must follow setContentView, and initViews must follow bind, because
        // initViews uses the bound views.
        setContentView(R.layout.activity_my_study_plan);

        ButterKnife.bind(this);

        initViews();
        // Runs after initViews so the response handler finds studyPlans and the adapter already
        // created.
        loadStudyPlans(page);
    }

    /*
    控制是否可以滑动返回之前的页面
     */
    @Override
    public boolean enableSliding() {
        // Sliding back is allowed only when the extra is absent; storing it here also sets what
        // onBackClicked and onKeyDown check.
        source = getIntent().getStringExtra("tomain");
        return source == null;
    }

    /**
     * 网络请求
     */
    private void loadStudyPlans(final int currentPage) {
        // subscribeOn(io) runs the request off the UI thread, and observeOn(mainThread) delivers
        // the callbacks on the UI thread so they can touch the views.
        CommonUtils.getSnsRetrofit().create(MineApiService.class)
            .loadStudyPlans(currentPage)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    System.out.print("sss");
                    // Steps page back only when this request is still the latest one and is past
                    // page 1, e.g. a failed page 3 with page still 3 makes page 2, so the next
                    // load-more asks for page 3 again.
                    if (currentPage > 1 && page == currentPage) {
                        page--;
                    }
                    showCustomToast("加载失败");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    handleBody(responseBody);
                }

                private void handleBody(ResponseBody responseBody) {
                    try {
                        // A non-zero code or a null result leaves the list and panels unchanged; a
                        // read failure is only printed.
                        MainSearchBaforeBaen baen = JSON.parseObject(responseBody.string(), MainSearchBaforeBaen.class);
                        if (baen != null && baen.getCode() == 0) {
                            List<MainSearchBaforeBaen.SearchBeaore> datas = baen.getData().getList();
                            // An empty page after page 1 means the end of the data, so load-more
                            // is switched off for the rest of this screen.
                            if (currentPage != 1 && datas.size() == 0) {
                                Toast toast = Toast.makeText(getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                                refresh.setEnableLoadMore(false);
                            } else if (datas.size() > 0) {
                                if (ll_data.getVisibility() == View.GONE) {
                                    ll_data.setVisibility(View.VISIBLE);
                                    ll_empty.setVisibility(View.GONE);
                                }
                                // New rows are appended to the accumulated list, and the adapter
                                // receives the whole list, not just the new page.
                                studyPlans.addAll(datas);
                                adapter.setItems(studyPlans);
                            } else {
                                // Reached only when page 1 comes back empty; the empty panel
                                // replaces the list.
                                if (ll_data.getVisibility() == View.VISIBLE) {
                                    ll_data.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        System.out.print("sss");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    private void initViews() {
        // The list is created here, before any request is sent, because the callbacks add to it.
        studyPlans = new ArrayList<>();
        icon_back.setOnClickListener(new MyStudyPlanClickListener(this));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        menuRecyclerView.setHasFixedSize(true);
        menuRecyclerView.setNestedScrollingEnabled(false);
        menuRecyclerView.setLayoutManager(manager);
        menuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        menuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        adapter = new SearchResultAdapter(this.getBaseContext());
        adapter.setKeyword("wodexuexijihua");
        // Tapping a row opens its study plan; rows without a plan number do nothing.
        adapter.setDetailClickListener(new SearchResultAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(int position, MainSearchBaforeBaen.SearchBeaore beaore) {
                String number = beaore.getStudyPlanNumber();
                if (!TextUtils.isEmpty(number)) {
                    Intent intent = new Intent(getBaseContext(), StudyPlanActivity.class);
                    intent.putExtra("study_num", number);
                    startActivity(intent);
                }
            }
        });
        menuRecyclerView.setAdapter(adapter);

        // Pull-to-refresh is off, so the only way to fetch more after page 1 is load-more at the
        // bottom.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        refresh.setOnLoadMoreListener(loadMoreListener);
    }

    final void onBackClicked(View view) {
        // The special navigation applies only when the screen was opened with the "tomain" extra;
        // in every case the activity then finishes.
        if (!CommonUtils.isNull(source) && source.equals("tomain")) {
            IntentTo(MainActivity.class, false);
            ActivityCollector.addActivity(this);
        }
        finish();
    }

    /**
     * 删除学习计划
     */
    private void deleteStudyPlan(final String studyPlanId) {
        // Uses the same thread switching as loadStudyPlans, so the list and panels are changed on
        // the UI thread.
        CommonUtils.getSnsRetrofit().create(HomeApi.class)
                .deleteStudyPlanUser(studyPlanId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        // On a network failure the open swipe menu is closed and the list is left
                        // as it was.
                        showCustomToast("删除失败");
                        menuRecyclerView.smoothCloseMenu();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleBody(responseBody);
                    }

                    private void handleBody(ResponseBody responseBody) {
                        try {

                            String result = responseBody.string();
                            // An empty body is ignored; a malformed body or a missing "code" key
                            // throws, and the exception is only printed.
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject object = new JSONObject(result);
                                if (object.getInt("code") == 0) {
                                    showCustomToast("删除成功");
                                    menuRecyclerView.smoothCloseMenu();
                                    for (int i = 0; i < studyPlans.size(); i++) {
                                        // Record ids are compared as strings, because the captured
                                        // id came from the adapter as a String.
                                        if (("" + studyPlans.get(i).getStudyPlanUserRecordId()).equals(studyPlanId)) {
                                            studyPlans.remove(i);
                                        }
                                    }
                                    // Deleting the last row swaps the list panel for the empty
                                    // panel.
                                    if (studyPlans.size() == 0) {
                                        if (ll_data.getVisibility() == View.VISIBLE) {
                                            ll_data.setVisibility(View.GONE);
                                            ll_empty.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    adapter.setItems(studyPlans);
                                } else {
                                    // On a non-zero code the server's "msg" text is shown and the
                                    // row stays in the list.
                                    showCustomToast(object.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the "tomain" extra, the back key opens MainActivity and returns true, which
        // consumes the event; unlike onBackClicked, it does not call finish here.
        if (keyCode == KeyEvent.KEYCODE_BACK && !CommonUtils.isNull(source) && source.equals("tomain")) {

            IntentTo(MainActivity.class, false);
            ActivityCollector.addActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            // page is advanced before the request. It is lowered again if the request fails, but
            // not if it returns nothing.
            page++;
            loadStudyPlans(page);
            // The loading indicator is closed right after the request is sent, not when its
            // response arrives.
            refreshLayout.finishLoadMore();
        }

    }
}
