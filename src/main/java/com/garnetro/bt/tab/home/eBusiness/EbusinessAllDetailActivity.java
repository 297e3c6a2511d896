/*
 * Builds a shopping landing screen from several server requests and lets the user add listed
 * products to a cart. onCreate computes pixel sizes and sets up the product list, then fires
 * RxJava requests for banner pages, navigation tabs, a default search term, recommended products
 * and a row of image cards; each subscriber parses on the main thread and builds views only when
 * the payload's code is 0. Product groups are flattened into dataList for
 * MyEbusinessSearchAdapter, whose cart taps return through onShopCarClick to post the item,
 * animate its image toward the cart button and re-read the cart count.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.TipsVideoActivity;
import com.garnetro.bt.tab.home.VegatableArticalDetailActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.Banner;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.ImagePagerAdapter;
import com.garnetro.bt.tab.home.ebook.EBookDetailActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the adapter's cart callback so a tap on a row's cart control is handled here, where
 * the cart button and its recorded window position are available.
 */
public class EbusinessAllDetailActivity extends BaseActivity implements MyEbusinessSearchAdapter.ShopCarClickListener{
    @BindView(R.id.search_text)
    TextView search_text;
    @BindView(R.id.btn_shopcar)
    ImageView btn_shopCar;//购物车按钮

