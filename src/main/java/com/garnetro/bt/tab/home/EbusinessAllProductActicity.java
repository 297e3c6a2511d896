/*
 * Shows the product catalogue as a paged two-column grid with pull-to-refresh and load-more, plus
 * a cart icon whose image reflects whether the cart has items. onCreate binds the views, creates
 * the adapter, sets up the refresh layout and requests page 1 as a refresh. onResume re-queries
 * the cart count. The refresh listener adjusts the page number and the refreshing or loadingMore
 * flag before calling loadProducts. Its subscriber replaces or appends the adapter's data and ends
 * by stopping whichever indicator was flagged. Tapping the cart first asks the server for the cart
 * list. The response code then decides whether to open the cart, open login or show the server's
 * message.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.AllProductBean;
import com.garnetro.bt.tab.home.bean.ProductBuyingBean;
import com.garnetro.bt.tab.home.eBusiness.ShopCarListActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.ActivityCollector;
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

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 所有产品的activty
 */
public class EbusinessAllProductActicity extends BaseActivity {


    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Created in onCreate before initViews attaches it to the RecyclerView.
     */
    ProductAdapter adapter;
    @BindView(R.id.shop_car)
    ImageView shop_car;

    /**
     * Last page requested. onLoadMore raises it before the request, and a failed load-more lowers
     * it again.
     */
    private int page = 1 ;
    /**
     * These two flags tell finishRefreshOrLoad which indicator of the refresh layout to stop.
     */
    private boolean refreshing = false ;
    private boolean loadingMore = false ;
    /**
     * Created in initViews and cleared on each refresh. The items on screen are held by the
     * adapter.
     */
    List<AllProductBean.ProductItem> productList ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_all_product_acticity);
        ButterKnife.bind(this);
        adapter = new ProductAdapter(this);
        initViews();
        // The first load is a refresh, but neither flag is set, so finishRefreshOrLoad has no
        // indicator to stop.
        loadProducts(page,true);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the cart icon catches up after items were added
        // elsewhere.
        updateCartBadge();
    }

    /**
     * The page parameter shadows the field. The request runs on the io scheduler and results
     * arrive on the main thread. refresh chooses between replacing the data and appending to it.
     */
    private void loadProducts(int page,boolean refresh) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getProductListPage(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // This undoes the increment from onLoadMore so the next load-more asks for
                        // the same page. For example, page 3 fails, page drops back to 2, and the
                        // next load-more requests 3 again.
                        if (!refresh) {
                            EbusinessAllProductActicity.this.page--;
                        }
                        finishRefreshOrLoad();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleProducts((ResponseBody) o);
                    }


                    //产品列表请求成功后的处理
                    public void handleProducts(ResponseBody responseBody) {
                        try {
                            String jsonStr = responseBody.string();
                            AllProductBean allProductBean = new Gson().fromJson(jsonStr, AllProductBean.class);

                            //产品列表请求成功后的处理
                            if (allProductBean != null) {
                                //code == 0 表示请求成功了
                                if (allProductBean.getCode() == 0) {
                                    List<AllProductBean.ProductItem> list = allProductBean.getData().getList();

                                    //如果刷新的话， 清空数据
                                    if (refresh) {
                                        productList.clear();
                                    }

                                    // An empty list shows a "no more content" toast. A null list
                                    // changes nothing in the adapter.
                                    if (null != list && list.size() > 0) {
                                        if (refresh) {
                                            adapter.refreshDataList(list);
                                        } else {
                                            //追加数据
                                            adapter.addDataList(list);
                                        }
                                    } else if( null != list && list.size() == 0){
                                        showCustomToast("没有更多内容啦~");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            // Runs on success, on a non-zero code and on a parse exception alike,
                            // so the refresh or load-more indicator never stays spinning after a
                            // response.
                            finishRefreshOrLoad();
                        }
                    }
                });
    }



    private void initViews() {
        productList = new ArrayList<>();
        // The product grid shows two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //设置刷新相关的属性和事件
        SinaRefreshView sinaRefreshView = new SinaRefreshView(EbusinessAllProductActicity.this);
        sinaRefreshView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        // This ARGB value has alpha ff, so the header text colour is fully opaque.
        sinaRefreshView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(sinaRefreshView);
        LoadingView loadingView = new LoadingView(EbusinessAllProductActicity.this);
        refreshLayout.setBottomView(loadingView);
        // refreshListener is an instance field initialised at construction, so it already exists
        // when onCreate reaches this line.
        refreshLayout.setOnRefreshListener(refreshListener);
    }


    @OnClick({R.id.icon_back, R.id.shop_car})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the GrowingIO SDK before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;

            case R.id.shop_car:
                // The cart screen is not opened directly. The cart list request decides whether
                // the user goes to the cart or to login.
                openShopCart();
                break;
        }
    }

    /**
     * 打开购物车
     */
    private void openShopCart() {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getCartList("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleOpenCart((ResponseBody) o);
                    }

                    public void handleOpenCart(ResponseBody responseBody) {
                        try {
                            String jsonStr = responseBody.string();
                            if (!CommonUtils.isNull(jsonStr)) {
                                ProductBuyingBean productBuyingBean = new Gson().fromJson(jsonStr,ProductBuyingBean.class);
                                if (productBuyingBean != null) {
                                    int code = productBuyingBean.getCode();
                                    // Code 0 opens the cart and -1000 opens login. Any other code
                                    // shows the server's msg, and only if it is non-empty.
                                    if (code == 0) {
                                        //购物车列表
                                        Intent intent = new Intent(mActivity, ShopCarListActivity.class);
                                        startActivity(intent);
                                    } else if (code == -1000) {
                                        //用户未登录
                                        Intent intent = new Intent(mActivity, LoginActivity.class);
                                        intent.putExtra("login","finish");
                                        startActivity(intent);
                                    } else {
                                        String msg = productBuyingBean.getMsg();
                                        if (!CommonUtils.isNull(msg)) {
                                            showCustomToast(msg);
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


    //刷新和加载更多的监听
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh always restarts from page 1 and turns load-more back on for the new first
            // page.
            page = 1;
            loadProducts(page,true);
            // Setting the flag after the call still works: results are delivered to the main
            // thread later, after this method has returned.
            refreshing = true;
            refreshLayout.setEnableLoadmore(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadingMore = true;
            // The page is incremented before the request. For example, after page 2 it asks for 3,
            // and onError rolls it back if the request fails.
            page++;
            loadProducts(page,false);
        }

    };


    /**
     * 完成刷新和加载更多
     */
    private void finishRefreshOrLoad(){
        // Both flags are checked on their own, and each one is cleared before its indicator is
        // finished.
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefreshing();
        }

        if (loadingMore) {
            loadingMore = false;
            refreshLayout.finishLoadmore();
        }
    }


    /**
     * Uses org.json rather than Gson because only code and data.count are needed. A network error
     * leaves the icon unchanged.
     */
    public void updateCartBadge(){
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getCartCount("")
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
                    public void onNext(Object o) {
                        handleCartBadge((ResponseBody)o);
                    }

                    public void handleCartBadge(ResponseBody responseBody){
                        try {
                            String jsonStr = responseBody.string();
                            if (!CommonUtils.isNull(jsonStr)) {
                                JSONObject object = new JSONObject(jsonStr);
                                // A missing code, data or count key makes org.json throw a
                                // JSONException. The catch below swallows it and leaves the icon
                                // unchanged.
                                if (object.getInt("code") == 0) {
                                    JSONObject data = object.getJSONObject("data");
                                    int count = data.getInt("count"); //购物车中的产品数量
                                    // Any positive count switches to the hint icon. A count of
                                    // zero or below restores the plain cart icon.
                                    if (count > 0) {
                                        shop_car.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cart_tisshi));
                                    } else {
                                        shop_car.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cart));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
