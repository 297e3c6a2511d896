/*
 * Builds a shopping page with a banner pager inside a pull-to-zoom header, a toolbar that fades
 * from transparent to white as the page scrolls, a row of categories, groups of recommended
 * products with paged indicator bars, and a vertical product list. onCreate sizes the views and
 * registers listeners, then starts the banner request; the end of that request starts the
 * remaining network calls in a chain. Each request runs on the io scheduler and delivers its
 * result on the main thread, so the view updates in the callbacks happen on the UI thread.
 * cartCount and isToolbarSolid are shared between the scroll listener and the cart refresh, so
 * both pick the same cart icon. Product adapters report cart taps back here, which posts an
 * add-to-cart request and then refreshes the cart count.
 */
package com.garnetro.bt.tab.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.ImagePagerAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.Banner;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean.HomeEBusList;
import com.garnetro.bt.tab.home.eBusiness.EbusinessCategoryActivity;
import com.garnetro.bt.tab.home.eBusiness.EbusinessSearchActivity;
import com.garnetro.bt.tab.home.eBusiness.MyEbusinessSearchAdapter;
import com.garnetro.bt.tab.home.eBusiness.ShopCarListActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.PullZoomView;
import com.garnetro.bt.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Serves as the click listener for the search, customer-service and cart buttons, and as the cart
 * listener for the recommended-product adapters created in showProductGroups.
 */
public class AnQiHouseActivity extends BaseActivity implements View.OnClickListener, MyEbusinessSearchAdapter.ShopCarClickListener {
    @BindView(R.id.includ_hea)
    RelativeLayout includ_hea;
    @BindView(R.id.btn_call)
    ImageView btn_call;

    @BindView(R.id.ebus_pager)
    ViewPager viewPager;
    @BindView(R.id.page_count)
    TextView page_count;

    @BindView(R.id.bottom_con)
    LinearLayout bottom_con;
    @BindView(R.id.horizontal_continer)
    LinearLayout horizontal_continer;

    @BindView(R.id.rexiao_con)
    LinearLayout rexiao_con;
    @BindView(R.id.youxuan_con)
    LinearLayout youxuan_con;

