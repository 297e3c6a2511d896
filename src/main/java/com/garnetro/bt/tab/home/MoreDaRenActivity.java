/*
 * Shows a paged list of MoreDaRenBean entries with pull-to-refresh, load-more and a follow toggle
 * on each row. loadDaRen fetches one page on an io thread and, on the main thread, hands the rows
 * to MoreDarenAdapter.addItems along with whether the load was a refresh. An empty page turns
 * load-more off; on page 1 it also swaps the list for no_data_con. The refresh listener owns page
 * and the two flags, and finishRefreshing clears the flags after each response or error. Row taps
 * open detail screens by number, and follow taps call followDaRen, which updates both the
 * adapter's data and the tapped TextView.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.category.bean.MoreDaRenBean;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreDaRenActivity extends BaseActivity implements MoreDarenAdapter.DirectoryClickListener, MoreDarenAdapter.ChefClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.no_data_con)
    LinearLayout no_data_con;//没有数据
    /**
     * Page of the most recent request. onRefresh sets it to 1, onLoadMore adds 1, and a failed
     * load-more can step it back.
     */
    private int page = 1;//页面
    /**
     * Holds the rows of the last response; the adapter keeps its own darens list, which
     * followDaRen searches.
     */
    List<MoreDaRenBean.DaRenList> daRenList;
    MoreDarenAdapter adapter;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_daren);
        ButterKnife.bind(this);
        initViews();
        // The first load passes isRefresh true, but isRefreshing stays false, so finishRefreshing
        // stops no animation for it.
        loadDaRen(page, true);

    }

    /**
     * The page parameter shadows the field. Inside the subscriber, page and isRefresh are
     * therefore the values this request was made with, not whatever the field holds when the
     * response arrives.
     */
    private void loadDaRen(int page, boolean isRefresh) {
        CommonUtils.getRetrofit().create(HomeApi.class).getChefDirectoryList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // Steps back only for a load-more whose page is still current. If page 3
                        // fails while the field is 3, the field becomes 2 and the next onLoadMore
                        // asks for 3 again; if another load-more has already moved the field to 4,
                        // it stays 4.
                        if (!isRefresh && MoreDaRenActivity.this.page == page) {
                            MoreDaRenActivity.this.page = page - 1;
                        }
                        finishRefreshing();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleDaRenResponse((ResponseBody) o);
                    }

                    private void handleDaRenResponse(ResponseBody body) {
                        try {
                            // Reading the body can throw IOException, which is printed. Either
                            // way, finally ends the refresh or load-more animation.
                            String responseText = body.string();
                            MoreDaRenBean moreDaRenBean = new Gson().fromJson(responseText, MoreDaRenBean.class);
                            if (moreDaRenBean.getCode() == 0) {
                                daRenList = moreDaRenBean.getData().getList();
                                // A null list matches neither branch, leaving the views and the
                                // load-more state unchanged.
                                if (daRenList != null && daRenList.size() > 0) {
                                    adapter.addItems(daRenList, isRefresh);
                                    // A non-empty page makes the list visible again and hides
                                    // no_data_con, undoing an earlier empty first page.
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    no_data_con.setVisibility(View.GONE);
                                }else if (daRenList != null && daRenList.size() == 0){
                                    // An empty page always stops load-more. The check below uses
                                    // this request's page: an empty first page shows no_data_con,
                                    // while a later empty page only shows a toast.
                                    refreshLayout.setEnableLoadmore(false);
                                    if (page == 1){
                                        refreshLayout.setVisibility(View.GONE);
                                        no_data_con.setVisibility(View.VISIBLE);
                                    }else {
                                        refreshLayout.setEnableLoadmore(false);
                                        showCustomToast("没有更多内容啦~");
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            finishRefreshing();
                        }
                    }
                });
    }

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
        // daRenList is still unset here; the adapter gets its rows later through addItems.
        adapter = new MoreDarenAdapter(daRenList,this);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.setAdapter(adapter);
        adapter.setChefListener(this);
        adapter.setDirectoryListener(this);
        // The follow callback passes the chef id and the tapped TextView, so followDaRen can
        // restyle that exact view.
        adapter.setFollowListener((chefId,view) -> {
            followDaRen(chefId,view);
        });
    }

    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page = 1;//重置为第一页
            loadDaRen(page, true);
            // finishRefreshing reads this flag when the request ends, to stop the pull-down
            // animation.
            isRefreshing = true;
            // Load-more is turned back on with each refresh in case an empty page had switched it
            // off.
            refreshLayout.setEnableLoadmore(true);//下拉刷新时设置为可加载更多
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            isLoadingMore = true;
            // For example, after page 1 and two onLoadMore calls, the third request asks for page 3
            // with isRefresh false, so its rows are appended.
            page = page + 1;
            loadDaRen(page, false);
        }
    };

    @Override
    public void onChefClick(String chefNumber) {
        //达人点击
        Intent intent = new Intent(this, DaRenDetailActivity.class);
        // DaRenDetailActivity receives the number under the key chefNumber, while
        // ContentDetailActivity below uses directoryNumber.
        intent.putExtra("chefNumber", chefNumber);
        startActivity(intent);
    }

    @Override
    public void onDirectoryClick(String directoryNumber) {
        //内容点击
        Intent intent = new Intent(this, ContentDetailActivity.class);
        intent.putExtra("directoryNumber", directoryNumber);
        startActivity(intent);
    }

    /**
     * Sends the follow request for one chef. On success it applies the returned status to every
     * adapter row with that chef number and to the tapped view.
     */
    private void followDaRen(String chefId,TextView view) {
        CommonUtils.getRetrofit().create(HomeApi.class).attentionChef(chefId + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only prints; the view keeps its current text and style.
                        System.out.print("ss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleFollowResponse((ResponseBody) o);
                    }

                    private void handleFollowResponse(ResponseBody body) {
                        try {
                            String responseText = body.string();
                            JSONObject jsonObject = new JSONObject(responseText);
                            // Missing code, data or status keys throw JSONException, which the
                            // catch below prints without changing anything.
                            int code = jsonObject.getInt("code");
                            if (code == 0){
                                JSONObject data = jsonObject.getJSONObject("data");
                                int status = data.getInt("status");
                                for (MoreDaRenBean.DaRenList daRen : adapter.darens) {
                                    // Chef numbers are compared as text, so chefId must match the
                                    // string form of getChefNumber(). Every matching row is
                                    // updated, not just the first.
                                    if (chefId.equals(daRen.getChefNumber() + "")) {
                                        daRen.setUserChefStatus(status);
                                    }
                                }
                                // Statuses 1 and 2 each set a toast, text, color and background on
                                // the view. Any other status changes only the row data above.
                                if (status == 1){
                                    showCustomToast("关注成功");
                                    view.setText("已关注");
                                    view.setTextColor(getResources().getColor(R.color.gray_ccc8c4));
                                    view.setBackground(getResources().getDrawable(R.drawable.shape_guanzhu_graystoke_radios));
                                }else if (status == 2){
                                    showCustomToast("取消成功");
                                    view.setText("+ 关注");
                                    view.setTextColor(getResources().getColor(R.color.oriange_ffab65));
                                    view.setBackground(getResources().getDrawable(R.drawable.shape_orangestoke_radios));
                                }
                            }else if (code == -1000) {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("login","finish");
                                startActivity(intent);
                            }else {
                                String msg = jsonObject.getString("msg");
                                // Other codes show the server's msg, unless CommonUtils.isNull
                                // returns true for it.
                                if (!CommonUtils.isNull(msg)){
                                    showCustomToast(msg);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
}
