/*
 * Shows one product's page in a BridgeWebView and handles the buy-now, cart and add-to-cart
 * buttons through three server calls. onCreate reads the product id from the launching intent and
 * loads the page with it. It then asks the server for the cart count to set the cart icon. Buy-now
 * and cart clicks store the chosen action in pendingAction, then ask the server whether the user
 * is logged in. Code 0 opens the target screen at once. Code -1000 sets pendingLoginResume and
 * opens LoginActivity, and onResume replays the stored action once the IS_LOGIN preference reads
 * "2".
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.tab.home.eBusiness.ShopCarListActivity;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.modelapi.TabHomeApi;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.shop_car)
    ImageView shop_car;
    @BindView(R.id.put_shopcar)
    TextView put_shopcar;
    @BindView(R.id.buy_now)
    TextView buy_now;
    @BindView(R.id.rl_con)
    RelativeLayout rl_con;
    private float touchPoint[] = new float[2];
    /**
     * Set only in loadProductPage from the "detailMum" extra and read by every click path and
     * onResume; if the extra is absent it stays null and is concatenated into the URL as the text
     * "null".
     */
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before ButterKnife.bind, and bind must run before
        // loadProductPage because that method uses the bound webView field.
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        loadProductPage();
        initViews();
        getShopCarNum();
        ActivityCollector.addActivity(this);
    }

    /**
     * Set true only when checkLoginThenAct gets code -1000, and consumed by the next onResume,
     * which is normally the return from LoginActivity.
     */
    private boolean pendingLoginResume = false;
    /**
     * 1 means buy now and 2 means cart, matching checkLoginThenAct's action values; 0 is the start
     * value, which onResume ignores.
     */
    private int pendingAction = 0;

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingLoginResume) {
            // Cleared before anything else so that the resume after the replayed screen closes
            // does not open it a second time.
            pendingLoginResume = false;
            String isLogin = SharedPreferencesUtil.getStringPref(this, "IS_LOGIN");

            if (pendingAction == 1) {
                // The action is replayed only when the stored IS_LOGIN value is exactly "2"; any
                // other value drops it without a message.
                if (isLogin.equals("2")) {
                    Intent intent = new Intent(mActivity, ProductBuyingActivity.class);
                    intent.putExtra("buying", productId);
                    intent.putExtra("initData", "lijizhifu");
                    startActivity(intent);
                }
            } else if (pendingAction == 2) {
                if (isLogin.equals("2")) {
                    Intent intent = new Intent(mActivity, ShopCarListActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    private void initViews() {
    }

    private void loadProductPage() {
        productId = getIntent().getStringExtra("detailMum");
        // productId, getToken() and getDivced() are appended as raw query parameters, and the
        // string is passed through ServerUrl.of before loading.
        String url = ServerUrl.of("https://page.shop.example/H5InApp/product.html?number=" + productId + "&token=" + getToken() + "&phoneKey=" + getDivced());
        webView.loadUrl(url);
    }

    /**
     * The four ids are wired to this method by ProductDetailActivity_ViewBinding through
     * debouncing listeners, so rapid double taps reach it once.
     */
    @OnClick({R.id.icon_back, R.id.shop_car, R.id.put_shopcar, R.id.buy_now})
    @Instrumented
    public void onClick(View v) {
        // Every click is reported to VdsAgent before the switch handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.shop_car://购物车
                // Stored before the request so that a -1000 reply followed by a successful login
                // lets onResume open the cart without a second tap.
                pendingAction = 2;
                checkLoginThenAct(productId, 2);
                break;
            case R.id.buy_now://立即购买
                pendingAction = 1;
                checkLoginThenAct(productId, 1);
                break;
            case R.id.put_shopcar:
                // Does not touch pendingAction, so a login redirect from this path is not replayed
                // afterwards.
                addToShopCart();
                break;
        }
    }

    /**
     * @param action 1 立即购买 2 购物车
     */
    private void checkLoginThenAct(final String detailNo, final int action) {
        // hideLoading runs from onCompleted or onError in these subscribers.
        showLoading();
        // The empty-string argument is the only one sent. The call runs on the io scheduler and
        // results arrive on the main thread, so the handlers below may start activities and show
        // toasts.
        TabHomeApi api = CommonUtils.getRetrofit().create(TabHomeApi.class);
        Observable<ResponseBody> s = api.checkUserIsLogin("");
        s.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        hideLoading();
                        showCustomToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber passes Object, so the body is cast back to
                        // ResponseBody here.
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody response) {
                        try {
                            // string() reads the whole body; if CommonUtils.isNull reports it
                            // empty, nothing happens and no message is shown.
                            String resp = response.string();

                            if (!CommonUtils.isNull(resp)) {
                                JSONObject jsonObject = new JSONObject(resp);
                                int code = jsonObject.getInt("code");
                                // For code 0, action 1 opens ProductBuyingActivity with detailNo
                                // under "buying" and "lijizhifu" under "initData", action 2 opens
                                // the cart list, and any other action does nothing.
                                if (code == 0) {
                                    if (action == 1) {
                                        Intent intent = new Intent(mActivity, ProductBuyingActivity.class);
                                        intent.putExtra("buying", detailNo);
                                        intent.putExtra("initData", "lijizhifu");
                                        startActivity(intent);
                                    } else if (action == 2) {
                                        Intent intent = new Intent(mActivity, ShopCarListActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    // -1000 is the login-required reply: the flag lets onResume
                                    // finish the pending action after LoginActivity, which
                                    // receives "login" = "finish".
                                    if (code == -1000) {
                                        pendingLoginResume = true;
                                        Intent intent = new Intent(mActivity, LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);

                                    } else {
                                        // Any other code shows the server's msg. getString throws
                                        // if "msg" is missing, and the catch below then only
                                        // prints the trace.
                                        String msg = jsonObject.getString("msg");
                                        if (!CommonUtils.isNull(msg)) {
                                            showCustomToast(msg);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // JSON or body-reading failures end here with no toast; onCompleted
                            // still hides the loading indicator afterwards.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加入购物车
     */
    private void addToShopCart() {
        // Uses the same io/main-thread request pattern as checkLoginThenAct, but sends productId
        // to the add-to-cart endpoint.
        showLoading();
        TabHomeApi api = CommonUtils.getRetrofit().create(TabHomeApi.class);
        Observable<ResponseBody> s = api.setGoodsToShopCar(productId);
        s.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        hideLoading();
                        showCustomToast("加入购物车失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody response) {
                        try {
                            String resp = response.string();
                            if (!CommonUtils.isNull(resp)) {
                                JSONObject jsonObject = new JSONObject(resp);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    // On success the cart icon switches to icon_cart_tisshi, the
                                    // same drawable getShopCarNum sets for a non-empty cart.
                                    shop_car.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cart_tisshi));
                                    showCustomToast("加入购物车成功");
                                } else {
                                    // Opens login like checkLoginThenAct but leaves
                                    // pendingLoginResume false, so the add is not retried after
                                    // logging in.
                                    if (code == -1000) {
                                        Intent intent = new Intent(mActivity, LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);
                                    } else {
                                        String msg = jsonObject.getString("msg");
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

    /**
     * Called once from onCreate. It can only switch the icon to icon_cart_tisshi and never sets it
     * back.
     */
    public void getShopCarNum() {
        showLoading();
        TabHomeApi api = CommonUtils.getRetrofit().create(TabHomeApi.class);
        Observable<ResponseBody> s = api.getShopCarNum("");
        s.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other two requests, a failure here only hides the loading
                        // indicator and shows no toast.
                        System.out.print("sss");
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody response) {
                        try {
                            String resp = response.string();
                            if (!CommonUtils.isNull(resp)) {
                                JSONObject jsonObject = new JSONObject(resp);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (data != null) {
                                        int count = data.getInt("count");
                                        // A count of 0 or below leaves the icon as the layout set
                                        // it.
                                        if (count > 0) {
                                            shop_car.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cart_tisshi));
                                        }
                                    }
                                } else {
                                    // Non-zero codes, -1000 included, only show the server's msg
                                    // here; no login screen is opened.
                                    String msg = jsonObject.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        showCustomToast(msg);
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
