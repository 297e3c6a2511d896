/*
 * Shows one product's detail screen. On creation it reads the product number and an optional
 * "AnQiHouse" extra from the intent, then fires four independent requests (product data, first
 * comment, a daily list and detail images) and fills the banner, text, star and list views as each
 * reply arrives. Employee mode, where houseType is "AnQiHouse" and employeeFlag is 1, switches the
 * price display, the cart endpoints and the extras passed to the cart, order and comment screens.
 * Every onResume reads the employee flag again, refreshes the cart badge and reloads coupons,
 * which the user can claim from a bottom dialog. Adding to the cart either shows a toast or flies
 * a copy of a list icon along a curve into the cart button. Sharing goes through the Weibo, WeChat
 * and QQ SDKs, whose results come back through onNewIntent, onActivityResult and the share
 * callbacks.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.ImagePagerAdapter;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.DateUtil;
import com.garnetro.bt.utils.PullZoomView;
import com.garnetro.bt.utils.ShareUtils;
import com.garnetro.bt.utils.imageWatcher.Data;
import com.garnetro.bt.utils.imageWatcher.ImageWatcher;
import com.garnetro.bt.utils.imageWatcher.MessageAdapter;
import com.garnetro.bt.utils.imageWatcher.MessagePicturesLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import rx.Subscriber;

/**
 * Implements the support-list add-to-cart callback (onImageLoad), the comment picture callbacks
 * and the Weibo share result callbacks, so the adapters and the SDK route those events back into
 * this activity's own cart, viewer and toast logic.
 */
public class EBusinessOriginDetailActivity extends BaseActivity  implements TodaySupportAdapter.ImageLoadListener, MessagePicturesLayout.Callback,MessagePicturesLayout.onCommmentImageClick,WbShareCallback{
    @BindView(R.id.ebus_pager)
    ViewPager viewPager;
    @BindView(R.id.page_count)
    TextView text;
    @BindView(R.id.product_Name)
    TextView product_Name;
    @BindView(R.id.productIntro)
    TextView product_Intro;
    /**
     * Icon URL from the last product reply; shareToQq passes it to QQ as the image URL.
     */
    private String productIcon;
    @BindView(R.id.productPrice)
    TextView product_Price;
    @BindView(R.id.productSellCount)
    TextView product_SellCount;
    @BindView(R.id.productScore)
    TextView product_Score;
    @BindView(R.id.productPrice_gray)
    TextView product_Price_Gray;

    @BindView(R.id.haoping)
    TextView haoping;
    @BindView(R.id.user_pinglun_Count)
    TextView pinglun_Count;
    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.star_con)
    LinearLayout star_con;
    @BindView(R.id.user_time)
    TextView user_time;
    @BindView(R.id.user_intro)
    TextView user_intro;
    @BindView(R.id.freightName)
    TextView freight_Name;
    @BindView(R.id.freightDescription)
    TextView freight_Description;
    @BindView(R.id.includ_hea)
    RelativeLayout includ_hea;
    @BindView(R.id.pullZoom)
    PullZoomView pzv;
    @BindView(R.id.user_support)
    RecyclerView user_support;
    @BindView(R.id.pro_detail)
    TextView pro_detail;
    @BindView(R.id.recy_pinglun)
    RecyclerView recy_pinglun;
    @BindView(R.id.recy_tuwen)
    RecyclerView recy_tuwen;
    @BindView(R.id.rl_con)
    RelativeLayout rl_con;
    @BindView(R.id.red_point)
    TextView red_point;

    @BindView(R.id.btn_shop)
    RelativeLayout btn_shopCar;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.img_shopcar)
    ImageView img_shopcar;
    @BindView(R.id.btn_getCard)
    LinearLayout btn_getCard;
    @BindView(R.id.detail_title)
    TextView detail_title;
    @BindView(R.id.emplee_price)
    TextView emplee_price;
    @BindView(R.id.emplee_price_con)
    RelativeLayout emplee_price_con;
    @BindView(R.id.pro_support_con)
    LinearLayout pro_support_con;


    /**
     * Share link and bitmap read by every share builder; WeChat falls back to a bundled icon when
     * compressing shareBitmap yields null.
     */
    private String shareUrl;
    private Bitmap shareBitmap;

    /**
     * Dismissed by share() after any share button is handled, but only if it is showing.
     */
    private Dialog shareDialog;

    /**
     * SDK handles created in initShareSdks during onCreate; onNewIntent, the share methods and
     * onActivityResult all expect them to exist by the time they run.
     */
    private WbShareHandler weiboShareHandler;
    private IWXAPI wxApi;
    private Tencent tencentApi;

    /**
     * Product number taken from the intent in initViews. It keys the detail, comment, image, cart,
     * coupon, comment-list and order calls, so initViews must run before loadProductDetail.
     */
    private String proNumber;
    /**
     * Star icon edge and right margin in pixels, from 14dp and 3dp in initViews; starMargin is
     * also reused as a small nudge in the fly-to-cart path.
     */
    private int starSize;
    private int starMargin;
    /**
     * Created only when the shown comment has images; otherwise it stays null.
     */
    public MessageAdapter pictureAdapter;
    /**
     * Full-screen picture viewer built in initViews. onBackPressed asks it first, so a back press
     * closes an open viewer before it closes the screen.
     */
    private ImageWatcher imageWatcher;
    //设置当前页面Item
    int currentPageIndex = 0;
    /**
     * Header height is set from this, which makes the banner area as tall as it is wide.
     */
    int screenWidth;
    /**
     * Window coordinates of the cart button, captured once on its first pre-draw; the flying
     * copy's path ends relative to this point.
     */
    private int[] shopCarLocation;
    /**
     * 28dp in pixels, subtracted at both ends of the path so the flying copy starts above its
     * source and lands up and to the left of the cart's corner.
     */
    private int offsetPx;
    /**
     * Width and height of the flying copy, 130dp in pixels.
     */
    private int imageSizePx;

    /**
     * Product text cached from the replies that set it; the share builders and the freight sheet
     * read it later, so before those replies it is still null.
     */
    private String productName;
    private String freightDescription;
    private String productIntro;
    private Activity activity;

    /**
     * Value of the "tomain" intent extra, assigned in enableSliding. When it equals "tomain", the
     * back icon and the back key open MainActivity.
     */
    private String fromTag;
    /**
     * Value of the "AnQiHouse" intent extra; together with employeeFlag == 1 it selects employee
     * mode in every branch that checks it.
     */
    private String houseType;
    /**
     * 1 means employee. initViews falls back to 2 when reading the user throws, and onResume reads
     * it again each time.
     */
    private int employeeFlag;
    /**
     * At most one coupon dialog is kept: showCouponDialog dismisses the previous one before it
     * creates another.
     */
    private Dialog couponDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_origin_detail);
        // Views must be bound before initViews touches them.
        ButterKnife.bind(this);
        activity=this;
        // initViews sets proNumber and houseType from the intent, so it has to come before the
        // load. The four requests started next run independently and may finish in any order.
        initViews();
        loadProductDetail(proNumber);
        // The share handles are created last. Nothing uses them until the user shares or an SDK
        // result returns.
        initShareSdks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the employee flag again on every resume. If reading the user throws, the cart
        // refresh and the coupon load in this block are skipped as well, because they share this
        // try.
        try {
            employeeFlag = App.getInstance().getCurrentUser().getData().getUser().getEmployee();
            // Employee mode uses its own cart-count endpoint and JSON field; both refreshers draw
            // into the same badge views.
            if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1){
               refreshEmployeeCartCount();
            }else {
               refreshCartCount();
            }
            // Coupons reload on each resume, so the coupon button and its description follow the
            // server's current list.
            loadCoupons();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
