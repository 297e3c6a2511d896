/*
 * Fragment listing the user's collected collections with load-more paging. Each page is requested
 * through MineApiService.loadCollectedFailArmy and parsed with Gson into MainSearchBaforeBaen.
 * Items are added to dataList, and the whole list is handed to SearchResultAdapter. Code -1000
 * sends the user to LoginActivity, other non-zero codes show the server's msg, and any exception
 * while handling the reply shows the empty page. Tapping an item opens
 * VegatableArticalDetailActivity with the item's number.
 */
package com.garnetro.bt.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.VegatableArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class CollectHeJiFragment extends BaseSupportFragment {
    @BindView(R.id.noText)
    TextView noText;


    private View rootView;
    @BindView(R.id.nullPage)
    LinearLayout nullPage;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * page, refreshing and loadingMore play the same roles as in the articles fragment: the page
     * moves ahead before each load-more and is rolled back on error.
     */
    private int page=1;
    private boolean refreshing=false;
    private boolean loadingMore=false;
    /**
     * Accumulates the items from every loaded page; setItems receives this whole list each time.
     */
    List<MainSearchBaforeBaen.SearchBeaore> dataList;
    SearchResultAdapter adapter;
    /**
     * Here onRefresh does reload page 1, but pull-down refresh is disabled in initViews, so a pull
     * gesture does not reach it.
     */
    RefreshListenerAdapter refreshListener=new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page=1;
            refreshing=true;
            loadCollects(page);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_collect_he_ji, container, false);
        ButterKnife.bind(this,rootView);
        initViews();
        loadCollects(1);

        return rootView;
    }

    private void initViews() {

        LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dataList=new ArrayList<>();
        SinaRefreshView headerView=new SinaRefreshView(mActivity);
        headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        // The colour is a fully opaque ARGB literal for the header text.
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView bottomView=new LoadingView(mActivity);
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter=new SearchResultAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        // Uses the tapped item's number without checking it; the detail screen receives it as
        // "promoteNumber".
        adapter.setDetailClickListener(new SearchResultAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(int position,MainSearchBaforeBaen.SearchBeaore beaore) {
                String numberp=beaore.getNumber();
                Intent goDetail=new Intent(mActivity,VegatableArticalDetailActivity.class);
                goDetail.putExtra("promoteNumber",numberp);
                startActivity(goDetail);
            }
        });
    }

    private void loadCollects(final int  page){


        CommonUtils.getRetrofit().create( MineApiService.class).loadCollectedFailArmy(page).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // Undoes the page++ from onLoadMore so a retry asks for the same page.
                        if (loadingMore) CollectHeJiFragment.this.page--;
                        finishRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        handleCollectsResponse(body);
                    }
                    public void handleCollectsResponse(ResponseBody body){
                        try {
                            String json =body.string();
                            // An empty body returns early, but finally still stops the indicators.
                            if (CommonUtils.isNull(json))return;
                            Gson gson=new Gson();
                            MainSearchBaforeBaen response=gson.fromJson(json,MainSearchBaforeBaen.class);
                            if (response!=null&&response.getCode()==0){

                                // A missing data object throws here, and the catch below turns
                                // that into the empty page.
                                List<MainSearchBaforeBaen.SearchBeaore>searchBeaores=response.getData().getList();
                                if (searchBeaores!=null){
                                    if (searchBeaores.size()>0){
                                        refreshLayout.setVisibility(View.VISIBLE);
                                        nullPage.setVisibility(View.GONE);
                                        // New items are appended to dataList, and the full list is
                                        // passed to the adapter each time.
                                        dataList.addAll(searchBeaores);
                                        adapter.setItems(dataList);
                                    }else if (page!=1&&searchBeaores.size()==0){
                                        showCustomToast("没有更多内容啦~");
                                    }else if (page==1&&searchBeaores.size()==0){
                                        refreshLayout.setVisibility(View.GONE);
                                        nullPage.setVisibility(View.VISIBLE);
                                        noText.setText("你还没有收藏合集哦");
                                    }
                                }
                            }else if (response.getCode()==-1000){
                                //先登陆
                                Intent loginG=new Intent(mActivity,LoginActivity.class);
                                // Code -1000 opens LoginActivity with the extra "login" =
                                // "finish". When response itself is null, the getCode call above
                                // throws instead and reaches the catch.
                                loginG.putExtra("login","finish");
                                getActivity().startActivity(loginG);
                            }else {
                                // Any other code shows the server message, and only if it is
                                // non-empty.
                                String message=response.getMsg();
                                if (!CommonUtils.isNull(message)){
                                    showCustomToast(message);
                                }
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                            // Any failure while handling the reply hides the list and shows the
                            // empty layout, with noText left unchanged.
                            refreshLayout.setVisibility(View.GONE);
                            nullPage.setVisibility(View.VISIBLE);
                        }finally {
                            finishRefresh();
                        }
                    }
                });

    }

    /**
     * Clears each set flag and stops only the matching indicator; the initial load sets neither
     * flag, so it stops nothing.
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