    @BindView(R.id.pager_con)
    RelativeLayout pager_con;//banner的父布局
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.point_con)
    LinearLayout point_con;//点的父布局
    /**
     * One view per banner page, in page order, so onPageSelected can restyle them; it is created
     * by addDots and stays null until a banner response with at least one item arrives.
     */
    private List<View> dotViews;
    private int dotWidth;//点宽度
    private int smallSpacing;//点间间隙、点高度
    private int iconSize;//图标尺寸

    /**
     * Default search term from the server; it stays empty until that response arrives, and the
     * search text ignores taps while it is empty.
     */
    private String defaultSearch = "";

    /**
     * Filled once by the pre-draw listener set up in initViews; animateToCart reads it, so the fly
     * animation relies on the cart button having been drawn first.
     */
    private int[] cartLocation;//购物车ImageView位置
    /**
     * Side length in pixels of the flying copy made in flyToCart, set from 100 dp in initViews.
     */
    private int cartImageSize;//商品图片尺寸
    @BindView(R.id.rl_con)
    RelativeLayout rl_con;

    @BindView(R.id.tab_con)
    LinearLayout tab_con;//所有导航项的父布局

    @BindView(R.id.card_con)
    LinearLayout card_con;//所有卡片的父布局

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;

    /**
     * Flattened rows for the product list: each category header row followed by that category's
     * products, appended by flattenProducts.
     */
    private List<HomeEbusinessBean.HomeEBusList> dataList;
    private MyEbusinessSearchAdapter adapter;
    private int page = 1;
    /**
     * When true, the next non-empty product response clears dataList before appending instead of
     * adding to the end.
     */
    private boolean refreshing = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_all_detail);
        ButterKnife.bind(this);

        // initViews must run before the requests, because their callbacks read dataList, adapter
        // and the pixel sizes it computes.
        initViews();
        loadHomeData();
        // Requests the first page; forPage 1 keeps the no-more-data toast from showing if that
        // page comes back empty.
        loadProducts("","",1);
        loadEbusinessList();
    }

    /**
     * 获取点商城名录
     */
    private void loadEbusinessList() {
        // Subscribes on the io scheduler and delivers on the main thread, so the callback can add
        // views to card_con directly; onError only prints, leaving card_con with whatever
        // visibility the layout gave it.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getHomeActivityMenu("")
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
                        // The request emits untyped objects, so each emission is cast to the raw
                        // response body before parsing.
                        handleResponse((ResponseBody) o);
                    }
                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            // Reading the body can throw; the catch below swallows that and any
                            // parse or null error, in which case no cards are added.
                            String result = responseBody.string();
                            if(!TextUtils.isEmpty(result)){
                                Gson gson = new Gson();
                                HomeEbusinessBean bannerBean = gson.fromJson(result,HomeEbusinessBean.class);
                                if(bannerBean != null){
                                    if(bannerBean.getCode() == 0){
                                        // getData() is not checked for null, so a code-0 payload
                                        // without data throws into the catch.
                                        List<HomeEbusinessBean.HomeEBusList> resultList = bannerBean.getData().getList();
                                        if(resultList != null && resultList.size() > 0){
                                            // The card row becomes visible only when at least one
                                            // item arrives; nothing clears card_con first, so each
                                            // call appends to the cards already there.
                                            card_con.setVisibility(View.VISIBLE);
                                            for(int i = 0 ; i < resultList.size() ; i++){
                                                HomeEbusinessBean.HomeEBusList item = resultList.get(i);
                                                addCard(item);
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
     * Creates one rounded, shadowed card holding the item's image and appends it to card_con;
     * elevation and corner radius both use smallSpacing, and the left margin is three times that.
     */
    private void addCard(HomeEbusinessBean.HomeEBusList item) {
        CardView cardView = new CardView(getBaseContext());
        int width = (int) ((CommonUtils.getScreenWidth(getBaseContext()))/2 - CommonUtils.dpToPixel(15,getBaseContext()));
        LinearLayout.LayoutParams layout_cardView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1);
        // Height is two thirds of a reference width of half the screen minus 15 dp; for example
        // with a 1080 px screen and 45 px for 15 dp, width is 540 - 45 = 495 and height is (495 /
        // 3) * 2 = 330 px, the integer division dropping any remainder before doubling.
        layout_cardView.height = (width/3)*2;
        layout_cardView.leftMargin = smallSpacing * 3;
        cardView.setCardElevation(smallSpacing);//卡片阴影
        // Compat padding reserves room inside the card for its elevation shadow so the shadow is
        // not cut off at the card's edges.
        cardView.setUseCompatPadding(true);
        cardView.setRadius(smallSpacing);
        ImageView imageView = new ImageView(getBaseContext());
        bindCardIcon(imageView,item);
        // FIT_XY stretches the loaded image to fill the card without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        cardView.addView(imageView);
        cardView.setLayoutParams(layout_cardView);
        card_con.addView(cardView);
    }

    /**
     * Loads the icon only when a URL string is present but attaches the click listener in every
     * case, so a card without an icon still responds to taps.
     */
    private void bindCardIcon(ImageView imageView,HomeEbusinessBean.HomeEBusList item) {
        String icon = item.getIcon();
        if(!TextUtils.isEmpty(icon)){
            CommonUtils.GlideNormal(getBaseContext(),icon,imageView);
        }
        imageView.setOnClickListener(new AllDetailItemClickListener(EbusinessAllDetailActivity.this,item));
    }

    /**
     * 点击卡片之后的跳转
     */
    final void openItem(HomeEbusinessBean.HomeEBusList item, View v) {
        // Chooses the target screen from the item's openWay, 1 to 10, and passes the item's url
        // value under the extra key that screen reads; for example openWay 4 opens
        // VideoDetailActivity with chiefNumber set to the url. Any other value matches no case and
        // nothing is started. Package visibility lets other classes in this package call it.
        int type = item.getOpenWay();
        String numberStr = item.getUrl();
        Intent intentIcon = null;
        switch (type){
            case 1:
                intentIcon = new Intent(mActivity, ContentDetailActivity.class);
                intentIcon.putExtra("directoryNumber", numberStr);
                mActivity.startActivity(intentIcon);
                break;
            case 2:
                intentIcon = new Intent(mActivity, ArticalDetailActivity.class);
                intentIcon.putExtra("directoryNumber", numberStr);
                mActivity.startActivity(intentIcon);
                break;
            case 3:
                intentIcon = new Intent(mActivity, VegatableArticalDetailActivity.class);
                intentIcon.putExtra("promoteNumber", numberStr);
                mActivity.startActivity(intentIcon);
                break;
            case 4:
                intentIcon= new Intent(mActivity, VideoDetailActivity.class);
                intentIcon.putExtra("chiefNumber",numberStr);
                mActivity.startActivity(intentIcon);
                break;
            case 5:
                intentIcon = new Intent(mActivity, WebViewClientActivity.class);
                intentIcon.putExtra("userId",numberStr);
                mActivity.startActivity(intentIcon);
                break;
            case 6:
                intentIcon= new Intent(mActivity, MainActivity.class);
                // Only this case sends two extras, a fixed type of 6 together with the url.
                intentIcon.putExtra("type",6);
                intentIcon.putExtra("url",numberStr);
                mActivity.startActivity(intentIcon);
                break;
            case 7:
                intentIcon = new Intent(mActivity, TipsVideoActivity.class);
                // The video screen is tagged with forWhich set to eBook alongside the url.
                intentIcon.putExtra("forWhich","eBook");
                intentIcon.putExtra("url",numberStr);
                mActivity.startActivity(intentIcon);
                break;
            case 8:
                intentIcon =new Intent(mActivity, EBookDetailActivity.class);
                intentIcon.putExtra("number",numberStr);
                mActivity.startActivity(intentIcon);
                break;
            case 9:
                intentIcon =new Intent(mActivity, EBusinessOriginDetailActivity.class);
                intentIcon.putExtra("proNumber",numberStr);
                mActivity.startActivity(intentIcon);
                break;
            case 10:
                intentIcon = new Intent(mActivity, EbusinessCategoryActivity.class);
                intentIcon.putExtra("number",numberStr);
                mActivity.startActivity(intentIcon);
                break;
        }
    }


    /**
     * Re-reads the cart count each time the screen returns to the front, so changes made on the
     * cart screen show up in the icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCartIcon();
    }

    /**
     * 刷新购物车图标
     */
    public void refreshCartIcon() {
        // Fetches the cart count and picks one of two images for the cart button: a count of 0
        // shows the plain icon and any positive count the hint icon; a negative count, a nonzero
        // code or a failed request leaves the current image unchanged. Called from onResume and
        // from the finally block of postAddToCart.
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
                        handleResponse((ResponseBody) o);
                    }
                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if(!CommonUtils.isNull(result)){
                                // Only code and data.count are read; getInt and getJSONObject
                                // throw on a missing key, which the catch swallows without
                                // touching the icon.
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if(code == 0){
                                    int count = jsonObject.getJSONObject("data").getInt("count");
                                    if(count >= 0){
                                        if(count == 0){
                                            btn_shopCar.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cart));
                                        }else{
                                            btn_shopCar.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cart_tisshi));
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
     * 获取商品列表
     */
    private void loadProducts( String category, String name, final int forPage) {
        // Requests the recommended product groups and appends them to the list shown by the
        // adapter. forPage only decides whether an empty result shows the no-more-data toast:
        // forPage 1 with an empty list does nothing, forPage 2 with an empty list shows the toast.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getHomeRecommendList("")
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
                            String result = responseBody.string();
                            if(!TextUtils.isEmpty(result)){
                                Gson gson = new Gson();
                                HomeEbusinessBean homeEBeanResult = gson.fromJson(result,HomeEbusinessBean.class);
                                // Neither the parsed object nor its data is null-checked; a
                                // missing field throws into the catch and the list is left as it
                                // was.
                                List<HomeEbusinessBean.HomeEBusList> resultList = homeEBeanResult.getData().getList();
                                if(resultList != null){
                                    if(resultList.size() > 0 ){
                                        // Clearing happens only after a non-empty result arrives,
                                        // so an empty refresh response keeps the old rows on
                                        // screen.
                                        if(refreshing){
                                            dataList.clear();
                                        }
                                        flattenProducts(resultList);
                                        // The adapter is handed dataList only when it holds rows,
                                        // so an empty flattening leaves the adapter's current
                                        // items in place.
                                        if(dataList != null && dataList.size() > 0){
                                            adapter.setItems(dataList);
                                        }
                                    }else if(resultList.size() == 0 && forPage != 1){
                                        Toast.makeText(getBaseContext(),"没有更多数据啦~",Toast.LENGTH_SHORT).show();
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
     * 展开商品信息
     */
    private void flattenProducts(List<HomeEbusinessBean.HomeEBusList> resultList) {
        // Turns each category into one header row followed by its products, keeping server order.
        // Header rows are new objects marked setImage(true) that carry the category's recommend
        // icon and category number. Example: two categories with 3 and 2 products add 1 + 3 + 1 +
        // 2 = 7 rows to dataList.
        for (int i = 0; i < resultList.size(); i++) {
            HomeEbusinessBean.HomeEBusList categoryBean = resultList.get(i);
            String categoryImg = categoryBean.getProductHomeRecommendIcon();
            String categoryNumber = categoryBean.getProductCategoryNumber();
            HomeEbusinessBean.HomeEBusList categoryBean_new = new HomeEbusinessBean.HomeEBusList();
            categoryBean_new.setImage(true);
            categoryBean_new.setIcon(categoryImg);
            categoryBean_new.setNumber(categoryNumber);
            dataList.add(categoryBean_new);

            // A category whose product list is null throws here; the exception reaches the
            // caller's catch after that category's header row has already been added.
            List<HomeEbusinessBean.HomeEBusList> productDataList =categoryBean.getProductList();
            for (int k = 0; k < productDataList.size(); k++) {
                HomeEbusinessBean.HomeEBusList productList = productDataList.get(k);
                dataList.add(productList);
            }
        }
    }

    /**
     * 请求数据
     */
    private void loadHomeData() {
        // Fires three independent requests whose responses may arrive in any order: banner pages,
        // navigation tabs and the default search term. Each callback touches only its own views,
        // so no ordering between them is needed.
        CommonUtils.getRetrofitTwo().create(HomeApi.class)
                .getPromoteBannerList(5)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if(!TextUtils.isEmpty(result)){
                                Gson gson = new Gson();
                                // A null result or nonzero code leaves the banner area as laid
                                // out, while a code-0 response with no items hides it entirely.
                                Banner bannerBean = gson.fromJson(result,Banner.class);
                                if( bannerBean != null){
                                    if(bannerBean.getCode() == 0){
                                        List<ForEach> resultList = bannerBean.getData().getList();
                                        if(resultList != null && resultList.size() > 0){
                                            // setupBanner is reached only with a non-empty list,
                                            // which its page listener depends on because it takes
                                            // the position modulo the dot count.
                                            setupBanner(resultList);
                                        }else{
                                            pager_con.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        CommonUtils.getRetrofitTwo().create(HomeApi.class).
                getShopSuperMenuList("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if(!TextUtils.isEmpty(result)){
                                Gson gson = new Gson();
                                HomeEbusinessBean homeEBeanResult = gson.fromJson(result,HomeEbusinessBean.class);
                                if(homeEBeanResult != null){
                                    if(homeEBeanResult.getCode() == 0){
                                        List<HomeEbusinessBean.HomeEBusList> resultList = homeEBeanResult.getData().getList();
                                        if(resultList != null && resultList.size() > 0){
                                            // Tabs are added only after a code-0 response with at
                                            // least one entry; tab_con is not cleared first, so
                                            // tabs from repeated calls would accumulate.
                                            addTabs(resultList);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        CommonUtils.getRetrofit().create(HomeApi.class)
                .getProductDefaultSearch("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if(!TextUtils.isEmpty(result)){
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if(code == 0){
                                    JSONObject dataJson = jsonObject.getJSONObject("data");
                                    JSONObject defaultJson = dataJson.getJSONObject("defaults");
                                    // getJSONObject and getString throw when defaults or name is
                                    // missing, so the search text then keeps its layout text and
                                    // defaultSearch stays empty.
                                    defaultSearch = defaultJson.getString("name");
                                    if(!TextUtils.isEmpty(defaultSearch)){
                                        search_text.setText(defaultSearch);
                                        // This listener replaces the one ButterKnife bound to
                                        // search_text in onCreate; both open the search screen
                                        // with the same term, so taps behave alike either way.
                                        search_text.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getBaseContext(),EbusinessSearchActivity.class);
                                                intent.putExtra("name",defaultSearch);
                                                startActivity(intent);
                                            }
                                        });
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
     * 添加所有导航项
     */
    private void addTabs(List<HomeEbusinessBean.HomeEBusList> resultList) {
        // Builds one vertical icon-and-label column per item and appends it to tab_con with weight
        // 1, so the columns share the container's space by weight. The icon is a square of
        // iconSize and the label sits smallSpacing below it.
        for (int i = 0; i < resultList.size(); i++) {
            HomeEbusinessBean.HomeEBusList item = resultList.get(i);

            LinearLayout eachLinear = new LinearLayout(getBaseContext());
            eachLinear.setGravity(Gravity.CENTER);
            eachLinear.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1);
            eachLinear.setLayoutParams(layout);

            ImageView icon = new ImageView(getBaseContext());
            setLayoutMargins(icon,iconSize,iconSize,0,0,0,0);
            eachLinear.addView(icon);
            String iconStr = item.getIcon();
            CommonUtils.GlideNormal(getBaseContext(),iconStr,icon);

            TextView textView = new TextView(getBaseContext());
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            setLayoutMargins(textView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,smallSpacing,0,0);
            eachLinear.addView(textView);
            String name = item.getName();
            // Text size and colour are applied only when a name exists; a nameless item keeps an
            // empty, default-styled label that still takes its place in the column.
            if(!TextUtils.isEmpty(name)){
                textView.setText(name);
                textView.setTextSize(11);
                textView.setTextColor(Color.parseColor("#FF222222"));
            }

            tab_con.addView(eachLinear);
        }
    }


    /**
     * Replaces the view's layout params with LinearLayout params, so it only suits views placed
     * inside a LinearLayout such as eachLinear.
     */
    private void setLayoutMargins(View view, int width, int height, int left, int top, int right, int bottom){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
        layoutParams.setMargins(left,top,right,bottom);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Configures the pager, installs an ImagePagerAdapter and one dot per page, then keeps the
     * dots in step with the selected page. An offscreen limit of 3 keeps up to three pages on each
     * side of the current one built, and pages are separated by a 10 dp margin.
     */
    private void setupBanner(List<ForEach> resultList) {
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin((int) CommonUtils.dpToPixel(10,getBaseContext()));
        ImagePagerAdapter adapter = new ImagePagerAdapter(resultList, getBaseContext());
        // Only lists of two or more pages keep the adapter's default infinite setting.
        if(resultList.size() <= 1){
            adapter.setInfinite(false);
        }
        viewPager.setAdapter(adapter);
        addDots(resultList.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The adapter may report positions beyond the page count, so the position is
                // reduced modulo the dot count; with 3 dots, position 7 lights dot 7 % 3 = 1.
                // Every dot is reset to the gray shape first, then the chosen one turns white.
                int pos = i % dotViews.size();
                for (int j = 0; j < dotViews.size(); j++) {
                    dotViews.get(j).setBackground(getResources().getDrawable(R.drawable.shape_graysolid_yuanjiao));
                }
                dotViews.get(pos).setBackground(getResources().getDrawable(R.drawable.shape_whitesolid_yuanjiao));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 添加点
     */
    private void addDots(int nums) {
        // Starts a fresh dotViews list; createDot adds each dot to it, and the dots are appended
        // to point_con in page order.
        dotViews = new ArrayList<>();
        for (int i = 0; i < nums; i++) {
            View dot = createDot(i  );
            point_con.addView(dot);
        }
    }

    /**
     * 创建点
     */
    private View createDot(int i ) {
        TextView textView = new TextView(getBaseContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotWidth,smallSpacing);
        layoutParams.leftMargin = smallSpacing;
        textView.setLayoutParams(layoutParams);
        // Only the first dot starts white, matching page 0 before any onPageSelected call has run.
        if(i == 0){
            textView.setBackground(getResources().getDrawable(R.drawable.shape_whitesolid_yuanjiao));
        }else{
            textView.setBackground(getResources().getDrawable(R.drawable.shape_graysolid_yuanjiao));
        }
        dotViews.add(textView);
        return textView;
    }

    /**
     * 初始化
     */
    private void initViews() {
        // Converts the fixed dp sizes to pixels once: dot width 14 dp, spacing and dot height 3
        // dp, tab icons 28 dp, flying image 100 dp; the layout code elsewhere in this class reuses
        // these values.
        dotWidth = (int) CommonUtils.dpToPixel(14,getBaseContext());
        smallSpacing = (int) CommonUtils.dpToPixel(3,getBaseContext());
        iconSize = (int) CommonUtils.dpToPixel(28,getBaseContext());
        cartImageSize = (int) CommonUtils.dpToPixel(100,getBaseContext());

        dataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycler.setHasFixedSize(true);
        // With nested scrolling off, the list does not take part in a scrolling parent's nested
        // scroll handling.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(layoutManager);
        adapter = new MyEbusinessSearchAdapter(this);
        adapter.setItemType("ebusi_support");
        // Registers this activity so a cart tap in any row reaches onShopCarClick.
        adapter.setShopCarListener(this);
        recycler.setAdapter(adapter);

        // Pull-to-refresh and load-more are both switched off, so the list holds only what the
        // request made in onCreate returns.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        btn_shopCar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // Record the cart button position once it has been laid out
            @Override
            public boolean onPreDraw() {
                cartLocation = new int[2];
                btn_shopCar.getLocationInWindow(cartLocation);
                // Removing the listener inside onPreDraw limits the measurement to the first draw;
                // returning true lets that draw go ahead.
                btn_shopCar.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Routes a row's cart tap either to toLogin or to postAddToCart with the product number, name
     * and image view, depending on the result of isLogin from the base class.
     */
    @Override
    public void onShopCarClick(String number, String name, ImageView iv_imgUrl) {
        if(isLogin()){
            toLogin();
        }else{
            postAddToCart(number,name,iv_imgUrl);
        }
    }

    /**
     * 添加商品到购物车
     */
    private void postAddToCart(final String productNumber, final String name, final ImageView iv_imgUrl) {
         // Posts the product to the cart. Code 0 plays the fly animation and switches the cart
         // button to its hint icon, code -1000 opens LoginActivity with login set to finish, and
         // any other code shows the server's msg when one is present. The finally block re-reads
         // the cart count after each handled response, even when parsing throws, so the icon ends
         // up matching the server.
         CommonUtils.getRetrofit().create(HomeApi.class)
                 .saveCart(productNumber)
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
                             String result = responseBody.string();
                             if(!CommonUtils.isNull(result)){
                                 JSONObject jsonObject = new JSONObject(result);
                                 int code = jsonObject.getInt("code");
                                 if(code == 0){
                                     flyToCart(iv_imgUrl,name);
                                     btn_shopCar.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cart_tisshi));
                                 }else if(code == -1000){
                                     //未登录
                                     Intent intent = new Intent(mActivity, LoginActivity.class);
                                     intent.putExtra("login","finish");
                                     startActivity(intent);
                                 }else{
                                     String msg = jsonObject.getString("msg");
                                     if(!CommonUtils.isNull(msg)){
                                         Toast.makeText(getBaseContext(),msg,Toast.LENGTH_SHORT).show();
                                     }
                                 }
                             }
                         }catch (Exception e) {
                             e.printStackTrace();
                         }finally {
                             refreshCartIcon();
                         }
                     }
                 });
    }

    /**
     * 加入购物车
     */
    private void flyToCart(ImageView buyImg, String name) {
        // Makes a detached copy of the tapped product image, sized cartImageSize on each side, and
        // hands it to animateToCart, which places it inside rl_con.
        final ImageView goods = new ImageView(getBaseContext());
        RelativeLayout.LayoutParams relayoutParams = new RelativeLayout.LayoutParams(cartImageSize, cartImageSize);
        goods.setLayoutParams(relayoutParams);

        // The drawing cache is enabled only long enough to copy its content into a new bitmap,
        // then disabled again so the tapped view goes back to normal drawing.
        buyImg.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(buyImg.getDrawingCache());
        buyImg.setDrawingCacheEnabled(false);

        goods.setImageBitmap(bitmap);
        animateToCart(goods, buyImg, cartLocation, this, rl_con);
    }

    /**
     * Moves the copy along a quadratic curve from just above the tapped image to just above and
     * left of the cart button, shrinking it to 20% and spinning it once over 400 ms with
     * acceleration. Example with iconSize 84, smallSpacing 9, tapped image at (100, 1500) and cart
     * at (950, 60): start (100, 1425), control point (100, 260), end (950 - 84 - 18, 60 - 84 - 18)
     * = (848, -42).
     */
    public void animateToCart(final ImageView flyImg, View buyImg, int[] cartLocation, Context context, final RelativeLayout root) {
        int buyLocation[] = new int[2];
        buyImg.getLocationInWindow(buyLocation);
        Path path = new Path();
        path.moveTo(buyLocation[0], buyLocation[1]-iconSize+smallSpacing);
        path.quadTo(buyLocation[0], cartLocation[1]+200, cartLocation[0]-iconSize-smallSpacing *2, cartLocation[1]-iconSize-smallSpacing*2);
        // The copy is added to root just before animating and removed in onStop, so no extra view
        // stays behind once the animation ends.
        root.addView(flyImg);
        com.github.florent37.viewanimator.ViewAnimator
                .animate(new View[]{flyImg})
                .scale(1.0f, 0.2f)
                .rotation(360.0f)
                .path(path)
                .accelerate()
                .duration(400L)
                .onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        root.removeView(flyImg);
                    }
                }).start();

    }


    /**
     * Handles the four bound views by id; any other id matches no case and does nothing.
     */
    @OnClick({R.id.btn_shopcar, R.id.search_text,R.id.icon_back,R.id.btn_kefu})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.btn_kefu:
                // Any exception from opening customer service is caught and printed instead of
                // propagating out of the click handler.
                try {
                    startCustomerService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.btn_shopcar://购物车
                IntentTo(ShopCarListActivity.class,false);
                break;
            case R.id.search_text:
                // Taps that come before the default term has arrived are ignored.
                if(!TextUtils.isEmpty(defaultSearch)){
                    intent = new Intent(getBaseContext(),EbusinessSearchActivity.class);
                    intent.putExtra("name",defaultSearch);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Opens the customer-service chat, identifying the visitor through the SDK's default user info
     * built from the app's stored token and nickname.
     */
    private void startCustomerService() {
        // 获取登录用户的token
        String token = App.getInstance().getToken();
        // 设置商户自定义字段
        Map<String,String> info = new HashMap<>();
        info.put("sdk_token", token);//直接传入sdk_token
        info.put("nick_name", App.getInstance().getMyUserNickName());
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        builder.setDefualtUserInfo(info);
        // 每次进入客服生成新的 visitId
        String visitId = UUID.randomUUID().toString();
        UdeskSDKManager.getInstance().entryChat(this, builder.build(), visitId);
    }
}
