/*
 * Fragment listing the user's collected articles in a swipe-menu RecyclerView with load-more
 * paging. onCreateView binds the views, wires the adapter, swipe menu and footer, and requests
 * page 1. Each MineApiService response is parsed with Gson and either appended to the adapter or
 * shown as an empty page or a "no more" toast. Swiping a row reveals a delete item that calls
 * HomeApi.collectDirectory with the row's number and token, removing the row on code 0. Tapping a
 * row opens ArticalDetailActivity with that number.
 */
package com.garnetro.bt.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.category.bean.ArticalListBean;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * The page, flag and clickedPosition fields are shared between the refresh listener, the network
 * callbacks and finishRefresh, all of which run on the main thread.
 */
public class CollectArticalFragment extends BaseSupportFragment {

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView menuRecyclerView;
    private View rootView;
    @BindView(R.id.nullPage)
    LinearLayout no_data_con;

    /**
     * Filled by casting getActivity(), so hosting this fragment in any other activity throws
     * ClassCastException in onCreateView.
     */
    MyCollectActivity activity;
    StoryListAdapter adapter;
    /**
     * Holds only the most recent page response. itemClickListener checks its code, so if the
     * latest load returned a non-zero code, taps on rows loaded earlier are ignored too.
     */
    ArticalListBean listBean;
    /**
     * Page numbers start at 1. Load-more increments this before requesting and onError rolls it
     * back: on page 2 a failed request for page 3 returns it to 2, so the next attempt asks for 3
     * again.
     */
    private int  page=1;
    /**
     * These flags tell finishRefresh which indicator to stop; each is set just before a request
     * and cleared there.
     */
    private boolean refreshing=false;
    private boolean loadingMore=false;
    /**
     * Holds only the row of the latest swipe click; the delete response later removes whatever
     * position this holds at that time.
     */
    int clickedPosition;
    RefreshListenerAdapter refreshListener=new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page=1;
            refreshing=true;
            refreshLayout.setEnableLoadmore(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadingMore=true;
            page++;
            loadCollects(page);
        }
    };
    private OnPositionSelectedListener itemClickListener=new OnPositionSelectedListener() {
        @Override
        public void onPositionSelected(int position) {
            if (listBean!=null&&listBean.getCode()==0){
                // Bounds check against the adapter's current size, since a position can be stale
                // after a row has been removed.
                if (position>=0&&position<adapter.getItemCount()){
                    String numeber=adapter.getNumberAt(position);
                    if (!CommonUtils.isNull(numeber)){
                        Intent goDetail=new Intent(mActivity, ArticalDetailActivity.class);
                        goDetail.putExtra("directoryNumber",numeber);
                        startActivity(goDetail);
                    }
                }
            }
        }
    };


    private SwipeMenuCreator swipeMenuCreator=new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each menu item is a fifth of the screen width; on a 1080-pixel-wide screen that is
            // 216.
            int width= CommonUtils.getScreenWidth(activity)/5;
            SwipeMenuItem deletItem=new SwipeMenuItem(activity)
                    .setBackgroundDrawable(R.color.orange_9055)
                    .setText("删除收藏")
                    .setTextColor(R.color.white_ffffff)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Only the right-hand menu gets an item, so the delete action appears from one side
            // only.
            swipeRightMenu.addMenuItem(deletItem);

        }


    };
    private OnSwipeMenuItemClickListener swipeMenuItemClickListener=new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            String number=adapter.getNumberAt(adapterPosition);
            clickedPosition=adapterPosition;
            // A row without a number sends no request, although clickedPosition has already been
            // overwritten.
            if (CommonUtils.isNull(number))return;
            deleteCollect(number);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_collect_artical, container, false);
        ButterKnife.bind(this,rootView);
        activity=(MyCollectActivity)getActivity();
        initViews();
        // The first page is requested as soon as the views exist.
        loadCollects(1);

        return rootView;
    }

    private void initViews() {
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        menuRecyclerView.addItemDecoration(new ListViewDecoration());
        menuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        menuRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        adapter=new StoryListAdapter(mActivity);
        adapter.setCallback(itemClickListener);
        // Pull-down refresh is turned off, so requests come only from this initial load and the
        // load-more footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        LoadingView view=new LoadingView(mActivity);
        refreshLayout.setBottomView(view);
        refreshLayout.setOnRefreshListener(refreshListener);
        menuRecyclerView.setAdapter(adapter);

    }

    private void deleteCollect(String numeber) {
        // The row is removed only when the server answers with code 0; an error is printed and the
        // row stays.
        CommonUtils.getRetrofit().create(HomeApi.class).collectDirectory(numeber,getToken()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                handleDeleteResult(responseBody);
            }
            public void handleDeleteResult(ResponseBody body){
                try {
                    String json=body.string();
                    JSONObject jsonObject=new JSONObject(json);
                    int code=jsonObject.getInt("code");
                    if (code==0){
                        adapter.removeItem(clickedPosition);
                    }
                    System.out.print("sss");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The page parameter shadows the field. The response handler compares against the parameter,
     * while onError adjusts the field through CollectArticalFragment.this.page.
     */
    public void loadCollects(final int  page){


        CommonUtils.getRetrofit().create( MineApiService.class).loadCollectedArticles(page ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        if (loadingMore) CollectArticalFragment.this.page--;
                        finishRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        handleCollectsResponse(body);
                    }
                    public void handleCollectsResponse(ResponseBody body){
                        try {
                            String json =body.string();
                            // An empty body returns early, but the finally block still runs, so
                            // the footer indicator is stopped anyway.
                            if (CommonUtils.isNull(json))return;
                            Gson gson=new Gson();
                            listBean=gson.fromJson(json,ArticalListBean.class);
                            if (listBean!=null&&listBean.getCode()==0&&listBean.getData()!=null){
                                if (listBean.getData().getList().size()>0){
                                    menuRecyclerView.setVisibility(View.VISIBLE);
                                    no_data_con.setVisibility(View.GONE);
                                    // Each non-empty page is appended to the rows already in the
                                    // adapter.
                                    adapter.addItems(listBean.getData().getList());
                                }else if (listBean.getData().getList().size()==0&&page==1){
                                    menuRecyclerView.setVisibility(View.GONE);
                                    no_data_con.setVisibility(View.VISIBLE);
                                }else if (listBean.getData().getList().size()==0&&page>1){
                                    showCustomToast("没有更多内容啦~");
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }finally {
                            finishRefresh();
                        }
                    }
                });

    }

    /**
     * Stops only the indicators whose flags are set and clears those flags, so calling it twice is
     * harmless.
     */
    private void finishRefresh(){
        if (refreshing){
            refreshing=false;
            refreshLayout.finishRefreshing();
        }
        if (loadingMore){
            loadingMore=false;
            refreshLayout.finishLoadmore();
        }
    }



}
