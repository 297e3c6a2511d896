/*
 * Collects a delivery address and a payment method for a trial item and submits them, then either
 * finishes or starts a WeChat or Alipay payment, depending on the shipping type. onCreate binds
 * views, reads the item details from the launching Intent into string fields and displays them; a
 * later Intent delivered to onNewIntent supplies placeId and the shown name and address.
 * Submitting posts the item number and placeId first, and parseSubmitResult picks the next step:
 * shippingType 1 saves and closes, and any other value calls the chosen payment API. Alipay runs
 * on its own thread and reports back through payHandler on the main thread, while WeChat hands a
 * request to the app's shared WeChat API object.
 */
package com.garnetro.bt.tab.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.WeiPayBean;
import com.garnetro.bt.tab.home.eBusiness.ProductPlaceListActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.DateUtil;
import com.garnetro.bt.utils.PayResult;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 完善收货信息的页面
 */
public class TryUsePerfectInfoActivity extends BaseActivity {

    @BindView(R.id.icon_back)
    ImageView icon_back;    //返回按钮
    @BindView(R.id.product_place)
    LinearLayout product_place;    //选择收货地址

    @BindView(R.id.addPlace)
    RelativeLayout addPlace;    //地址容器
    @BindView(R.id.name)
    TextView CusName;    //收货名字
    @BindView(R.id.adress)
    TextView adress;    //收货地址

    @BindView(R.id.noAddress)
    TextView noAddress;    //选择收货地址

    @BindView(R.id.alipay)
    RelativeLayout alipay;
    @BindView(R.id.aliCheckBox)
    CheckBox aliCheckBox;    //支付宝
    @BindView(R.id.wechatPay)
    RelativeLayout wechatPay;
    @BindView(R.id.weCheckBox)
    CheckBox weCheckBox;    //微信
    @BindView(R.id.textView2)
    TextView textView2;    //确认提交

    //试吃信息
    @BindView(R.id.try_img)
    ImageView try_img;
    @BindView(R.id.try_name)
    TextView try_name;
    @BindView(R.id.try_num)
    TextView try_num;
    @BindView(R.id.try_price_two)
    TextView try_price_two;
    @BindView(R.id.tyr_time_less)
    TextView tyr_time_less;

    @BindView(R.id.shipping_con)
    LinearLayout shippingTypeCon;


    /**
     * Empty until onNewIntent sets it. submitOrder refuses to send while it is null or empty.
     */
    private String placeId = "";
    /**
     * Item number sent with the address submit and with both payment requests.
     */
    private String foretasteNumber = "";
    private String foretasteName = "";
    private String foretasteIcon = "";
    private String createTime = "";
    private String foretastePrice = "";

    /**
     * Shipping amount and type from the launching Intent. Type 2 shows the payment section, and
     * type 1 skips payment after a successful submit.
     */
    private String shippingAmount = "";
    private String shippingType = "";

    /**
     * Created during construction on the main thread, so handleMessage runs there. The Alipay
     * thread posts message 100 carrying the result map.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Built from the map that payV2 returns. Only the result status picks the
                    // toast: 9000 success, 6001 cancelled, anything else failure.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(TryUsePerfectInfoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(TryUsePerfectInfoActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值就可以判断为支付失败
                        Toast.makeText(TryUsePerfectInfoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_use_perfect_info);
        ButterKnife.bind(this);
        // readIntentExtras must run first, because showOrderDetails displays the fields it fills.
        readIntentExtras();
        showOrderDetails();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        placeId = intent.getStringExtra("placeId");
        if (!TextUtils.isEmpty(placeId)) {
            noAddress.setVisibility(View.GONE);
            addPlace.setVisibility(View.VISIBLE);
        }

        String placeName = intent.getStringExtra("placeName");
        String placeAddress = intent.getStringExtra("placeAddress");

        if (!TextUtils.isEmpty(placeName)) {
            CusName.setText(placeName);
        }

        if (!TextUtils.isEmpty(placeAddress)) {

            adress.setText(placeAddress);
        }
    }

    @OnClick({R.id.alipay, R.id.wechatPay,R.id.icon_back})
    public void onClick(View view) {
        // Choosing a payment row checks its box, clears the other one and swaps the submit
        // button's listener; the back icon closes the screen.
        switch (view.getId()) {
            case R.id.alipay:
                weCheckBox.setChecked(false);
                aliCheckBox.setChecked(true);
                textView2.setOnClickListener(new TryUsePerfectInfoSkipClickListener(this));
                break;
            case R.id.wechatPay:
                weCheckBox.setChecked(true);
                aliCheckBox.setChecked(false);
                textView2.setOnClickListener(new TryUsePerfectInfoNextClickListener(this));
                break;
            case R.id.icon_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Package-private entry points for the listener classes below, each submitting with one fixed
     * payment type.
     */
    final void onWechatSubmit(View view) {
        submitOrder(PAY_TYPE_WECHAT);
    }

    final void onAlipaySubmit(View view) {
        submitOrder(PAY_TYPE_ALI);
    }

