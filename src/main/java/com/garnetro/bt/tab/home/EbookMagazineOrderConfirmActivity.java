/*
 * Drives the order-confirmation screen for a magazine or e-book subscription: it quotes the price,
 * lets the user apply points and a coupon, creates the order and hands it to Alipay or WeChat Pay.
 * The "fromWhere" intent extra picks one of two parallel chains of HomeApi calls. Each chain runs
 * a price request, then a bill-detail request whose reply showOrderDetail renders, then, on pay, a
 * save request whose returned order number goes to a gateway request. Fields carry state between
 * these async replies: userScore and usedScore for points, couponNumber and couponNumberBackup for
 * the coupon, payAmount for the amount due and payMethod for the gateway. Every request is
 * subscribed on the io scheduler and observed on the main thread, so its handler can touch views;
 * only the Alipay call runs on its own thread and reports back through payHandler.
 */
package com.garnetro.bt.tab.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.WeiPayBean;
import com.garnetro.bt.tab.home.ebook.CheapCardListActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.PayResult;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * Expects the extras "fromWhere" ("fromMagazine" or "fromEBook"), "orderNumber" and, for
 * magazines, "journalPriceId". With any other fromWhere value no price request is made and the pay
 * button does nothing.
 */
public class EbookMagazineOrderConfirmActivity extends BaseActivity {
    @BindView(R.id.title_pay_method)
    TextView title_pay_method;
    @BindView(R.id.checkbox_weichat)
    CheckBox checkbox_weichat;
    @BindView(R.id.checkbox_ali)
    CheckBox checkbox_ali;
    @BindView(R.id.btn_to_pay)
    TextView btn_to_pay;
    @BindView(R.id.score_switch)
    Switch switch_button;
    @BindView(R.id.cheap_car)
    TextView cheap_car;
    @BindView(R.id.cheap_car_price)
    TextView cheap_car_price;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.text_buy_intro_title)
    TextView text_buy_intro_title;
    @BindView(R.id.img_book)
    ImageView img_book;
    @BindView(R.id.text_book_name)
    TextView text_book_name;
    @BindView(R.id.text_pro_zongjia)
    TextView text_pro_zongjia;
    @BindView(R.id.zhekou_car)
    TextView zhekou_car;
    @BindView(R.id.zhekou_car_price)
    TextView zhekou_car_price;
    @BindView(R.id.text_heji)
    TextView text_heji;
    @BindView(R.id.order_zhekou_con)
    RelativeLayout order_zhekou_con;
    @BindView(R.id.text_switch)
    TextView text_switch;
    @BindView(R.id.text_title_order)
    TextView text_title_order;
    /**
     * Selects the magazine or e-book chain. It is set once in initData and compared by equals
     * against the two literals wherever a branch is needed.
     */
    private String fromWhere;
    private String orderNumber;
    /**
     * Points the user holds, taken from the price reply; it stays 0 until that reply arrives.
     */
    private int userScore;
    /**
     * Points sent with the bill-detail and save requests: the full userScore while the score
     * switch is on, and 0 while it is off.
     */
    private int usedScore = 0;
    /**
     * Usable coupon count from the last bill-detail reply, reused by onNewIntent to label the
     * coupon row when no coupon is chosen.
     */
    private int couponCount;
    /**
     * Coupon sent with the save request and the coupon-list screen. Each bill-detail reply
     * overwrites it with the server's value, so it can differ from the user's pick.
     */
    private String couponNumber;
    /**
     * The user's last coupon pick, kept apart from couponNumber so that toggling the score switch
     * re-quotes with that pick; it is null until onNewIntent runs.
     */
    private String couponNumberBackup;
    private String couponName;
    /**
     * Amount due from the last bill-detail reply. It is -1 before any reply, and a value of
     * exactly 0 makes the pay flow skip the gateway.
     */
    private double payAmount;
    /**
     * initData overwrites this default with the intent extra, which can be null when the extra is
     * absent.
     */
    private String journalPriceId = "";
    private int dpPixel;
    /**
     * 1 means Alipay and 2 means WeChat Pay; bindPayCheckBoxes keeps it in step with the two check
     * boxes.
     */
    private int payMethod = 0;
    private static final int SDK_PAY_FLAG = 100;
    /**
     * The no-argument Handler binds to the thread that builds the activity, which is the main
     * thread, so Alipay results posted from the pay thread are shown here as toasts. Status "9000"
     * shows the success toast and calls onPaySuccess; "6001" shows the cancel toast; any other
     * status, including null, shows the failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(EbookMagazineOrderConfirmActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        onPaySuccess();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(EbookMagazineOrderConfirmActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(EbookMagazineOrderConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void onPaySuccess() {
    }

    /**
     * initData must run before the price load, because the load reads orderNumber, journalPriceId
     * and fromWhere from the fields that initData sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_magazine_order_confirm);
        ButterKnife.bind(this);

        initData();
        if (!TextUtils.isEmpty(fromWhere)) {
            if (fromWhere.equals("fromMagazine")) {
                loadMagazinePrice();
            } else if (fromWhere.equals("fromEBook")) {
                loadEbookPrice();
            }
        }
    }

    /**
     * Handles an intent delivered to the running activity that carries a coupon choice, then
     * re-quotes the bill with that coupon and the points the switch currently allows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The key read here is "froWhich", stored in a local that shadows the field. Only this
        // local decides whether the bill is re-quoted; the load methods and later calls still use
        // the field.
        String fromWhere = intent.getStringExtra("froWhich");
        String extraCoupNumber = intent.getStringExtra("coupNumber");
        String extraCoupName = intent.getStringExtra("coupName");
        couponNumber = extraCoupNumber;
        // A missing or empty coupon extra becomes "0", the value this screen treats as "no coupon
        // chosen".
        if ((couponNumber == null) || (TextUtils.isEmpty(couponNumber))) {
            couponNumber = "0";
        }
        // The pick is saved so that the score switch listener can re-quote with it after
        // showOrderDetail has replaced couponNumber.
        couponNumberBackup = couponNumber;
        if (!TextUtils.isEmpty(fromWhere)) {
            // The switch state is read again here because the user may have turned the switch off
            // after the price reply had set usedScore to the full score.
            if (switch_button.isChecked()) {
                usedScore = userScore;
            } else {
                usedScore = 0;
            }
            if (fromWhere.equals("fromMagazine")) {
                loadMagazineBillDetail(usedScore, true, couponNumber);
            } else if (fromWhere.equals("fromEBook")) {
                loadEbookBillDetail(usedScore, true, couponNumber);
            }
        }
        if (!TextUtils.isEmpty(extraCoupName)) {
            cheap_car.setText(extraCoupName);
        }
        // With no coupon the row shows the remembered count in red. The re-quote started above
        // answers later on the main thread, and its showOrderDetail call can overwrite these
        // labels.
        if ((!TextUtils.isEmpty(couponNumber)) && (couponNumber.equals("0"))) {
            cheap_car.setText("");
            cheap_car_price.setText(couponCount + "张可用");
            cheap_car_price.setTextColor(Color.parseColor("#FFF66052"));
        }
    }

    /**
     * Fetches the e-book price for orderNumber. A reply with code 0 sets the points, titles the
     * page, requests the bill detail and enables the pay button. A non-zero code shows the
     * server's "msg". A parse failure is only logged.
     */
    private void loadEbookPrice() {
        CommonUtils.getRetrofit().create(HomeApi.class).getSubscribeBookPrice(orderNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody) responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject body = new JSONObject(result);
                        if (body.getInt("code") == 0) {
                            JSONObject data = body.getJSONObject("data");
                            JSONObject price = data.getJSONObject("price");
                            userScore = price.getInt("userScore");
                            // usedScore starts at the full point balance, so the first quote
                            // applies every point the user holds.
                            usedScore = userScore;
                            text_title.setText("电子书订单支付");
                            // On the first load couponNumber has not been assigned yet, so it is
                            // still null here.
                            loadEbookBillDetail(userScore, false ,couponNumber);
                            // The pay button gets its listener only after a successful price
                            // reply, so before that reply it keeps whatever listener binding gave
                            // it.
                            bindPayClick();
                        } else {
                            showCustomToast(body.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void bindPayClick() {
        if (!TextUtils.isEmpty(fromWhere)) {
            if (fromWhere.equals("fromMagazine")) {
                btn_to_pay.setOnClickListener(new EbookOrderConfirmClickListener(this));
            } else if (fromWhere.equals("fromEBook")) {
                btn_to_pay.setOnClickListener(new EbookOrderConfirmItemClickListener(this));
            }
        }
    }

    /**
     * Package-visible entry points that start the pay flow with the current payMethod. They take a
     * View so that they match a click-handler signature.
     */
    final void onPayMagazineClick(View view){
        requestMagazinePay(payMethod);
    }
    final void onPayEbookClick(View view){
        requestEbookPay(payMethod);
    }
    /**
     * Magazine counterpart of loadEbookPrice. It also sends journalPriceId, hides the discount
     * row, and shows "msg" only when that message is not empty.
     */
    private void loadMagazinePrice() {
        CommonUtils.getRetrofit().create(HomeApi.class).getJournalSubscribePrice(orderNumber, journalPriceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

    @Override
    public void onNext(Object responseBody) {
                handleResponse((ResponseBody) responseBody);
                }

                public void handleResponse(ResponseBody responseBody) {
                try {
                        String result = responseBody.string();
                        if (!CommonUtils.isNull(result)) {
                        JSONObject body = new JSONObject(result);
                        // "data" is read only after "code" is checked.
                        if (body.getInt("code") == 0) {
                        JSONObject data = body.getJSONObject("data");
                        JSONObject price = data.getJSONObject("price");
                        userScore = price.getInt("userScore");
                        usedScore = userScore;
                        text_title.setText("电子杂志订单支付");
                        order_zhekou_con.setVisibility(View.GONE);
                        loadMagazineBillDetail(userScore, false, couponNumber);
                        bindPayClick();
                        } else {
                        String msg = body.getString("msg");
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

                        /**
                         * Asks the server to quote the e-book order with the given points and
                         * coupon, then renders the quoted figures through showOrderDetail. The
                         * coupNumber argument is forwarded as-is, so a null or "0" value is passed
                         * to the API unchanged.
                         */
                        private void loadEbookBillDetail(int usedScore, final boolean showScore10 ,String coupNumber) {
                        CommonUtils.getRetrofit().create(HomeApi.class).checkSubscribeBook(orderNumber, usedScore,coupNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {


                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    System.out.println("sss");
                }

                @Override
                public void onNext(Object responseBody) {
                    handleResponse((ResponseBody) responseBody);
                }

                public void handleResponse(ResponseBody responseBody) {
                    try {
                        String result = responseBody.string();
                        if (!TextUtils.isEmpty(result)) {
                            // fastjson maps the reply onto HomeEbusinessBean. The figures are read
                            // from data.subcribeDetail, and only when code is 0.
                            HomeEbusinessBean homeEbusinessBean = JSON.parseObject(result, HomeEbusinessBean.class);
                            if (homeEbusinessBean.getCode() == 0) {
                                HomeEbusinessBean.HomeEBusList eBus = homeEbusinessBean.getData().getSubcribeDetail();
                                showOrderDetail(eBus, showScore10);
                            } else {
                                showCustomToast(homeEbusinessBean.getMsg());
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });
        }

        /**
         * Magazine counterpart of loadEbookBillDetail. It additionally sends journalPriceId so
         * that the quote matches the chosen price plan.
         */
        private void loadMagazineBillDetail(int usedScore, final boolean showScore10,String coupNumber) {
        CommonUtils.getRetrofit().create(HomeApi.class).checkSubscribeJournal(orderNumber, journalPriceId, usedScore,coupNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                System.out.println("sss");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody) responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        HomeEbusinessBean homeEbusinessBean = JSON.parseObject(result, HomeEbusinessBean.class);
                        if (homeEbusinessBean.getCode() == 0) {
                            HomeEbusinessBean.HomeEBusList eBus = homeEbusinessBean.getData().getSubcribeDetail();
                            showOrderDetail(eBus, showScore10);
                        } else {
                            showCustomToast(homeEbusinessBean.getMsg());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Reads the intent extras, registers the activity with ActivityCollector, styles the titles,
     * preselects WeChat Pay and wires the check boxes and the score switch. It runs once, from
     * onCreate, before any request is made.
     */
    private void initData() {
        ActivityCollector.addActivity(this);
        userScore = 0;
        payAmount = -1;
        dpPixel = (int) CommonUtils.dpToPixel(1, EbookMagazineOrderConfirmActivity.this);
        fromWhere = getIntent().getStringExtra("fromWhere");
        orderNumber = getIntent().getStringExtra("orderNumber");
        journalPriceId = getIntent().getStringExtra("journalPriceId");
        title_pay_method.getPaint().setFakeBoldText(true);
        text_buy_intro_title.getPaint().setFakeBoldText(true);
        text_title_order.getPaint().setFakeBoldText(true);
        // The box is checked before bindPayCheckBoxes attaches listeners, so no listener fires
        // here, and payMethod is set to 2 by hand to match.
        checkbox_weichat.setChecked(true);
        payMethod = 2;
        bindPayCheckBoxes(checkbox_ali, checkbox_weichat);

        // Each toggle re-quotes the bill: on means the whole userScore, off means 0. It uses
        // couponNumberBackup rather than couponNumber, so the user's own pick is kept, or null if
        // no pick has been made.
        switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    usedScore = userScore;
                    if (!TextUtils.isEmpty(fromWhere)) {
                        if (fromWhere.equals("fromMagazine")) {
                            loadMagazineBillDetail(userScore, false,couponNumberBackup);
                        } else if (fromWhere.equals("fromEBook")) {
                            loadEbookBillDetail(userScore, false ,couponNumberBackup);
                        }
                    }
                } else {
                    usedScore = 0;
                    if (!TextUtils.isEmpty(fromWhere)) {
                        if (fromWhere.equals("fromMagazine")) {
                            loadMagazineBillDetail(usedScore, false,couponNumberBackup);
                        } else if (fromWhere.equals("fromEBook")) {
                            loadEbookBillDetail(usedScore, false , couponNumberBackup);
                        }
                    }
                }
            }
        });
    }

    /**
     * Makes the two boxes mutually exclusive. Checking the first unchecks the second and sets
     * payMethod to 1; checking the second does the reverse and sets 2. Unchecking a box changes
     * nothing, so if both end up unchecked, payMethod keeps the last gateway chosen.
     */
    private void bindPayCheckBoxes(final CheckBox firstBox, final CheckBox secondBox) {
        firstBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    secondBox.setChecked(false);
                    payMethod = 1;
                }
            }
        });
        secondBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    firstBox.setChecked(false);
                    payMethod = 2;
                }
            }
        });
    }

    /**
     * Renders one bill-detail reply and stores the values the pay flow needs: couponNumber,
     * payAmount and couponCount.
     */
    private void showOrderDetail(HomeEbusinessBean.HomeEBusList homeEBusList, final boolean showScore10) {
        if (!TextUtils.isEmpty(homeEBusList.getJournalIcon())) {
            CommonUtils.GlideNormal(getBaseContext(), homeEBusList.getJournalIcon(), img_book);
        }
        // When both icons are present, the book icon is loaded second and therefore replaces the
        // journal icon.
        if (!TextUtils.isEmpty(homeEBusList.getBookIcon())) {
            CommonUtils.GlideNormal(getBaseContext(), homeEBusList.getBookIcon(), img_book);
        }

        if (!TextUtils.isEmpty(homeEBusList.getName())) {
            text_book_name.setText(homeEBusList.getName());
        }
        // This formatted value is overwritten below by the plain journal or book amount, so only
        // the text set at the end stays on screen.
        setPriceText(text_pro_zongjia,homeEBusList.getBookAmount(),"-¥");
        // A discount of exactly 0 shows the grey "no discount" text and clears the label; any
        // other value shows the amount in red.
        if (homeEBusList.getDiscountAmount() == 0) {
            zhekou_car_price.setText("暂无优惠");
            zhekou_car_price.setTextColor(Color.parseColor("#FFB5B8BB"));
            zhekou_car.setText("");
        } else {
            zhekou_car.setText("限时折扣");
            setPriceText(zhekou_car_price,homeEBusList.getDiscountAmount(),"-¥");
            zhekou_car_price.setTextColor(Color.parseColor("#FFF66052"));
        }
        // The server's coupon replaces the local one. This is the number the save request and the
        // coupon-list screen will receive.
        couponNumber = homeEBusList.getCouponNumber();
        text_pro_zongjia.setText("¥" + homeEBusList.getJournalAmount());
        text_heji.setText("¥" + homeEBusList.getTotalAmount());
        // The button shows the raw double, for example 12.5 gives "支付 ¥12.5" and 12.0 gives "支付
        // ¥12.0". A value of 0 later makes the pay flow skip the gateway.
        payAmount = homeEBusList.getPayAmount();
        btn_to_pay.setText("支付 ¥" + payAmount);
        // Shares the amount due through a static field on ProductBuyingActivity, stored as text,
        // for example "12.5".
        ProductBuyingActivity.totalAmount = payAmount + "";
        text_switch.setText("可用" + homeEBusList.getScore() + "贝壳抵扣" + homeEBusList.getScoreAmount());
        couponCount = homeEBusList.getCouponCount();
        couponName = homeEBusList.getCouponName();
        double couponAmount = homeEBusList.getCouponAmount();
        // A coupon amount of 0 shows the usable count in red, or grey "none available" when the
        // count is 0. A positive amount shows the discount and the coupon name. A negative amount
        // leaves the coupon row as it was.
        if (couponAmount == 0) {

            if (couponCount > 0) {
                cheap_car_price.setText(couponCount + "张可用");
                cheap_car.setText("");
                cheap_car_price.setTextColor(Color.parseColor("#FFF66052"));
            } else {
                cheap_car_price.setText("暂无可用");
                cheap_car.setText("");
                cheap_car_price.setTextColor(Color.parseColor("#FFB5B8BB"));
            }
        } else if (couponAmount > 0){
            setPriceText(cheap_car_price,homeEBusList.getCouponAmount(),"-¥");
            cheap_car.setText("" + couponName);
            cheap_car_price.setTextColor(Color.parseColor("#FFF66052"));
        }
        // Final choice of the price text: e-book orders show bookAmount, and every other order
        // shows the journalAmount set above.
        if (!TextUtils.isEmpty(fromWhere)) {
            if (fromWhere.equals("fromEBook")) {
                text_pro_zongjia.setText("¥" + homeEBusList.getBookAmount());
            }
        }

    }

    // Shows the amount with the given prefix, dropping a trailing ".0"
    private void setPriceText(TextView text,double money ,String top) {
        // Works on Double.toString output. For example, 12.0 gives "12", so "-¥12" is shown; 12.5
        // splits into "12" and ".5", so "-¥12.5" is shown; 1.0E7 keeps ".0E7" and shows "-¥1.0E7".
        String price = money + "";
        if (!TextUtils.isEmpty(price)) {
            // NaN and Infinity contain no dot, so for those values the TextView keeps its old
            // text.
            if (price.contains(".")) {
                String intPrice = price.substring(0, price.lastIndexOf("."));
                String point = price.substring(price.lastIndexOf("."), price.length());
                if (point.equals(".0")) {
                    price = intPrice;
                } else {
                    price = intPrice + point;
                }
                price = top + price;
                text.setText(price);
            }
        }

    }

    /**
     * Click entry for the bound views. For btn_to_pay it applies only until bindPayClick installs
     * its own listener.
     */
    @OnClick({R.id.btn_to_pay, R.id.order_cheap_card_con, R.id.icon_back, R.id.order_zhekou_con})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_cheap_card_con:
                // Opens the coupon list with the order's identity and the server-chosen
                // couponNumber; the picked coupon comes back through onNewIntent.
                Intent cardIntent = new Intent(getBaseContext(), CheapCardListActivity.class);
                // The prefix gives values such as "orderConfirm_fromMagazine", which tell the list
                // screen which order type opened it.
                cardIntent.putExtra("fromWhere", "orderConfirm_" + fromWhere);
                cardIntent.putExtra("orderNumber", orderNumber);
                cardIntent.putExtra("journalPriceId", journalPriceId);
                cardIntent.putExtra("couponNumber", couponNumber);
                startActivity(cardIntent);
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.btn_to_pay:
                if (!TextUtils.isEmpty(fromWhere)) {
                    if (fromWhere.equals("fromMagazine")) {
                        requestMagazinePay(payMethod);
                    } else if (fromWhere.equals("fromEBook")) {
                        requestEbookPay(payMethod);
                    }
                }

                break;
            // order_zhekou_con is bound but has no case, so tapping it does nothing.
            default:
                break;
        }
    }

    /**
     * Saves the e-book order with the current usedScore and couponNumber. On code 0 it reads the
     * new order number and either finishes without a gateway or starts Alipay or WeChat Pay. The
     * payMethod parameter shadows the field, fixing the gateway at the moment of the click.
     */
    private void requestEbookPay(final int payMethod) {
        CommonUtils.getRetrofit().create(HomeApi.class).saveSubscribeBook(orderNumber, usedScore,couponNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                System.out.println("sss");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody) responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject body = new JSONObject(result);
                        if (body.getInt("code") == 0) {
                            JSONObject data = body.getJSONObject("data");
                            String number = data.getString("number");
                            // Only an exact 0 skips the gateway. While no bill-detail reply has
                            // arrived, payAmount is -1, so the order goes to a gateway.
                            if (payAmount == 0) {
                                showPaySuccessToast(btn_to_pay);
                                // From now on, taps on the button only repeat the success toast
                                // and no longer save another order. The method reference binds to
                                // this Subscriber, which declares showPaySuccessToast.
                                btn_to_pay.setOnClickListener(this::showPaySuccessToast);
                                return;
                            }

                            // Values other than 1 and 2 start no gateway; the saved order then
                            // stays unpaid.
                            if (payMethod == 1) {
                                requestAliPayEbook(number);
                            } else if (payMethod == 2) {
                                requestWechatPayEbook(number);
                            }

                        } else {
                            showCustomToast(body.getString("msg"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

             final void showPaySuccessToast(View view) {
                showCustomToast("支付成功");
            }

        });
    }

    /**
     * Requests WeChat Pay parameters for an e-book bill. It passes 4 to startWechatPay so that
     * ProductCashDeskActivity.payType is set to 4.
     */
    private void requestWechatPayEbook(String orderBillNumber) {
        CommonUtils.getRetrofit().create(HomeApi.class).payWechatSubscribeBook(orderBillNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody) responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    startWechatPay(responseBody, 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Requests an Alipay order string for an e-book bill; startAliPay parses it and launches the
     * SDK.
     */
    private void requestAliPayEbook(String orderBillNumber) {
        CommonUtils.getRetrofit().create(HomeApi.class).payAliSubscribeBook(orderBillNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody) responseBody);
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
     * Magazine counterpart of requestEbookPay. It also sends journalPriceId to the save request
     * and logs the points used before the call.
     */
    private void requestMagazinePay(final int payMethod) {
        Log.e("takeMagazineToCashDesk", " --- " + usedScore + " --- ");
        CommonUtils.getRetrofit().create(HomeApi.class).saveSubscribeJournal(orderNumber, journalPriceId, usedScore,couponNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                System.out.println("sss");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody) responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject body = new JSONObject(result);
                        if (body.getInt("code") == 0) {
                            JSONObject data = body.getJSONObject("data");
                            String number = data.getString("number");
                            // Same zero-amount rule as the e-book flow: no gateway, a success
                            // toast, and the button rebound to that toast.
                            if (payAmount == 0) {
                                showPaySuccessToast(btn_to_pay);
                                btn_to_pay.setOnClickListener(this::showPaySuccessToast);
                                return;
                            }
                            if (payMethod == 1) {
                                requestAliPayMagazine(number);
                            } else if (payMethod == 2) {
                                requestWechatPayMagazine(number);
                            }
                        } else {
                            showCustomToast(body.getString("msg"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            final void showPaySuccessToast(View view) {
                showCustomToast("支付成功");
            }
        });
    }

    /**
     * Requests an Alipay order string for a magazine bill; unlike the e-book variant, exceptions
     * are handled only inside startAliPay.
     */
    private void requestAliPayMagazine(String orderBillNumber) {
        CommonUtils.getRetrofit().create(HomeApi.class).payAliSubscribeJournal(orderBillNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody) responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                startAliPay(responseBody);
            }

        });
    }

    /**
     * Parses an Alipay reply. On code 0 it takes data.aliSign as the order string and runs the SDK
     * payment; otherwise it shows "msg" when that message is not empty.
     */
    private void startAliPay(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            if (!CommonUtils.isNull(result)) {
                JSONObject body = new JSONObject(result);
                int code = body.getInt("code");
                // "msg" is read before the code check, so a reply without it throws, is caught and
                // logged, and shows nothing.
                String msg = body.getString("msg");
                // "data" and "aliSign" are read only when "code" is 0.
                if (code == 0) {
                    JSONObject data = body.getJSONObject("data");
                    String aliPaySign = data.getString("aliSign");
                    final String orderInfo = aliPaySign; // 订单信息
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread
                    // rather than the main thread that delivers this reply.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(EbookMagazineOrderConfirmActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // The result map goes back to the main thread through payHandler under
                            // SDK_PAY_FLAG, where the status decides which toast is shown.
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
     * Requests WeChat Pay parameters for a magazine bill. It passes 2, which startWechatPay
     * records as ProductCashDeskActivity.payType.
     */
    private void requestWechatPayMagazine(String orderBillNumber) {

        CommonUtils.getRetrofit().create(HomeApi.class).payWechatSubscribeJournal(orderBillNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody) responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {

                startWechatPay(responseBody, 2);

            }

        });
    }

    /**
     * Reads the reply twice: once with Gson to check the code and message, and once as a
     * JSONObject to pull the fields of data.wechatPay into a PayReq. It then sends that request
     * through the app-wide iwxapi.
     */
    private void startWechatPay(ResponseBody responseBody, int payType) {
        try {
            String result = responseBody.string();
            if (CommonUtils.isNull(result)) return;

            WeiPayBean weiPayBean = new Gson().fromJson(result, WeiPayBean.class);
            if (weiPayBean != null && weiPayBean.getCode() == 0) {
                // Publishes the order kind through a static field on ProductCashDeskActivity. 1
                // and 4 are kept as they are, and every other value becomes 2, so the magazine
                // flow's 2 stays 2.
                if (payType == 1) {
                    ProductCashDeskActivity.payType = 1;
                } else if (payType == 4) {
                    ProductCashDeskActivity.payType = 4;
                } else {
                    ProductCashDeskActivity.payType = 2;
                }

                PayReq regPayReq = new PayReq();
                JSONObject jsonObject = new JSONObject(result);
                final JSONObject wechatInfo = jsonObject.getJSONObject("data");
                final JSONObject wechatPayInfo = wechatInfo.getJSONObject("wechatPay");

                regPayReq.appId = wechatPayInfo.getString("appId");
                regPayReq.partnerId = wechatPayInfo.getString("partnerId");
                regPayReq.nonceStr = wechatPayInfo.getString("nonceStr");
                regPayReq.sign = wechatPayInfo.getString("sign");
                regPayReq.prepayId = wechatPayInfo.getString("prepayId");
                // The server's key is "packages", while the PayReq field is packageValue.
                regPayReq.packageValue = wechatPayInfo.getString("packages");
                regPayReq.timeStamp = wechatPayInfo.getString("timeStamp");
                // Hands the signed request to the WeChat SDK, which opens the WeChat app to
                // complete the payment.
                App.getInstance().iwxapi.sendReq(regPayReq);

            } else {
                String msg = weiPayBean.getMsg();
                if (!CommonUtils.isNull(msg)) {
                    showCustomToast(msg);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
