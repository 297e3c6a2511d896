/*
 * Shows one shop order's details: onCreate reads the order number and source from the launching
 * Intent, then fetches the order through Retrofit with RxJava on an IO thread and binds the reply
 * on the main thread. bindOrder fills the price, address and info text, calls updateTransStatus to
 * relabel and rewire the two action buttons by order status, lays out up to five product
 * thumbnails, and then either loads shipping records or shows the pickup warehouse. Button actions
 * pass through confirmation dialogs to server calls for refund, receipt, cancel and delete; on
 * success these relabel the buttons or, for delete, close the screen. For statuses 1 to 3 a
 * Handler ticks a payment countdown once per second, held in four fields, and cancels the order
 * when it reaches zero.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.ProductTransInfoBean;
import com.garnetro.bt.tab.home.eBusiness.EbusinessProOrderListActivity;
import com.garnetro.bt.tab.home.eBusiness.EbusinessProductCommentActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view fields below are injected by ButterKnife.bind in onCreate, so none of them may be
 * touched before that call. The plain fields after them hold order data and countdown state shared
 * by the network callbacks, the click handlers and the Handler.
 */
public class ProductOrderDetailActivity extends BaseActivity {
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.cancel_order)
    TextView cancel_order;
    @BindView(R.id.to_pay)
    TextView to_pay;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.real_pay)
    TextView real_pay;
    @BindView(R.id.textAmount)
    TextView textAmount;
    @BindView(R.id.pro_info)
    TextView pro_info;
    @BindView(R.id.total_pro)
    TextView total_pro;
    @BindView(R.id.total_Money)
    TextView total_Money;
    @BindView(R.id.order_con)
    LinearLayout ll_con;
    @BindView(R.id.pro_youhuiquan)
    TextView pro_youhuiquan;// 交易优惠券
    @BindView(R.id.pro_duihuanquan)
    TextView pro_duihuanquan;// 兑换券
    @BindView(R.id.trans_money)
    TextView trans_money;
    @BindView(R.id.to_pingjia)
    TextView to_pingjia;
    @BindView(R.id.order_list_con)
    LinearLayout proItemCon;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    /**
     * Status image shown in place of ll_one. It appears when the latest shipping record is
     * awaiting dispatch or signed, and for pickup orders; ll_one is hidden in those cases and
     * shown only for status-2 shipping records.
     */
    @BindView(R.id.ll_two)
    ImageView ll_two;
    /**
     * Receives the HH:mm part of the latest shipping record's time, while trans_time receives the
     * MM-dd part of the same formatted string.
     */
    @BindView(R.id.trans_)
    TextView trans_;
    @BindView(R.id.trans_info)
    TextView trans_info;
    @BindView(R.id.trans_info_two)
    TextView trans_info_two;
    @BindView(R.id.trans_time)
    TextView trans_time;
    @BindView(R.id.less_time)
    TextView less_time;
    /**
     * Row that opens the shipping dialog. updateTransStatus sets its visibility by status, and
     * showShelfPick later forces it visible for pickup orders.
     */
    @BindView(R.id.trans_info_click)
    LinearLayout trans_info_click;
    @BindView(R.id.trans_method)
    TextView trans_method;
    @BindView(R.id.trans_method_con)
    RelativeLayout trans_method_con;// 配送方式的父布局
    @BindView(R.id.cheap_card_con)
    RelativeLayout cheap_card_con;// 优惠券的父布局
    @BindView(R.id.emplee_con)
    RelativeLayout emplee_con;//员工优惠金额的父布局
    @BindView(R.id.emplyee_Money)
    TextView emplyee_Money;//员工金额
    /**
     * Filled from the "orderNumber" Intent extra in initViews and sent as the key in every server
     * call here. Inside bindOrder a local of the same name shadows it.
     */
    private String orderNumber;
    /**
     * From the "orderUserSource" extra, defaulting to 0. The value 2 shows the delivery-method
     * row, hides the coupon row, and adds the "AnQiHouse" extra when the product list is opened.
     */
    private int orderSource;
    // 倒计时相关
    private int countdownDays = 0;	//相差天
    /**
     * Together with countdownDays, these four fields hold the remaining payment time. setCountdown
     * loads them and each timeStart call removes one second, borrowing from the next larger unit
     * when the smaller ones reach zero.
     */
    private int countdownHours = 0;	//相差小时
    private int countdownMinutes = 0;	//相差分钟
    private int countdownSeconds = 0; // 相差秒
    /**
     * Shipping records stored by initTransData. onTransListClick hands this list to
     * showTransDialog, so it stays null until that request succeeds with code 0.
     */
    List<ProductTransInfoBean.Trans> transList;
    /**
     * Indexed directly by the order's payType: payType 0 shows 未支付 and 6 shows 积分. The server
     * value must lie in 0..6, or the array access throws inside bindOrder's try and the remaining
     * fields are not bound.
     */
    String[] payTypeNames = {"未支付", "余额", "微信支付", "微信扫码", "支付宝", "支付宝扫码", "积分"};
    /**
     * Set by bindOrder from the order. showTransDialog reads it to choose between the warehouse
     * row (value 2) and the record list (any other value).
     */
    private int shippingPolicy;
    /**
     * Pickup warehouse text. It is assigned only when shippingPolicy is 2 and is read by
     * createWarehouseRow.
     */
    private  String warehouse;
    private int employeeFlag;//用户是不是公司员工的判断标志
    /**
     * 8dp in pixels, set in initViews. It serves as each thumbnail's right margin and as the gap
     * allowance in the thumbnail width formula.
     */
    private int bigPadding;
    /**
     * 1dp in pixels, kept as a float. createWarehouseRow multiplies it into dp-sized lengths, for
     * example 12 * singlePadding for a 12dp dot.
     */
    private float singlePadding;
    /**
     * Main-thread Handler: message 1 triggers one countdown tick. timeStart posts the next message
     * 1 itself, so one pending message keeps the timer running. The field is set to null when the
     * countdown ends, when the cancel request succeeds, or when the activity is destroyed.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:
                        timeStart();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order_detail);
        ButterKnife.bind(this);
        // initViews must run before initData. It sets orderNumber, which the request sends, and
        // the padding values that the reply's thumbnail layout uses.
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Re-read on each resume. A null anywhere in the getter chain throws, is caught, and
            // leaves the previous value in place.
            employeeFlag = App.getInstance().getCurrentUser().getData().getUser().getEmployee();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls ActivityCollector.finishAll and then finishes this screen. Returning true
        // stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector.finishAll();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        showLoading();
        // The request is subscribed on Schedulers.io and delivered on the Android main thread,
        // which lets handleResponse touch views directly.
        CommonUtils.getRetrofit().create(HomeApi.class).getOrderDetail(orderNumber)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // hideLoading runs from onCompleted and onError.
                        hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        hideLoading();
                        // A network failure only shows a toast, and the views keep their layout
                        // defaults.
                        showCustomToast("网络异常，请稍后重试");
                    }
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    // Reads the body once as a string and maps it with Gson into
                    // HomeEbusinessBean. Only code 0 reaches bindOrder; any other code leaves the
                    // screen unfilled and shows no message. Read or parse errors are printed and
                    // swallowed.
                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            if(!CommonUtils.isNull(json)) {
                                Gson gson = new Gson();
                                HomeEbusinessBean productDetailBean = gson.fromJson(json, HomeEbusinessBean.class);
                                if(productDetailBean != null) {
                                    if(productDetailBean.getCode() == 0) {
                                        bindOrder(productDetailBean);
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
     * Everything runs inside one try. An exception at any step, such as a null getData or a bad
     * number string, skips all later steps, including updateTransStatus and the shipping lookup.
     */
    private void bindOrder(HomeEbusinessBean orderBean) {
        try {
            // Accumulates the multi-line order summary for pro_info. Each present part adds one
            // "label: value" line ending in a newline, and the shipping line comes last without
            // one.
            String relultStr = "";
            HomeEbusinessBean.Order data = orderBean.getData().getOrder();
            if(data != null) {
                String orderNumber = data.getOrderNumber();
                if(!CommonUtils.isNull(orderNumber)) {
                    relultStr = relultStr + "订单编号: " + orderNumber + "\n";
                }
                String createTime = data.getCreateTime();
                if(!CommonUtils.isNull(createTime)) {
                    // createTime is epoch milliseconds held as a string. new Long parses it, and a
                    // non-numeric value throws into the outer catch. The result is formatted to
                    // minute precision.
                    Long ctl = new Long(createTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String ct = sdf.format(ctl);
                    relultStr = relultStr + "下单时间: " + ct + "\n";
                }
                int payType = data.getPayType();
                relultStr = relultStr + "支付方式: " + payTypeNames[payType] + "\n";
                /*
                物流信息( shippingCompany + " " + shippingNumber if they are not empty )
                则为 无
                 */
                String comp = data.getShippingCompany();
                String num = data.getShippingNumber();
                // Example: company "A" with a null number gives "物流信息: A " with a trailing space.
                // When both are null or empty the line reads "物流信息: 无".
                if(!TextUtils.isEmpty(num) || !TextUtils.isEmpty(comp)) {
                    relultStr  += "物流信息: " + (comp == null ? "" : comp) + " " + (num == null ? "" : num);
                } else {
                    relultStr += "物流信息: 无";
                }
                pro_info.setText(relultStr);
                // Keeps the added spacing at 0 and multiplies the line height by 1.2, so the
                // summary lines sit further apart.
                pro_info.setLineSpacing(1.0f, 1.2f);
                String productAmount = data.getProductAmount();
                if(!CommonUtils.isNull(productAmount)) {
                    String pa = "" + productAmount;
                    // Strips a zero fraction: "128.00" and "128.0" both become "128". "12.50" and
                    // "12.5" are left unchanged because they do not end in ".0" or ".00".
                    if(pa.endsWith(".0") || pa.endsWith(".00")) {
                        pa = pa.substring(0, pa.lastIndexOf("."));
                    }
                    total_Money.setText("¥ " + pa);
                }
                try {
                    // Uses its own try, so a failure here does not stop the coupon, shipping and
                    // address binding that follows. The discount row becomes visible only when the
                    // current user's employee flag is 1. For example, an amount of 5.0 shows "-
                    // ¥5".
                    double empAmount = data.getEmployeeDiscountAmount();
                        int senmploeeFlag = App.getInstance().getCurrentUser().getData().getUser().getEmployee();
                        if (senmploeeFlag == 1) {
                            String s = "" + empAmount;
                            if (s.endsWith(".0") ) {
                                s = s.substring(0, s.indexOf(".0"));
                            }
                            emplee_con.setVisibility(View.VISIBLE);
                            emplyee_Money.setText("- ¥" + s);
                        }

                } catch (Exception es) {
                    es.printStackTrace();
                }
                //优惠券如果是0
                String couponAmount = "" + data.getCouponAmount();
                if(!CommonUtils.isNull(couponAmount)) {
                    //交易优惠
                    if(couponAmount.equals("0.0")||couponAmount.equals("0.00")){
                        pro_youhuiquan.setText("无");
                    } else {
                        String s = "" + couponAmount;
                        if(s.endsWith(".0")) {
                            s = s.substring(0, s.indexOf(".0"));
                        }
                        pro_youhuiquan.setText("-¥ " + s);
                    }
                }
                String certificateAmount = "" + data.getCertificateAmount();
                if(!CommonUtils.isNull(certificateAmount)) {
                    //兑换券
                    if(certificateAmount.equals("0.00")||certificateAmount.equals("0.0")){
                        pro_duihuanquan.setText("无");
                    } else {
                        String s = "" + certificateAmount;
                        if(s.endsWith(".0")) {
                            s = s.substring(0, s.indexOf(".0"));
                        }
                        pro_duihuanquan.setText("-¥ " + s);
                    }
                }
                String shippingAmout = data.getShippingAmount();
                if(!CommonUtils.isNull(shippingAmout)) {
                    // 运费
                    if(shippingAmout.equals("0.0")||shippingAmout.equals("0.00")){
                        trans_money.setText("免邮");
                    } else {
                        String s = "" + shippingAmout;
                        if(s.endsWith(".0")) {
                            s = s.substring(0, s.indexOf(".0"));
                        }
                        trans_money.setText("¥ " + s);
                    }
                }
                // 收件人信息
                String consignee = data.getConsignee();
                String mobile = data.getMobile();
                // The name line is set only when a consignee is present, and the mobile number is
                // appended after a space.
                if(!CommonUtils.isNull(consignee)) {
                    name.setText(consignee + " " + mobile);
                }
                String totalAmount = data.getTotalAmount();
                if(!CommonUtils.isNull(totalAmount)) {
                    String s = "" + totalAmount;
                    // Only a ".00" ending is stripped here: "99.00" becomes "99", but "99.0" stays
                    // as it is.
                    if(s.endsWith(".00")) {
                        s = s.substring(0, s.indexOf(".00"));
                    }
                    real_pay.setText("¥ " + s);
                }
                String payAmount = data.getPayAmount();
                if(!CommonUtils.isNull(payAmount)) {
                    String s = "" + payAmount;
                    // Same ".00" rule as the total, applied to the paid amount.
                    if(s.endsWith(".00")) {
                        s = s.substring(0, s.indexOf(".00"));
                    }
                    textAmount.setText("¥ " + s);
                }
                String address = data.getAddress();
                if(!CommonUtils.isNull(address)) {
                    adress.setText(address);
                }
                // 设置订单各个按钮的状态
                updateTransStatus(data);
                // 加载列表
                List<HomeEbusinessBean.HomeEBusList> alist = orderBean.getData().getOrder().getList();
                // An empty or null product list leaves the thumbnails, the "共N件" count and the
                // list click listener unset.
                if(alist != null && alist.size() > 0) {
                    setListDate(alist);
                }
                // 2： 自提 1：送货上门
                shippingPolicy = data.getShippingPolicy();
                // A shippingPolicy other than 1 or 2 enters neither branch, so the shipping rows
                // keep whatever updateTransStatus left.
                if(shippingPolicy == 1){
                    //送货上门
                    initTransData();
                    trans_method.setText("快递");
                } else  if (shippingPolicy == 2){
                    //自提
                    warehouse  = data.getWarehouse();
                    showShelfPick(""+warehouse);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pickup display: the warehouse name fills both trans_info_two and the delivery-method text,
     * and the pickup icon replaces the time row.
     */
    private void showShelfPick(String warehouse) {
        trans_info_click.setVisibility(View.VISIBLE);
        trans_info_two.setVisibility(View.VISIBLE);
        trans_info_two.setText(""+warehouse);
        trans_method.setText(""+warehouse);
        ll_one.setVisibility(View.GONE);
        ll_two.setVisibility(View.VISIBLE);
        ll_two.setImageResource(R.mipmap.icon_ziti);
    }

    /**
     * 获取物流信息
     */
    private void initTransData() {
        // Fetches shipping records for orderNumber and shows only the first record inline. The
        // list is kept in transList for the dialog, and all failures are silent.
        CommonUtils.getRetrofit().create(HomeApi.class).getOrderShippingList(orderNumber)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                            if(!CommonUtils.isNull(json)) {
                                Gson gson = new Gson();
                                ProductTransInfoBean transInfoBean = gson.fromJson(json, ProductTransInfoBean.class);
                                if(transInfoBean != null) {
                                    if(transInfoBean.getCode() == 0) {
                                        transList = transInfoBean.getData().getList();
                                        if(transList != null && transList.size() != 0) {
                                            // 获取最新的那个物流状态
                                            int datus = transList.get(0).getShippingStatus();
                                            String profox = transList.get(0).getContent();
                                            // Status 2 shows the time row with the record's
                                            // content, while 1 and 3 show a status image plus the
                                            // content in trans_info_two. Any other status changes
                                            // no views.
                                            if(datus == 2) {
                                                String time = "" + transList.get(0).getTime();
                                                Long createTimel = new Long(time);
                                                // The "+" in the pattern is a literal separator, so
                                                // splitting at it yields "MM-dd" for trans_time and
                                                // "HH:mm" for trans_.
                                                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd+HH:mm");
                                                String createTime = sdf.format(createTimel);
                                                String timeStr = createTime.substring(0, createTime.indexOf("+"));
                                                String transStr = createTime.substring(createTime.indexOf("+") + 1);
                                                ll_one.setVisibility(View.VISIBLE);
                                                ll_two.setVisibility(View.GONE);
                                                trans_info.setVisibility(View.VISIBLE);
                                                trans_info_two.setVisibility(View.GONE);
                                                trans_.setText(transStr);
                                                trans_info.setText(profox);
                                                trans_time.setText(timeStr);
                                            } else if(datus == 1) {
                                                // 待发货
                                                ll_one.setVisibility(View.GONE);
                                                ll_two.setVisibility(View.VISIBLE);
                                                ll_two.setImageDrawable(getResources().getDrawable(R.mipmap.dengdqaifahuo));
                                                trans_info.setVisibility(View.GONE);
                                                trans_info_two.setVisibility(View.VISIBLE);
                                                trans_info_two.setText(profox);
                                            } else if(datus == 3) {
                                                ll_one.setVisibility(View.GONE);
                                                ll_two.setVisibility(View.VISIBLE);
                                                ll_two.setImageDrawable(getResources().getDrawable(R.mipmap.qianshou));
                                                trans_info.setVisibility(View.GONE);
                                                trans_info_two.setVisibility(View.VISIBLE);
                                                trans_info_two.setText(profox);
                                            }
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
     * 设置列表
     *
     * @param alist
     */
    private void setListDate(List<HomeEbusinessBean.HomeEBusList> alist) {
        // Sums getProductCount over all items for the "共N件" label, so two items of 3 and 2 give
        // "共5件". It then rebuilds the thumbnail row from scratch.
        int totalCount = 0;
        for(int i = 0; i<alist.size(); i++) {
            int count = alist.get(i).getProductCount();
            totalCount = totalCount + count;
        }
        total_pro.setText("共" + totalCount + "件");
        proItemCon.removeAllViews();
        // layout 2 width: 271
        int width = (int) CommonUtils.dpToPixel(271.0f, getBaseContext());
        // 屏幕上最多能显示5个, 图片宽度为 (271dp - 5 * bigPadding) / 5
        int imgWidth = (width - bigPadding * 5) / 5;
        int count = alist.size();
        // At most five thumbnails are drawn, and the full list still goes to the click listener.
        if(alist.size() > 5) count = 5;
        for (int i= 0; i<count; i++){
            ImageView img = new ImageView(getBaseContext());
            CommonUtils.GlideNormal(getBaseContext(), alist.get(i).getProductIcon(), img);
            // The 1dp padding lets the rounded gray-stroke background show as a border around each
            // image.
            img.setPadding((int) singlePadding, (int) singlePadding, (int) singlePadding, (int) singlePadding);
            img.setBackground(getResources().getDrawable(R.drawable.shape_graystoke_transsolid_yuanjiao2));
            ViewGroup.MarginLayoutParams ims = new ViewGroup.MarginLayoutParams(imgWidth, imgWidth);
            ims.rightMargin = bigPadding;
            img.setLayoutParams(ims);
            proItemCon.addView(img);
        }
        // Replacing the listener on each bind means only the latest list is used when ll_con is
        // clicked.
        ll_con.setOnClickListener(new OrderListClickListener2(this, alist));
    }

    /**
     * Opens the full product list. An empty or null list does nothing. Orders with orderSource 2
     * also carry the "AnQiHouse" extra.
     */
    final void openProductOrderList(List alist, View v) {
        Intent intent = new Intent(getBaseContext(), EbusinessProOrderListActivity.class);
        if(alist != null && alist.size() > 0) {
            Bundle b = new Bundle();
            // The cast requires the runtime list to implement Serializable; otherwise it throws
            // ClassCastException here.
            b.putSerializable("dd", (Serializable) alist);
            if(orderSource == 2) {
                intent.putExtra("AnQiHouse", "AnQiHouse");
            }
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    /**
     * 设置图标, and 按钮
     *
     * @param data
     */
    private void updateTransStatus(HomeEbusinessBean.Order data) {
        // Maps the order status to button labels and listeners, replacing the defaults set in
        // initViews. Statuses not listed here, such as 0 or values above 14, keep those defaults.
        try {
            int status = data.getStatus();
            // The shipping row is hidden for statuses 1, 2, 3, 10 and 13 and shown for every other
            // status.
            if(status == 13 || status == 1 || status == 2 || status == 3 || status == 10) {
                trans_info_click.setVisibility(View.GONE);
            } else {
                trans_info_click.setVisibility(View.VISIBLE);
            }
            if (status == 3 || status == 1 || status == 2) {
                // 待付款
                int leftTime = data.getSurplusPayTime();
                // A remaining pay time of 0 starts no countdown and leaves less_time untouched.
                if(leftTime != 0) {
                    // Both calls run on the main thread, so setCountdown fills the fields before
                    // the delayed message can be handled. Example: 3725 seconds becomes 1 h 2 min
                    // 5 s before the first tick.
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    setCountdown(leftTime);
                }
            } else if(status == 4 || status == 5 || status == 6) {
                // For statuses 4 to 6, to_pay confirms receipt. Status 6 turns cancel_order into
                // the shipping view, while 4 and 5 turn it into a refund request.
                to_pay.setText("确认收货");
                to_pay.setOnClickListener(new OrderDetailClickListener(this));
                if(status == 6) {
                    cancel_order.setText("查看物流");
                    cancel_order.setOnClickListener(new OrderDetailSixthClickListener(this));
                } else {
                    cancel_order.setText("申请退款");
                    cancel_order.setOnClickListener(new OrderItemClickListener(this, data));
                }
            } else if(status == 13 || status == 7 || status == 8 || status == 9 || status == 10 || status == 11 || status == 12) {
                // For statuses 7 to 13, to_pay is hidden. Only status 7 with commentType 1 shows
                // the comment button.
                to_pay.setVisibility(View.GONE);
                if(status == 7) {
                    int isComment = data.getCommentType();
                    if(isComment == 1) {
                        // 没有评论
                        to_pingjia.setVisibility(View.VISIBLE);
                        to_pingjia.setOnClickListener(new OrderDetailSeventhClickListener(this));
                    }
                }
                // Statuses 8 to 12 show "退款中" with no background and keep the listener from
                // initViews. Statuses 7 and 13 offer delete instead.
                if(status == 8 || status == 9 || status == 10 || status == 12 || status == 11) {
                    cancel_order.setText("退款中");
                    cancel_order.setBackground(null);
                } else {
                    cancel_order.setText("删除订单");
                    cancel_order.setOnClickListener(new OrderDetailEighthClickListener(this));
                }
            } else if(status == 14) {
                // 订单关闭
                cancel_order.setText("订单已关闭");
                // For status 14, cancel_order becomes a plain label, and to_pay takes over the
                // delete action.
                cancel_order.setBackground(null);
                to_pay.setText("删除订单");
                to_pay.setOnClickListener(new OrderDetailNinthClickListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认收货
     * @param v
     */
    final void onConfirmReceiptClick(View v) {
        // Only opens the confirmation dialog; the server call happens in receiptConfirmed once the
        // user accepts.
        confirmReceipt(orderNumber);
    }

    /**
     * 物流信息点击
     * @param v
     */
    final void onTransInfoClick(View v) {
        // Always fetches a fresh list from the server, unlike onTransListClick, which reuses
        // transList.
        fetchTransList(orderNumber);
    }

    /**
     * 申请退款
     * @param data 请求网络的参数
     * @param v
     */
    final void onRefundClick(HomeEbusinessBean.Order data, View v) {
        // The two buttons are passed along so the static refund request can relabel them when it
        // succeeds.
        requestRefund(data.getOrderNumber(), cancel_order, to_pay);
    }

    /**
     * 操作评论
     * @param v
     */
    final void onCommentClick( View v) {
        // The order number is sent under the "proNumber" key to the comment screen.
        Intent intent = new Intent(getBaseContext(), EbusinessProductCommentActivity.class);
        intent.putExtra("proNumber", orderNumber);
        startActivity(intent);
    }

    final void onDeleteOrderClick(View v) {
        // Uses the activity's own orderNumber, as does onRemoveOrderClick. onItemClick takes the
        // number as a parameter instead.
        showDeleteDialog(orderNumber);
    }

    final void onRemoveOrderClick(View v) {
        showDeleteDialog(orderNumber);
    }

    /**
     * 退货确认对话框
     *
     * @param orderNumber
     */
    private void requestRefund(String orderNumber, TextView cancel, TextView to_pay) {
        // Shows a yes/no dialog: the listener built with this activity, the order number and both
        // buttons handles the positive choice, and the shared static listener handles the other.
        showDialog("是否要退货？", new OrderDialogTextClickListener(this, orderNumber, cancel, to_pay), StaticOrderCancelDialogClickListener.instance);
    }

    final void refundConfirmed(String orderNumber,TextView cancel, TextView to_pay, DialogInterface dialogInterface, int i) {
        // Passes the application Context, which sendRefundRequest uses only to show its toasts.
        sendRefundRequest(orderNumber, getApplication(), cancel, to_pay);
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    /**
     * Null-safe dismiss with the dialog click-listener argument shape; the which value is ignored.
     */
    final static void dismissRefundDialog(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    /**
     * 申请退款
     * @param orderNumber 订单编码
     * @param mContext 用于显示提示文字
     * @param cancelOrder
     * @param toPay
     */
    public static void sendRefundRequest(String orderNumber, final Context mContext, TextView cancelOrder, TextView toPay) {
        // Final locals captured by the anonymous Subscriber, which relabels these buttons when the
        // reply arrives.
        final TextView cancel_order = cancelOrder;
        final TextView to_pay = toPay;
        CommonUtils.getRetrofit().create(HomeApi.class).refundOrder(orderNumber)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                            if(!CommonUtils.isNull(json)) {
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                // On code 0 the buttons are relabelled before "data" is read. If
                                // "data" or "orderStatus" is missing, the JSON exception is caught
                                // after the relabel, and the server message toast is skipped.
                                if(code == 0) {
                                    cancel_order.setText("退款中");
                                    cancel_order.setBackground(null);
                                    to_pay.setVisibility(View.GONE);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    int status = data.getInt("orderStatus");
                                    // Every orderStatus value takes the default branch, so success
                                    // always shows the server's msg when it is non-empty.
                                    switch (status) {
                                        default:
                                            String msg = jsonObject.getString("msg");
                                            if (!CommonUtils.isNull(msg)) {
                                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                    }
                                } else {
                                    // A non-zero code shows the server message as a toast and
                                    // leaves the buttons unchanged.
                                    String msg = jsonObject.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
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
     * 获取物流列表
     *
     * @param orderNumber
     */
    private void fetchTransList(String orderNumber) {
        // Code 0 with records opens the dialog, and code 0 with an empty list shows a "no shipping
        // info" toast. Any other code shows the server message.
        CommonUtils.getRetrofit().create(HomeApi.class).getOrderShippingList(orderNumber)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                            if(!CommonUtils.isNull(json)) {
                                Gson gson = new Gson();
                                ProductTransInfoBean transInfoBean = gson.fromJson(json, ProductTransInfoBean.class);
                                if(transInfoBean != null) {
                                    if(transInfoBean.getCode() == 0) {
                                        List<ProductTransInfoBean.Trans> alist = transInfoBean.getData().getList();
                                        if (alist.size() == 0) {
                                            showCustomToast("暂无物流信息，请稍后查看");
                                        } else {
                                            showTransDialog(alist);
                                        }
                                    } else {
                                        String msg = transInfoBean.getMsg();
                                        if(!CommonUtils.isNull(msg)){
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
     * 展示物流列表
     * @param alist
     */
    private void showTransDialog(List<ProductTransInfoBean.Trans> alist) {
        try {
            // Bottom dialog. Its frame is 5/6 of the screen width; the height is 2/5 of the screen
            // width for pickup and 4/5 otherwise.
            final Dialog bottomDialog = new Dialog(mActivity, R.style.BottomDialog);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_trans_info, null);
            bottomDialog.setContentView(contentView);
            RelativeLayout con = (RelativeLayout) contentView.findViewById(R.id.frame_con);
            ViewGroup.LayoutParams con_params = con.getLayoutParams();
            // Integer division happens first: a 1080px-wide screen gives 1080 / 6 * 5 = 900px of
            // width.
            con_params.width = ScreenUtil.getScreenWidth(this)/6 * 5;
            TextView trans_text = (TextView) contentView.findViewById(R.id.trans_text);
            /*
            * 快递 还是  自提
            * */
            if (shippingPolicy == 2){
                //自提
                trans_text.setText("配送方式");
                // Pickup orders show a single warehouse row instead of records, so the passed list
                // is not read in this branch.
                con_params.height = ScreenUtil.getScreenWidth(this)/5 * 2;
                con.addView(createWarehouseRow());
            } else {
                // With a 1080px screen this height is 1080 / 5 * 4 = 864px.
                con_params.height = ScreenUtil.getScreenWidth(this)/5 * 4;
                // Dividers are turned off, and ProductTransAdapter draws each record from alist.
                ListView listView = (ListView) bottomDialog.findViewById(R.id.listview);
                listView.setDividerHeight(0);
                listView.setAdapter(new ProductTransAdapter(mActivity, alist));
            }
            con.setLayoutParams(con_params);
            ImageView dis = (ImageView) bottomDialog.findViewById(R.id.diss);
            // The close icon dismisses the same dialog. Tapping outside or pressing back also
            // cancels it, as set just below.
            dis.setOnClickListener(v -> dismissTransDialog(bottomDialog, v));
            bottomDialog.setCancelable(true);
            bottomDialog.setCanceledOnTouchOutside(true);
            bottomDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only if the dialog is still showing; the view argument is unused.
     */
    final static void dismissTransDialog(Dialog bottomDialog, View view) {
        if (bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    /**
     * 确认收货
     *
     * @param orderNumber
     */
    private void confirmReceipt(String orderNumber) {
        // The listener built with this activity and the order number handles acceptance, and the
        // shared static listener handles the other choice.
        showDialog("已收到商品，确定收货？", new OrderDialogClickListener(this, orderNumber), StaticOrderDialogClickListener.instance);
    }

    final void receiptConfirmed(String orderNumber, DialogInterface dialogInterface, int i) {
        // Sends the request first and then dismisses the dialog; the reply arrives later on the
        // main thread.
        sendReceiptConfirm(orderNumber);
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    final static void dismissReceiptDialog(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    /**
     * 提交服务器
     *
     * @param orderNumber
     */
    private void sendReceiptConfirm(String orderNumber) {
        // Only code 0 changes the screen. to_pay then switches to the delete action for this order
        // number, and all other replies and errors are silent.
        CommonUtils.getRetrofit().create(HomeApi.class).receiveOrder(orderNumber)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    showCustomToast("收货确认成功");
                                    to_pay.setText("删除订单");
                                    to_pay.setOnClickListener(new OrderFirstSubClickListener(ProductOrderDetailActivity.this, orderNumber));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Splits leftTime seconds into days, hours, minutes and seconds. Example: 90061 gives 1 day, 1
     * hour, 1 minute and 1 second.
     */
    public void setCountdown(int leftTime) {
        try {
            StringBuffer sb = null;
            int daySecond = 60 * 60 * 24;
            int hourSecond = 60 * 60;
            int minSecond = 60;
            int secondSecon = 1;
            int days = leftTime / daySecond;
            int hours = (leftTime - days * daySecond) / hourSecond;
            int minutes = (leftTime - days * daySecond - hours * hourSecond) / minSecond;
            int seconds = (leftTime - days * daySecond - hours * hourSecond - minutes * minSecond) / secondSecon;
            sb = new StringBuffer();
            // Only positive parts are stored, so a zero part keeps the field's earlier value,
            // which starts at 0.
            if (days > 0) {
                countdownDays = days;
            }
            if (hours > 0) {
                countdownHours = hours;
            }
            if (minutes > 0) {
                countdownMinutes = minutes;
            }
            if (seconds > 0) {
                countdownSeconds = seconds;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 时间倒计时的方法
     */
    private void timeStart() {
        // Runs once per Handler message. It removes one second from the four fields, updates
        // less_time, and either cancels the order at zero or posts the next tick.
        try {
            // Borrowing cascades: 1 h 0 min 0 s becomes 0 h 59 min 59 s, and 0 min 0 s with days
            // left takes one day and sets 23:59:59.
            if(countdownSeconds == 0) {
                if(countdownMinutes == 0) {
                    if(countdownHours == 0) {
                        if(countdownDays != 0) {
                            countdownDays--;
                            countdownHours = 23;
                            countdownMinutes = 59;
                            countdownSeconds = 59;
                        }
                    } else if(countdownHours > 0) {
                        countdownHours--;
                        countdownMinutes = 59;
                        countdownSeconds = 59;
                    }
                } else if(countdownMinutes > 0) {
                    countdownMinutes--;
                    countdownSeconds = 59;
                }
            } else if(countdownSeconds >0) {
                countdownSeconds--;
            }
            StringBuffer sb = new StringBuffer();
            // The label shows minutes only while they are above 0, followed by the seconds. For
            // example 2 min 5 s shows "2分5秒", and 0 min 7 s shows "7秒".
            if(countdownMinutes > 0) {
                sb.append(countdownMinutes + "分");
            }
            if(countdownSeconds >= 0) {
                sb.append(countdownSeconds + "秒");
            }
            String show = sb.toString();
            less_time.setText("支付倒计时: " + show);
            // When all four fields are zero, the cancel request is sent and the Handler is stopped
            // and nulled, so no further ticks run.
            if(countdownDays == 0 && countdownHours == 0 && countdownMinutes == 0 && countdownSeconds == 0) {
                // 这里时间倒计时结束, 订单自动取消
                sendCancelOrder(orderNumber);
                if (countdownHandler != null) {
                    countdownHandler.removeMessages(1);
                    countdownHandler = null;
                }
                less_time.setText("支付倒计时: 00:00");
            } else {
                // Posting the next message here keeps the countdown going one second at a time.
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the Intent extras, applies the layout for orderSource 2, attaches the default button
     * listeners and converts the dp paddings. updateTransStatus may later replace the to_pay and
     * cancel_order listeners.
     */
    private void initViews() {
        orderSource = getIntent().getIntExtra("orderUserSource", 0);
        orderNumber = getIntent().getStringExtra("orderNumber");
        // Source-2 orders show the delivery method and hide the coupon row.
        if(orderSource == 2) {
            //这类订单需要显示配送方式, 同时隐藏优惠券
            trans_method_con.setVisibility(View.VISIBLE);
            cheap_card_con.setVisibility(View.GONE);
        }
        // Each setOnClickListener replaces any earlier listener, so these serve as defaults only
        // until the order status is bound.
        trans_info_click.setOnClickListener(new OrderDetailSecondClickListener(this));
        icon_back.setOnClickListener(new OrderDetailThirdClickListener(this));
        /**
         *  去支付，并传递到下级页面
         */
        to_pay.setOnClickListener(new OrderDetailFourthClickListener(this));
        /**
         * 取消订单的方法
         */
        cancel_order.setOnClickListener(new OrderDetailFifthClickListener(this));
        //给商品选项添加宽度进行屏幕分割
        bigPadding = (int) CommonUtils.dpToPixel(8.0f, this);
        // dpToPixel is called with this activity, so both paddings follow the device density.
        singlePadding = CommonUtils.dpToPixel(1.0f, this);
    }

    final void onTransListClick(View v) {
        // Passes the cached transList, which may still be null. For pickup orders showTransDialog
        // does not read it.
        showTransDialog(transList);
    }

    final void onBackClick(View v) {
        // Same exit path as the back key: ActivityCollector.finishAll, then finish.
        ActivityCollector.finishAll();
        finish();
    }

    final void onPayClick(View v) {
        // Opens ProductCashDeskActivity for this order under the "orderNumber" extra.
        Intent intent = new Intent(mActivity, ProductCashDeskActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        startActivity(intent);
    }

    final void onCancelClick(View v) {
        // Cancels at once, without a confirmation dialog; the countdown's zero branch uses the
        // same call.
        sendCancelOrder(orderNumber);
    }

    /**
     * 提交信息 取消订单
     *
     * @param orderNumber
     */
    private void sendCancelOrder(String orderNumber) {
        // On code 0 this stops the countdown, hides to_pay and turns cancel_order into delete. Any
        // other code shows the server message.
        CommonUtils.getRetrofit().create(HomeApi.class).cancelOrder(orderNumber)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                            if(!CommonUtils.isNull(json)) {
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if(code == 0) {
                                    // Checks for null first, because the countdown may already
                                    // have ended and nulled the Handler.
                                    if (countdownHandler != null) {
                                        countdownHandler.removeMessages(1);
                                        countdownHandler = null;
                                    }
                                    to_pingjia.setText("");
                                    showCustomToast("订单取消成功");
                                    to_pay.setVisibility(View.GONE);
                                    cancel_order.setText("删除订单");
                                    cancel_order.setOnClickListener(new OrderSecondSubClickListener(ProductOrderDetailActivity.this, orderNumber));
                                } else {
                                    //失败之后显示提示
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

    /**
     * Opens the delete confirmation for the given order number rather than the activity field.
     */
    final void onItemClick(String orderNumber, View v) {
        showDeleteDialog(orderNumber);
    }

    private void showDeleteDialog(String orderNumber) {
        // The listener built with this activity and the number handles the positive choice, and
        // the shared static listener handles the other.
        showDialog("是否刪除订单？", new OrderDialogNamedClickListener(this, orderNumber), StaticOrderAltDialogClickListener.instance);
    }

    final void deleteConfirmed(String orderNumber, final DialogInterface dialogInterface, int i) {
        // Sends the delete request before dismissing the dialog, and the result arrives
        // asynchronously.
        sendDeleteOrder(orderNumber);
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    /**
     * Null-safe dismiss used for the negative choice; the which value is ignored.
     */
    final static void dismissDeleteDialog(final DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    /**
     * 提交信息 删除订单
     *
     * @param orderNumber
     */
    private void sendDeleteOrder(String orderNumber) {
        // Code 0 closes this screen after a toast, and code -1000 opens the login screen. Any
        // other code shows the server message.
        CommonUtils.getRetrofit().create(HomeApi.class).deleteOrder(orderNumber)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                            if(!CommonUtils.isNull(json)) {
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if(code == 0) {
                                    showCustomToast("订单删除成功");
                                    finish();
                                } else if(code == -1000) {
                                    // The "login" extra set to "finish" goes to LoginActivity.
                                    // This activity stays open underneath.
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                } else {
                                    //失败之后显示提示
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
    /**
     * Clears pending ticks and drops the Handler so that no delayed message calls timeStart after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            // A null argument removes every pending message and callback on this Handler.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    /**
     * Builds one row for the pickup dialog: a 12dp green dot with an 18dp left and 10dp right
     * margin, then the warehouse name in 13sp text.
     */
    public View createWarehouseRow(){
        //创建一个水平的View
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView point = new TextView(getBaseContext());
        // singlePadding is 1dp in pixels, so these products give 12dp, 18dp and 10dp on any
        // density.
        LinearLayout.LayoutParams pointet = new LinearLayout.LayoutParams((int) (singlePadding * 12),(int) (singlePadding * 12));
        pointet.leftMargin = (int) (singlePadding*18);
        pointet.rightMargin = (int) (singlePadding*10);
        point.setBackground(getResources().getDrawable(R.drawable.shape_point_green));
        point.setLayoutParams(pointet);
        linearLayout.addView(point);
        TextView textView = new TextView(getBaseContext());
        // String concatenation shows a null warehouse as the text "null".
        textView.setText(""+warehouse);
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#FF272B2C"));
        linearLayout.addView(textView);
        return linearLayout;
    }
}