    /**
     * 提交订单
     * 1 联网
     * 2 根据支付方式选择是微信还是阿里
     *
     * @param payType 1-微信支付
     *                2-支付宝支付
     */
    private void submitOrder(final int payType) {
        // Without a chosen address nothing is sent, and a prompt is shown instead.
        if (TextUtils.isEmpty(placeId)) {
            showCustomToast("请选择收货地址");
            return;
        }
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        // The address submit runs on the IO scheduler. Its response is parsed on the main thread
        // together with the payType captured from this call.
        api.submitTryUseAddress(foretasteNumber, placeId)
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
                    public void onNext(Object responseBody) {
                        parseSubmitResult((ResponseBody) responseBody, payType);
                    }
                });
    }

    /**
     * 处理提交结果
     *
     * @param responseBody
     * @param payType
     */
    private void parseSubmitResult(ResponseBody responseBody, int payType) {
        try {
            String responseString = responseBody.string();
            if (!CommonUtils.isNull(responseString)) {
                JSONObject jsonObject = new JSONObject(responseString);
                int code = jsonObject.getInt("code");
                // Code 0 means the address was accepted; any other code shows the server's msg.
                switch (code) {
                    case 0:

                        // shippingType 1 needs no payment, so the screen confirms and closes. Any
                        // other value, empty included, goes on to the chosen payment, and a
                        // payType other than 1 or 2 does nothing further.
                        if ( !TextUtils.isEmpty(shippingType) && shippingType.equals("1")){
                            showCustomToast("保存成功");
                            finish();
                        }else {
                            if (payType == PAY_TYPE_WECHAT) {
                                payWithWechat();
                            } else if (payType == PAY_TYPE_ALI) {
                                payWithAlipay();
                            }
                        }

                        break;
                    default:
                        String msg = jsonObject.getString("msg");
                        showCustomToast(msg);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     */
    private void payWithWechat() {
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.payWechatForetaste(foretasteNumber)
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
                    public void onNext(Object responseBody) {
                        parseWechatPay((ResponseBody) responseBody);
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param responseBody
     */
    private void parseWechatPay(ResponseBody responseBody) {
        try {
            String respones = responseBody.string();
            if (!CommonUtils.isNull(respones)) {
                Gson gson = new Gson();
                WeiPayBean weiPayBean = gson.fromJson(respones, WeiPayBean.class);
                // On code 0, the same text is parsed again as a JSONObject to read data.wechatPay.
                // Each field is required, so a missing one throws, is caught below, and no request
                // is sent.
                if (weiPayBean != null && weiPayBean.getCode() == 0) {
                    // Sets the static payType field of ProductCashDeskActivity to 3 before the
                    // request goes out.
                    ProductCashDeskActivity.payType = 3;
                    PayReq request = new PayReq();
                    JSONObject jsonObject = new JSONObject(respones);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject wechatPay = data.getJSONObject("wechatPay");
                    request.appId = wechatPay.getString("appId");
                    request.partnerId = wechatPay.getString("partnerId");
                    request.nonceStr = wechatPay.getString("nonceStr");
                    request.sign = wechatPay.getString("sign");
                    request.prepayId = wechatPay.getString("prepayId");
                    // The JSON key packages fills the request's packageValue.
                    request.packageValue = wechatPay.getString("packages");
                    request.timeStamp = wechatPay.getString("timeStamp");
                    // Hands the request to the WeChat SDK through the app-wide iwxapi instance;
                    // this method never sees the payment outcome.
                    App.getInstance().iwxapi.sendReq(request);
                } else {
                    String msg = weiPayBean.getMsg();
                    showCustomToast(msg);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay() {
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.payAliForetaste(foretasteNumber)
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
                    public void onNext(Object responseBody) {
                        parseAlipay((ResponseBody) responseBody);
                    }
                });
    }

    /**
     * 支付宝支付
     *
     * @param responseBody
     */
    private void parseAlipay(ResponseBody responseBody) {
        try {
            String responseString = responseBody.string();
            if (!CommonUtils.isNull(responseString)) {
                JSONObject jSONObject = new JSONObject(responseString);
                final int code = jSONObject.getInt("code");
                // msg is read with getString, so a response without msg throws and is caught below
                // even when code is 0.
                final String msg = jSONObject.getString("msg");
                if (code == 0) {
                    JSONObject data = jSONObject.getJSONObject("data");
                    final String alisign = data.getString("aliSign");
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its
                    // result map is posted to payHandler as message 100 to reach the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(TryUsePerfectInfoActivity.this);
                            Map<String, String> result = alipay.payV2(alisign, true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            msg.what = 100;
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    if (!CommonUtils.isNull(msg)) {
                        showCustomToast(msg);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据试吃的状态展示对应的信息
     */
    private void showOrderDetails() {
        // Each value is shown only when non-empty; otherwise the layout's own text remains.
        if (!TextUtils.isEmpty(foretasteIcon)) {
            CommonUtils.GlideNormal(getBaseContext(), foretasteIcon, try_img);
        }
        if (!TextUtils.isEmpty(foretasteName)) {
            try_name.setText(foretasteName);
        }
        if (!TextUtils.isEmpty(foretastePrice)) {
            try_num.setText("价值¥" + foretastePrice);
            // setFlags replaces the paint flags with strike-through plus anti-aliasing, so the
            // stated value appears crossed out.
            try_num.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (!TextUtils.isEmpty(shippingAmount)) {
            try_price_two.setText("邮费" + shippingAmount);
        }
        if (!TextUtils.isEmpty(createTime)) {
            // createTime must hold decimal digits, because Long.parseLong throws otherwise.
            // DateUtil formats it with the pattern yyyy-MM-dd HH:mm.
            String timeString = "申请时间：" + DateUtil.getDateToString(Long.parseLong("" + createTime), "yyyy-MM-dd HH:mm");
            tyr_time_less.setText(timeString);
        }
    }

    private void readIntentExtras() {
        // A missing extra leaves its field null, and the later TextUtils.isEmpty checks treat null
        // the same as empty.
        foretasteNumber = getIntent().getStringExtra("foretasteNumber");
        foretasteName = getIntent().getStringExtra("foretasteName");
        foretasteIcon = getIntent().getStringExtra("foretasteIcon");
        createTime = getIntent().getStringExtra("createTime");
        foretastePrice = getIntent().getStringExtra("foretastePrice");
        //邮费
        shippingAmount = getIntent().getStringExtra("shippingAmount");
        //物流方式
        shippingType = getIntent().getStringExtra("shippingType");

        // Only shippingType 2 shows the shipping section and labels the button with the amount;
        // e.g. shippingAmount 8 gives 支付8元.
        if (!TextUtils.isEmpty(shippingType) && shippingType.equals("2")){
            shippingTypeCon.setVisibility(View.VISIBLE);
            textView2.setText("支付" + shippingAmount + "元");
        }
        // WeChat is preselected, and the button keeps a listener built for this activity until a
        // payment row is tapped.
        weCheckBox.setChecked(true);
        textView2.setOnClickListener(new TryUsePerfectInfoSubmitClickListener(this));
        // sInitialized is static, so this value is shared by every instance of the activity.
        sInitialized = ANY_LISTENER;

        // Tapping the address row opens the address picker through a listener bound to this
        // activity.
        product_place.setOnClickListener(new TryUsePerfectInfoBackClickListener(this));
    }

    final void onWechatSubmitAlt(View view) {
        submitOrder(PAY_TYPE_WECHAT);
    }

    final void openPlaceList(View view) {
        Intent i = new Intent(getBaseContext(), ProductPlaceListActivity.class);
        // Marks the caller with an extra whose key and value are both TryUsePerfectInfoActivity.
        i.putExtra("TryUsePerfectInfoActivity", "TryUsePerfectInfoActivity");
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued payment result, then releases the handler.
        if (payHandler != null) {
            payHandler.removeMessages(100);
        }
        payHandler = null;
    }
    private static final int DEFAULT_LIST = 0, ANY_LISTENER = 1;
    private static int sInitialized = DEFAULT_LIST;
    /**
     * Payment type codes used by submitOrder and parseSubmitResult: 1 is WeChat, 2 is Alipay.
     */
    private static final int PAY_TYPE_WECHAT = 1, PAY_TYPE_ALI = 2;
    }

/**
 * Forwards clicks to onWechatSubmitAlt, which submits with the WeChat type.
 */
final class WeChatSubmitListener implements View.OnClickListener {
    private final TryUsePerfectInfoActivity context;
    public WeChatSubmitListener(TryUsePerfectInfoActivity actvity){
        context = actvity;
    }
    @Override
    public void onClick(View v) {
        context.onWechatSubmitAlt(v);
    }
}

/**
 * Forwards clicks to onAlipaySubmit, which submits with the Alipay type.
 */
final class AliPaySubmitListener implements View.OnClickListener {
    private final TryUsePerfectInfoActivity context;
    public AliPaySubmitListener(TryUsePerfectInfoActivity activity){
        context = activity;
    }
    @Override
    public void onClick(View v) {
        context.onAlipaySubmit(v);
    }
}

/**
 * Forwards clicks to onWechatSubmit, so this listener also submits with the WeChat type.
 */
final class DefaultSubmitListener implements View.OnClickListener {
    private final TryUsePerfectInfoActivity context;
    public DefaultSubmitListener(TryUsePerfectInfoActivity activity){
        context = activity;
    }
    @Override
    public void onClick(View v) {
        context.onWechatSubmit(v);
    }
}

/**
 * Forwards clicks to openPlaceList to pick a delivery address.
 */
final class ProductPlaceClickListener implements View.OnClickListener {
    private final TryUsePerfectInfoActivity context;
    public ProductPlaceClickListener(TryUsePerfectInfoActivity activity){
        context = activity;
    }
    @Override
    public void onClick(final View v) {
        context.openPlaceList(v);
    }
}
