/*
 * Shows an order confirmation screen and walks the order from creation to payment. onCreate picks
 * one of three flows from intent extras and the user's employee flag. The employee warehouse flow
 * only previews through checkEmployeeOrder. The magazine flow saves through saveJournalPaperOrder
 * and then reads through checkJournalPaperOrder. The normal flow saves through saveOrderV3 and
 * then reads through checkOrderV3. Every request runs on the io scheduler, and its response is
 * parsed on the main thread into the price, address, product, freight and coupon views. The
 * orderNumber returned by a save is the key that address updates, coupon reloads, the coupon list
 * screens and checkout reuse, while results from the address and coupon screens come back through
 * onNewIntent and trigger a reload.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.ProductCashDeskActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.ebook.CheapCardListActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The test that anQiHouseFlag equals "AnQiHouse" and employeeFlag is 1 selects employee warehouse
 * mode. It is repeated in onCreate, initViews, onNewIntent, onClick and submitAnQiOrder, so a
 * change to that rule must be made in every one of those places.
 */
public class EbusinessOrderConfirmActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.order_list_con)
    LinearLayout proItemCon;
    @BindView(R.id.btn_checp_car_list)
    RelativeLayout rl_con;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.icon_next)
    ImageView icon_next;
    @BindView(R.id.text_price)
    TextView text_cheap_card_price;//优惠券价格
    @BindView(R.id.amount)
    TextView textAmount;
    @BindView(R.id.textfreightPrice)
    TextView textFreightPrice;
    /**
     * text_totalAmount and text_totalAmountTwo always receive the same formatted pay amount in all
     * three render paths.
     */
    @BindView(R.id.text_totalAmount)
    TextView text_totalAmount;
    @BindView(R.id.textAmount)
    TextView text_totalAmountTwo;
    @BindView(R.id.text_year)
    TextView text_year;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_address)
    TextView user_address;

    @BindView(R.id.total_pro)
    TextView total_pro;
    /**
     * Receives the response's totalAmount, which is a different value from the payAmount shown in
     * the two total labels.
     */
    @BindView(R.id.pro_shifu)
    TextView pro_shifu;
    @BindView(R.id.trans_info)
    TextView trans_info;

    @BindView(R.id.zhekou_num)
    TextView zhekou_num;
    @BindView(R.id.zhekou_con)
    LinearLayout zhekou_con;

    @BindView(R.id.checp_card_info)
    TextView checp_card_info;
    @BindView(R.id.checp_duihuan_info)
    TextView checp_duihuan_info;
    @BindView(R.id.text_duihuan_price)
    TextView text_duihuan_price;//兑换券信息和额度信息

    @BindView(R.id.btn_checp_car_list_con)
    LinearLayout btn_checp_car_list_con;
    @BindView(R.id.order_con)
    RelativeLayout order_con;

    /**
     * Made visible only in employee warehouse mode, in initViews. createOrderPreview then writes
     * the discount text into emplyee_zhekou inside it.
     */
    @BindView(R.id.emplyee_zhekou_con)
    RelativeLayout emplyee_zhekou_con;
    @BindView(R.id.emplyee_trans)
    TextView emplyee_trans;
    @BindView(R.id.emplyee_zhekou)
    TextView emplyee_zhekou;
    /**
     * Shown only in employee warehouse mode. Tapping it fetches the warehouse list and opens the
     * delivery dialog.
     */
    @BindView(R.id.btn_anqihouse_transway_con)
    LinearLayout btn_anqihouse_transway_con;


    /**
     * The coupon number currently attached to the order. loadOrderWithCoupons and showCoupon
     * overwrite it from server data, and onNewIntent overwrites it from returned extras. It is
     * then passed to the coupon list as "couponNumber", and it is reset to "" when the coupon
     * screen returns no card.
     */
    private String cheapCarNum = "";
    /**
     * Filled from the "cheapCardName" extra and cleared to "" when no card comes back, so the info
     * label is rewritten only while it is non-empty.
     */
    private String cheap_car_name = "0";
    /**
     * Set from each new intent. Its value picks the branch in onNewIntent, and unknown tags are
     * ignored.
     */
    private String intentTag;
    private String placeName;
    private String placeId;
    private String placeAddress;
    /**
     * Holds the product list from the most recent response. The order_con click serializes it for
     * the product list screen, so that screen opens only after a response has filled this list.
     */
    private List<HomeEbusinessBean.HomeEBusList> productList;
    /**
     * Stores the last non-empty payAmount seen by any of the three render paths. An empty amount
     * leaves the previous value in place.
     */
    private String order_pay_price = "";
    private int list_count=0;
    /**
     * Written only by showCoupon, which runs in the employee preview path. loadOrderWithCoupons
     * declares a local of the same name, so that path never updates this field. onNewIntent reads
     * it: a value of 2 keeps the current text of the coupon price label when no card is chosen.
     */
    private int couponCanUse;
    /**
     * Stays "" until saveOrderV3 or saveJournalPaperOrder succeeds and stores data.orderNumber
     * here. The employee preview never assigns it, so in that mode the address update, coupon
     * reload and cash desk calls have no order to refer to.
     */
    private String orderNumber="";
    /**
     * Rebuilt on every loadOrderWithCoupons render as "0" followed by each certificate coupon
     * number, joined with no separator. For example, numbers "A1" and "B2" give "0A1B2". The
     * certificate list screen receives this string as "couponNumber".
     */
    private String couponNumbers="";//兑换券的优惠券编码集合
    /**
     * Starts true in initViews. A card returned by the coupon screen sets it to false, and a
     * returned coupon number of exactly "0" sets it back to true. It is passed on every
     * loadOrderWithCoupons call.
     */
    private boolean couponFree=true;
    /**
     * The "source" extra, forwarded unchanged to saveOrderV3, checkEmployeeOrder and
     * saveEmployeeOrder.
     */
    private String source;//来源

    /**
     * The "proNumber" extra, which identifies the products for every save and preview request.
     */
    private String proNumber;

    /**
     * Reset to "" in initViews. showAddress overwrites it whenever a response carries an address,
     * and a "place_change" intent overwrites it with the chosen place. submitAnQiOrder refuses to
     * submit while it is empty.
     */
    private String addressId;
    private String forWhich;
    /**
     * 8dp converted to pixels. It is the right margin after each thumbnail in showProducts, and
     * five of these margins are subtracted from the row width there.
     */
    private int itemMargin;
    /**
     * One dp in pixels, multiplied to get paddings. At a density of 3 it is 3.0, so 10*unitPx
     * becomes 30px.
     */
    private float unitPx;
    /**
     * The selection icons of the delivery dialog, recreated for each dialog. Index 0 is the
     * express row, and index i+1 is warehouse i of the list, because addTransOption appends one
     * icon per row in call order.
     */
    private List<ImageView> iconList;
    private String anQiHouseFlag;
    /**
     * Read from the current user's getEmployee in initViews, and read again in onResume so that
     * the mode checks use the latest value.
     */
    private int employeeFlag;
    /**
     * The committed warehouse number. It stays null until confirmTransChoice first copies
     * selectNumeber into it, and onCreate passes this value to the first preview.
     */
    private String warehouseNumber;
    /**
     * "1" means express and "2" means warehouse, as committed by confirmTransChoice.
     */
    private String deliveryType="1";//配送方式
    /**
     * The delivery type picked in the dialog but not yet confirmed. selectExpress sets "1" and
     * selectWarehouse sets "2", and only confirmTransChoice copies it into deliveryType.
     */
    private String pendingDeliveryType="1";
    /**
     * The warehouse number of the pending dialog choice, with "" meaning express. It also decides
     * which icon is preselected the next time the dialog opens.
     */
    private String selectNumeber="";//选中的配送方式
    /**
     * The label of the pending delivery choice, which confirmTransChoice writes into
     * emplyee_trans. selectExpress replaces the initial value with "快递", and selectWarehouse
     * replaces it with the warehouse name.
     */
    private String name="快递配送";//配送方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_order_confirm);
        ButterKnife.bind(this);
        // initViews must run before the branch below, because it loads anQiHouseFlag,
        // employeeFlag, proNumber, forWhich and source, which the branch and the requests read.
        initViews();
        // Employee warehouse mode only previews the order, with an empty address id and the
        // default delivery type "1". No order is saved until the pay button calls submitAnQiOrder.
        if (!CommonUtils.isNull(anQiHouseFlag)&&anQiHouseFlag.equals("AnQiHouse")&&employeeFlag==1){
            createOrderPreview("",proNumber,deliveryType,warehouseNumber);
        }else{
            // The magazine flow hides the coupon row and the arrow, and removes the order_con
            // listener so that the product list screen cannot be opened.
            if (!TextUtils.isEmpty(forWhich)&&forWhich.equals("MagazinePaperDetailActivity")){
                btn_checp_car_list_con.setVisibility(View.GONE);
                icon_next.setVisibility(View.GONE);
                // Sets 10dp of left padding and 30dp of right padding. At a density of 3 this is
                // 30px and 90px, and the text is aligned to the left and vertically centred.
                total_pro.setPadding((int) (10*unitPx),0,(int) (30*unitPx),0);
                total_pro.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                order_con.setOnClickListener(null);
                createMagazineOrder();
            }else{
                // Any other entry runs the normal flow: save the order, then load it with coupon
                // data.
                createNormalOrder();
            }
        }
    }

    //回调创建秘刊订单数据
    private void createMagazineOrder(){
        // Saves a magazine order for proNumber. A code of 0 stores data.orderNumber and loads the
        // detail. Any other code shows the server msg. Parse errors are only printed.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveJournalPaperOrder(proNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        // Only a failed request gets this network toast. A malformed body ends in
                        // the catch block below with no message to the user.
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object obj) {
                        handleResponse((ResponseBody)obj);
                    }

                    public void handleResponse(ResponseBody responseBody){
                        try{
                            // ResponseBody.string() reads and consumes the whole body, so it is
                            // called once and the text is reused.
                            String json = responseBody.string();
                            if (!TextUtils.isEmpty(json)){
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if (code==0){
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    // The field is assigned before loadOrderDetail so that later
                                    // address updates and checkout use the same order number.
                                    orderNumber = jsonObject1.getString("orderNumber");
                                    loadOrderDetail(orderNumber);
                                }else{
                                    showCustomToast(jsonObject.getString("msg"));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    //加载秘刊订单详情
    private void loadOrderDetail(String orderNo){
        // Renders a magazine order from checkJournalPaperOrder. It fills amounts, address,
        // products and freight, but no coupon or certificate views, because those rows are hidden
        // in this flow.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .checkJournalPaperOrder(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed detail request is only printed, so the screen keeps whatever it
                        // showed before.
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object obj) {
                        handleResponse((ResponseBody)obj);
                    }

                    @SuppressLint("SetTextI18n")
                    public void handleResponse(ResponseBody responseBody){
                        try {
                            String json = responseBody.string();
                            if (!TextUtils.isEmpty(json)){
                                Gson gson = new Gson();
                                HomeEbusinessBean homeEbusinessBean = gson.fromJson(json, HomeEbusinessBean.class);
                                if (homeEbusinessBean!=null){
                                    int code = homeEbusinessBean.getCode();
                                    if (code==0){
                                        String payAmount = homeEbusinessBean.getData().getPayAmount();//支付金额
                                        if (!TextUtils.isEmpty(payAmount)){
                                            order_pay_price = payAmount;
                                            text_totalAmountTwo.setText("\u00A5" + formateText(payAmount));
                                            text_totalAmount.setText("\u00A5" + formateText(payAmount));
                                        }
                                        String totalAmount = homeEbusinessBean.getData().getTotalAmount();//实付金额
                                        if (!TextUtils.isEmpty(totalAmount)){
                                            pro_shifu.setText("\u00A5" + formateText(totalAmount));
                                        }
                                        String productAmount = homeEbusinessBean.getData().getProductAmount();//商品价格
                                        if (!TextUtils.isEmpty(productAmount)){
                                            textAmount.setText("\u00A5" + formateText(productAmount));
                                        }
                                        HomeEbusinessBean.Address address = homeEbusinessBean.getData().getAddress();
                                        // With no address, the receiver line is hidden and the
                                        // address label asks the user to pick one. The click on
                                        // btn_address leads to that choice.
                                        if (address!=null){
                                            showAddress(address);
                                            user_name.setVisibility(View.VISIBLE);
                                        }else{
                                            user_name.setVisibility(View.GONE);
                                            user_address.setText("选择收货地址");
                                        }
                                        productList = homeEbusinessBean.getData().getProductList();//商品列表
                                        // Only the first product decides the period display. A
                                        // businessModel of 2 shows its period number in text_year,
                                        // 3 hides text_year, and any other value leaves it as it
                                        // was.
                                        if (productList!=null&&productList.size()>0){
                                            showProducts(productList);
                                            HomeEbusinessBean.HomeEBusList homeEBusList = productList.get(0);
                                            int businessModel = homeEBusList.getBusinessModel();//商品类型
                                            int periodNumber = homeEBusList.getPeriodNumber();//周期商品期数
                                            if (businessModel==2){
                                                text_year.setVisibility(View.VISIBLE);
                                                text_year.setText(""+homeEBusList.getPeriodNumber());
                                            }else if (businessModel==3){
                                                text_year.setVisibility(View.GONE);
                                            }
                                            // This runs after showProducts, so it replaces the
                                            // "共N件" count text with the first product's name.
                                            total_pro.setText("" + homeEBusList.getProductName());
                                        }
                                        HomeEbusinessBean.Freight freight = homeEbusinessBean.getData().getFreight();
                                        if (freight!=null){
                                            showFreight(freight);
                                        }else{
                                            // Unlike the other paths, a missing freight here is
                                            // shown as free shipping with a price of ¥0.
                                            trans_info.setText("包邮");
                                            textFreightPrice.setText("¥0");
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    //员工订单预览
    @SuppressLint("SetTextI18n")
    private void createOrderPreview(String addressId,String proNumber,String deliveryType,String warehouseNumber){
        // Previews an employee order without saving it. The parameters shadow the fields, so
        // callers pass the current addressId, deliveryType and warehouseNumber. The response fills
        // amounts, discount, address, products, freight and, through showCoupon, the coupon row.
        // orderNumber is never set here.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .checkEmployeeOrder(addressId,proNumber,deliveryType,warehouseNumber,source)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        // A network failure toasts, while parse errors are only printed by the
                        // outer catch.
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object obj) {
                        handleResponse((ResponseBody)obj);
                    }

                    public void handleResponse(ResponseBody responseBody){
                        try {
                            String json = responseBody.string();
                            if (!TextUtils.isEmpty(json)){
                                Gson gson = new Gson();
                                HomeEbusinessBean homeEbusinessBean = gson.fromJson(json, HomeEbusinessBean.class);
                                if (homeEbusinessBean!=null&&homeEbusinessBean.getCode()==0){
                                    String payAmount = homeEbusinessBean.getData().getPayAmount();//支付金额
                                    if (!TextUtils.isEmpty(payAmount)){
                                        order_pay_price = payAmount;
                                        text_totalAmountTwo.setText("\u00A5" + formateText(payAmount));
                                        text_totalAmount.setText("\u00A5" + formateText(payAmount));
                                    }
                                    String totalAmount = homeEbusinessBean.getData().getTotalAmount();//实付金额
                                    if (!TextUtils.isEmpty(totalAmount)){
                                        pro_shifu.setText("\u00A5" + formateText(totalAmount));
                                    }
                                    String productAmount = homeEbusinessBean.getData().getProductAmount();//商品价格
                                    if (!TextUtils.isEmpty(productAmount)){
                                        textAmount.setText("\u00A5" + formateText(productAmount));
                                    }
                                    // The discount is parsed inside its own try block, so a
                                    // failure there does not stop the address, products and
                                    // freight from rendering.
                                    try {
                                        double zhekouAmount = homeEbusinessBean.getData().getEmployeeDiscountAmount();//员工折扣
                                        if (!CommonUtils.isNull(anQiHouseFlag)&&anQiHouseFlag.equals("AnQiHouse")&&employeeFlag==1){
                                            // Drops a trailing ".0" from the double's text. For
                                            // example, 12.0 becomes "12.0", indexOf(".0") is 2,
                                            // and the result is "12", while 12.5 stays "12.5".
                                            String s1 = "" + zhekouAmount;
                                            if (s1.endsWith(".0")){
                                                s1 = s1.substring(0,s1.indexOf(".0"));
                                            }
                                            emplyee_zhekou.setText("- \u00A5" + s1);
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    HomeEbusinessBean.Address address = homeEbusinessBean.getData().getAddress();
                                    if (address!=null){
                                        showAddress(address);
                                        user_name.setVisibility(View.VISIBLE);
                                    }else{
                                        user_name.setVisibility(View.GONE);
                                        user_address.setText("选择收货地址");
                                    }
                                    productList = homeEbusinessBean.getData().getProductList();//商品列表
                                    if (productList!=null && productList.size()>0){
                                        showProducts(productList);
                                    }
                                    HomeEbusinessBean.Freight freight = homeEbusinessBean.getData().getFreight();
                                    if (freight!=null){
                                        // A missing freight leaves the freight labels untouched on
                                        // this path.
                                        showFreight(freight);
                                    }
                                    HomeEbusinessBean.Coupon coupon = homeEbusinessBean.getData().getCoupon();
                                    if (coupon!=null){
                                        showCoupon(coupon);
                                    }
                                }else{
                                    showCustomToast(homeEbusinessBean.getMsg());
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the employee flag every time the screen returns to the foreground. Later mode
        // checks see this value, but the branch already taken in onCreate is not redone.
        employeeFlag = App.getInstance().getCurrentUser().getData().getUser().getEmployee();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // The VdsAgent call is made before super. Results from the address and coupon screens
        // arrive as new intents and are told apart by the intentTag extra.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        intentTag = intent.getStringExtra("intentTag");
        String coupNumber = intent.getStringExtra("coupNumber");
        if (!TextUtils.isEmpty(intentTag)){
            // A chosen place updates the labels at once. The employee mode then re-previews with
            // the new address, and other modes push the address to the saved order, which reloads
            // the order when it succeeds.
            if (intentTag.equals("place_change")) {
                addressId = intent.getStringExtra("placeId");
                placeName = intent.getStringExtra("placeName");
                if (!TextUtils.isEmpty(placeName)){
                    user_name.setText(placeName);
                }
                placeAddress = intent.getStringExtra("placeAddress");
                if (!TextUtils.isEmpty(placeAddress)){
                    user_address.setText(placeAddress);
                }
                if (!CommonUtils.isNull(anQiHouseFlag)&&anQiHouseFlag.equals("AnQiHouse")&&employeeFlag==1){
                    createOrderPreview(addressId,proNumber,deliveryType,warehouseNumber);
                }else{
                    updateOrderAddress(addressId);
                }
            }else if (intentTag.equals("cheap_card")) {//优惠卡列表页传递过来的参数，选择完优惠卡，需要重新请求接口，获取最新的订单信息
                cheapCarNum = intent.getStringExtra("cheapCardNum");//优惠卡编号
                cheap_car_name = intent.getStringExtra("cheapCardName");//优惠卡名称
                list_count = intent.getIntExtra("intentCount",0);
                if (TextUtils.isEmpty(cheapCarNum)){
                    cheapCarNum = "";
                    checp_card_info.setText("");
                    String s = text_cheap_card_price.getText().toString();
                    if (couponCanUse!=2){
                        text_cheap_card_price.setText("不使用优惠券");
                    }
                    text_cheap_card_price.setTextSize(13);
                    text_cheap_card_price.setTextColor(Color.parseColor("#FFB5B8BB"));
                    cheap_car_name = "";
                }
                if (!TextUtils.isEmpty(cheap_car_name)){
                    checp_card_info.setText(cheap_car_name);
                }
                // A null address id is normalized to "" before the reload.
                if (addressId==null){//地址为空
                    addressId = "";
                }
                couponFree = false;
                // couponFree is forced to false here. The reload redraws the coupon row from the
                // server response.
                loadOrderWithCoupons(orderNumber,couponFree);
            }else if(intentTag.equals("fromEbusiness_cheapCard")){//返回的优惠券参数
                couponFree = false;
                if (!TextUtils.isEmpty(coupNumber)&&coupNumber.equals("0")){
                    couponFree = true;
                }
                cheapCarNum = coupNumber;
                loadOrderWithCoupons(orderNumber,couponFree);
            }else if(intentTag.equals("fromEbusiness_duihuanCard")){//返回的兑换券参数
                couponFree = false;
                if (!TextUtils.isEmpty(coupNumber)&&coupNumber.equals("0")){
                    couponFree = true;
                }
                cheapCarNum = coupNumber;
                loadOrderWithCoupons(orderNumber,couponFree);
            }
        }
    }

    //更新订单地址
    private void updateOrderAddress(String addressId){
        // Attaches addressId to the saved orderNumber. On code 0 the order is reloaded so that
        // prices and freight reflect the new address, and any other code toasts the server msg.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .updateOrderAddress(orderNumber,addressId)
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
                    public void onNext(Object obj) {
                        handleResponse((ResponseBody)obj);
                    }

                    public void handleResponse(ResponseBody responseBody){
                        try{
                            String json = responseBody.string();
                            if (!TextUtils.isEmpty(json)){
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if (code==0){
                                    loadOrderWithCoupons(orderNumber,couponFree);
                                }else{
                                    showCustomToast(jsonObject.getString("msg"));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void loadOrderWithCoupons(String orderNo,boolean coupFree) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .checkOrderV3(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures of this reload are only printed, so the previous values
                            // stay on screen.
                            System.out.println("sss");
                        }

                        @Override
                        public void onNext(Object obj) {
                            handleResponse((ResponseBody)obj);
                        }

                        public void handleResponse(ResponseBody responseBody){
                            try {
                                String json = responseBody.string();
                                if (!TextUtils.isEmpty(json)){
                                    Gson gson = new Gson();
                                    HomeEbusinessBean homeEbusinessBean = gson.fromJson(json, HomeEbusinessBean.class);
                                    if (homeEbusinessBean!=null){
                                        int code = homeEbusinessBean.getCode();
                                        if (code==0){
                                            String payAmount = homeEbusinessBean.getData().getPayAmount();//支付金额
                                            if (!TextUtils.isEmpty(payAmount)){
                                                order_pay_price = payAmount;
                                                text_totalAmountTwo.setText("\u00A5" + formateText(payAmount));
                                                text_totalAmount.setText("\u00A5" + formateText(payAmount));
                                            }
                                            String totalAmount = homeEbusinessBean.getData().getTotalAmount();//实付金额
                                            if (!TextUtils.isEmpty(totalAmount)){
                                                pro_shifu.setText("\u00A5" + formateText(totalAmount));
                                            }
                                            String productAmount = homeEbusinessBean.getData().getProductAmount();//商品价格
                                            if (!TextUtils.isEmpty(productAmount)){
                                                textAmount.setText("\u00A5" + formateText(productAmount));
                                            }
                                            //显示优惠券信息COUPON，包含可使用的优惠券信息和不可使用的优惠券信息
                                            try {
                                                double zhekouAmount = homeEbusinessBean.getData().getEmployeeDiscountAmount();//员工折扣
                                                // The employee flag is read fresh from the current
                                                // user here, not from the field. The discount row is
                                                // shown only when the flag is 1 and the amount is
                                                // above 0, and nothing in this method hides it
                                                // again.
                                                int employee = App.getInstance().getCurrentUser().getData().getUser().getEmployee();
                                                if (employee==1&&zhekouAmount>0){
                                                    String s1 ="" + zhekouAmount;//员工折扣额度
                                                    if (s1.endsWith(".0")){
                                                        s1 = s1.substring(0,s1.indexOf(".0"));
                                                    }
                                                    zhekou_con.setVisibility(View.VISIBLE);
                                                    zhekou_num.setText("- \u00A5" + s1);
                                                }
                                                // The certificate names are cleared before each
                                                // render so that names from an earlier response do
                                                // not linger.
                                                checp_duihuan_info.setText("");
                                                HomeEbusinessBean.Coupon homeCoupon = homeEbusinessBean.getData().getCoupon();
                                                if (homeCoupon!=null){
                                                    double couponAmount = homeCoupon.getCouponAmount();//优惠券额度
                                                    // This local shadows the couponCanUse field. A value
                                                    // of 1 means usable and 2 means not usable, per the
                                                    // server.
                                                    int couponCanUse = homeCoupon.getCouponCanUse();//1可用，2不可用
                                                    // A usable coupon with amount 0 means none has been
                                                    // applied yet, so the label shows the count instead.
                                                    // For example, a couponCount of 3 gives "3张可用".
                                                    if (couponAmount==0&&couponCanUse==1) {//可用优惠券，显示"N张可用"
                                                        checp_card_info.setText("");
                                                        cheapCarNum = homeCoupon.getCouponNumber();//优惠券编号
                                                        text_cheap_card_price.setText(homeEbusinessBean.getData().getCouponCount()+"张可用");
                                                        text_cheap_card_price.setTextColor(Color.parseColor("#FFF66052"));
                                                    }else if (couponAmount>0&&couponCanUse==1&&(homeEbusinessBean.getData().getCoupon()!=null)){
                                                        String couponName = homeEbusinessBean.getData().getCoupon().getCouponName();//优惠券名字
                                                        cheapCarNum = homeCoupon.getCouponNumber();//优惠券编号
                                                        if (!TextUtils.isEmpty(couponName)){
                                                            checp_card_info.setText(couponName);
                                                        }
                                                        String s1 = "" + couponAmount;//优惠券额度
                                                        if (!TextUtils.isEmpty(s1)){
                                                            if (s1.endsWith(".0")){
                                                                s1 = s1.substring(0,s1.lastIndexOf(".0"));
                                                            }
                                                            text_cheap_card_price.setText("- \u00A5" + s1);
                                                            text_cheap_card_price.setTextColor(Color.parseColor("#FFF66052"));
                                                        }
                                                    }else if (couponAmount>0&&couponCanUse==2){//不可用优惠券，显示优惠券备注
                                                        checp_card_info.setText("" + homeEbusinessBean.getData().getCoupon().getCouponRemark());
                                                    }
                                                }else{//暂无优惠券
                                                    checp_card_info.setText("");
                                                    text_cheap_card_price.setText("暂无可用");
                                                    text_cheap_card_price.setTextColor(Color.parseColor("#FFB5B8BB"));
                                                }

                                                //兑换券CERTIFICATE,显示兑换券信息和费用信息
                                                double checkOrderExchange = homeEbusinessBean.getData().getCertificateAmount();//兑换券额度
                                                // Resets couponNumbers to "0" on every render, so
                                                // the number string never accumulates across
                                                // reloads.
                                                couponNumbers = "0";
                                                // A positive certificate amount is shown as "-¥"
                                                // with the amount and no space, for example 20.0
                                                // becomes "-¥20". The names are joined with a
                                                // trailing space each, so "A" and "B" give "A B ".
                                                if (checkOrderExchange>0){//有兑换券，显示额度
                                                    String s1 = "" + checkOrderExchange;
                                                    if (s1.endsWith(".0")){
                                                        s1 = s1.substring(0,s1.lastIndexOf(".0"));
                                                    }
                                                    text_duihuan_price.setText("-¥" + s1);
                                                    text_duihuan_price.setTextColor(Color.parseColor("#FFF66052"));
                                                    List<HomeEbusinessBean.HomeEBusList> certificateCouponVoList = homeEbusinessBean.getData().getCertificateCouponVoList();
                                                    if (certificateCouponVoList!=null&&certificateCouponVoList.size()>0){//兑换券信息
                                                        String s="";
                                                        for (int i=0;i<certificateCouponVoList.size();i++){
                                                            s = s + certificateCouponVoList.get(i).getCouponName();
                                                            s = s +" ";
                                                            couponNumbers = couponNumbers + certificateCouponVoList.get(i).getCouponNumber();
                                                        }
                                                        if (!TextUtils.isEmpty(s)){
                                                            checp_duihuan_info.setText(s);
                                                        }
                                                    }
                                                }else {//无兑换券
                                                    // The certificate count arrives as a double. For
                                                    // example, 2.0 becomes "2" and the label shows
                                                    // "2张可用", while 0 shows "暂无可用".
                                                    double couponCounts = homeEbusinessBean.getData().getCertificateCount();//兑换券张数
                                                    if (couponCounts>0){
                                                        String s1 = "" + couponCounts;
                                                        if (s1.endsWith(".0")){
                                                            s1 = s1.substring(0,s1.lastIndexOf(".0"));
                                                        }
                                                        text_duihuan_price.setText(s1 + "张可用");
                                                        text_duihuan_price.setTextColor(Color.parseColor("#FFF66052"));
                                                    }else{
                                                        text_duihuan_price.setText("暂无可用");
                                                        text_duihuan_price.setTextColor(Color.parseColor("#FFB5B8BB"));
                                                    }
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            HomeEbusinessBean.Address address = homeEbusinessBean.getData().getAddress();
                                            if (address!=null){
                                                showAddress(address);
                                                user_name.setVisibility(View.VISIBLE);
                                            }else{
                                                user_name.setVisibility(View.GONE);
                                                user_address.setText("选择收货地址");
                                            }
                                            productList = homeEbusinessBean.getData().getProductList();//商品列表
                                            if (productList!=null && productList.size()>0){
                                                showProducts(productList);
                                            }
                                            HomeEbusinessBean.Freight freight = homeEbusinessBean.getData().getFreight();
                                            if (freight!=null){
                                                showFreight(freight);
                                            }
                                        }
                                    }
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                });
    }

    /**
     * Renders the coupon for the employee preview. It stores the coupon number and the
     * couponCanUse field that onNewIntent later reads. A usable coupon shows its name and amount,
     * for example 8.0 as "- ¥8", and an unusable one shows its remark at 13sp.
     */
    private void showCoupon(HomeEbusinessBean.Coupon coupon) {
        cheapCarNum = coupon.getCouponNumber();//优惠券编号
        String couponAmount = "" + coupon.getCouponAmount();//优惠券金额
        String couponName = coupon.getCouponName();//优惠券名字
        couponCanUse = coupon.getCouponCanUse();//1可用，2不可用
        if (couponCanUse==1){
            if (!TextUtils.isEmpty(couponName)){
                checp_card_info.setText(couponName);
            }
            if (!TextUtils.isEmpty(couponAmount)){
                if (couponAmount.endsWith(".0")){
                    couponAmount = couponAmount.substring(0,couponAmount.lastIndexOf(".0"));
                }
                text_cheap_card_price.setText("- \u00A5" + couponAmount);
                text_cheap_card_price.setTextColor(Color.parseColor("#FFF66052"));
            }
        }else{
            String couponRemark = coupon.getCouponRemark();
            if (!TextUtils.isEmpty(couponRemark)){
                text_cheap_card_price.setText(couponRemark);
                text_cheap_card_price.setTextSize(13);
                text_cheap_card_price.setTextColor(Color.parseColor("#FFB5B8BB"));
            }
        }
    }

    /**
     * A freight price of exactly "0.0" or "0.00" shows "免邮", and any other non-empty string is
     * formatted with a yen sign, so "0" takes the price branch. An empty name or price leaves that
     * label unchanged.
     */
    private void showFreight(HomeEbusinessBean.Freight freight) {
        String freightName = freight.getFreightName();
        if (!TextUtils.isEmpty(freightName)){
            trans_info.setText(freightName);
        }
        String freightPrice = freight.getFreightPrice();
        if (!TextUtils.isEmpty(freightPrice)){
            if (!freightPrice.equals("0.0")&&!freightPrice.equals("0.00")){
                textFreightPrice.setText("\u00A5" + formateText(freightPrice));
            }else{
                textFreightPrice.setText("免邮");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void showAddress(HomeEbusinessBean.Address address) {
        addressId = "" + address.getAddressId();
        String name ="";
        if (address!=null){
            String receiverName = address.getName();
            if (!TextUtils.isEmpty(receiverName)){
                name = name + receiverName;
            }
            String mobile = address.getMobile();
            if (!TextUtils.isEmpty(mobile)){
                name = name + "  " + mobile;
            }
            user_name.setText(name);
            String addressLine = address.getAddress();
            if (!TextUtils.isEmpty(addressLine)){
                user_address.setText(addressLine);
                // Adds 1px of extra spacing plus a multiplier of 1.1 between the lines of a
                // multi-line address.
                user_address.setLineSpacing(1,1.1f);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void showProducts(List<HomeEbusinessBean.HomeEBusList> proList) {
        int count = 0;
        for (int i=0;i<proList.size();i++){
            count = count + proList.get(i).getProductCount();
        }
        total_pro.setText("共" + count +"件");
        proItemCon.removeAllViews();
        int con_width = (int)CommonUtils.dpToPixel(271,getBaseContext());
        // Five square thumbnails and their margins fit a 271dp row. At a density of 2 the row is
        // 542px and the margin is 16px, so each side is (542-80)/5 = 92px.
        int con_item_size = (con_width-5*itemMargin)/5;
        int count_1;
        // At most five thumbnails are drawn, so a list of seven products shows only the first
        // five.
        if (proList.size()>5){
            count_1 = 5;
        }else{
            count_1 = proList.size();
        }
        for (int i=0;i< count_1;i++){
            ImageView img = new ImageView(getBaseContext());
            CommonUtils.GlideNormal(getBaseContext(),proList.get(i).getProductIcon(),img);
            img.setPadding((int) unitPx,(int) unitPx,(int) unitPx,(int) unitPx);
            img.setBackground(getResources().getDrawable(R.drawable.shape_graystoke_transsolid_yuanjiao2));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(con_item_size,con_item_size);
            layoutParams.rightMargin = itemMargin;
            img.setLayoutParams(layoutParams);
            proItemCon.addView(img);
        }
    }

    /**
     * Registers the activity with ActivityCollector and resets couponFree and addressId. It reads
     * the employee flag and intent extras, and in employee mode shows the delivery and discount
     * rows while hiding the coupon list row. iconSize must be set here before any dialog row is
     * built.
     */
    private void initViews() {
        ActivityCollector.addActivity(this);
        couponFree = true;
        addressId = "";
        employeeFlag = App.getInstance().getCurrentUser().getData().getUser().getEmployee();
        anQiHouseFlag = getIntent().getStringExtra("AnQiHouse");
        if (!CommonUtils.isNull(anQiHouseFlag)&&anQiHouseFlag.equals("AnQiHouse")&&employeeFlag==1){
            btn_anqihouse_transway_con.setVisibility(View.VISIBLE);
            btn_checp_car_list_con.setVisibility(View.GONE);
            emplyee_zhekou_con.setVisibility(View.VISIBLE);
        }
        itemMargin = (int)CommonUtils.dpToPixel(8,this);
        unitPx = CommonUtils.dpToPixel(1,this);
        iconSize = (int)CommonUtils.dpToPixel(19,this);
        source = getIntent().getStringExtra("source");
        proNumber = getIntent().getStringExtra("proNumber");
        forWhich = getIntent().getStringExtra("forWhich");
        user_address.getPaint().setFakeBoldText(true);
        text_title.getPaint().setFakeBoldText(true);
    }

    /**
     * Routes every bound click. The VdsAgent call runs first on each tap.
     */
    @OnClick({R.id.icon_back,R.id.order_con,R.id.btn_checp_car_list,R.id.btn_address,R.id.btn_pay,R.id.btn_duihuan_list,R.id.btn_anqihouse_transway_con})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            // The product list opens only once products are loaded. The cast to Serializable
            // relies on the list being a serializable type, as the ArrayList Gson builds for a
            // List field is.
            case R.id.order_con://订单商品列表
                Intent intent_proOrderList = new Intent(getBaseContext(), EbusinessProOrderListActivity.class);
                if (productList!=null&&productList.size()>0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dd", (Serializable) productList);
                    intent_proOrderList.putExtras(bundle);
                    if (!CommonUtils.isNull(anQiHouseFlag)&&anQiHouseFlag.equals("AnQiHouse")&&employeeFlag==1) {
                        intent_proOrderList.putExtra("AnQiHouse", "AnQiHouse");
                    }
                    startActivity(intent_proOrderList);
                }
                break;
            // The coupon list receives the order and the current coupon. Its choice comes back
            // through onNewIntent and reloads the order.
            case R.id.btn_checp_car_list: //优惠券列表
                Intent intent = new Intent(getBaseContext(), CheapCardListActivity.class);//优惠券列表
                intent.putExtra("fromWhere", "dingdanqueren_youhuiquanliebiao");
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("couponNumber", cheapCarNum);
                startActivity(intent);
                break;
            // The place list receives the current addressId, and its choice returns as a
            // "place_change" intent.
            case  R.id.btn_address://选择地址
                Intent intent1 = new Intent(getBaseContext(), ProductPlaceListActivity.class);
                intent1.putExtra("TryUsePerfectInfoActivity", "EbusinessOrderConfirmActivity");
                intent1.putExtra("placeId", addressId);
                startActivity(intent1);
                break;
            // Employee mode saves a new order at this point. Other modes submit the order that was
            // already saved.
            case R.id.btn_pay://去结算
                if (!CommonUtils.isNull(anQiHouseFlag)&&anQiHouseFlag.equals("AnQiHouse")&&employeeFlag==1) {
                    //员工结算，生成订单接口
                    submitAnQiOrder();
                }else{
                    goToCashDesk();
                }
                break;
            // Ignored until an order number exists. Otherwise it passes the "0"-prefixed
            // couponNumbers string built during the last render.
            case R.id.btn_duihuan_list://我的兑换券列表
                if (!TextUtils.isEmpty(orderNumber)){
                    Intent intent2 = new Intent(getBaseContext(), CheapCardListActivity.class);//兑换券列表
                    intent2.putExtra("fromWhere", "dingdanqueren_duihuanquanliebiao");
                    intent2.putExtra("orderNumber", orderNumber);
                    intent2.putExtra("couponNumber", couponNumbers);
                    startActivity(intent2);
                }
                break;
            // Opens the delivery dialog only after the warehouse list has loaded.
            case R.id.btn_anqihouse_transway_con:
                fetchWarehouseList();

                break;
        }
    }

    /**
     * Submits the saved orderNumber. On code 0 it opens the cash desk with the same number and
     * finishes this screen, so going back does not return here. Any other code toasts msg.
     */
    private void goToCashDesk() {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .submitOrderV3(orderNumber)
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
                    public void onNext(Object obj) {
                        handleResponse((ResponseBody)obj);
                    }

                    public void handleResponse(ResponseBody responseBody){
                        try{
                            String json = responseBody.string();
                            if (!TextUtils.isEmpty(json)){
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if (code==0){
                                    Intent intent1 = new Intent(getBaseContext(), ProductCashDeskActivity.class);
                                    intent1.putExtra("orderNumber",orderNumber);
                                    startActivity(intent1);
                                    finish();
                                }else{
                                    showCustomToast(jsonObject.getString("msg"));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Saves the employee order with the committed delivery type and warehouse. An empty addressId
     * blocks the request with a toast. The returned number goes to the cash desk and is not stored
     * in orderNumber, and this screen stays open.
     */
    private void submitAnQiOrder(){
        if (TextUtils.isEmpty(addressId)){
            showCustomToast("请选择地址");
        }else{
            CommonUtils.getRetrofit().create(HomeApi.class)
                    .saveEmployeeOrder(addressId,proNumber,deliveryType,warehouseNumber,source)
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
                        public void onNext(Object obj) {
                            handleResponse((ResponseBody)obj);
                        }

                        public void handleResponse(ResponseBody responseBody){
                            try{
                                String json = responseBody.string();
                                if (!TextUtils.isEmpty(json)){
                                    JSONObject jsonObject = new JSONObject(json);
                                    int code = jsonObject.getInt("code");
                                    if (code==0){
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        String number = jsonObject1.getString("orderNumber");
                                        if (!TextUtils.isEmpty(number)){
                                            Intent intent1 = new Intent(getBaseContext(), ProductCashDeskActivity.class);
                                            intent1.putExtra("orderNumber",number);
                                            if (!CommonUtils.isNull(anQiHouseFlag)&&anQiHouseFlag.equals("AnQiHouse")&&employeeFlag==1) {
                                                intent1.putExtra("AnQiHouse", "AnQiHouse");
                                            }
                                            startActivity(intent1);
                                        }

                                    }else{
                                        showCustomToast(jsonObject.getString("msg"));
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Requests the warehouse list with an empty argument. The response code is not checked, and
     * the dialog opens only when the list is non-empty, so otherwise the tap does nothing visible.
     */
    private void fetchWarehouseList(){
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getWarehouseList("")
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
                    public void onNext(Object obj) {
                        handleResponse((ResponseBody)obj);
                    }

                    public void handleResponse(ResponseBody responseBody){
                        try {
                            String json = responseBody.string();
                            if (!TextUtils.isEmpty(json)){
                                Gson gson = new Gson();
                                HomeEbusinessBean homeEbusinessBean = gson.fromJson(json, HomeEbusinessBean.class);
                                if (homeEbusinessBean!=null){
                                    List<HomeEbusinessBean.HomeEBusList> list = homeEbusinessBean.getData().getList();//仓库列表
                                    if (list!=null&&list.size()>0){
                                        showTransDialog(list);
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 19dp in pixels. It sizes the dialog's selection icons and the top margin of each option row.
     */
    private int iconSize;
    /**
     * Builds a bottom dialog with one express row and then one row per warehouse. Rows and icons
     * share the index scheme of iconList, and the pending selection is preselected. The listeners
     * here hold the dialog and this activity.
     */
    private void showTransDialog(List<HomeEbusinessBean.HomeEBusList> list) {
        iconList = new ArrayList<>();
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_dialog_title_subtitle, null);
        contentView.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.text).setVisibility(View.GONE);
        ((TextView)contentView.findViewById(R.id.title)).setText("配送方式");
        contentView.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
        LinearLayout listContainer = (LinearLayout) contentView.findViewById(R.id.cheap_car_con);
        // The express row is added first so that it lands at iconList index 0, ahead of the
        // warehouses.
        addTransOption(listContainer,null);
        for (int i=0;i<list.size();i++){
            addTransOption(listContainer,list.get(i));
        }
        contentView.findViewById(R.id.btn_text_2_con).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.shopcar_con).setVisibility(View.GONE);
        // setOnClickListener replaces the anonymous close listener set earlier, so this listener
        // is the one that handles the close icon.
        contentView.findViewById(R.id.icon_close).setOnClickListener(new DialogStaticClickListener(dialog));
        contentView.findViewById(R.id.btn_text_2).setOnClickListener(new OrderConfirmDialogClickListener(this, dialog));
        int flag=0;
        // Preselects from selectNumeber, which holds the pending choice. A dialog closed without
        // confirming reopens with the last tapped option marked, and express is marked when
        // nothing matches.
        for (int i=0;i<list.size();i++){
            if (selectNumeber.equals(list.get(i).getWarehouseNumber())){
                iconList.get(i+1).setImageResource(R.mipmap.icon_black_sel);
                flag=1;
            }
        }
        if (flag==0){
            iconList.get(0).setImageResource(R.mipmap.icon_black_sel);
        }
        dialog.setContentView(contentView);
        // The layout params are read after setContentView, which attaches the view. The dialog is
        // then sized to the full screen width and a height of 400dp.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int)CommonUtils.dpToPixel(400,getBaseContext());
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Dismisses the dialog only while it is showing. The view argument is not read.
     */
    static final void dismissDialog(Dialog dialog,View v){
        if (dialog.isShowing()&&dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Commits the pending choice into warehouseNumber and deliveryType before re-previewing, so
     * the request carries the new choice. It also shows the choice's label and closes the dialog.
     */
    final void confirmTransChoice(Dialog dialog,View v){
        warehouseNumber = selectNumeber;
        deliveryType = pendingDeliveryType;
        emplyee_trans.setText(name);
        createOrderPreview(addressId,proNumber,deliveryType,warehouseNumber);
        if (dialog.isShowing()&&dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Adds one option row, with the text taking the remaining width through weight 1 and the icon
     * at the right. The icon joins iconList even when a warehouse has an empty name and gets no
     * listener, which keeps the index i+1 alignment intact.
     */
    private void addTransOption(LinearLayout listContainer, HomeEbusinessBean.HomeEBusList homeEBusList) {
        ViewGroup.MarginLayoutParams layoutParamsCon = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout view = new LinearLayout(getBaseContext());
        layoutParamsCon.topMargin = iconSize;
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setLayoutParams(layoutParamsCon);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1);
        TextView text1 = new TextView(getBaseContext());
        text1.setTextSize(15);
        text1.setTextColor(Color.parseColor("#FF272B2C"));
        text1.setLayoutParams(layoutParams1);

        ImageView img = new ImageView(getBaseContext());
        iconList.add(img);
        // A null item stands for the express option, and its icon gets the express listener.
        if (homeEBusList==null){//快递配送
            text1.setText("快递");
            img.setOnClickListener(new OrderConfirmActivityClickListener(this));
        }else{//其他配送仓库
            String name = homeEBusList.getWarehouseName();
            if (!TextUtils.isEmpty(name)){
                text1.setText(name);
                img.setOnClickListener(new OrderConfirmItemClickListener(this, homeEBusList));
            }
        }
        img.setImageResource(R.mipmap.icon_round);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(iconSize,iconSize);
        img.setLayoutParams(layoutParams2);

        view.addView(text1);
        view.addView(img);
        listContainer.addView(view);
    }

    /**
     * Marks express as pending: "" as the warehouse and "1" as the type. The tapped icon becomes
     * the only one selected, and the freight info row is shown again.
     */
    final void selectExpress(View v){
        selectNumeber = "";
        pendingDeliveryType = "1";
        //选择快递配送
        updateTransIcons((ImageView) v);
        name = "快递";
        trans_info.setVisibility(View.VISIBLE);
    }

    /**
     * Marks this warehouse as pending with type "2". It selects the tapped icon, and hides the
     * freight info row while a warehouse is chosen.
     */
    final void selectWarehouse(HomeEbusinessBean.HomeEBusList item,View v){
        //选择仓库配送
        selectNumeber = item.getWarehouseNumber();
        pendingDeliveryType = "2";
        updateTransIcons((ImageView) v);
        name = item.getWarehouseName();
        trans_info.setVisibility(View.GONE);
    }

    /**
     * Resets every icon to the round state before marking v, so exactly one icon appears selected.
     */
    private void updateTransIcons(ImageView v){
        for (int i=0;i<iconList.size();i++){
            iconList.get(i).setImageResource(R.mipmap.icon_round);
        }
        v.setImageResource(R.mipmap.icon_black_sel);
    }

    /**
     * Saves a normal order for proNumber and source. On code 0 it stores orderNumber and loads the
     * order with coupons, while other codes and parse errors produce no toast.
     */
    private void createNormalOrder() {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveOrderV3(proNumber,source)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object obj) {
                        handleResponse((ResponseBody)obj);
                    }

                    public void handleResponse(ResponseBody responseBody){
                        try {
                            String json = responseBody.string();
                            if (!TextUtils.isEmpty(json)){
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if (code==0){
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    orderNumber = jsonObject1.getString("orderNumber");
                                    loadOrderWithCoupons(orderNumber,couponFree);
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

}
