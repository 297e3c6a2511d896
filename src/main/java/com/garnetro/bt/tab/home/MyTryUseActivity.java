/*
 * Pages records from getForetasteTakeRecordList into a RecyclerView and shows a shipping list for
 * one item on request. loadTrialList fetches a page on an IO thread, parses it with Gson on the
 * main thread, and either replaces or appends the adapter's rows. onResume and pull-to-refresh
 * restart at page 1, and load-more fetches the next page. The adapter's countdown Handler is
 * restarted after each finished load and cleared on resume, refresh and destroy. The adapter
 * reports an id through onNumberSelected, which leads to loadTransInfo and the dialog.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ProductTransInfoBean;
import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import com.alibaba.fastjson.JSON;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyTryUseActivity  extends BaseActivity implements TryUseAdapter.NumberSelectListener {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RefreshLayout refreshLayout;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.nullPage)
    LinearLayout nullPage;
    @BindView(R.id.ll_con)
    LinearLayout ll_con;

    private TryUseAdapter adapter;
    private List<TodaySupportBean.Content> contentList;
    /**
     * Page number of the latest requested load. A value of 1 means a fresh list, and the load-more
     * listener increments it before each fetch.
     */
    private int  page=1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_use);
        ButterKnife.bind(this);
        initViews();
    }

    @Override protected void onResume() {
        super.onResume();
        // Resume always reloads from page 1 and replaces the rows, so returning to this screen
        // discards appended pages.
        page=1;
        try {
            // Pending countdown messages are dropped here. The load's onCompleted then schedules a
            // new one-second tick once data has arrived.
            Handler handler = adapter.getCountdownHandler();
            if(handler!=null) handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadTrialList(page,true);
    }
    /**
     * The page parameter shadows the field, so the response checks below compare against the page
     * this request was made for, even if the field has changed since.
     */
    private void loadTrialList(int page,boolean pullToRefresh){
        CommonUtils.getRetrofit().create(HomeApi.class).getForetasteTakeRecordList(page).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override public void onCompleted() {
                Handler handler = adapter.getCountdownHandler();
                // Clearing everything before sending message 1 with a 1000 ms delay leaves exactly
                // one pending tick at that moment, however many loads have completed.
                if(handler!=null){
                    handler.removeCallbacksAndMessages(null);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,1000);
                }
            }

            @Override public void onError(Throwable e) {
                // Errors are only printed. The list, the empty page and load-more stay as they
                // were.
                System.out.print("sss");
            }

            @Override public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody response){
                try {
                    String json = response.string();
                    if(!CommonUtils.isNull(json)){
                        TodaySupportBean todaySupportBean = new Gson().fromJson(json, TodaySupportBean.class);
                        if(todaySupportBean!=null && todaySupportBean.getCode()==0){
                            List<TodaySupportBean.Content> data =todaySupportBean.getData().getList();
                           // An empty later page means the end, so load-more is switched off until
                           // a refresh turns it back on. An empty first page swaps the content for
                           // nullPage. Anything else shows the content and either replaces rows on
                           // a refresh or appends them on load-more. For example, page 3 returning
                           // [] shows the toast and keeps earlier rows.
                           if(page!=1 && data!=null && data.size()==0){
                               //  没有数据直接吐司
                               Toast  toast=Toast.makeText(MyTryUseActivity.this, "没有更多数据啦~", Toast.LENGTH_SHORT);
                               toast.show();
                               VdsAgent.showToast(toast);
                               refreshLayout.setEnableLoadMore(false);
                           }else if(page==1 && data!=null && data.size()==0){
                               nullPage.setVisibility(View.VISIBLE);
                               ll_con.setVisibility(View.GONE);
                            }else{
                                nullPage.setVisibility(View.GONE);
                                ll_con.setVisibility(View.VISIBLE);
                                if(pullToRefresh){
                                    adapter.refreshDataList(data);
                                }else{
                                    adapter.addDataList(data);
                                }
                           }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        contentList=new ArrayList<>();

        // The adapter must exist before onResume reads its countdown handler. Building it here in
        // onCreate guarantees that, because onCreate runs before the first resume.
        adapter=new TryUseAdapter(this);
        adapter.setNumberListener(this);

        icon_back.setOnClickListener(new TryUseClickListener(this));

        LinearLayoutManager  manager =new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        RefreshListener refreshListener=new RefreshListener();
        refreshLayout.setOnRefreshListener(refreshListener);
        LoadMoreListener loadMoreListener =new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

    }

    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override public void onLoadMore(RefreshLayout refreshLayout) {
             // The page advances before the request, so a failed or empty fetch still leaves page
             // at the advanced value until a refresh resets it.
             page++;
             loadTrialList(page,false);
            // The load indicator is closed right after the request is issued, not when its
            // response arrives.
            refreshLayout.finishLoadMore();

        }
    }

    public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
        @Override public void onRefresh(RefreshLayout refreshLayout) {
             page=1;
             // The response is delivered to the main thread after this method returns, so the
             // clearing below cannot remove the tick that onCompleted schedules for this load.
             loadTrialList(page,true);
            try {
                Handler handler = adapter.getCountdownHandler();
                if(handler!=null) handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            refreshLayout.finishRefresh();
            // Re-enables load-more, which an empty later page switches off.
            refreshLayout.setEnableLoadMore(true);
        }
    }

    final  void onBackClick(View view){
        finish();
    }

    @Override public void onNumberSelected(String id) {
      //    物流信息
        loadTransInfo(id);
    }
    /**
     * Fetches the shipping list for the given id. An empty list shows a toast and a non-empty one
     * opens showTransInfoDialog. A non-zero code or any exception shows nothing.
     */
    private void loadTransInfo(String  id){
        CommonUtils.getRetrofit().create(HomeApi.class).getForetasteShippingList(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody response){
                try {
                    String json = response.string();
                    if(!TextUtils.isEmpty(json)){
                        ProductTransInfoBean transInfoBean = new Gson().fromJson(json, ProductTransInfoBean.class);
                        if(transInfoBean!=null && transInfoBean.getCode()==0){
                           List<ProductTransInfoBean.Trans> data = transInfoBean.getData().getList();
                            if(data.size()==0){
                                showCustomToast("暂无物流信息，请稍后查看");
                            }else{
                               showTransInfoDialog(data);
                            }
                        }

                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    private   void showTransInfoDialog(List<ProductTransInfoBean.Trans>  data) {
        // Builds the dialog over this activity with the BottomDialog style and shows the shipping
        // rows in its ListView. The diss icon gets a listener that holds this dialog.
        final Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        View  transInfo_dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_trans_info, null);
        dialog.setContentView(transInfo_dialog_view);
        ListView listView = dialog.findViewById(R.id.listview);
        listView.setDividerHeight(0);
        ProductTransAdapter transAdapter=new ProductTransAdapter(mActivity,data);
        listView.setAdapter(transAdapter);

        ImageView diss = dialog.findViewById(R.id.diss);
        diss.setOnClickListener(new DialogClickListener2(dialog));

        RelativeLayout rl = (RelativeLayout) transInfo_dialog_view.findViewById(R.id.frame_con);
        ViewGroup.LayoutParams params = rl.getLayoutParams();
        // Both sides derive from the screen width using integer division before multiplying. At
        // 1080 px wide, the frame is 1080/6*5 = 900 by 1080/5*4 = 864.
        params.width = ScreenUtil.getScreenWidth(this) / 6 * 5;
        params.height = ScreenUtil.getScreenWidth(this)/ 5 * 4;
        rl.setLayoutParams(params);
        transInfo_dialog_view.setBackground(getResources().getDrawable(R.drawable.shape_whitesolid_radios5));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
         dialog.show();
        VdsAgent.showDialog(dialog);

   
    }
    /**
     * Dismisses only when the dialog is still showing, so a repeated call does nothing. The view
     * argument is not used.
     */
    static final void dismissDialog(Dialog dialog, View view) {
        if(dialog.isShowing()){
            dialog.dismiss();
        }

    }
    @Override protected void onDestroy() {
        super.onDestroy();

        try {
            // Removing the adapter's pending countdown messages keeps them from running after this
            // activity is destroyed.
            Handler handler = adapter.getCountdownHandler();
            if(handler!=null) handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