// 重写该方法屏蔽右滑关闭Activity
    @Override
    public boolean enableSliding() {
        // This is the only place fromTag is assigned, so the back icon and onKeyDown see the extra
        // only after this has been called. Sliding is disabled whenever the "tomain" extra is
        // present, whatever its value.
        fromTag = getIntent().getStringExtra("tomain");
        if (fromTag==null) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Asks the employee cart-count endpoint and redraws the badge. The reply is observed on the
     * main thread because it sets views directly.
     */
    private void refreshEmployeeCartCount() {
        CommonUtils.getRetrofit().create(HomeApi.class).getEmployeeCartCount("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            // Empty replies are ignored. A non-zero code shows the server msg as a
                            // toast when there is one.
                            if (!CommonUtils.isNull(string)) {
                                JSONObject object=new JSONObject(string);
                                int code = object.getInt("code");
                                if (code == 0) {
                                    JSONObject data = object.getJSONObject("data");
                                    int employeeCartProductCount = data.getInt("employeeCartProductCount");
                                    // Zero hides the badge and shows the plain cart icon. Counts
                                    // above 99 show "99+" at 9sp, so 150 shows "99+", while 7
                                    // shows "7" at 12sp.
                                    if (employeeCartProductCount == 0) {
                                        img_shopcar.setImageResource(R.mipmap.icon_cart);
                                        red_point.setVisibility(View.GONE);
                                    } else {
                                        img_shopcar.setImageResource(R.mipmap.icon_cart_tisshi);
                                        red_point.setVisibility(View.VISIBLE);
                                        if (employeeCartProductCount > 99) {
                                            red_point.setText("99+");
                                            red_point.setTextSize(9);
                                        } else {
                                            red_point.setText(employeeCartProductCount + "");
                                            red_point.setTextSize(12);
                                        }
                                    }
                                } else {
                                    String msg = object.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        Toast toast= Toast.makeText(getBaseContext(),msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                    }
                                }
                            }
                        }catch (Exception e){
                            // Parse errors, including a missing data or count field, are only
                            // logged, and the badge keeps its previous state.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo SDK returns share results in a new intent. doResultIntent reads it and calls
        // onWbShareSuccess, onWbShareCancel or onWbShareFail on this activity.
        weiboShareHandler.doResultIntent(intent, this);
    }

    /**
     * Starts four unrelated requests at once, and each one writes only its own views, so their
     * arrival order does not matter. Only the detail request tells the user about a network
     * failure; the other three just print on error.
     */
    private void loadProductDetail(String tag) {
        //产品详情
        CommonUtils.getRetrofit().create(HomeApi.class).getProductDetail(tag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (TextUtils.isEmpty(string)){
                                return;
                            }
                            // A reply with code 0 fills the banner, product text and freight only
                            // for the parts that are present. Missing parts leave their views as
                            // laid out.
                            HomeEbusinessBean homeEbusinessBean = new Gson().fromJson(string, HomeEbusinessBean.class);
                            if (homeEbusinessBean!=null){
                                int code = homeEbusinessBean.getCode();
                                if (code == 0){
                                    List<HomeEbusinessBean.HomeEBusList> headImgList = homeEbusinessBean.getData().getHeadImgList();
                                    // The banner is built only for a non-empty image list.
                                    if (headImgList!=null && headImgList.size()>0){
                                        showBanner(headImgList);
                                    }

                                    HomeEbusinessBean.Product product = homeEbusinessBean.getData().getProduct();
                                    if (product!=null) {
                                        showProduct(product);
                                    }
                                    HomeEbusinessBean.Freight freight = homeEbusinessBean.getData().getFreight();
                                    if (freight!=null){
                                        showFreight(freight);
                                    }
                                }else {
                                    // A non-zero code shows the server message as a toast, and no
                                    // views change.
                                    Toast toast=Toast.makeText(getBaseContext(),homeEbusinessBean.getMsg(), Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        //产品评论
        CommonUtils.getRetrofit().create(HomeApi.class).getProductCommentDetail(tag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (TextUtils.isEmpty(string)){
                                return;
                            }
                            HomeEbusinessBean homeEbusinessBean = new Gson().fromJson(string, HomeEbusinessBean.class);
                            if (homeEbusinessBean!=null){
                                int code = homeEbusinessBean.getCode();
                                if (code == 0){
                                    // The comment reply carries one comment plus the total comment
                                    // count and the praise rate. The card is bound only when the
                                    // comment object exists.
                                    HomeEbusinessBean.ProductCommentVo productCommentVo = homeEbusinessBean.getData().getProductCommentVo();
                                    if (productCommentVo!=null){
                                        bindComment(productCommentVo);
                                    }
                                    int productDataCommentCount = homeEbusinessBean.getData().getProductDataCommentCount();
                                    // The count goes into the section title, for example 12 gives
                                    // 用户评论（12）.
                                    String s = productDataCommentCount + "";
                                    pinglun_Count.setText("用户评论（"+s+"）");
                                    double parise = homeEbusinessBean.getData().getParise();
                                    // The rate is shown in red with a black label through HTML, so
                                    // 98.5 becomes 98.5% followed by 好评. The same percentage goes
                                    // into the score field.
                                    String str="<font color='#DD5A49'>"+parise+"%</font><font color='#000000'> 好评</font>";
                                    haoping.setText(Html.fromHtml(str));
                                    product_Score.setText(parise+"%");
                                }else {
                                    Toast toast=Toast.makeText(getBaseContext(),homeEbusinessBean.getMsg(), Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

        //用户当天点赞参数
        CommonUtils.getRetrofit().create(HomeApi.class).getProductIndexList("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (TextUtils.isEmpty(string)){
                                return;
                            }
                            HomeEbusinessBean homeEbusinessBean = new Gson().fromJson(string, HomeEbusinessBean.class);
                            if (homeEbusinessBean!=null){
                                int code = homeEbusinessBean.getCode();
                                if (code == 0){

                                    // This list is requested with an empty argument, not the
                                    // product number. Adapter type 16 renders it in the horizontal
                                    // support list, and this activity is set as its listener, so
                                    // taps reach onImageLoad and add that item to the cart.
                                    List<HomeEbusinessBean.HomeEBusList> list=
                                            homeEbusinessBean.getData().getList();
                                    TodaySupportAdapter adapter=new TodaySupportAdapter
                                            (getBaseContext(),list,16);
                                    adapter.setImageTextListener(EBusinessOriginDetailActivity.this);
                                    user_support.setAdapter(adapter);
                                }else {
                                    Toast toast=Toast.makeText(getBaseContext(),homeEbusinessBean.getMsg(), Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

        //产品详情图
        CommonUtils.getRetrofit().create(HomeApi.class).getProductDetailImgList(tag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (TextUtils.isEmpty(string)){
                                return;
                            }
                            HomeEbusinessBean homeEbusinessBean = new Gson().fromJson(string, HomeEbusinessBean.class);
                            if (homeEbusinessBean!=null){
                                int code = homeEbusinessBean.getCode();
                                if (code == 0){
                                    // Adapter type 17 renders the detail images in the vertical
                                    // recy_tuwen list; no listener is set on it.
                                    List<HomeEbusinessBean.HomeEBusList> list=
                                            homeEbusinessBean.getData().getList();
                                    TodaySupportAdapter adapter=new TodaySupportAdapter
                                            (getBaseContext(),list,17);
                                    recy_tuwen.setAdapter(adapter);
                                }else {
                                    Toast toast=Toast.makeText(getBaseContext(),homeEbusinessBean.getMsg(), Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * Fills the single comment card. Each field is set only when present, so the layout's defaults
     * stay for missing ones.
     */
    private void bindComment(HomeEbusinessBean.ProductCommentVo productCommentVo) {
        String userNickName = productCommentVo.getUserNickName();
        if (!TextUtils.isEmpty(userNickName)){
            user_name.setText(userNickName);
        }
        String userHeadUrl = productCommentVo.getUserHeadUrl();
        if (!TextUtils.isEmpty(userHeadUrl)){
            CommonUtils.GlideCircle(getBaseContext(),userHeadUrl,head_img);
        }
        int productCommentScore = productCommentVo.getProductCommentScore();
        // A score of 0 draws no stars at all, rather than five gray ones.
        if (productCommentScore!=0) {
            showStars(productCommentScore,star_con);
        }
        long productCommentTime = productCommentVo.getProductCommentTime();
        if (!TextUtils.isEmpty(productCommentTime+"")){
            // The time value is formatted by DateUtil with the pattern yyyy年MM月dd日 HH:mm.
            String dateToString = DateUtil.getDateToString(productCommentTime,"yyyy年MM月dd日 HH:mm");
            user_time.setText(dateToString);
        }
        String productCommentContent = productCommentVo.getProductCommentContent();
        if (!TextUtils.isEmpty(productCommentContent)){
            user_intro.setText(productCommentContent);
            // Long comments are cut to three lines that end in an ellipsis.
            user_intro.setMaxLines(3);
            user_intro.setEllipsize(TextUtils.TruncateAt.END);
        }

        List<HomeEbusinessBean.Freight> listproductCommentImgLis = productCommentVo.getListproductCommentImgList();
        if (listproductCommentImgLis!=null && listproductCommentImgLis.size()>0){
            // The adapter is created only when images exist, with this activity as both
            // picture-click and comment-image callback, so pictureAdapter stays null for text-only
            // comments.
            pictureAdapter = new MessageAdapter(this)
                    .setPictureClickCallback(this,this);
            recy_pinglun.setAdapter(pictureAdapter);

            List<Data> list = buildPictureData(listproductCommentImgLis);
            pictureAdapter.set(list);
        }

    }

    /**
     * Always returns exactly one Data, because size is fixed at 1. That entry holds all full-size
     * URLs and all thumbnail URLs in matching order, so three images give one entry with three of
     * each.
     */
    private List<Data> buildPictureData(List<HomeEbusinessBean.Freight> listproductCommentImgLis) {
        List<Data> list = new ArrayList<>();
        int size = 1;
        for(int i=0;i<size;i++) {
            Data data = new Data();
              List<String> strings = buildPictureUrls(listproductCommentImgLis);
            data.setPictureList(strings);
            List<String> stringsThumb = buildThumbUrls(listproductCommentImgLis);
            data.setPictureThumbList(stringsThumb);
            list.add(data);
        }
        return list;
    }

    /**
     * Collects thumbnail URLs by index. Null entries are kept, so each position still lines up
     * with buildPictureUrls.
     */
    private List<String>  buildThumbUrls(List<HomeEbusinessBean.Freight> list){
        List<String> strings = new ArrayList<>();

        for (int i=0;i<list.size();i++){
            String thumbnailImgUrl = list.get(i).getThumbnailImgUrl();
            strings.add(thumbnailImgUrl);
        }


        return strings;

    }

    /**
     * Collects full-size URLs in the same order as the thumbnails, so the viewer can pair them by
     * position.
     */
    private List<String>  buildPictureUrls(List<HomeEbusinessBean.Freight> list){
        List<String> strings = new ArrayList<>();

        for (int i=0;i<list.size();i++){
            String thumbnailImgUrl = list.get(i).getImgUrl();
            strings.add(thumbnailImgUrl);
        }
        return strings;

    }

    /**
     * Appends score yellow stars, then 5 - score gray ones, without clearing the container. A
     * score of 3 gives three yellow and two gray; a score above 5 gives only yellow stars, one per
     * point.
     */
    private void showStars(int productCommentScore,LinearLayout star_con) {
        for (int i=0;i<productCommentScore;i++){
            addStarIcon(R.mipmap.icon_star_yellow,star_con);
        }
        for (int j=0;j<5-productCommentScore;j++){
            //灰色星星 添加
            addStarIcon(R.mipmap.icon_star_gray,star_con);
        }

    }
    /**
     * Each star is a starSize square ImageView with starMargin on its right.
     */
    private void addStarIcon(int icon_start_yellow, LinearLayout star_con) {
        ImageView imageView=new ImageView(getBaseContext());
        imageView.setImageResource(icon_start_yellow);
        ViewGroup.MarginLayoutParams layoutParams=new ViewGroup.MarginLayoutParams(starSize,starSize);
        layoutParams.rightMargin=starMargin;
        imageView.setLayoutParams(layoutParams);
        star_con.addView(imageView);
    }

    /**
     * Stores the description for the freight sheet. The string concatenation shows the text null
     * when the description is missing.
     */
    private void showFreight(HomeEbusinessBean.Freight freight) {
         freightDescription = freight.getFreightDescription();
        freight_Name.setText(freightDescription+"");
    }

    /**
     * Fills the name, price, sales count and a multi-line spec block. productName is written to
     * product_Intro and productIntro to product_Name, and both are cached for sharing.
     */
    private void showProduct(HomeEbusinessBean.Product product) {
       productIcon = product.getProductIcon();
       // str collects optional spec lines, each starting with a newline, in the order storage,
       // shelf life, gross weight, net content, packing, ingredients. With only storage 冷藏 and
       // packing 盒 set, it ends as \n储存方法：冷藏\n包装：盒.
       String str="";
        String productName = product.getProductName();
        if (!TextUtils.isEmpty(productName)){
            this.productName=productName;
             product_Intro.setText(productName);

        }
        String productIntro = product.getProductIntro();
        if (!TextUtils.isEmpty(productIntro)){
            product_Name.setText(productIntro);
            this.productIntro=productIntro;
        }
        String productStorage = product.getProductStorage();
        if (!TextUtils.isEmpty(productStorage)){
            str+="\n储存方法："+productStorage;
        }
        String productPrice = product.getProductPrice();
        if (!TextUtils.isEmpty(productPrice)){
            // A trailing .0 is cut at its first .0, so 59.0 becomes 59, while 59.5 stays as it is.
            if (productPrice.endsWith(".0")) {
                productPrice = productPrice.substring(0, productPrice.indexOf(".0"));
            }
            if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1){
                // The employee price is turned into text and trimmed the same way before it is
                // compared, so 49.0 becomes 49.
                String agentPrice = product.getProductEmployeePrice()+"";

                if (!TextUtils.isEmpty(agentPrice) && agentPrice.endsWith(".0")){
                    agentPrice = agentPrice.substring(0, agentPrice.indexOf(".0"));
                }
                // When the prices differ, the employee price is the main label and the normal
                // price appears gray with a strike-through, for example 员工价 ¥49 above ¥59. Equal
                // prices show one plain price instead.
                if (!productPrice.equals(agentPrice)){
                    product_Price.setText("员工价 ¥"+agentPrice);
                    product_Price_Gray.setVisibility(View.VISIBLE);
                    product_Price_Gray.setText("¥"+productPrice);
                    product_Price_Gray.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                            | Paint.ANTI_ALIAS_FLAG);
                }else {
                    product_Price.setText("¥"+agentPrice);
                }
            }else {
                // Outside employee mode, the price has a space after the currency sign.
                product_Price.setText("¥ "+productPrice);
            }

        }
        int productSellCount = product.getProductSellCount();
        // The sales count is always shown, zero included, as 已售N件, since the joined string is
        // never empty.
        if (!TextUtils.isEmpty(productSellCount+"")){
            product_SellCount.setText("已售"+productSellCount+"件");
        }

        String productShelfLife = product.getProductShelfLife();
        if (!TextUtils.isEmpty(productShelfLife)){
            str+="\n保质期："+productShelfLife;
        }
        String productWeight = product.getProductWeight();
        if (!TextUtils.isEmpty(productWeight)){
            str+="\n商品毛重："+productWeight;
        }
        String productNetWeight = product.getProductNetWeight();
        if (!TextUtils.isEmpty(productNetWeight)){
            str+="\n净含量："+productNetWeight;
        }
        String productPack = product.getProductPack();
        if (!TextUtils.isEmpty(productPack)){
            str+="\n包装："+productPack;
        }
        String productBurdening = product.getProductBurdening();
        if (!TextUtils.isEmpty(productBurdening)){
            str+="\n配料："+productBurdening;
        }

        // Adds 1px of extra space and a 1.2 multiplier between the spec lines.
        pro_detail.setLineSpacing(1f,1.2f);
        pro_detail.setText(str);
    }

    /**
     * Wraps each image URL in a ForEach for ImagePagerAdapter and starts the counter at 1/N. Image
     * clicks are turned off.
     */
    private void showBanner(final List<HomeEbusinessBean.HomeEBusList> list) {
        text.setText("1"+"/"+list.size());
        final List<ForEach> forEachList=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            ForEach forEach=new ForEach();
            String image = list.get(i).getImgUrl();
            forEach.setIcon(image);
            forEachList.add(forEach);

        }
        final ImagePagerAdapter imagePagerAdapter=new ImagePagerAdapter(forEachList,getBaseContext());
        // Looping is enabled only for two or more images.
        if (list.size()==1){
            imagePagerAdapter.setInfinite(false);
        }else {
            imagePagerAdapter.setInfinite(true);
        }
        imagePagerAdapter.setClickable(false);
        imagePagerAdapter.setStyle("AnQiHouse");
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Positions can go past the list size while looping, so the index is taken modulo
                // the size. With 3 images, position 7 shows 2/3.
                text.setText(i%forEachList.size()+1+"/"+forEachList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * A single ButterKnife handler for the screen's buttons. In employee mode, the comment, cart
     * and order screens receive the "AnQiHouse" extra, so they run in the same mode.
     */
    @OnClick({R.id.Rl_comment,R.id.ll_comment,R.id.btn_buys,R.id.btn_shop,R.id.icon_back,
            R.id.icon_share,R.id.btn_add_shopcar,R.id.trans_con})
    public void onClicks(View v){
        Intent intent;
        switch (v.getId()){
            case R.id.icon_back:{
                // When the screen was opened with "tomain", the back icon first opens MainActivity
                // and registers this activity with ActivityCollector. It finishes either way.
                if (!CommonUtils.isNull(fromTag) && fromTag.equals("tomain")) {
                    IntentTo(MainActivity.class, false);
                    ActivityCollector.addActivity(this);
                }
               finish();
                break;
            }

            case R.id.Rl_comment:
            case R.id.ll_comment:{
                intent=new Intent(getBaseContext(),EbusinessAllCommentActivity.class);
                intent.putExtra("proNumber",proNumber);
                if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1){
                    intent.putExtra("AnQiHouse","AnQiHouse");
                }
                startActivity(intent);

                break;
            }

            case R.id.icon_share:{ //分享

                // The share prompt opens only when isFastClick returns false.
                if (!isFastClick()) {
                    ShareUtils.cteate(EBusinessOriginDetailActivity.this, 15, proNumber);
                }
                break;
            }

            case R.id.btn_shop:{//跳转到购物车
                intent=new Intent(getBaseContext(),ShopCarListActivity.class);
                if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1){
                    intent.putExtra("AnQiHouse","AnQiHouse");
                }
                startActivity(intent);
                break;
            }

            case R.id.btn_buys:{  //跳转到购买页
                // When isLogin() returns true, the login screen opens and nothing else runs.
                // Otherwise the order screen receives the product number and source "1".
                if (isLogin()){
                    toLogin();
                    return;
                }
                intent=new Intent(getBaseContext(),EbusinessOrderConfirmActivity.class);
                intent.putExtra("proNumber",proNumber);
                intent.putExtra("source","1");
                if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1){
                    intent.putExtra("AnQiHouse","AnQiHouse");
                }
                startActivity(intent);
                break;
            }

            case R.id.btn_add_shopcar:{
                // The button path passes ifTag false, so success shows a toast instead of the
                // flying animation. Employee mode uses its own cart endpoint.
                if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1){
                    addEmployeeToCart(proNumber);
                }else {
                    addToCart(proNumber, null, null,false);
                }
                break;
            }

            case R.id.trans_con:{
                // Shows freightDescription, which showFreight cached, in a bottom sheet.
                showFreightSheet();
                break;
            }
        }
    }

    /**
     * Adds one product to the employee cart. Success shows a toast and refreshes the employee
     * badge, a non-zero code shows the server msg, and a network error shows a retry toast.
     */
    private void addEmployeeToCart(String proNumber){
        CommonUtils.getRetrofit().create(HomeApi.class).saveEmployeeCart(proNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        showCustomToast("加入购物车失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)){
                                JSONObject object=new JSONObject(string);
                                int code = object.getInt("code");
                                if (code == 0){
                                    // getJSONObject throws when data is absent. In that case the
                                    // toast and refresh are skipped and the catch below logs it.
                                    JSONObject data = object.getJSONObject("data");
                                    showCustomToast("添加购物车成功");
                                    refreshEmployeeCartCount();
                                }else {
                                    String msg = object.getString("msg");
                                    showCustomToast(msg);
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Builds a new bottom sheet on each call from the shared title and subtitle layout.
     */
    private void showFreightSheet() {

        //这里是bottomSheet 主体内容
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_dialog_title_subtitle, null);
        ImageView icon_close=view.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses the sheet only while it is still showing.
                if (bottomSheet != null && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
            }
        });
        TextView contont = view.findViewById(R.id.text);
        // With no cached description, the layout's own text stays.
        if (!TextUtils.isEmpty(freightDescription)) {
            contont.setText(freightDescription);
        }
        contont.setLineSpacing(1f,1.2f);

        bottomSheet.setContentView(view);
        // Clears the sheet container's background, so only the inflated layout's background is
        // drawn.
        bottomSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheet.show();
        VdsAgent.showDialog(bottomSheet);
    }


    /**
     * Sets up the mode, header, lists and picture viewer before any data arrives.
     */
    private void initViews() {
        try {
            // Any exception along the user lookup chain falls back to 2, which is not employee
            // mode.
            employeeFlag = App.getInstance().getCurrentUser().getData().getUser().getEmployee();
        }catch (Exception e){
            employeeFlag=2;
            e.printStackTrace();
        }
        houseType = getIntent().getStringExtra("AnQiHouse");
        // Employee mode hides the employee-price strip, the coupon button and the support section,
        // and changes the title.
        if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1){
            emplee_price_con.setVisibility(View.GONE);
            btn_getCard.setVisibility(View.GONE);
            pro_support_con.setVisibility(View.GONE);
            detail_title.setText("内购商品详情");
        }
        screenWidth =CommonUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = includ_hea.getLayoutParams();
        // The header height equals the screen width, giving a square banner, for example 1080 by
        // 1080 on a screen 1080px wide.
        layoutParams.height=screenWidth;
        includ_hea.setLayoutParams(layoutParams);
        try {
            pzv.setIsParallax(false);
            pzv.setIsZoomEnable(true);
            pzv.setSensitive(1.5f);
            pzv.setZoomTime(500);
            pzv.setOnPullZoomListener(new PullZoomView.OnPullZoomListener() {
                @Override
                public void onPullZoom(int originHeight, int currentHeight) {

                    // Pulling stretches the header. The ratio of current to original height, so
                    // 1200 over 1000 gives 1.2, is applied as horizontal scale to the pager child
                    // at currentPageIndex; if that child is missing, the exception is caught and
                    // logged.
                    float scale=(float)currentHeight/originHeight;
                    try {
                        viewPager.getChildAt(currentPageIndex).setScaleX(scale);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onZoomFinish() {
                    System.out.println("onZoomFinish");
                }
            });

            pzv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // Read here, after the mode setup and before onCreate passes it to loadProductDetail.
        proNumber = getIntent().getStringExtra("proNumber");

        offsetPx = (int) CommonUtils.dpToPixel(28, this);//一个偏移,保证小球从中间飞出
        imageSizePx = (int) CommonUtils.dpToPixel(130, this);

        // The cart button has no window position until it is laid out, so it is read in the first
        // pre-draw. The listener then removes itself, and returning true lets that draw go ahead.
        btn_shopCar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                shopCarLocation = new int[2];
                btn_shopCar.getLocationInWindow(shopCarLocation);
                btn_shopCar.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recy_pinglun.setHasFixedSize(true);
        // Nested scrolling is turned off on each list, so it moves with the outer scroll view
        // instead of scrolling on its own. Comments and detail images stack vertically; the
        // support list runs horizontally.
        recy_pinglun.setNestedScrollingEnabled(false);
        recy_pinglun.setLayoutManager(manager);

        LinearLayoutManager manager2=new LinearLayoutManager(getBaseContext());
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        manager2.setSmoothScrollbarEnabled(true);
        manager2.setAutoMeasureEnabled(true);
        user_support.setHasFixedSize(true);
        user_support.setNestedScrollingEnabled(false);
        user_support.setLayoutManager(manager2);

        LinearLayoutManager manager3=new LinearLayoutManager(getBaseContext());
        manager3.setOrientation(RecyclerView.VERTICAL);
        manager3.setSmoothScrollbarEnabled(true);
        manager3.setAutoMeasureEnabled(true);
        recy_tuwen.setHasFixedSize(true);
        recy_tuwen.setNestedScrollingEnabled(false);
        recy_tuwen.setLayoutManager(manager3);

        // Star sizes in pixels are needed by addStarIcon before any comment reply can arrive.
        starSize = (int) CommonUtils.dpToPixel(14, getBaseContext());
        starMargin= (int) CommonUtils.dpToPixel(3, getBaseContext());

        // The viewer shows home_banner_zwt when a load fails. It loads images as bitmaps through
        // Glide and passes Glide's start, failure and ready callbacks on to the viewer's
        // LoadCallback.
        imageWatcher = ImageWatcher.Helper.with(this).setErrorImageRes(R.mipmap.home_banner_zwt).setHintMode(2)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                lc.onLoadStarted(placeholder);
                            }
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                lc.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                lc.onResourceReady(bitmap);
                            }
                        });
                    }
                }).create();
    }


    /**
     * Creates the QQ, Weibo and WeChat handles. The Weibo handler and the WeChat app id are
     * registered here, before any share request is sent.
     */
    private void initShareSdks() {
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    ///评论图片点击回调
    @Override
    public void onThumbPictureClick(ImageView thumb, List<ImageView> thumbList, List<String> picList, String tag) {
        // Opens the full-screen viewer from the tapped thumbnail, with all the comment's
        // thumbnails and full-size URLs; tag is not used.
        imageWatcher.show(thumb, thumbList, picList,1);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onBackPressed() {
        // The viewer consumes back while it is open; otherwise the normal back handling runs.
        if (!imageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Called by the support list's adapter with the tapped icon and the product number it passes.
     * Outside employee mode the icon is passed on, so a successful add can animate it into the
     * cart.
     */
    @Override
    public void onImageLoad(ImageView iconView, String proNumber) {
        if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1){
            addEmployeeToCart(proNumber);
        }else {
            addToCart(proNumber, "", iconView,true);
        }
    }

    /**
     * Posts the product to the normal cart. Code 0 animates (ifTag true) or shows a toast (ifTag
     * false) and then refreshes the badge; -1000 opens LoginActivity with login=finish; other
     * codes show the msg if there is one. tag is not read.
     */
    private void addToCart(final String proNumber, String tag, final ImageView iconView, final boolean ifTag) {

        CommonUtils.getRetrofit().create(HomeApi.class).saveCart(proNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        showCustomToast("加入购物车失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();

                            if (!CommonUtils.isNull(string)){
                                JSONObject jsonObject=new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code==0){
                                    if (ifTag){
                                        flyToCart(iconView);
                                    }else {
                                        showCustomToast("加入购物车成功");
                                    }
                                    refreshCartCount();

                                }else if (code==-1000){
                                    // The login screen is started from the activity reference,
                                    // with the extra login set to finish.
                                    Intent intent = new Intent(activity,LoginActivity.class);
                                    intent.putExtra("login","finish");
                                    startActivity(intent);
                                }else {
                                    String msg=jsonObject.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        Toast toast=Toast.makeText(getBaseContext(),msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                    }
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    //刷新购物车数量
    public void refreshCartCount() {
        // Redraws the badge from the normal cart endpoint, reading data.count. It is public, and
        // it also runs after every successful normal add.
        CommonUtils.getRetrofit().create(HomeApi.class).getCartCount("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                        if (!CommonUtils.isNull(string)){
                            JSONObject jsonObject=new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            if (code==0){
                                JSONObject data = jsonObject.getJSONObject("data");
                                int  count = data.getInt("count");
                                  // A count of 0 hides the badge, 42 shows 42 at 12sp, and 120
                                  // shows 99+ at 9sp.
                                  if (count==0) {
                                      img_shopcar.setImageResource(R.mipmap.icon_cart);
                                      red_point.setVisibility(View.GONE);
                                  }else {
                                      img_shopcar.setImageResource(R.mipmap.icon_cart_tisshi);
                                      red_point.setVisibility(View.VISIBLE);
                                      if (count>99){
                                          red_point.setText("99+");
                                          red_point.setTextSize(9);
                                      }else {
                                          red_point.setText(count+"");
                                          red_point.setTextSize(12);
                                      }
                                  }
                             }else {
                                String msg = jsonObject.getString("msg");
                                if (!CommonUtils.isNull(msg)) {
                                    Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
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
     * Only the support-list path passes an icon, and a null view skips the animation. The icon's
     * current pixels are taken from its drawing cache into a bitmap, caching is switched off
     * again, and an imageSizePx square copy goes to animateToCart inside rl_con.
     */
    private void flyToCart(ImageView iconView) {
         if (iconView!=null){
             ImageView imageView=new ImageView(getBaseContext());
             imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageSizePx,imageSizePx));
             iconView.setDrawingCacheEnabled(true);
             Bitmap bitmap = Bitmap.createBitmap(iconView.getDrawingCache());
             iconView.setDrawingCacheEnabled(false);
             imageView.setImageBitmap(bitmap);
             Context context=this;
            animateToCart(imageView,iconView,shopCarLocation,context,rl_con);

         }
    }

    /**
     * Moves the copy along a quadratic curve from the source view toward the cart while shrinking
     * it. It relies on shopCarLocation having been filled by the pre-draw listener in initViews.
     */
    public void animateToCart(ImageView movingBall, View originView, int[] shopCarLocation, Context context, RelativeLayout rl) {
        //获取 origin 相对于窗口的位置
        int[] location = new int[2];
        originView.getLocationInWindow(location);  //获取在当前窗口内的绝对坐标

        //计算 movingBall 的移动路线
        Path path = new Path();
        // The start is the source's left edge, lifted by offsetPx less starMargin. With offsetPx
        // 84 and starMargin 9, a source at (100, 900) starts at (100, 825).
        path.moveTo(location[0], location[1]-offsetPx+starMargin ); // 起始位置
        // The control point keeps the source's x and sits 800px above the cart's y. The end is the
        // cart corner moved up and left by 2*offsetPx + starMargin, so a cart at (900, 1800) with
        // the same values ends at (723, 1623).
        path.quadTo(location[0], shopCarLocation[1]-800, shopCarLocation[0]-offsetPx * 2-starMargin,
                shopCarLocation[1]-offsetPx * 2-starMargin );

        //将 movingBall 添加到 rl 中去
        rl.addView(movingBall);

        //开始属性动画，结束后移除 movingBall
        com.github.florent37.viewanimator.ViewAnimator.animate(movingBall).scale(1f, 0.1f).path(path)
                .accelerate().duration(400L).onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
            @Override
            public void onStop() {
                // The copy shrinks from full size to a tenth over 400ms with acceleration before
                // it is removed, so repeated adds leave no extra views in rl.
                rl.removeView(movingBall);
            }
        }).start();
    }

    /**
     * Interface callback left empty; deleting comment images does nothing on this screen.
     */
    @Override
    public void iconDeleteImage(String proNumber, List<String> listImageUrl, int position) {

    }

    /**
     * Interface callback left empty; no images are added to views from here.
     */
    @Override
    public void addImageToView(List<String> listImageUrl, int position, String imgUrl) {

    }

     /**
      * Public view-click entry for the four share buttons, dispatching by id. WeChat index 0 is a
      * chat and 1 is Moments. Afterwards the share dialog is dismissed if it is showing, whichever
      * button was tapped.
      */
     public void share(View view) {
        switch (view.getId()) {
            case R.id.share_sina:
                shareToWeibo();
                break;
            case R.id.share_wechat:
                shareToWeChat(0);
                break;
            case R.id.share_frind:
                shareToWeChat(1);
                break;
            case R.id.share_qq:
                shareToQq();
                break;
        }

        if (shareDialog!=null && shareDialog.isShowing()){
            shareDialog.dismiss();
        }
    }

    /**
     * Builds a WeChat webpage message whose title and description come from the cached product
     * name and intro.
     */
    private void shareToWeChat(int iconIndex) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // 此处填写网页标题等
        msg.title = productName;
        msg.description = productIntro;

        // The thumbnail is shareBitmap compressed through compressBitmap, or the bundled app icon
        // when that yields null. It is then scaled to 150x150 and turned into bytes for thumbData.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        Bitmap thumb= CommonUtils.compressBitmap(shareBitmap,15);
        if (thumb==null){
            thumb = bitmap;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);

        int length = output.toByteArray().length;
        msg.thumbData= CommonUtils.bmpToByteArray(Bitmap.createScaledBitmap(thumb, 150, 150, true), true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millis are passed as the type, and buildTransactionId appends the millis
        // again, so a type of 1000 read again at 1000 gives 10001000.
        req.transaction = buildTransactionId(System.currentTimeMillis()+"");
        req.message = msg;
        // Any other index leaves the request's default scene.
        if(iconIndex==0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else if(iconIndex==1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
        System.out.print("sss");
    }


    /**
     * A null input gives just the current millis; otherwise the millis are appended to type. This
     * keeps each request's transaction distinct.
     */
    private String buildTransactionId(String type) {
        return (type==null) ? String.valueOf(System.currentTimeMillis()): type + System.currentTimeMillis();
    }

    /**
     * Sends one multi-part message with webpage, text and image parts. The result arrives later
     * through onNewIntent and the onWbShare callbacks.
     */
    private void shareToWeibo() {
         WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = buildWebpageObject();
        weiboMessage.textObject = buildTextObject();
        weiboMessage.imageObject = buildImageObject();
        weiboShareHandler.shareMessage(weiboMessage, false);
    }

    private ImageObject  buildImageObject() {
        ImageObject imageObject = new ImageObject();

        // Carries shareBitmap as it is, with no fallback image.
        imageObject.setImageObject(shareBitmap);
        return imageObject;
    }

    private WebpageObject  buildWebpageObject() {
        WebpageObject webpageObject = new WebpageObject();
        // Each call creates a new GUID to identify the webpage object. Its thumbnail is always the
        // bundled icon, not shareBitmap.
        webpageObject.identify = com.sina.weibo.sdk.utils.Utility.generateGUID();
        webpageObject.title = productName;
        webpageObject.description = productIntro;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        webpageObject.setThumbImage(bitmap);
        webpageObject.actionUrl = shareUrl;
        webpageObject.defaultText = "Webpage";
        return webpageObject;
    }

    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = buildShareText();
        textObject.title = "xxxx";
        textObject.actionUrl = shareUrl;
        return textObject;
    }
    private String buildShareText() {
        // Joins the intro, the fixed hashtag and the link with no separators between them.
        StringBuilder sb = new StringBuilder();
        sb.append(productIntro)
                .append("#贝太厨房#")
                .append(shareUrl);
        return sb.toString();
    }
    /**
     * QQ receives the product icon URL as the image, the cached name and intro, and the share
     * link. Results go to qqShareListener.
     */
    private void shareToQq() {

        Bundle params = new Bundle();
        params.putString("targetUrl", shareUrl);
        params.putString("title", productName);
        params.putString("imageUrl", productIcon);
        params.putString("summary", productIntro);
        tencentApi.shareToQQ(this, params, qqShareListener);
    }

    /**
     * Used both by shareToQq and by onActivityResult, so every QQ outcome ends in one of three
     * toasts.
     */
    IUiListener qqShareListener=new IUiListener() {
        @Override
        public void onComplete(Object o) {
            showCustomToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            showCustomToast("分享失败");
        }

        @Override
        public void onCancel() {
            showCustomToast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only request code 10103 is forwarded to the QQ SDK, and only once tencentApi exists;
        // other results are ignored here.
        if ((requestCode == 10103)&&tencentApi!=null){
            Tencent.onActivityResultData(requestCode,resultCode,data,qqShareListener);
        }
    }


    /**
     * Weibo outcomes reach these three callbacks through doResultIntent in onNewIntent.
     */
    @Override
    public void onWbShareSuccess() {
        showCustomToast("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        showCustomToast("分享取消");
    }

    @Override
    public void onWbShareFail() {
        showCustomToast("分享失败");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean re;
        // With fromTag "tomain", back opens MainActivity and returns true, which consumes the key.
        // Unlike the back icon, this path does not call finish.
        if ( keyCode == KeyEvent.KEYCODE_BACK&&!CommonUtils.isNull(fromTag) && fromTag.equals("tomain")) { //监控/拦截/屏蔽返回键
            IntentTo(MainActivity.class, false);
            ActivityCollector.addActivity(this);
            re = true;
        }else {
            re = super.onKeyDown(keyCode, event);
        }
        return re;
    }

    /**
     * Fetches coupon templates for this product with fastjson rather than Gson. Only code 0
     * changes the coupon button; other codes show the server message.
     */
    private void loadCoupons() {
        CommonUtils.getRetrofit().create(HomeApi.class).getCouponTemplateList(1,proNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (TextUtils.isEmpty(string)){
                                return;
                            }
                            HomeEbusinessBean homeEbusinessBean = JSON.parseObject(string, HomeEbusinessBean.class);
                            if (homeEbusinessBean!=null){
                                int code = homeEbusinessBean.getCode();
                                if (code == 0) {
                                    List<HomeEbusinessBean.HomeEBusList> list = homeEbusinessBean.getData().getList();
                                    // A non-empty list shows the button, writes the names joined
                                    // by spaces with a trailing space (A and B give "A B "), and
                                    // wires the button to the dialog. An empty or missing list
                                    // wires the empty-state listener and hides the button.
                                    if (list!=null && list.size()>0){
                                        btn_getCard.setVisibility(View.VISIBLE);
                                        String sDescription="";
                                        try {
                                            for (int j=0;j<list.size();j++){
                                                String couponTemplateName = list.get(j).getCouponTemplateName();
                                                sDescription=sDescription+couponTemplateName;
                                                sDescription=sDescription+" ";
                                            }
                                            freight_Description.setText(sDescription);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                        btn_getCard.setOnClickListener(new OriginDetailItemClickListener(EBusinessOriginDetailActivity.this, list));
                                    }else {
                                        btn_getCard.setOnClickListener(new OriginDetailFooterClickListener(EBusinessOriginDetailActivity.this));
                                        btn_getCard.setVisibility(View.GONE);
                                    }
                                } else {
                                    showCustomToast(homeEbusinessBean.getMsg());
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Package-visible hook that opens the coupon dialog for the given list; view is not used.
     */
    final void onItemClick(List<HomeEbusinessBean.HomeEBusList> list, View view) {
        showCouponDialog(list);
    }

    /**
     * Package-visible hook that shows the no-coupon toast; view is not used.
     */
    final void onFooterClick(View view) {
        showCustomToast("暂无优惠券");
    }

    /**
     * Reuses the freight layout as a bottom coupon list: the text, scroll and bottom areas are
     * hidden, the list area is shown, and refresh and load-more are turned off.
     */
    private void showCouponDialog(List<HomeEbusinessBean.HomeEBusList> list) {
        dismissCouponDialog();
        couponDialog = new Dialog(mActivity, R.style.BottomDialog);
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_dialog_title_subtitle, null);
        couponDialog.setContentView(view);
        LinearLayout dialog_ = (LinearLayout) view.findViewById(R.id.dialog_);
        view.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        view.findViewById(R.id.btn_text_2_con).setVisibility(View.GONE);
        view.findViewById(R.id.linear_con).setVisibility(View.VISIBLE);
        ImageView iv_close = (ImageView) view.findViewById(R.id.icon_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponDialog != null && couponDialog.isShowing()) {
                    couponDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.text).setVisibility(View.GONE);
        view.findViewById(R.id.scrollView).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.title)).setText("领券");
        com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // Adapter type 22 with the section youhuiquan_lingqu draws the claimable coupons. Tapping
        // an item's claim view calls receiveCoupon with that view and item.
        TodaySupportAdapter adapter = new TodaySupportAdapter(this, list, 22);
        adapter.setSectionTitle("youhuiquan_lingqu");
        adapter.setItemClickListener(new TodaySupportAdapter.ItemClickListener<HomeEbusinessBean.HomeEBusList>() {
            @Override
            public void onItemViewClick(View v, int position, HomeEbusinessBean.HomeEBusList info) {
                receiveCoupon(v,info);
            }
        });
        recycler.setAdapter(adapter);
        // The view already has layout params here, because the dialog's setContentView gives it
        // match-parent params, which is why the content is set first.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = CommonUtils.getScreenWidth(getBaseContext());
        // The height is five sixths of the screen, with the integer division done first: 1920
        // gives 1600, and 1000 gives 830.
        lp.height = getResources().getDisplayMetrics().heightPixels / 6 * 5;
        view.setLayoutParams(lp);
        lp = dialog_.getLayoutParams();
        lp.width = CommonUtils.getScreenWidth(getBaseContext());
        lp.height = getResources().getDisplayMetrics().heightPixels / 6 * 5;
        dialog_.setLayoutParams(lp);
        // Anchors the window to the bottom and uses the BottomDialog animation style.
        couponDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        couponDialog.getWindow().setGravity(Gravity.BOTTOM);
        couponDialog.show();
        VdsAgent.showDialog(couponDialog);
    }

    private void dismissCouponDialog() {
        if (couponDialog != null && couponDialog.isShowing()){
            couponDialog.dismiss();
        }
    }



    /**
     * Claims one coupon template by its number. Success shows a toast and updates the tapped
     * view's local state; a non-zero code shows the server msg; network errors are only printed.
     */
    private void receiveCoupon(final View view, final HomeEbusinessBean.HomeEBusList item) {
        CommonUtils.getRetrofit().create(HomeApi.class).gainCoupon(item.getCouponTemplateNumber())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (TextUtils.isEmpty(string)){
                                return;
                            }
                            JSONObject object=new JSONObject(string);
                            int code = object.getInt("code");
                            if (code == 0){
                                showCustomToast("领取成功");
                                if (view instanceof TextView){
                                    int surplus = item.getCouponTemplateSurplus();
                                    // Using the item's surplus: at 1, the view becomes an orange
                                    // 已领取 label with its click listener and background removed; at
                                    // 3, it drops to 2 and stays clickable; at 0 or less, nothing
                                    // changes.
                                    if (surplus == 1){
                                        view.setOnClickListener(null);
                                        ((TextView) view).setBackground(null);
                                        ((TextView) view).setText("已领取");
                                        ((TextView) view).setTextColor(Color.parseColor("#E97D26"));
                                    }else if (surplus > 0){
                                        surplus = surplus - 1;
                                        item.setCouponTemplateSurplus(surplus);
                                    }
                                }
                            }else {
                                String msg = object.getString("msg");
                                showCustomToast(msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }

}
