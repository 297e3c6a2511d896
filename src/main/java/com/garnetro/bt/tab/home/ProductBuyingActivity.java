/*
 * Order confirmation screen: it loads the products to buy, their total, the shipping fee and the
 * default address, then turns a cart purchase into an order. The "initData" extra picks the
 * source: "lijizhifu" calls payPageProduct and "gouwuche" calls payCartPage, each with the
 * "buying" extra. Both responses go through handleResponse, which fills the adapter and the
 * summary and keeps placeId. A different address can arrive through onNewIntent. For "gouwuche",
 * the buy button sends buyingData and placeId to saveOrderFromCart and opens the cash desk with
 * the new order number.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ProductBuyingBean;
import com.garnetro.bt.tab.home.eBusiness.ProductPlaceListActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductBuyingActivity extends BaseActivity{
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.product_buy_item)
    RecyclerView recyclerView;
    ProductBuyingAdapter adapter;
    @BindView(R.id.buy_now)
    TextView buy_now;
    @BindView(R.id.product_place)
    LinearLayout product_place;
    @BindView(R.id.addPlace)
    RelativeLayout addPlace;
    @BindView(R.id.name)
    TextView CusName;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.total_Num)
    TextView totalNum;
    @BindView(R.id.trans_Num)
    TextView trans_Num;
    @BindView(R.id.noAddress)
    TextView noAddress;
    /**
     * Static, so the value outlives this screen. This screen overwrites it only when a response
     * carries a non-empty total; the cash desk sets it to the order's pay amount.
     */
    public static String totalAmount = "";
    /**
     * Must be non-null, because equals is called on it; a value other than the two known ones
     * loads nothing and makes the buy button do nothing.
     */
    private String initType;
    /**
     * Passed on unchanged to the load request and, for "gouwuche", to the order request.
     */
    private String buyingData;
    /**
     * An empty value means no address is chosen and submitOrder refuses to send. It is set from
     * the loaded address or from onNewIntent.
     */
    String placeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_buying);
        ButterKnife.bind(this);
        // 查看是立即支付还是购物车传过来的参数
        initType = getIntent().getStringExtra("initData");
        initRecyclerView();
        ActivityCollector.addActivity(this);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        placeId = intent.getStringExtra("placeId");
        if(!CommonUtils.isNull(placeId)){
            noAddress.setVisibility(View.GONE);
            addPlace.setVisibility(View.VISIBLE);
        }
        String name = intent.getStringExtra("placeName");
        String address = intent.getStringExtra("placeAddress");
        if(!CommonUtils.isNull(name)){
            CusName.setText(name);
        }
        if(!CommonUtils.isNull(address)){
            adress.setText(address);
        }
    }

    /**
     * Shows the loading view; onCompleted, onError and handleResponse's finally all hide it.
     */
    private void loadProductData(String data) {
        showLoading();
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        homeApi.payPageProduct(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                hideLoading();
                showCustomToast("网络异常，请稍后重试");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody)responseBody);
                System.out.print("sss");
            }
        });
    }

    /**
     * Shared by both load paths. Code 0 fills the list and the summary; -1000 opens LoginActivity
     * with "login" set to "finish"; -2303 and every other code toast the non-empty msg. A null
     * body or parse failure leaves the screen as it is, and loading is always hidden.
     */
    public void handleResponse(ResponseBody responseBody) {
        try {
            String responseString = responseBody.string();
            if(!CommonUtils.isNull(responseString)){
                Gson gson = new Gson();
                ProductBuyingBean bean = gson.fromJson(responseString,ProductBuyingBean.class);

                if(bean != null){
                    String msg = bean.getMsg();
                    if(bean.getCode() == 0){
                        List<ProductBuyingBean.Product> productList = bean.getData().getProduct();
                        adapter.setProducts(productList);
                        showOrderSummary(bean);
                    }else if(bean.getCode() == -2303 ){
                        if(!CommonUtils.isNull(msg)){
                            showCustomToast(msg);
                        }
                    }
                    else if(bean.getCode() == -1000){
                        Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                        loginIntent.putExtra("login","finish");
                        startActivity(loginIntent);
                    }
                    else {
                        if(!CommonUtils.isNull(msg)){
                            showCustomToast(msg);
                        }
                    }

                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            hideLoading();
        }
    }

    /**
     * The static totalAmount changes only when the response has a non-empty total. placeId is
     * taken from any address object, because addressId+"" is never empty; an id of 0 gives "0".
     * The address block is shown only when both name and address are present, otherwise the
     * no-address hint is shown.
     */
    private void showOrderSummary(ProductBuyingBean bean) {
        try {
            if(!CommonUtils.isNull(bean.getData().getTotalAmount())){
                totalAmount = bean.getData().getTotalAmount();
                totalNum.setText("总价 ￥"+bean.getData().getTotalAmount());
            }
            if(!CommonUtils.isNull(bean.getData().getShippingAmount())){
                trans_Num.setText("运费 ￥"+bean.getData().getShippingAmount());
            }
            if(bean.getData().getAddress()!=null){
                int addressId = bean.getData().getAddress().getAddressId();
                if(!CommonUtils.isNull(addressId+"")){
                    placeId = addressId + "";
                }
            }
            if(bean.getData().getAddress()!=null && bean.getData().getAddress().getName() !=null&&bean.getData().getAddress().getAddress()!=null){
                noAddress.setVisibility(View.GONE);
                addPlace.setVisibility(View.VISIBLE);

                String name = bean.getData().getAddress().getName();
                String mobile = bean.getData().getAddress().getMobile();
                String address = bean.getData().getAddress().getAddress();

                if(!CommonUtils.isNull(name)){
                    // The name and phone share one line, separated by a space.
                    CusName.setText(name+" "+mobile);
                    adress.setText(address);
                }
            }else {
                noAddress.setVisibility(View.VISIBLE);
                addPlace.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The load call is made before the adapter is set, but its result is delivered through the
     * main-thread scheduler, so it runs after this method returns and the adapter exists.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        buyingData = getIntent().getStringExtra("buying");
        if(initType.equals("lijizhifu")){
            loadProductData(buyingData);
        }
        else if(initType.equals("gouwuche")){
            loadCartData(buyingData);
        }
        ProductBuyingSaveClickListener saveClickListener = new ProductBuyingSaveClickListener(this);
        buy_now.setOnClickListener(saveClickListener);
        ProductBuyingCancelClickListener cancelClickListener = new ProductBuyingCancelClickListener(this);
        icon_back.setOnClickListener(cancelClickListener);
        adapter = new ProductBuyingAdapter(this,2);
        recyclerView.setAdapter(adapter);
        adapter.setDeleteListener(new ProductBuyingAdapter.DeleteListener() {
            @Override
            public void onDelete(int id) {

            }
        });

        ProductBuyingSelectClickListener selectClickListener = new ProductBuyingSelectClickListener(this);
        product_place.setOnClickListener(selectClickListener);
    }

    final void onBuyNowClick(View view){
        // In the "lijizhifu" case the button is disabled and not enabled again here.
        if(initType.equals("lijizhifu")){
            showCustomToast("确认订单页");
            buy_now.setClickable(false);
        }else if(initType.equals("gouwuche")){
            // 请求订单生成的接口
            buy_now.setClickable(false);
            submitOrder();

        }
    }

    final void onBackClick(View view){
        finish();
    }

    final void onProductPlaceClick(View view){
        // Opens the address list; the chosen address comes back through onNewIntent.
        Intent intent = new Intent(mActivity,ProductPlaceListActivity.class);
        startActivity(intent);
    }



    /**
     * onCompleted does nothing here, because handleResponse hides the loading view in its finally
     * block.
     */
    private void loadCartData(String buyingData) {
        showLoading();
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        homeApi.payCartPage(buyingData).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                hideLoading();
                showCustomToast("网络异常，请稍后重试");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody)responseBody);
            }
        });
    }

    private void submitOrder(){
        // Nothing is sent until placeId is set, either from the loaded address or from
        // onNewIntent.
        if (CommonUtils.isNull(placeId)) {
            showCustomToast("请选择收货地址");
            buy_now.setClickable(true);
        }else{
            HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
            showLoading();
            homeApi.saveOrderFromCart(buyingData,placeId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                    hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    System.out.print("sss");
                    hideLoading();
                    buy_now.setClickable(true);
                    showCustomToast("网络异常，请稍后重试");
                }

                @Override
                public void onNext(Object responseBody) {
                    try {
                        String responseString = ((ResponseBody)responseBody).string();
                        if(!CommonUtils.isNull(responseString)){
                            JSONObject responseObject = new JSONObject(responseString);
                            int code = responseObject.getInt("code");
                            // "data" is read only when code is 0. The finally block re-enables the
                            // button.
                            if(code == 0){
                                // The new order number is passed to the cash desk, which handles
                                // payment.
                                JSONObject data = responseObject.getJSONObject("data");
                                String orderNumber = data.getString("orderNumber");
                                Intent intent = new Intent(mActivity,ProductCashDeskActivity.class);
                                intent.putExtra("orderNumber",orderNumber);
                                ProductBuyingActivity.this.startActivity(intent);
                            }else if(code == -1000){
                                Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                                loginIntent.putExtra("login","finish");
                                ProductBuyingActivity.this.startActivity(loginIntent);
                            }
                            else {
                                String msg = responseObject.getString("msg");
                                if(!CommonUtils.isNull(msg)){
                                    ProductBuyingActivity.this.showCustomToast(msg);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        buy_now.setClickable(true);
                    }
                }
            });
        }
    }
}
