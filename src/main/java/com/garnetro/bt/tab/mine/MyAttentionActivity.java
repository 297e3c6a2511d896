/*
 * Shows the followed chefs for the token from getToken(), page by page, and lets each row toggle
 * its follow state. onCreate checks the network first. When connected, it sets up the list and
 * requests page 1. Otherwise it shows the no-network page and wires the reload button, which
 * repeats that setup once a connection exists. loadAttention and toggleFollow run their Retrofit
 * calls on the io scheduler and handle the ResponseBody on the main thread. The refresh listener
 * sets the refreshing and loadingMore flags, and stopRefreshing clears them; each load response
 * and each load error reaches stopRefreshing.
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
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.tab.mine.bean.MyAttentionBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MyAttentionActivity extends BaseActivity implements View.OnClickListener, AttentionAdapter.OnFollowClickListener {
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.icon_back) ImageView icon_back;
    @BindView(R.id.have_datas) LinearLayout have_data;
    @BindView(R.id.nullPage) LinearLayout no_data_con;
    @BindView(R.id.refresh) TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.noNetPage) LinearLayout noNetPage;
    @BindView(R.id.reload) TextView reload;


    AttentionAdapter adapter;
    /**
     * Next page to request. The listener's onRefresh resets it to 1, and its onLoadMore raises it
     * by one before each request.
     */
    private int page =1;
    /**
     * True from onRefresh until stopRefreshing ends the pull-down indicator.
     */
    private boolean refreshing = false;
    /**
     * True from onLoadMore until stopRefreshing calls finishLoadmore.
     */
    private boolean loadingMore = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);

        // Without a connection initViews is skipped, so adapter stays null until the reload branch
        // of onClick succeeds.
        if (CommonUtils.isNetworkConnected(this)) {
            initViews();
            loadAttention(1);
        }else {
            have_data.setVisibility(View.GONE);
            noNetPage.setVisibility(View.VISIBLE);
            reload.setOnClickListener(this);
        }


    }

    /**
     * Requests one page of followed chefs. Inside the Subscriber, page means this parameter, which
     * hides the field, so onError writes the field through MyAttentionActivity.this.
     */
    private void loadAttention(int page) {
        CommonUtils.getRetrofit().create(MineApiService.class)
                .loadChefAttentions(getToken(),page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                        // Undoes the rise made by onLoadMore so the same page is asked for again.
                        // For example, onLoadMore moves the field from 1 to 2; if page 2 fails,
                        // the field goes back to 1 and the next onLoadMore requests 2 again. A
                        // failed first page leaves the field as it was.
                        if (page > 1) {
                            MyAttentionActivity.this.page = page - 1;
                        }
                        stopRefreshing();
                        showCustomToast("加载失败，请重试");
                    }

                    // Parses the body with Gson into MyAttentionBean. A null result or a non-zero
                    // code shows the empty page. With code 0, a non-empty list goes to the
                    // adapter, an empty first page shows the empty page, and an empty later page
                    // only shows a toast. A null list changes nothing.
                    public void handleResponse(ResponseBody response){
                        try {
                            String jsonStr = response.string();
                            Gson gson = new Gson();
                            MyAttentionBean myAttentionBean = gson.fromJson(jsonStr, MyAttentionBean.class);
                            if (myAttentionBean != null && myAttentionBean.getCode() == 0) {
                                List<MyAttentionBean.chiefDetail> list = myAttentionBean.getData().getList();

                                if (list != null) {
                                    if (list.size() > 0) {
                                        have_data.setVisibility(View.VISIBLE);
                                        no_data_con.setVisibility(View.GONE);
                                        adapter.setItems(list);
                                    }else if (list.size() == 0 && page == 1){
                                        //无数据页面
                                        have_data.setVisibility(View.GONE);
                                        no_data_con.setVisibility(View.VISIBLE);

                                    }else if (list.size() == 0 && page > 1){
                                        showCustomToast("没有更多内容啦~");

                                    }

                                }
                            } else {
                                //无数据页面
                                have_data.setVisibility(View.GONE);
                                no_data_con.setVisibility(View.VISIBLE);
                            }
                        }catch (IOException e) {
                            // A failed body read is only printed; the finally block still ends any
                            // open indicator.
                            e.printStackTrace();
                        } finally {
                            stopRefreshing();
                        }

                    }
                });
    }

    /**
     * Sets up the back button, a vertical list and the adapter, with this activity as the follow
     * listener so taps reach onFollowClicked. The reload branch of onClick calls it again and
     * builds a new adapter.
     */
    private void initViews() {
        icon_back.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler.setLayoutManager(layoutManager);

        adapter = new AttentionAdapter(this);
        adapter.setOnFollowClickListener(this);

        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // Pull-down refresh is turned off, so gestures in practice only reach the listener's onLoadMore
        // path.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshListener);

        recycler.setAdapter(adapter);
    }

    /**
     * onRefresh restarts from page 1 and onLoadMore fetches the next page. Each sets its flag so
     * the shared response handler can end it.
     */
    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter(){

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page =1;
            loadAttention(page);

            // The response is delivered on the main thread, which is still running this method, so
            // the flag is set before handleResponse can read it.
            refreshing = true;
            refreshLayout.setEnableLoadmore(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadingMore = true;
            // The page rises before the request. For example, after the first load, the first onLoadMore
            // call asks for page 2.
            page++;
            loadAttention(page);

        }
    };


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Back finishes the screen. Reload checks the network again: if connected, it restores the
        // list container, sets up the views and loads page 1; if not, it keeps the no-network page
        // and shows a toast.
        switch(v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.reload:
                if (CommonUtils.isNetworkConnected(this)) {
                    have_data.setVisibility(View.VISIBLE);
                    noNetPage.setVisibility(View.GONE);
                    initViews();
                    loadAttention(1);
                } else {
                    have_data.setVisibility(View.GONE);
                    noNetPage.setVisibility(View.VISIBLE);
                    showCustomToast(getResources().getString(R.string.meiwang));
                }

        }

    }


    @Override
    public void onFollowClicked(String caipuNumber, TextView textView) {
        toggleFollow(caipuNumber,textView);
    }

    /**
     * Sends the chef number to attentionChef and restyles the tapped TextView from the reply. The
     * value of data.status picks the style. 1 shows the followed label in gray with no background,
     * and 2 restores the follow label with the black outline drawable. Any other status, a
     * non-zero code or a parse failure leaves the view unchanged.
     */
    private void toggleFollow(String caipuNumber,TextView textView) {
        // String concatenation always yields a string here; a null number becomes the text "null".
        CommonUtils.getRetrofit().create(HomeApi.class).attentionChef("" + caipuNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                        showCustomToast("操作失败，请重试");
                    }

                    public void handleResponse(ResponseBody response){
                        try {
                            String jsonStr = response.string();
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            if(jsonObject.getInt("code") == 0){
                                int status;
                                JSONObject data = jsonObject.getJSONObject("data");
                                status = data.getInt("status");
                                if(status == 1){
                                    showCustomToast("关注成功");
                                    textView.setText("已关注");
                                    textView.setTextColor(getResources().getColor( R.color.gray_d1d1d6));
                                    textView.setBackground(null);

                                }else if(status == 2){
                                    showCustomToast("取消成功");
                                    textView.setText("关注");
                                    textView.setTextColor(getResources().getColor( R.color.black_373431));
                                    textView.setBackground(getResources().getDrawable(R.drawable.shape_blackstoke_radios3));

                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }finally {
                            // stopRefreshing runs here too, so a follow reply also ends a refresh
                            // or load-more indicator that is still open.
                            stopRefreshing();
                        }

                    }
                });
    }

    /**
     * Ends only the indicators whose flag is set, clearing each flag first; a second call with
     * both flags false does nothing.
     */
    private void stopRefreshing() {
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
