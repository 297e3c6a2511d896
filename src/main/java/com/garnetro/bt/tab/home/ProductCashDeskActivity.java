/*
 * Runs a checkout screen that takes an order number, an optional journal price id and a flow tag
 * from the launching Intent, then prepares one of four payment flows: journal subscription, book
 * subscription, course-record payment, or a plain order with a payment countdown. The journal and
 * book flows fetch a price quote with a score discount, and a switch decides how much score, kept
 * in scoreToUse, is sent with the order. The pay entry points save or confirm the order on the
 * server when the flow needs it, request a signed payload for the chosen method, and hand it to
 * the WeChat or Alipay SDK. Alipay results come back through mHandlerAlipayPay, and the countdown
 * is driven by one-second messages on mHandler.
 */
package com.garnetro.bt.tab.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.garnetro.bt.tab.home.bean.OrderDetailBean;
import com.garnetro.bt.tab.home.bean.WeiPayBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.PayResult;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//收银台
public class ProductCashDeskActivity extends BaseActivity {
    /**
     * The Alipay and WeChat radio buttons are toggled by hand in onClick, each unchecking the
     * other, so only one shows as selected.
     */
    @BindView(R.id.aliCheckBox)
    RadioButton aliCheckBox;
    @BindView(R.id.weCheckBox)
    RadioButton weCheckBox;
    /**
     * Doubles as the pay button and the amount label; its click listener is replaced whenever the
     * flow or the payment method changes.
     */
    @BindView(R.id.textView2)
    TextView textView2;
    /**
     * Static payment-kind marker set by startWeChatPay just before a WeChat request: 1 for the
     * plain order, 4 for the book subscription, and 2 for every other flag. Because it is static,
     * it is shared by all instances and outlives this one.
     */
    public static int payType = 0;
    @BindView(R.id.alipay)
    RelativeLayout alipay;
    @BindView(R.id.wechatPay)
    RelativeLayout wechatPay;


    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.text_title)
    TextView text_title;

    @BindView(R.id.text_pay)
    TextView text_pay;

    @BindView(R.id.jifen)
    TextView jifen;

    /**
     * Turns score deduction on or off; its listener, set by showScoreOption or setupMagazinePay,
     * rewrites scoreToUse and both labels.
     */
    @BindView(R.id.score_switch)
    Switch score_switch;

    @BindView(R.id.score_switch_con)
    RelativeLayout score_switch_con;

    @BindView(R.id.time_less)
    TextView time_less;

    /**
     * Container of the countdown label; it is hidden in the journal, book and course-record flows
     * and stays visible only in the default flow.
     */
    @BindView(R.id.timelesscon)
    LinearLayout timelesscon;


    /**
     * Score available to the user, taken from the last price response.
     */
    int userScore = 0;
    /**
     * Score sent with the order: the full userScore while the switch is on, and 0 while it is off.
     */
    int scoreToUse = 0;

    double reduceAmount = 0.00;
    /**
     * Starts at -1 so it cannot equal 0 before a quote arrives, which keeps the free-order
     * shortcuts in submitOrder and createOrderAndPay from firing early.
     */
    double payAmount = -1.00;
    double scoreAmount = 0.00;
    /**
     * Order number from the Intent; several request methods take a parameter of the same name that
     * shadows it with a number returned by the server.
     */
    private String orderNumber = "";


    /**
     * Flow tag read from the "fromMagazine" extra; null or an unknown value selects the default
     * flow.
     */
    private String fromType = "";
    private String journalPriceId = "";
    /**
     * Current payment choice, true by default to match the WeChat radio that every setup method
     * checks; the book-flow pay listener, onPayClick and onSubmitClick read it at click time.
     */
    private boolean isWeChatPay = true;

    /**
     * Remaining payment time split into units; setCountdown fills these and mHandler counts them
     * down.
     */
    private int days,hours,minutes,seconds;

    /**
     * Becomes false only when the journal quote is free with score applied; createOrderAndPay then
     * skips the payment request.
     */
    private boolean payRequired = true;

    /**
     * Countdown ticker: each message 1 takes one second off the remaining time, redraws time_less,
     * and posts the next tick a second later until every unit reaches zero.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    default:
                        break;
                    case 1:
                        // Decrements with borrowing: for example, 1 day 0 h 0 min 0 s becomes 0
                        // days 23 h 59 min 59 s, and 2 h 0 min 0 s becomes 1 h 59 min 59 s. When
                        // all parts are already zero nothing changes.
                        if(seconds==0){
                            if(minutes==0){
                                if(hours==0){
                                    if(days==0){

                                    }else{
                                        days--;
                                        hours=23;
                                        minutes=59;
                                        seconds=59;
                                    }
                                }else if(hours>0){
                                    hours--;
                                    minutes=59;
                                    seconds=59;
                                }
                            }else if(minutes>0){
                                minutes--;
                                seconds=59;
                            }
                        }else if(seconds>0){
                            seconds--;
                        }
                        // Zero days, hours and minutes are left out, but seconds always appear;
                        // for example, 0 days, 1 h, 0 min, 5 s renders as 1小时5秒.
                        StringBuffer sb = new StringBuffer();
                        if(days>0){
                            sb.append(days+"天");
                        }
                        if(hours>0){
                            sb.append(hours+"小时");
                        }
                        if(minutes>0){
                            sb.append(minutes+"分");
                        }
                        if(seconds>=0){
                            sb.append(seconds+"秒");
                        }

                        String time = sb.toString();

                        time_less.setText(time);

                        // At zero the queued ticks are removed and the field is cleared, which
                        // ends the loop; IntentTo then switches to MyProductOrderListActivity.
                        if (days==0&&hours==0&& minutes == 0&&seconds==0) {
                            if(mHandler!=null){
                                mHandler.removeMessages(1);
                                mHandler = null;
                            }
                            IntentTo(MyProductOrderListActivity.class,false);
                        } else {
                            // If onDestroy has cleared mHandler, this call throws, the catch below
                            // prints the exception, and no further tick is posted, so the loop
                            // stops.
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receives the Alipay SDK result map, posted by startAliPay's worker thread as message 100,
     * and shows a toast for each status.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandlerAlipayPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 100:
                    // msg.obj is the Map returned by payV2; PayResult extracts the status string
                    // compared below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ProductCashDeskActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                .show();


                        // Only a success closes all tracked activities, after the delay in
                        // finishAllDelayed; a cancel or a failure keeps the screen open for
                        // another attempt.
                        finishAllDelayed();
                    } else {
                        // "6001"代表支付取消
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(ProductCashDeskActivity.this, "支付取消", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(ProductCashDeskActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                    .show();


                        }
                    }
                    break;
            }
        }
    };

    /**
     * Schedules ActivityCollector.finishAll 1500 ms later on the looper of the calling thread, so
     * the success toast is already showing while the screens stay open.
     */
    private void finishAllDelayed() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                ActivityCollector.finishAll();
            }
        }, 1500);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_cash_desk);
        // The check is needed because EventBus throws when an already registered subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Binding must come before the setup methods below, because they use the bound views.
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        //从上一步获取的数据，然后判断需要什么和隐藏什么
        orderNumber = getIntent().getStringExtra("orderNumber");
        fromType = getIntent().getStringExtra("fromMagazine");
        journalPriceId = getIntent().getStringExtra("journalPriceId");

        text_title.getPaint().setFakeBoldText(true);
        text_pay.getPaint().setFakeBoldText(true);

        //判断是不是杂志的
        if (fromType != null && fromType.equals("fromMagazine")){
            // setupMagazineFlow installs the confirm listener first. setupMagazinePay then starts
            // the asynchronous quote and registers the switch listener before any response can
            // arrive.
            setupMagazineFlow();
            setupMagazinePay();

            score_switch_con.setVisibility(View.VISIBLE);

        }else if(fromType != null && fromType.equals("fromEBook")){
            setupEBookPay();


        }else if (fromType != null && fromType.equals("yuyuekezhifu")){

            setupReservationPay();

        } else{
            setupDefaultPay();

        }
        ActivityCollector.addActivity(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(com.yalantis.ucrop.MessageEvent event) {

    }

    /**
     * Course-record flow: no countdown, WeChat preselected, and a listener built on this activity
     * bound to the pay text.
     */
    private void setupReservationPay() {

        timelesscon.setVisibility(View.GONE);

        weCheckBox.setChecked(true);

        textView2.setOnClickListener(new ProductCashDeskReturnClickListener(this));
    }

    /**
     * Package-private hook that runs requestOrderCancel, which starts a WeChat payment for the
     * course-record order.
     */
    final void onReturnClick(View view) {
        requestOrderCancel();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try{
            // A login type of 1 opens LoginActivity with login=finish and closes this screen. A
            // missing user or data object throws here, and the exception is swallowed, so the
            // screen stays open.
            if (App.getInstance().getCurrentUser().getData().getLoginType() == 1) {

                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sets up the switch for the book flow, capturing the quoted score, reduction and price. With
     * the switch on, the full score is used and the quoted price is shown. With it off, no score
     * is used and scoreAmount is added back; for example, pay 8.0 and scoreAmount 2.0 show 支付 10.0
     * 元.
     */
    private void showScoreOption(int score, double reduce, final double pay) {

        scoreToUse = score;
        // setupEBookPay overwrites this label right after the call, using scoreAmount as the
        // deduction.
        jifen.setText("可用 "+score+" 贝壳 抵扣 "+reduce+" 元");


        score_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    scoreToUse = score;
                    jifen.setText("可用 "+score+" 贝壳 抵扣 "+reduce+" 元");
                    textView2.setText("支付 "+pay+" 元");
                }else{
                    scoreToUse = 0;
                    jifen.setText("可用 "+score+" 贝壳 抵扣 0 元");
                    textView2.setText("支付 "+(pay+scoreAmount)+" 元");
                }
            }
        });

    }

    /**
     * Book flow: fetches the book price quote for orderNumber, fills the score fields, sets up the
     * switch, and only then wires the pay text to submitOrder.
     */
    private void setupEBookPay() {

        weCheckBox.setChecked(true);
        timelesscon.setVisibility(View.GONE);
        score_switch_con.setVisibility(View.VISIBLE);


        com.garnetro.bt.utils.CommonUtils.getRetrofit().create(HomeApi.class)
                .getSubscribeBookPrice(orderNumber)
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
                        handleResponse((ResponseBody) o);
                    }


                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject = new JSONObject(json);
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject price = data.getJSONObject("price");

                                userScore = price.getInt("userScore");
                                reduceAmount = price.getDouble("reduceAmount");
                                payAmount = price.getDouble("payAmount");
                                scoreAmount = price.getDouble("scoreAmount");

                                // With no score the switch is locked and stays unchecked.
                                // Otherwise it is checked before showScoreOption attaches its
                                // listener, so no callback fires, and showScoreOption sets
                                // scoreToUse directly instead.
                                if(userScore==0){
                                    score_switch.setClickable(false);
                                }else{
                                    score_switch.setChecked(true);
                                }



                                showScoreOption(userScore,reduceAmount,payAmount);
                                jifen.setText("可用 "+userScore+" 贝壳 抵扣 "+scoreAmount+" 元");
                                textView2.setText("支付 "+payAmount+" 元");

                                // The listener is attached after the quote fields are set, so
                                // submitOrder reads quoted values; isWeChatPay is read at click
                                // time, not now.
                                textView2.setClickable(true);
                                textView2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        submitOrder(isWeChatPay);
                                    }
                                });


                            }


                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Confirms the book subscription, sending orderNumber and scoreToUse as a string. On code 0, a
     * free order paid wholly with score finishes here; otherwise the new order number from the
     * server goes to the WeChat or Alipay request. Any other code shows the server message.
     */
    private void submitOrder(final boolean isWeChat) {
        com.garnetro.bt.utils.CommonUtils.getRetrofit().create(HomeApi.class)
                .subscribeBookJournal(orderNumber, scoreToUse+"")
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
                        handleResponse((ResponseBody) o);
                    }


                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject = new JSONObject(json);
                                int code  = jsonObject.getInt("code");
                                if(code==0){
                                    // Both conditions are needed: with the switch off, payAmount
                                    // may still be 0 from the quote while scoreToUse is 0, and the
                                    // order then goes on to payment.
                                    if(payAmount ==0&&scoreToUse>0){
                                        showCustomToast("支付成功");
                                        finish();
                                    }else{
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        String number = data.getString("number");
                                        // isWeChat holds the choice made when submitOrder was
                                        // called, not the choice at the moment the response
                                        // arrives.
                                        if(isWeChat){
                                            requestMagazinePay(number);
                                        }else{
                                            requestEBookPay(number);
                                        }
                                    }

                                }else{
                                    String msg = jsonObject.getString("msg");
                                    if(!TextUtils.isEmpty(msg)){
                                        showCustomToast(msg);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Requests a WeChat payload for a book subscription order. The parameter shadows the field
     * with the number returned by submitOrder, and flag 4 makes startWeChatPay set payType to 4.
     */
    private void requestMagazinePay(String orderNumber) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .payWechatSubscribeBook(orderNumber)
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
                        handleResponse((ResponseBody) o);
                    }


                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            startWeChatPay(responseBody, 4);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Alipay counterpart of requestMagazinePay, for the book subscription order number returned by
     * submitOrder.
     */
    private void requestEBookPay(String orderNumber) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .payAliSubscribeBook(orderNumber)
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
                        handleResponse((ResponseBody) o);
                    }


                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            startAliPay(responseBody);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Journal flow: fetches the quote for orderNumber and journalPriceId, then registers the
     * switch listener synchronously, so the listener is already in place when the response later
     * calls setChecked.
     */
    private void setupMagazinePay() {

        com.garnetro.bt.utils.CommonUtils.getRetrofit().create(HomeApi.class)
                .getJournalSubscribePrice(orderNumber, journalPriceId)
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
                        handleResponse((ResponseBody) o);
                    }


                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            if (!CommonUtils.isNull(json)) {
                                JSONObject jsonObject = new JSONObject(json);
                                // optJSONObject yields null when data is missing. It is
                                // dereferenced only after code 0, and any exception from that
                                // point is printed.
                                JSONObject data = jsonObject.optJSONObject("data");
                                int code  = jsonObject.getInt("code");
                                if (code==0){
                                    JSONObject price = data.getJSONObject("price");
                                    userScore = price.getInt("userScore");
                                    // Score is applied by default, matching the switch being
                                    // turned on below.
                                    scoreToUse = userScore;
                                    reduceAmount = price.getDouble("reduceAmount");
                                    payAmount = price.getDouble("payAmount");

                                    // A free quote marks the order as not needing a payment
                                    // request; createOrderAndPay checks this flag together with
                                    // payAmount.
                                    if(payAmount ==0){
                                        payRequired = false;

                                    }

                                    jifen.setText("可用 "+userScore+" 贝壳 抵扣 "+reduceAmount+" 元");
                                    textView2.setText("支付 "+payAmount+" 元");
                                    // setChecked fires the listener below only on a real state
                                    // change; for example, setting true from unchecked applies
                                    // scoreToUse=userScore again and redraws the same labels.
                                    if(userScore==0){
                                        score_switch.setChecked(false);
                                    }else{
                                        score_switch.setChecked(true);
                                    }

                                }else{
                                    String msg = jsonObject.getString("msg");
                                    if(!CommonUtils.isNull(msg)){
                                        showCustomToast(msg);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


        // Off: no score is used and the reduction is added back; for example, payAmount 0.0 and
        // reduceAmount 5.0 show 支付 5.0 元, and payRequired becomes true. On: payRequired turns
        // false only when the user has score and the quote is free.
        score_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    scoreToUse = userScore;
                    jifen.setText("可用 "+userScore+" 贝壳 抵扣 "+reduceAmount+" 元");
                    textView2.setText("支付 "+payAmount+" 元");

                    if(userScore>0&&payAmount==0){
                        payRequired = false;
                    }

                }else{
                    scoreToUse = 0;
                    jifen.setText("可用 0 贝壳 抵扣 0 元");
                    textView2.setText("支付 "+(payAmount+reduceAmount)+" 元");

                    payRequired = true;

                }

            }
        });

    }

    /**
     * Journal flow UI: WeChat preselected, countdown hidden, and a confirm listener built on this
     * activity bound to the pay text.
     */
    private void setupMagazineFlow() {
        weCheckBox.setChecked(true);

        textView2.setOnClickListener(new ProductCashDeskConfirmClickListener(this));
        timelesscon.setVisibility(View.GONE);

    }

    /**
     * Creates the journal order and pays through WeChat.
     */
    final void onWeChatPayClick(View view) {
        createOrderAndPay(orderNumber, journalPriceId, true);
    }


    /**
     * Requests a WeChat payload for a journal subscription number from createOrderAndPay; flag 2
     * makes startWeChatPay set payType to 2.
     */
    private void requestReservationWeChat(String number) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .payWechatSubscribeJournal(number)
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
                        handleResponse((ResponseBody) o);
                    }


                    public void handleResponse(ResponseBody responseBody) {
                        startWeChatPay(responseBody, 2);
                    }
                });
    }


    /**
     * Back closes every activity tracked by ActivityCollector rather than only this one, and the
     * key event is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector.finishAll();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * Handles the two payment rows and the back icon. Selecting a row sets isWeChatPay, checks its
     * radio and unchecks the other, then installs the pay listener for that method in the current
     * flow; fromType is tested in the same order as in onCreate.
     */
    @OnClick({R.id.alipay, R.id.wechatPay, R.id.icon_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                ActivityCollector.finishAll();
                break;
            case R.id.alipay:
                isWeChatPay = false;
                aliCheckBox.setChecked(true);
                weCheckBox.setChecked(false);

                if (fromType != null && fromType.equals("fromMagazine")){
                    textView2.setOnClickListener(new ProductCashDeskAliPayClickListener(this));
                }else if(fromType != null && fromType.equals("fromEBook")){
                    textView2.setOnClickListener(new ProductCashDeskPayClickListener(this));
                }else if (fromType != null && fromType.equals("yuyuekezhifu")){
                    textView2.setOnClickListener(new ProductCashDeskOrderPayClickListener(this));
                }else {
                    textView2.setOnClickListener(new ProductCashDeskSubscribeClickListener(this));
                }
                break;
            case R.id.wechatPay:
                isWeChatPay = true;
                weCheckBox.setChecked(true);
                aliCheckBox.setChecked(false);

                if (fromType != null && fromType.equals("fromMagazine")){
                    textView2.setOnClickListener(new ProductCashDeskConfirmClickListener(this));
                }else if(fromType != null && fromType.equals("fromEBook")){
                    textView2.setOnClickListener(new ProductCashDeskClickListener(this));
                }else if (fromType != null && fromType.equals("yuyuekezhifu")){
                    textView2.setOnClickListener(new ProductCashDeskSaveClickListener(this));
                }else {
                    textView2.setOnClickListener(new ProductCashDeskCancelClickListener(this));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Alipay variant of onWeChatPayClick for the journal order.
     */
    final void onAliPayClick(View view) {
        createOrderAndPay(orderNumber, journalPriceId, false);

    }

    /**
     * Submits the book flow with the current isWeChatPay choice; onSubmitClick does the same.
     */
    final void onPayClick(View view){
        submitOrder(isWeChatPay);

    }


    /**
     * Course-record flow with Alipay: calls requestOrderPay.
     */
    final void onOrderPayClick(View view) {
       requestOrderPay();

    }


    /**
     * Default flow with Alipay: calls requestOrderPayment for orderNumber.
     */
    final void onSubscribeClick(View view) {
    requestOrderPayment(orderNumber);

    }

    /**
     * Same as onWeChatPayClick: creates the journal order and pays with WeChat.
     */
    final void onConfirmClick(View view) {
        createOrderAndPay(orderNumber, journalPriceId, true);
    }

    final void onSubmitClick(View view) {
        submitOrder(isWeChatPay);
    }



    /**
     * Runs requestOrderCancel, the WeChat payment for the course-record order.
     */
    final void onCancelOrderClick(View view) {
        requestOrderCancel();
    }

    /**
     * Default flow with WeChat: fetches the payment payload for orderNumber; onRefreshClick does
     * the same.
     */
    final void onRetryClick(View v) {
        requestWeChatSign(orderNumber);
    }

    /**
     * Requests a WeChat payload for the course-record order orderNumber. Flag 5 is neither 1 nor
     * 4, so startWeChatPay sets payType to 2.
     */
    private void requestOrderCancel() {
    CommonUtils.getRetrofit().create(HomeApi.class)
            .payWechatCurriculumRecord(orderNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                System.out.println("sss");
              }

              @Override
              public void onNext(Object o) {
                handleResponse((ResponseBody) o);
              }


              public void handleResponse(ResponseBody responseBody) {
                try {
                  startWeChatPay(responseBody, 5);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });



  }

    /**
     * Requests an Alipay payload for the course-record order and launches it through startAliPay.
     */
    private void requestOrderPay() {
    CommonUtils.getRetrofit().create(HomeApi.class)
            .payAliCurriculumRecord(orderNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                System.out.println("sss");
              }

              @Override
              public void onNext(Object o) {
                handleResponse((ResponseBody) o);
              }


              public void handleResponse(ResponseBody responseBody) {
                try {
                  startAliPay(responseBody);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });
  }

    /**
     * Saves the journal subscription with the order number, the price id and scoreToUse, then
     * starts payment. Every caller here passes orderNumber as the first parameter. A loading
     * indicator shows until the response or an error arrives.
     */
    private void createOrderAndPay(final String journalId, final String priceId, final boolean isWeChat) {
        showLoading();
        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveJournalSubscribe(journalId + "", priceId + "", scoreToUse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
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
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }


                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            // Early returns inside this try still reach the finally block, so the
                            // loading indicator is hidden on every path through handleResponse.
                            if (CommonUtils.isNull(json)) {
                                return;
                            }

                            JSONObject jsonRoot = new JSONObject(json);
                            int code = jsonRoot.getInt("code");
                            if (code != 0) {
                                // Code -1000 opens LoginActivity with login=finish; unlike
                                // onResume, this path leaves the screen open.
                                if(code==-1000){
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                    return;
                                }
                                String errorTips = jsonRoot.getString("msg");
                                if (CommonUtils.isNull(errorTips)) {
                                    return;
                                }
                                showCustomToast(errorTips);
                                return;
                            }
                            // 订单创建成功，发起支付
                            MagazineDetailActivity.dialogDismissFlag = 1;
                            // dialogDismissFlag on MagazineDetailActivity is set on every
                            // successful save. When no payment is needed, for example a quoted
                            // payAmount of 0 with score on, a toast shows and the screen closes
                            // after one second without a payment request.
                            if (!payRequired && payAmount == 0) {
                                showCustomToast("订阅成功");
                                finishAfterDelay();
                                return;
                            }
                            JSONObject dataRoot = jsonRoot.getJSONObject("data");
                            String number = dataRoot.getString("number");
                            // Stops silently when CommonUtils.isNull reports the server number or
                            // the price id as empty.
                            if (CommonUtils.isNull(number)||CommonUtils.isNull(priceId + "")) {
                                return;
                            }

                            if(isWeChat){
                                requestReservationWeChat(number);
                            }else{
                                requestReservationPay(number);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * Closes only this activity after 1000 ms, whereas finishAllDelayed closes all tracked ones
     * after 1500 ms.
     */
    private void finishAfterDelay() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Requests an Alipay payload for the journal subscription number from createOrderAndPay.
     */
    private void requestReservationPay(String number) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .payAliSubscribeJournal(number)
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
                        handleResponse((ResponseBody) o);
                    }


                    public void handleResponse(ResponseBody responseBody) {
                        startAliPay(responseBody);
                    }
                });
    }

    /**
     * Requests an Alipay payload for the default-flow order.
     */
    private void requestOrderPayment(String orderNumber) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .payAliOrder(orderNumber)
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
                        handleResponse((ResponseBody) o);
                    }


                    public void handleResponse(ResponseBody responseBody) {
                        startAliPay(responseBody);
                    }
                });
    }

    /**
     * Shared Alipay launcher: on code 0 it reads data.aliSign and runs the SDK payment on a new
     * thread; otherwise it shows the server message. A missing msg key makes getString throw, and
     * the catch prints the exception.
     */
    private void startAliPay(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            if (!CommonUtils.isNull(json)) {
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    final String aliSign = data.getString("aliSign");
                    // 必须异步调用
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ProductCashDeskActivity.this);
                            // payV2 blocks until the Alipay flow ends, so it must run off the main
                            // thread.
                            Map<String, String> result = alipay.payV2(aliSign, true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = 100;
                            msg.obj = result;
                            // The field is read once into a local, so the null check and the send
                            // use the same reference even if onDestroy clears the field in
                            // between.
                            Handler handler = mHandlerAlipayPay;
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else{
                    if(!CommonUtils.isNull(msg)){
                        showCustomToast(msg);
                    }
                }
            }
        }  catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Default flow: WeChat preselected, pay listener bound, and the order detail loaded to start
     * the payment countdown.
     */
    private void setupDefaultPay() {
        weCheckBox.setChecked(true);

        textView2.setOnClickListener(new ProductCashDeskSelectClickListener(this));
        loadOrderDetail(orderNumber);

    }


    final void onRefreshClick(View view) {
    requestWeChatSign(orderNumber);


  }

    /**
     * Fetches the order into OrderDetailBean. On code 0 it starts the countdown from
     * surplusPayTime, in seconds, and stores the order's payAmount in the static
     * ProductBuyingActivity.totalAmount. Code -1000 opens LoginActivity, and any other code shows
     * the message.
     */
    private void loadOrderDetail(String number) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getOrderDetail(number)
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
                        handleResponse((ResponseBody) o);
                    }


                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            if (!CommonUtils.isNull(json)) {

                                Gson gson = new Gson();
                                OrderDetailBean orderDetailBean = gson.fromJson(
                                        json, OrderDetailBean.class);
                                if (orderDetailBean != null && orderDetailBean.getCode() == 0) {

                                    int time = orderDetailBean.getData().getOrder().getSurplusPayTime();

                                    // The first tick is delayed one second and runs on the same
                                    // main thread, so setCountdown fills the fields before
                                    // mHandler reads them. A time of 0 starts no countdown.
                                    if(time!=0){
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                        setCountdown(time);

                                    }


                                    ProductBuyingActivity.totalAmount = orderDetailBean.getData().getOrder().getPayAmount();


                                } else if (orderDetailBean.getCode() == -1000) {
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                } else {
                                    String errorTips = orderDetailBean.getMsg();
                                    if (!CommonUtils.isNull(errorTips)) {
                                        showCustomToast(errorTips);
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
     * Splits a count of seconds into days, hours, minutes and seconds; for example, 90061 gives 1
     * day, 1 h, 1 min, 1 s, and 3725 gives 0, 1, 2, 5. Only positive parts are written, so a zero
     * part keeps whatever the field already held, which is 0 on a fresh screen.
     */
    public  void setCountdown(int secondDifferences){

        Integer second = 1;
        Integer minute = 60 * second.intValue();
        Integer hour = minute.intValue() * 60;
        Integer day = hour.intValue() * 24;

        int tempDay = secondDifferences / day.intValue();
        int tempHour = (secondDifferences - day.intValue() * tempDay) / hour.intValue();
        int tempMinute = (secondDifferences - day.intValue() * tempDay - hour.intValue() * tempHour)
                / minute.intValue();
        int tempSecond = (secondDifferences - day.intValue() * tempDay - hour.intValue() * tempHour
                - minute.intValue() * tempMinute)
                / second.intValue();

        StringBuffer cacheContent = new StringBuffer();
        if (tempDay > 0) {
            days = tempDay;
        }
        if (tempHour > 0) {
            hours = tempHour;
        }
        if (tempMinute > 0) {
            minutes = tempMinute;
        }
        if (tempSecond > 0) {
            seconds = tempSecond;
        }


    }



    /**
     * Requests a WeChat payload for the default-flow order; flag 1 makes startWeChatPay set
     * payType to 1.
     */
    private void requestWeChatSign(String orderNumber) {
    CommonUtils.getRetrofit().create(HomeApi.class)
            .payWechatOrder(orderNumber)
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
                handleResponse((ResponseBody) o);
              }


              public void handleResponse(ResponseBody responseBody) {
                startWeChatPay(responseBody, 1);

              }
            });
  }
    /**
     * Shared WeChat launcher: Gson checks code and msg, then the same JSON is parsed again with
     * JSONObject to copy data.wechatPay into a PayReq, which is sent through App's iwxapi. payFlag
     * 1 and 4 map to the same payType value, and any other flag, such as 2 or 5, maps to 2.
     */
    private void startWeChatPay(ResponseBody responseBody, int payFlag) {
        try {
            String json = responseBody.string();
            if (!CommonUtils.isNull(json)) {
                Gson gson = new Gson();
                WeiPayBean weiPayBean = gson.fromJson(json,
                        WeiPayBean.class);
                if (weiPayBean != null && weiPayBean.getCode() == 0) {

                    if(payFlag == 1){
                        payType = 1;
                    }else if(payFlag == 4) {
                        payType = 4;
                    }else{
                        payType = 2;
                    }
                    //调起微信支付
                    PayReq request = new PayReq();

                    // Fields are read by key, with the package value stored under "packages". A
                    // missing key throws JSONException, which is caught below, and no request is
                    // sent.
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject wechatPay = data.getJSONObject("wechatPay");

                    request.appId = wechatPay.getString("appId");
                    request.partnerId = wechatPay.getString("partnerId");
                    request.nonceStr = wechatPay.getString("nonceStr");
                    request.sign = wechatPay.getString("sign");
                    request.prepayId = wechatPay.getString("prepayId");
                    request.packageValue = wechatPay.getString("packages");
                    request.timeStamp = wechatPay.getString("timeStamp");
                    App.getInstance().iwxapi.sendReq(request);
                }else{
                    String msg = weiPayBean.getMsg();
                    if(!CommonUtils.isNull(msg)){
                        showCustomToast(msg);
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Unregisters from EventBus and clears the countdown handler. It also removes any queued
     * Alipay result before clearing that handler, so a late SDK result from the worker thread is
     * dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler = null;

        if(mHandlerAlipayPay!=null){
            mHandlerAlipayPay.removeMessages(100);
        }

        mHandlerAlipayPay = null;

    }


}