    @BindView(R.id.recycler_youxuan)
    RecyclerView recycler_youxuan;
    @BindView(R.id.pullZoom)
    PullZoomView pzv;


    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.tool_bar_back)
    View tool_bar_back;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.text_anqi)
    TextView text_anqi;

    @BindView(R.id.btn_shopcar)
    ImageView btn_shopcar;
    @BindView(R.id.btn_search)
    TextView btn_search;
    @BindView(R.id.emplyee_price)
    TextView emplyee_price;

    /**
     * Set in initViews from the screen width in pixels; the header height is four fifths of it.
     */
    private int screenWidth = 0;
    /**
     * Holds 5dp converted to pixels and is the base unit for dot widths, margins and category icon
     * sizes. It stays 0 until initViews runs, so every builder that uses it must run after
     * initViews.
     */
    private int itemSpacing;//item间距
    /**
     * Dot bars are four times this height, which is 4dp.
     */
    private float thinSpacing;//1dp
    /**
     * Holds the banner dot index last chosen in onPageSelected, in the range 0 to dotViews.size()
     * - 1.
     */
    private int currentPage;
    /**
     * One dot per banner, in banner order, filled by createBannerDots and created in initViews. A
     * dot's index equals the pager position reduced modulo the list size.
     */
    private List<View> dotViews;
    /**
     * Refers to the indicator list of the product group currently being built. showProductGroups
     * replaces it with a new list for each group before createPointIndicator appends to it, so it
     * does not keep the lists of earlier groups.
     */
    private List<View> pointViews;
    /**
     * Maps a group index, which is also stored as the tag of that group's RecyclerView, to that
     * group's indicator bars. selectIndicator looks groups up through this map.
     */
    private Map<Integer, List> pointViewMap;
    /**
     * Holds the last count from refreshCartCount. The scroll listener reads it so that crossing
     * the fade threshold keeps the "has items" icon variant.
     */
    private int cartCount;//购物车数量
    /**
     * Written by the scroll listener and read by refreshCartCount, so a cart refresh picks the
     * dark icon set while the toolbar is opaque and the white set while it is transparent.
     */
    private boolean isToolbarSolid = false;//工具栏是否是实的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_an_qi_house);
        ButterKnife.bind(this);
        // Sets up the immersive status bar. The scroll listener later calls init again on the same
        // activity to switch the status-bar font between dark and light.
        com.gyf.barlibrary.ImmersionBar.with(this).init();

        // Must run before loadBanners, because createBannerDots needs dotViews and itemSpacing,
        // which are set here.
        initViews();

        initToolbarFade();

        // Starts the request chain; categories, employee funds, recommended products and search
        // products all follow from this call.
        loadBanners();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate on the first display and again on each return to this
        // screen, for example from the cart page, so the cart icon reflects changes made on other
        // screens.
        refreshCartCount();
    }

    private void initToolbarFade() {
        // This try covers only the setup. Exceptions thrown later inside onScrollChange, while the
        // user scrolls, are not caught by this block.
        try {
            // Both bars start white and fully transparent, so the header image shows through until
            // the user scrolls.
            tool_bar_back.setBackgroundColor(Color.parseColor("#ffffff"));
            tool_bar_back.setAlpha(0);
            top_view.setBackgroundColor(Color.parseColor("#ffffff"));
            top_view.setAlpha(0);

            // Matches the header height set in initViews. getScreenWidth returns an int here, so
            // the width is divided by 5 with truncation before multiplying by 4; 1080 gives 864,
            // and 1082 also gives 864.
            int maxHeight = (int) (CommonUtils.getScreenWidth(this) / 5 * 4);

            int actionBarHeightI = 0;
            TypedValue tv = new TypedValue();
            // If the theme does not resolve actionBarSize, actionBarHeightI stays 0 and only the
            // status bar height is subtracted.
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeightI = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
            int actionBarHeight = StatusBarUtils.getStatusBarHeight(this) + actionBarHeightI;
            // Sets the scroll distance at which the header's bottom edge reaches the bottom of the
            // status bar and action bar. For example, a 864-pixel header with a 72-pixel status
            // bar and a 168-pixel action bar gives 624.
            int mymaxHeight = maxHeight - actionBarHeight;


            pzv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // Alpha rises linearly from 0 at the top to 1 once the header has scrolled
                    // under the status bar and action bar. Values above 1 are held at 1, and
                    // negative values are not applied, so the last in-range alpha stays.
                    float alphaF = Math.min((float) scrollY / mymaxHeight, 1f);
                    if (alphaF <= 1 && alphaF >= 0) {
                        tool_bar_back.setAlpha(alphaF);
                        top_view.setAlpha(alphaF);
                    }

                    // The threshold equals mymaxHeight, so the icons switch to the dark set at the
                    // same scroll position where the background alpha reaches 1.
                    if (scrollY >= maxHeight - actionBarHeight) {

                        isToolbarSolid = true;
                        icon_back.setImageResource(R.mipmap.icon_back_black);
                        text_anqi.setTextColor(Color.BLACK);
                        // Uses the dark cart icon with the "add" variant when the last refresh
                        // reported at least one item, and the empty variant otherwise.
                        if (cartCount > 0) {
                            btn_shopcar.setImageResource(R.mipmap.icon_gouwuche_add);
                        } else {
                            btn_shopcar.setImageResource(R.mipmap.icon_gouwuche_no);
                        }
                        btn_call.setImageResource(R.mipmap.icon_kefu);

                        try {
                            // Dark status-bar text is requested only when the library reports
                            // support for it. Otherwise the bar keeps its current font colour over
                            // the white background.
                            if (com.gyf.barlibrary.ImmersionBar.isSupportStatusBarDarkFont()) {
                                com.gyf.barlibrary.ImmersionBar.with(AnQiHouseActivity.this)
                                        .statusBarDarkFont(true)
                                        .init();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // When the page scrolls back above the threshold, this branch restores the
                        // white icon set and a light status-bar font, so the icons show over the
                        // header image again.
                        isToolbarSolid = false;
                        text_anqi.setTextColor(Color.WHITE);
                        icon_back.setImageResource(R.mipmap.icon_back);
                        btn_shopcar.setImageResource(R.mipmap.icon_shopcar_white);
                        if (cartCount > 0) {
                            btn_shopcar.setImageResource(R.mipmap.icon_shopcar_white_add);
                        } else {
                            btn_shopcar.setImageResource(R.mipmap.icon_shopcar_white);
                        }
                        btn_call.setImageResource(R.mipmap.icon_kefu_white);
                        com.gyf.barlibrary.ImmersionBar.with(AnQiHouseActivity.this)
                                .statusBarDarkFont(false)
                                .init();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获得员工福利福利金额
    private void loadEmployeeFunds() {
        // Runs after the banner request ends, whether it succeeded or failed. The response is read
        // as data.employeeFunds.usable; a missing key throws JSONException, which is caught, and
        // the price text then keeps its earlier value.
        CommonUtils.getRetrofit().create(MineApiService.class).loadEmployeeFunds("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the price label keeps whatever text it already had.
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            if (!TextUtils.isEmpty(bodyStr)) {
                                JSONObject jsonObject = new JSONObject(bodyStr);
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject employeeFunds = data.getJSONObject("employeeFunds");
                                double usable = employeeFunds.getDouble("usable");
                                String price = usable + "";
                                // Removes a trailing ".0" so whole amounts show no decimals. For
                                // example, 120.0 becomes "120.0" and then "120", while 12.5 stays
                                // "12.5". indexOf finds the first ".0", which for "100.0" is at
                                // index 3 and gives "100".
                                if (price.endsWith(".0")) {
                                    price = price.substring(0, price.indexOf(".0"));
                                }
                                emplyee_price.setText(price + "元");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //轮播图
    private void loadBanners() {
        // Requests the banner list with the fixed argument 6 through the second Retrofit instance.
        // The response is parsed with Gson into Banner, and the result is read as data.list.
        CommonUtils.getRetrofitTwo().create(HomeApi.class).getPromoteBannerList(6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // The loads are chained. Categories and employee funds start only after
                        // the banners complete, recommended products only after categories, and
                        // search products only after those. RxJava delivers onError instead of
                        // onCompleted on failure; a failed banner step still starts the next two,
                        // while any other failed step stops every later step in its chain.
                        loadHomeEbusiness();
                        loadEmployeeFunds();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed, the banners keep whatever they showed before, and
                        // the rest of the page is still loaded.
                        System.out.println("sss");
                        loadHomeEbusiness();
                        loadEmployeeFunds();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {

                            String bodyStr = body.string();
                            if (!TextUtils.isEmpty(bodyStr)) {
                                // A null data object or a null list here throws a
                                // NullPointerException, which is caught. The pager then keeps its
                                // previous adapter, and no dots are built.
                                List<ForEach> list = new Gson().fromJson(bodyStr, Banner.class).getData().getList();
                                ImagePagerAdapter ipa = new ImagePagerAdapter(list, getBaseContext());
                                ipa.setStyle("AnQiHouse");
                                // Only a list with exactly one banner turns infinite mode off;
                                // longer lists keep the adapter's default mode.
                                if (list.size() == 1) {
                                    ipa.setInfinite(false);
                                }
                                viewPager.setAdapter(ipa);
                                // Builds one dot per banner. The dots must exist before the first
                                // onPageSelected call, because that callback reduces the position
                                // modulo dotViews.size().
                                createBannerDots(list.size());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获得分类
    private void loadHomeEbusiness() {
        // Requests the product categories. The response is parsed into HomeEbusinessBean, and a
        // code of 0 means success.
        CommonUtils.getRetrofit().create(HomeApi.class).getProductCategoryList("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Starts only when the category request completes without an error.
                        loadRecommendProducts();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            String str = ((ResponseBody) o).string();
                            if (!TextUtils.isEmpty(str)) {
                                HomeEbusinessBean hb = new Gson().fromJson(str, HomeEbusinessBean.class);
                                // A non-zero code is ignored without a message, so the category
                                // row stays empty, while onCompleted still continues the chain.
                                if (hb != null && hb.getCode() == 0) {
                                    showCategories(hb);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //刷新购物车数量
    private void refreshCartCount() {
        // Called from onResume and after each successful add to the cart. The response's
        // data.employeeCartProductCount sets both cartCount and the cart icon.
        CommonUtils.getRetrofit().create(HomeApi.class).getEmployeeCartCount("")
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
                    public void onNext(Object responseBodyObservable) {
                        handleBody((ResponseBody) responseBodyObservable);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            if (!CommonUtils.isNull(bodyStr)) {
                                JSONObject jo = new JSONObject(bodyStr);
                                int code = jo.getInt("code");
                                if (code == 0) {//成功
                                    JSONObject data = jo.getJSONObject("data");
                                    int employeeCartProductCount = data.getInt("employeeCartProductCount");
                                    // Stores the count before the icon is chosen, so a later
                                    // threshold crossing in the scroll listener picks the same
                                    // variant.
                                    cartCount = employeeCartProductCount;
                                    if (employeeCartProductCount == 0) {
                                        // Picks one of four icons from two flags. For example, a
                                        // count of 3 while the toolbar is transparent gives
                                        // icon_shopcar_white_add, and a count of 0 while it is
                                        // solid gives icon_gouwuche_no.
                                        if (isToolbarSolid) {
                                            btn_shopcar.setImageResource(R.mipmap.icon_gouwuche_no);
                                        } else {
                                            btn_shopcar.setImageResource(R.mipmap.icon_shopcar_white);
                                        }
                                    } else {
                                        if (isToolbarSolid) {
                                            btn_shopcar.setImageResource(R.mipmap.icon_gouwuche_add);
                                        } else {
                                            btn_shopcar.setImageResource(R.mipmap.icon_shopcar_white_add);
                                        }
                                    }
                                } else {//失败

                                    // On a non-zero code, the server's msg is shown as a short
                                    // toast, which is also passed to VdsAgent. If msg is missing,
                                    // getString throws, the exception is caught, and the icon is
                                    // left unchanged.
                                    String msg = jo.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //推荐品
    private void loadRecommendProducts() {
        // Requests the recommended product groups. This runs only after the category request
        // completes.
        CommonUtils.getRetrofit().create(HomeApi.class).getEmployeeHomeHotList("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Starts the vertical product list only after this request completes
                        // without an error.
                        loadSearchProducts();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            String str = ((ResponseBody) o).string();
                            if (!TextUtils.isEmpty(str)) {
                                HomeEbusinessBean hb = new Gson().fromJson(str, HomeEbusinessBean.class);
                                if (hb != null && hb.getCode() == 0) {
                                    List<HomeEBusList> list = hb.getData().getList();
                                    // An empty or null list hides the whole recommended section. A
                                    // non-zero code leaves the section as the layout defines it.
                                    if (list != null && list.size() > 0) {
                                        showProductGroups(list);
                                    } else {
                                        rexiao_con.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    //推荐品展示
    private void showProductGroups(final List<HomeEBusList> list) {
        // Appends one inflated row per group to rexiao_con without clearing earlier rows. Group i
        // gets map key and tag i, which ties its scroll listener to its own indicator bars.
        try {
            for (int i = 0; i < list.size(); i++) {
                // Inflating with a null parent means the layout_* attributes of the layout's root
                // are not applied; the row gets default parameters from rexiao_con when it is
                // added.
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_item_anqi_house_rexiao, null);

                TextView text_title = (TextView) view.findViewById(R.id.text_title);
                // Draws the group title bold through the paint, without changing the typeface.
                text_title.getPaint().setFakeBoldText(true);
                TextView text_title_sub = (TextView) view.findViewById(R.id.text_title_sub);
                final TextView text_gengduo = (TextView) view.findViewById(R.id.text_gengduo);

                final RecyclerView recycler_rexiao = (RecyclerView) view.findViewById(R.id.recycler_rexiao);
                HomeEBusList group = list.get(i);
                final String groupName = group.getTitle();

                //打开热销种类列表
                text_gengduo.setOnClickListener(new AnQiItemClickListener(AnQiHouseActivity.this, group, groupName));


                String groupSubname = group.getSubTitle();
                final List<HomeEBusList> productList = group.getProductList();
                if (!TextUtils.isEmpty(groupName)) {
                    text_title.setText(groupName);
                }
                if (!TextUtils.isEmpty(groupSubname)) {
                    text_title_sub.setText(groupSubname);
                }

                // With horizontal orientation, a span count of 2 means two rows. Products fill
                // column by column, two per column, which is why createPointIndicator counts
                // pairs.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 2);
                try {
                    if (productList != null && productList.size() > 0) {
                        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recycler_rexiao.setLayoutManager(gridLayoutManager);

                        //绑定数据
                        MyEbusinessSearchAdapter ms = new MyEbusinessSearchAdapter(getBaseContext());
                        // Cart taps in these adapters go to onShopCarClick on this activity, which
                        // forwards them to addToCart.
                        ms.setShopCarListener(this);
                        ms.setSource("AnQiHouse");
                        ms.setItems(productList);
                        recycler_rexiao.setAdapter(ms);


                        LinearLayout recycler_point_con = (LinearLayout) view.findViewById(R.id.recycler_point_con);
                        // The tag stores the group index i, and selectIndicator reads it back to
                        // find this group's bars in pointViewMap. The tag is set only when the
                        // group has products.
                        recycler_rexiao.setTag(i);
                        // The order matters: pointViews must be a new list already registered
                        // under key i before createPointIndicator appends this group's bars to it,
                        // or the bars would land in another group's list.
                        pointViews = new ArrayList<>();
                        pointViewMap.put(i, pointViews);
                        // Clears the container before adding, so only this group's bar strip is
                        // inside it.
                        recycler_point_con.removeAllViews();
                        View pointView = createPointIndicator(productList);
                        recycler_point_con.addView(pointView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //滑动改变进度
                recycler_rexiao.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        try {
                            int mScrollX = 0;
                            // The cast works because GridLayoutManager extends
                            // LinearLayoutManager.
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem);
                            int itemWidth = firstVisibleView.getWidth();
                            int itemPosition = firstVisibleItem;
                            int left = firstVisibleView.getLeft();

                            // Estimates the scrolled distance as the first visible position times
                            // the item width, plus how far that item sits left of the edge, plus
                            // 70dp. At density 1, position 4, width 165 and left -20 give 4*165 +
                            // 20 + 70 = 750.
                            mScrollX = (int) ((itemPosition) * itemWidth - left + CommonUtils.dpToPixel(70, getBaseContext()));

                            int itemWidthV = (int) CommonUtils.dpToPixel(165 * 2, getBaseContext());// 165*2
                            // Treats 330dp as one page of the indicator and subtracts one page
                            // before dividing; Java integer division truncates toward zero. At
                            // density 1, 750 gives (750 - 330) / 330 = 1, and 90 gives -240 / 330
                            // = 0.
                            int pointCount = (mScrollX - itemWidthV) / itemWidthV;

                            // Only a scroll estimate below 0 gives a negative index, and that
                            // index is held at the first bar.
                            if (pointCount < 0) {
                                pointCount = 0;
                            }

                            selectIndicator(recyclerView, pointCount);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // The row is added even when the group has no products, so its title and subtitle
                // still appear.
                rexiao_con.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开热销种类列表
    final void openHotSaleList(HomeEBusList group, String groupName, View text_gengduo) {
        // Opens AnQiHouseHotSaleActivity with the group's number and display title as the "number"
        // and "title" extras.
        Intent intent = new Intent(getBaseContext(), AnQiHouseHotSaleActivity.class);
        intent.putExtra("number", group.getNumber());
        intent.putExtra("title", groupName);
        startActivity(intent);

    }

    private void selectIndicator(RecyclerView recycler_rexiao, int pointCount) {
        // Logs every selection at error level under the tag "pointCount", once per scroll
        // callback.
        Log.e("pointCount", " --- sel --- " + pointCount + " --- ");
        try {
            // Reads the group index set in showProductGroups. If the RecyclerView has no tag, the
            // unboxing throws, and the catch below ends the call without changing any bar.
            int tag = (int) recycler_rexiao.getTag();
            List pointViews = pointViewMap.get(tag);

            // The selected bar gets alpha 0.5 and all others 0.1. An index at or beyond the list
            // size highlights no bar. Unselected bars start at 0.15 in createPointIndicator, so
            // they turn slightly fainter after the first scroll.
            for (int i = 0; i < pointViews.size(); i++) {
                if (pointCount == i) {
                    ((View) pointViews.get(i)).setAlpha(0.5f);
                } else {
                    ((View) pointViews.get(i)).setAlpha(0.1f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private View createPointIndicator(List<HomeEBusList> productList) {
        // Rounds half the product count up, one bar per two-item column. For example, 5 products
        // give 3 bars and 4 give 2; an empty list gives none.
        int pointCount = productList.size() % 2 == 0 ? productList.size() / 2 : (productList.size() / 2) + 1;
        LinearLayout point_con = new LinearLayout(getBaseContext());
        point_con.setOrientation(LinearLayout.HORIZONTAL);
        point_con.setHorizontalGravity(Gravity.CENTER);
        for (int i = 0; i < pointCount; i++) {
            RelativeLayout rl_pt = new RelativeLayout(getBaseContext());
            // The left padding on each wrapper spaces the bars 5dp apart.
            rl_pt.setPadding(itemSpacing, 0, 0, 0);


            // Makes each bar 15dp wide (three spacing units) and 4dp high, the same size as the
            // banner dots.
            ViewGroup.MarginLayoutParams lp_pt = new ViewGroup.MarginLayoutParams(itemSpacing * 3, (int) (thinSpacing * 4));

            View pointView = new View(getBaseContext());
            pointView.setLayoutParams(lp_pt);
            pointView.setBackground(getResources().getDrawable(R.drawable.shape_blacksolid_radios4));
            rl_pt.addView(pointView);

            // The first bar starts as the selected one, matching a group that has not been
            // scrolled yet.
            if (i == 0) {
                pointView.setAlpha(0.5f);
            } else {
                pointView.setAlpha(0.15f);
            }

            point_con.addView(rl_pt);
            // Appends to the field, so the caller must point pointViews at this group's new list
            // before calling.
            pointViews.add(pointView);
        }


        return point_con;
    }

    //搜索商品
    private void loadSearchProducts() {
        // Requests the first page of the employee product list through the search Retrofit
        // instance, passing two empty strings.
        CommonUtils.getSearchRetrofit().create(HomeApi.class).getEmployeeProductList("", "", 1)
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
                        try {
                            String str = ((ResponseBody) o).string();
                            if (!TextUtils.isEmpty(str)) {
                                HomeEbusinessBean hb = new Gson().fromJson(str, HomeEbusinessBean.class);
                                if (hb != null && hb.getCode() == 0) {
                                    List<HomeEBusList> list = hb.getData().getList();
                                    if (list != null && list.size() > 0) {
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        recycler_youxuan.setLayoutManager(linearLayoutManager);

                                        //绑定数据
                                        MyEbusinessSearchAdapter ms = new MyEbusinessSearchAdapter(getBaseContext());
                                        ms.setSource("AnQiHouse");
                                        ms.setItems(list);
                                        recycler_youxuan.setAdapter(ms);

                                        // This adapter gets its own listener, which forwards to
                                        // addToCart just as onShopCarClick does for the
                                        // recommended groups.
                                        ms.setShopCarListener(new MyEbusinessSearchAdapter.ShopCarClickListener() {
                                            @Override
                                            public void onShopCarClick(String number, String somethingNumber, ImageView iconMain) {
                                                addToCart(number, somethingNumber, iconMain);
                                            }
                                        });
                                    } else {
                                        // A successful response with an empty list hides the whole
                                        // section. Errors and non-zero codes leave it as the
                                        // layout defines it.
                                        youxuan_con.setVisibility(View.GONE);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    private void createBannerDots(int size) {

        //Dots
        page_count.setVisibility(View.GONE);
        // Clears the old dot strip from the container. dotViews itself is not cleared here, so a
        // second call would add more entries to it.
        bottom_con.removeAllViews();//先清理
        LinearLayout point_con = new LinearLayout(getBaseContext());
        point_con.setOrientation(LinearLayout.HORIZONTAL);
        point_con.setHorizontalGravity(Gravity.CENTER);
        for (int i = 0; i < size; i++) {
            ViewGroup.MarginLayoutParams lp_pt = new ViewGroup.MarginLayoutParams(itemSpacing * 3, (int) (thinSpacing * 4));
            // Makes each dot 15dp by 4dp, with a 5dp left margin separating it from the previous
            // one.
            lp_pt.leftMargin = itemSpacing;

            View pointView = new View(getBaseContext());
            pointView.setLayoutParams(lp_pt);
            pointView.setBackground(getResources().getDrawable(R.drawable.shape_whitesolid_radio4));

            // The first dot starts fully opaque to match the first page, and the others start at
            // 0.6. These are the same values updateBannerDots uses.
            if (i == 0) {
                pointView.setAlpha(1f);
            } else {
                pointView.setAlpha(0.6f);
            }

            point_con.addView(pointView);
            dotViews.add(pointView);
        }

        bottom_con.addView(point_con);


    }

    private void showCategories(HomeEbusinessBean hb) {

        try {
            // Reads data.category.childList. A null at any step throws, the exception is caught,
            // and the items added before that point stay in the row.
            List<HomeEbusinessBean.NoticeMsg> childList = hb.getData().getCategory().getChildList();
            for (int i = 0; i < childList.size(); i++) {
                // Items are appended in list order to horizontal_continer, and earlier items are
                // not removed.
                View view = createCategoryItem(childList.get(i));
                horizontal_continer.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View createCategoryItem(final HomeEbusinessBean.NoticeMsg noticeMsg) {
        // Inflates with a null parent, so the sizes set below through the image's layout
        // parameters control the item's icon.
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_item_img_text, null);
        RelativeLayout item_con = (RelativeLayout) view.findViewById(R.id.item_con);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        // Sizes the icon at 11 spacing units minus 2dp, which is 55dp - 2dp = 53dp square, with a
        // 10dp right margin and a 5dp bottom margin.
        mLayoutParams.width = (int) (itemSpacing * 11 - thinSpacing * 2);
        mLayoutParams.height = (int) (itemSpacing * 11 - thinSpacing * 2);
        mLayoutParams.rightMargin = itemSpacing * 2;
        mLayoutParams.bottomMargin = itemSpacing;
        imageView.setLayoutParams(mLayoutParams);

        if (!TextUtils.isEmpty(noticeMsg.getCategoryIcon())) {
            // Loads the icon through CommonUtils.GlideCircle only when a URL is present. Otherwise
            // the image keeps the layout's default content.
            CommonUtils.GlideCircle(getBaseContext(), noticeMsg.getCategoryIcon(), imageView);
        }
        // Text size, colour and single-line mode are applied only when a name exists. Without a
        // name, the text view keeps the layout's defaults.
        if (!TextUtils.isEmpty(noticeMsg.getCategoryName())) {
            textView.setTextSize(13);
            textView.setTextColor(Color.parseColor("#FF272B2C"));
            textView.setText(noticeMsg.getCategoryName());
            textView.setSingleLine(true);
        }

        // The tap is passed to AnQiHouseNoticeClickListener together with this activity and the
        // category.
        item_con.setOnClickListener(new AnQiHouseNoticeClickListener(this, noticeMsg));
        return view;
    }

    //打开分类
    final void openCategory(HomeEbusinessBean.NoticeMsg noticeMsg, View v) {
        // A category without a number does nothing when tapped. Otherwise
        // EbusinessCategoryActivity starts with the number and the same "AnQiHouse" extra that the
        // search and cart intents carry.
        if (!TextUtils.isEmpty(noticeMsg.getCategoryNumber())) {
            Intent intent = new Intent(getBaseContext(), EbusinessCategoryActivity.class);
            intent.putExtra("number", noticeMsg.getCategoryNumber());
            intent.putExtra("AnQiHouse", "AnQiHouse");
            startActivity(intent);
        }

    }

    private void initViews() {
        // Created before any request starts, because showProductGroups stores each group's bars in
        // this map.
        pointViewMap = new HashMap<>();
        btn_search.setOnClickListener(this);
        btn_call.setOnClickListener(this);
        btn_shopcar.setOnClickListener(this);

        // The back icon uses its own listener class instead of onClick, so onClick's switch does
        // not handle it.
        icon_back.setOnClickListener(new AnQiHouseClickListener(this));

        // Created before loadBanners, because createBannerDots appends the banner dots to this
        // list.
        dotViews = new ArrayList<>();
        screenWidth = CommonUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = includ_hea.getLayoutParams();
        // Uses the same width / 5 * 4 integer height that initToolbarFade uses as the end of the
        // fade, so the two values agree.
        layoutParams.height = (int) (screenWidth / 5 * 4);
        includ_hea.setLayoutParams(layoutParams);

        itemSpacing = (int) CommonUtils.dpToPixel(5, this);//间距
        thinSpacing = CommonUtils.dpToPixel(1, this);//1dp

        // Enables zooming without parallax. The sensitivity and zoom time are passed to
        // PullZoomView as given.
        pzv.setIsParallax(false);
        pzv.setIsZoomEnable(true);
        pzv.setSensitive(1.5f);
        pzv.setZoomTime(500);
        pzv.setOnPullZoomListener(new PullZoomView.OnPullZoomListener() {
            @Override
            public void onPullZoom(int originHeight, int currentHeight) {

                // The stretch ratio of the header, for example a 864-pixel header pulled to 1080
                // gives 1.25. Only the horizontal scale of the visible banner is set, and it is
                // applied as the header is pulled.
                float zoomPro = (float) currentHeight / originHeight;
                try {
                    // The child laid out at the current scroll position is the banner on screen.
                    for (int i = 0; i < viewPager.getChildCount(); i++) {
                        View child = viewPager.getChildAt(i);
                        if (child.getLeft() - viewPager.getPaddingLeft() == viewPager.getScrollX()) {
                            child.setScaleX(zoomPro);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZoomFinish() {
                System.out.println("onZoomFinish");
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int size = dotViews.size();
                // Maps the pager position onto a dot index, e.g. position 7 with 3 banners gives
                // dot 1. dotViews is filled by createBannerDots after the adapter is set. The
                // result also becomes currentPage.
                int curr = position % size;
                currentPage = curr;
                updateBannerDots(curr);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    final void closePage(View v) {
        // Closes this activity, returning to the screen beneath it in the back stack.
        finish();
    }


    private void updateBannerDots(int curr) {
        // Sets the dot at curr to full opacity and every other dot to 0.6, matching the starting
        // values from createBannerDots.
        for (int i = 0; i < dotViews.size(); i++) {
            if (curr == i) {
                dotViews.get(i).setAlpha(1);
            } else {
                dotViews.get(i).setAlpha(0.6f);
            }
        }


    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before handling it. Ids not listed in the switch are
        // ignored.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_search:
                Intent intent = new Intent(getBaseContext(), EbusinessSearchActivity.class);
                // The search and cart screens both receive the fixed "AnQiHouse" extra, the same
                // one openCategory passes.
                intent.putExtra("AnQiHouse", "AnQiHouse");
                startActivity(intent);
                break;
            case R.id.btn_call:
                contactService();//联系客服
                break;
            case R.id.btn_shopcar:
                Intent intent1 = new Intent(getBaseContext(), ShopCarListActivity.class);
                intent1.putExtra("AnQiHouse", "AnQiHouse");
                startActivity(intent1);
                break;
        }

    }

    //联系客服
    private void contactService() {
        // Passes the app's token as sdk_token and the user's nickname as nick_name to the Udesk
        // chat configuration.
        String token = App.getInstance().getToken();

        Map<String, String> info = new HashMap<>();
        info.put("sdk_token", token);

        info.put("nick_name", App.getInstance().getMyUserNickName());

        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        builder.setDefualtUserInfo(info);
        // A new random UUID is generated on each call and passed as the user id when the chat
        // opens.
        String userId = UUID.randomUUID().toString();
        UdeskSDKManager.getInstance().entryChat(this, builder.build(), userId);
    }

    //添加至购物车
    private void addToCart(String number, String skuNumber, final ImageView iconMain) {
        // Sends the product number to the save-cart endpoint. On success it shows a toast and then
        // requests the count again through refreshCartCount, instead of using the count in this
        // response.
        CommonUtils.getRetrofit().create(HomeApi.class).saveEmployeeCart(number)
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
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            if (!TextUtils.isEmpty(bodyStr)) {
                                JSONObject jsonObject = new JSONObject(bodyStr);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // If employeeCartProductCount is missing, this line throws.
                                    // The exception is caught, and the toast and the refresh are
                                    // then skipped.
                                    data.getInt("employeeCartProductCount");
                                    showCustomToast("添加购物车成功");
                                    refreshCartCount();
                                } else {
                                    // A non-zero code shows the server's msg in the custom toast.
                                    String msg = jsonObject.getString("msg");
                                    showCustomToast(msg);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    @Override
    public void onShopCarClick(String number, String specNumber, ImageView iconMain) {
        // Called by the adapters of the recommended product groups, which were given this activity
        // as their cart listener.
        addToCart(number, specNumber, iconMain);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state held for this activity.
        com.gyf.barlibrary.ImmersionBar.with(this).destroy();
    }
}
