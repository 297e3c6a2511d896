/*
 * Builds the market home screen: a banner pager with dot indicators, a row of icon tabs,
 * promotional image cards and a vertical product list, each filled by its own network request
 * started in onCreateView. Every request runs on the io scheduler and delivers on the main thread.
 * There the raw ResponseBody is parsed, code 0 is checked, and then views or data are added;
 * failures are only printed. Tapping a tab or card hands the item to MarketItemClickListener, and
 * openDetail maps an item's openWay to a target screen. The cart button's icon follows the server
 * cart count, refetched on resume and after each add-to-cart reply, and a successful add flies a
 * snapshot of the product image toward that button.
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

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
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

//bt商城
public class TabHomeBtMarketFragment extends BaseSupportFragment implements MyEbusinessSearchAdapter.ShopCarClickListener {
    private View rootView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.btn_shopcar)
    ImageView btn_shopCar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.point_con)
    LinearLayout point_con;
    @BindView(R.id.rl_con)
    RelativeLayout rl_con;
    @BindView(R.id.pager_con)
    RelativeLayout pager_con;
    @BindView(R.id.tab_con)
    LinearLayout tab_con;
    @BindView(R.id.search_text)
    TextView search_text;
    @BindView(R.id.card_con)
    LinearLayout card_con;

    /**
     * Created in initView and given the whole flattened itemList on every non-empty product page.
     */
    private MyEbusinessSearchAdapter adapter;
    /**
     * One indicator view per banner, in banner order, so an index here equals a banner index;
     * rebuilt by setupIndicators and read by onPageSelected.
     */
    private List<View> pointViews;
    /**
     * Flattened product list: a header entry per category followed by that category's products; it
     * grows across responses unless isRefresh clears it first.
     */
    private List<HomeEbusinessBean.HomeEBusList> itemList;

    /**
     * Converted from 14dp in initView, e.g. 42 px at density 3; used as the indicator bar length.
     */
    private int pointWidth;//指示器标签点宽度
    /**
     * 3dp in pixels (9 px at density 3), reused as card elevation, corner radius and margin unit,
     * indicator thickness and gap, and an offset in the fly path.
     */
    private int spacing;//标签点间隙
    /**
     * 28dp in pixels (84 px at density 3); also used to shift the start and end points of the fly
     * path.
     */
    private int iconSize;//tab图标尺寸
    /**
     * Window x,y of the cart button, filled once on the first pre-draw after layout; animateToCart
     * uses it as the end of the fly path.
     */
    private int[] shopCarLocation;//购物车图片
    /**
     * Side of the square snapshot view that flies to the cart, 100dp in pixels.
     */
    private int flyImageSize;
    /**
     * Stays empty until the default-search response sets it; while empty, tapping the search text
     * does nothing.
     */
    private String searchKeyword = "";
    private int pageNum = 1;
    /**
     * When true, the next non-empty product page clears itemList before appending, so the list is
     * replaced instead of extended.
     */
    private boolean isRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_ebusiness_all_detail, container, false);
        // Views must be bound before initView, which configures them.
        ButterKnife.bind(this, rootView);
        // initView has to run before the loads because their callbacks use the adapter, itemList
        // and the pixel sizes it computes.
        initView();
        loadData();
        // Requests the first page; pageNum 1 also stops the "no more data" toast for an empty
        // first result.
        loadProductPage("", "", 1);
        loadHomeEbusiness();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the count each time the fragment resumes, so the icon reflects cart changes
        // made on other screens such as the cart list.
        refreshCartCount();
    }

    /**
     * Fetches the activity menu and adds one image card per returned item, in response order. A
     * non-zero code, a missing list or an empty list leaves card_con unchanged.
     */
    private void loadHomeEbusiness() {
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        homeApi.getHomeActivityMenu("").observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the card area keeps whatever the layout
                        // showed.
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        parseResponse((ResponseBody) o);

                    }

                    void parseResponse(ResponseBody responseBody) {
                        try {
                            // string() consumes the body once; any read or parse exception,
                            // including a null data object, lands in the catch and is printed.
                            String response = responseBody.string();
                            if (!TextUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                HomeEbusinessBean bean = gson.fromJson(response, HomeEbusinessBean.class);
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        List<HomeEbusinessBean.HomeEBusList> list = bean.getData().getList();
                                        if (list != null && list.size() > 0) {
                                            card_con.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < list.size(); i++) {
                                                HomeEbusinessBean.HomeEBusList d = list.get(i);
                                                addCard(d);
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
     * Builds one rounded, shadowed card holding the item's image and appends it to card_con; the
     * image load and click handling come from bindItem.
     */
    private void addCard(HomeEbusinessBean.HomeEBusList d) {
        CardView cardView = new CardView(getContext());
        int screenWidth = (int) (CommonUtils.getScreenWidth(getContext()) / 2 - CommonUtils.dpToPixel(15, getContext()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        // screenWidth actually holds half the screen width minus 15dp, and the card height is two
        // thirds of it with integer division first: a 1080 px screen at density 3 gives 540 - 45 =
        // 495, 495 / 3 = 165, times 2 = 330 px.
        params.height = (screenWidth / 3 * 2);
        // The left margin is three spacing units (27 px at density 3); the same spacing value sets
        // elevation and corner radius below.
        params.leftMargin = spacing * 3;
        cardView.setCardElevation(spacing);//设置z轴阴影
        // Compat padding reserves room for the shadow inside the card bounds, so the image does
        // not cover it.
        cardView.setUseCompatPadding(true);
        cardView.setRadius(spacing);
        ImageView imageView = new ImageView(getContext());
        bindItem(imageView, d);
        // FIT_XY stretches the picture to the card's fixed height and weighted width, ignoring its
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        cardView.addView(imageView);
        cardView.setLayoutParams(params);
        card_con.addView(cardView);
    }

    /**
     * Loads the icon only when it is non-empty, but always attaches the click listener, so a card
     * without an image still opens its target.
     */
    private void bindItem(ImageView v, HomeEbusinessBean.HomeEBusList dataBean) {
        String icon = dataBean.getIcon();
        if (!TextUtils.isEmpty(icon)) {
            CommonUtils.GlideNormal(getContext(), icon, v);
        }
        v.setOnClickListener(new MarketItemClickListener(this, dataBean));
    }
    /**
     * Maps openWay 1 to 10 to a screen, passing the item's url under the extra key that screen
     * reads, e.g. openWay 9 with url "P1" starts EBusinessOriginDetailActivity with proNumber
     * "P1". Any other openWay does nothing, and the view argument is not read.
     */
    final void openDetail(HomeEbusinessBean.HomeEBusList dataBean, View v) {
        int openWay = dataBean.getOpenWay();//打开方式，决定跳转的页面
        String url = dataBean.getUrl();
        switch (openWay){
            case 1:
                Intent intent1=new Intent(mActivity, ContentDetailActivity.class);
                intent1.putExtra("directoryNumber",url);
                mActivity.startActivity(intent1);
                break;
            case 2:
                Intent intent2=new Intent(mActivity, ArticalDetailActivity.class);
                intent2.putExtra("directoryNumber",url);
                mActivity.startActivity(intent2);
                break;
            case 3:
                Intent intent3=new Intent(mActivity, VegatableArticalDetailActivity.class);
                intent3.putExtra("promoteNumber",url);
                mActivity.startActivity(intent3);
                break;
            case 4:
                Intent intent4=new Intent(mActivity, VideoDetailActivity.class);
                intent4.putExtra("chiefNumber",url);
                mActivity.startActivity(intent4);
                break;
            case 5:
                Intent intent5=new Intent(mActivity, WebViewClientActivity.class);
                intent5.putExtra("userId",url);
                mActivity.startActivity(intent5);
                break;
            case 6:
                // Case 6 goes back through MainActivity with type 6 and the url; case 7 reuses
                // TipsVideoActivity with forWhich "eBook".
                Intent intent6=new Intent(mActivity, MainActivity.class);
                intent6.putExtra("type", 6);
                intent6.putExtra("url", url);
                mActivity.startActivity(intent6);
                break;
            case 7:
                Intent intent7=new Intent(mActivity, TipsVideoActivity.class);
                intent7.putExtra("forWhich", "eBook");
                intent7.putExtra("url", url);
                mActivity.startActivity(intent7);
                break;
            case 8:
                Intent intent8=new Intent(mActivity, EBookDetailActivity.class);
                intent8.putExtra("number", url);
                mActivity.startActivity(intent8);
                break;
            case 9:
                Intent intent9=new Intent(mActivity, EBusinessOriginDetailActivity.class);
                intent9.putExtra("proNumber",url);
                mActivity.startActivity(intent9);
                break;
            case 10:
                Intent intent10=new Intent(mActivity, EbusinessCategoryActivity.class);
                intent10.putExtra("number",url);
                mActivity.startActivity(intent10);
                break;
            default:
        }
    }
    /**
     * Converts the dp sizes used across the fragment to pixels once; at density 3 these are 42, 9,
     * 84 and 300 px.
     */
    private void initView() {
        pointWidth = (int) CommonUtils.dpToPixel(14, getContext());
        spacing = (int) CommonUtils.dpToPixel(3, getContext());
        iconSize = (int) CommonUtils.dpToPixel(28, getContext());
        flyImageSize = (int) CommonUtils.dpToPixel(100, getContext());

        itemList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(layoutManager);
        // The adapter reports cart-button taps back through onShopCarClick because this fragment
        // is set as its listener.
        adapter = new MyEbusinessSearchAdapter(getContext());
        adapter.setItemType("ebusi_support");//标记当前为bt商城首页
        adapter.setShopCarListener(this);
        recycler.setAdapter(adapter);
        //不允许刷新，上拉加载
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The cart button's window position is valid only after layout, so it is read on the first
        // pre-draw. The listener removes itself so it runs once, and returning true lets that
        // frame draw.
        btn_shopCar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //获取购物车图片在窗口中的位置，仅执行一次
                shopCarLocation = new int[2];
                btn_shopCar.getLocationInWindow(shopCarLocation);
                btn_shopCar.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    @Override
    public void onShopCarClick(String productNumber, String number, ImageView shopCarView) {
        if(isLogin()){
            toLogin();
        }else {
            requestAddToCart(productNumber, number, shopCarView);
        }
    }

    /**
     * Sends saveCart for the product. Code 0 starts the fly animation and switches to the badged
     * cart icon, code -1000 opens the login screen, and any other code shows the server's msg if
     * present.
     */
    private void requestAddToCart(String productNumber, final String number, final ImageView shopCarView) {
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        homeApi.saveCart(productNumber).observeOn(AndroidSchedulers.mainThread())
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
                        parseResponse((ResponseBody) o);
                    }

                    void parseResponse(ResponseBody responseBody) {
                        try {
                            String res = responseBody.string();
                            if (!CommonUtils.isNull(res)) {
                                JSONObject jsonObject = new JSONObject(res);
                                // A missing code or msg key throws into the catch; the finally
                                // block still refreshes the count.
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    startFlyAnimation(shopCarView, number);
                                    //刷新购物车图标
                                    btn_shopCar.setImageDrawable(getResources()
                                            .getDrawable(R.mipmap.icon_cart_tisshi));
                                }else if(code==-1000){
                                    // The login screen is told "finish", the value LoginActivity
                                    // reads from its login extra.
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                } else {
                                    String message = jsonObject.getString("msg");
                                    if (!CommonUtils.isNull(message)) {
                                        Toast.makeText(getContext(), message,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            // Runs after every parsed reply, including one that threw, so the icon
                            // ends up matching the server count. The onError path does not reach
                            // it.
                            refreshCartCount();
                        }
                    }
                });
    }

    /**
     * Fetches the cart count and shows icon_cart for 0 or icon_cart_tisshi for any positive count.
     * Negative counts, non-zero codes and parse failures leave the icon as it was.
     */
    public void refreshCartCount() {
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        homeApi.getCartCount("").observeOn(AndroidSchedulers.mainThread())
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
                        parseResponse((ResponseBody) o);
                    }

                    void parseResponse(ResponseBody responseBody) {
                        try {
                            String data = responseBody.string();
                            if (!CommonUtils.isNull(data)) {
                                JSONObject jsonObject = new JSONObject(data);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    JSONObject dataJson = jsonObject.getJSONObject("data");
                                    int count = dataJson.getInt("count");
                                    if (count >= 0) {
                                        if (count == 0) {
                                            btn_shopCar.setImageDrawable(getResources()
                                                    .getDrawable(R.mipmap.icon_cart));
                                        } else {
                                            btn_shopCar.setImageDrawable(getResources()
                                                    .getDrawable(R.mipmap.icon_cart_tisshi));
                                        }
                                    }
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 动画开始
     */
    private void startFlyAnimation(ImageView imageView, String logoUrl) {
        // Snapshots the tapped row image into a new square view of flyImageSize and hands it to
        // animateToCart, which flies it into rl_con toward the cart button.
        final ImageView flyView = new ImageView(getContext());
        flyView.setLayoutParams(new RelativeLayout.LayoutParams(flyImageSize, flyImageSize));
        // The drawing cache is enabled just long enough to grab the rendered image, and
        // createBitmap copies it before the cache is turned off again.
        imageView.setDrawingCacheEnabled(true);
        Bitmap cachedBitmap = imageView.getDrawingCache();
        Bitmap bitmapCopy = Bitmap.createBitmap(cachedBitmap);
        imageView.setDrawingCacheEnabled(false);
        flyView.setImageBitmap(bitmapCopy);

        // The end point comes from shopCarLocation, recorded on the first pre-draw in initView.
        animateToCart(flyView, imageView, shopCarLocation, getContext(), rl_con);
    }

    /**
     * Adds the snapshot to parentView and moves it along a quadratic curve from above the source
     * view to just left of and above the cart, shrinking and spinning, then removes it when the
     * animation stops.
     */
    public void animateToCart(final ImageView flybanner, View view, int[] location2, Context context, final RelativeLayout parentView) {
        int[] location1 = new int[2];
        view.getLocationInWindow(location1);
        Path path = new Path();
        // The start is the source view's window position raised by iconSize - spacing, i.e. 75 px
        // at density 3.
        path.moveTo(location1[0], location1[1] - iconSize + spacing);
        //控制曲线
        path.quadTo(location1[0], location2[1] + 200, location2[0] - iconSize - spacing * 2, location2[1] - iconSize - spacing * 2);
        // The view must be in the parent before it can animate; onStop removes it so finished
        // snapshots do not pile up in rl_con.
        parentView.addView(flybanner);
        // Over 400 ms with acceleration, the snapshot scales from full size to 20%, turns one full
        // rotation and follows the path.
        com.github.florent37.viewanimator.ViewAnimator.animate(flybanner)
                .scale(1f, 0.2f)
                .rotation(360f)
                .path(path)
                .accelerate()
                .duration(400L)
                .onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        parentView.removeView(flybanner);
                    }
                }).start();
    }

    @OnClick({R.id.search_text, R.id.btn_shopcar, R.id.btn_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_kefu:
                try {
                    // Chat setup runs inside try so an exception from the SDK only prints instead
                    // of crashing the tap.
                    openCustomerService();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.btn_shopcar:
                // Opening the cart list needs no login check here; on return, onResume refreshes
                // the icon.
                startActivity(new Intent(getActivity(), ShopCarListActivity.class));
                break;
            case R.id.search_text:
                // Does nothing until a default keyword has arrived. Once it arrives, the listener
                // set in loadData replaces this one for search_text, and both open search with the
                // keyword.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    Intent intent = new Intent(getActivity(), EbusinessSearchActivity.class);
                    intent.putExtra("name", searchKeyword);
                    startActivity(intent);
                }
                break;
            default:
        }
    }

    /**
     * 打开客服聊天窗口
     */
    private void openCustomerService() {
        // Opens the Udesk chat, passing the app token as sdk_token and the user's nickname as
        // default user info.
        String token = App.getInstance().getToken();
        Map<String, String> info = new HashMap<>();
        info.put("sdk_token", token);
        info.put("nick_name", App.getInstance().getMyUserNickName());
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        builder.setDefualtUserInfo(info);
        // A new random UUID string is passed as the third entryChat argument on each call.
        String domain = UUID.randomUUID().toString();
        UdeskSDKManager.getInstance().entryChat(getActivity(), builder.build(), domain);
    }

    //初始化获取数据，包含轮播图，搜索关键词，tabs标签
    private void loadData() {
        // Starts three independent requests, banners, tabs and the default search keyword, whose
        // replies may arrive in any order. Banners use getRetrofitTwo, the others getRetrofit.
        HomeApi homeApi = CommonUtils.getRetrofitTwo().create(HomeApi.class);
        //bt商城轮播图片
        homeApi.getPromoteBannerList(5).observeOn(AndroidSchedulers.mainThread())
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
                        parseResponse((ResponseBody) o);

                    }

                    void parseResponse(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            if (!TextUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                Banner banner = gson.fromJson(response, Banner.class);
                                if (banner != null) {
                                    if (banner.getCode() == 0) {
                                        List<ForEach> list = banner.getData().getList();
                                        if (list != null && list.size() > 0) {
                                            // Code 0 with banners builds the pager; code 0 with an
                                            // empty or missing list hides the whole pager area,
                                            // while other codes or failures leave it as laid out.
                                            setupBanner(list);
                                        } else {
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
        //bt商城tabs标签
        homeApi.getShopSuperMenuList("").observeOn(AndroidSchedulers.mainThread())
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
                        parseResponse((ResponseBody) o);
                    }

                    void parseResponse(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            if (!TextUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                HomeEbusinessBean bean = gson.fromJson(response, HomeEbusinessBean.class);
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        List<HomeEbusinessBean.HomeEBusList> list = bean.getData().getList();
                                        if (list != null && list.size() > 0) {
                                            // Tabs are added only for code 0 with a non-empty
                                            // list; otherwise tab_con stays as in the layout.
                                            addTabs(list);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.getProductDefaultSearch("").observeOn(AndroidSchedulers.mainThread())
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
                        parseResponse((ResponseBody) o);
                    }

                    void parseResponse(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    JSONObject dataJson = jsonObject.getJSONObject("data");
                                    JSONObject defaultJson = dataJson.getJSONObject("defaults");
                                    // Reads data.defaults.name; a missing key throws into the
                                    // catch and leaves searchKeyword as it was.
                                    searchKeyword = defaultJson.getString("name");
                                    if (!TextUtils.isEmpty(searchKeyword)) {
                                        search_text.setText(searchKeyword);
                                        // Replaces the click listener bound for search_text,
                                        // keeping the same behaviour: open search with the current
                                        // keyword.
                                        search_text.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getContext(), EbusinessSearchActivity.class);
                                                intent.putExtra("name", searchKeyword);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    //获取分页列表数据
    private void loadProductPage(String name, final String filter, final int pageNum) {
        // Fetches recommended products grouped by category. Non-empty results are flattened into
        // itemList and pushed to the adapter; pageNum only decides whether an empty result shows
        // the end-of-data toast.
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        homeApi.getHomeRecommendList("").observeOn(AndroidSchedulers.mainThread())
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
                        parseResponse((ResponseBody) o);
                    }

                    void parseResponse(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            if (!TextUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                // A null parsed bean or data object throws here and is swallowed
                                // by the catch, so the list stays unchanged.
                                List<HomeEbusinessBean.HomeEBusList> lists = gson.fromJson(response, HomeEbusinessBean.class)
                                        .getData().getList();
                                if (lists != null) {
                                    if (lists.size() > 0) {
                                        if (isRefresh) {
                                            itemList.clear();
                                        }
                                        buildProductList(lists);
                                        // The adapter always receives the full accumulated list,
                                        // not just the new page.
                                        if (itemList != null && itemList.size() > 0) {
                                            adapter.setItems(itemList);
                                        }
                                    } else if (lists.size() == 0 && pageNum != 1) {
                                        Toast.makeText(getContext(), "没有更多数据啦~", Toast.LENGTH_SHORT).show();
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
     * Flattens categories into itemList: for each category it appends a header entry flagged as
     * image, carrying the category's recommend icon and number, followed by that category's
     * products. Two categories with 3 and 2 products add 7 entries: H P P P H P P.
     */
    private void buildProductList(List<HomeEbusinessBean.HomeEBusList> lists) {
        for (int i = 0; i < lists.size(); i++) {
            HomeEbusinessBean.HomeEBusList data = lists.get(i);
            String productHomeRecommendIcon = data.getProductHomeRecommendIcon();
            String productCategoryNumber = data.getProductCategoryNumber();
            HomeEbusinessBean.HomeEBusList d = new HomeEbusinessBean.HomeEBusList();
            d.setImage(true);
            d.setIcon(productHomeRecommendIcon);
            d.setNumber(productCategoryNumber);
            itemList.add(d);
            List<HomeEbusinessBean.HomeEBusList> productList = data.getProductList();
            // A category whose product list is null throws, and the caller's catch drops the rest
            // of that response.
            for (int j = 0; j < productList.size(); j++) {
                HomeEbusinessBean.HomeEBusList dataa = productList.get(j);
                itemList.add(dataa);
            }
        }
    }

    //初始化tabs
    private void addTabs(List<HomeEbusinessBean.HomeEBusList> dataBeans) {
        // Builds one vertical tab per item, an icon over a label, and appends it to tab_con. Each
        // tab gets weight 1.0, so the tabs take equal shares of tab_con's free space.
        for (int i = 0; i < dataBeans.size(); i++) {
            HomeEbusinessBean.HomeEBusList d = dataBeans.get(i);
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            ImageView imageView = new ImageView(getContext());
            // Square icon of iconSize with no margins; the label below gets a top margin of
            // spacing to separate it from the icon.
            setViewParams(imageView, iconSize, iconSize, 0, 0, 0, 0);
            linearLayout.addView(imageView);
            String icon = d.getIcon();
            CommonUtils.GlideNormal(getContext(), icon, imageView);
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            setViewParams(textView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, spacing, 0, 0);
            linearLayout.addView(textView);
            String name = d.getName();
            // An empty name leaves the label blank with default text style; the tab still opens
            // its target on tap.
            if (!TextUtils.isEmpty(name)) {
                textView.setText(name);
                textView.setTextSize(11);
                textView.setTextColor(Color.parseColor("#FF222222"));
            }
            linearLayout.setOnClickListener(new MarketItemClickListener(this, d));
            tab_con.addView(linearLayout);
        }
    }

    //设置view布局lp
    private void setViewParams(View v, int w, int h, int l, int t, int r, int b) {
        // Creates LinearLayout params, so it only suits views added to a LinearLayout; sizes and
        // margins are in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.setMargins(l, t, r, b);
        v.setLayoutParams(params);
    }

    /**
     * 设置轮播图banner
     */
    private void setupBanner(List<ForEach> bannerList) {
        // Keeps up to 3 pages on each side alive and separates pages by 10dp.
        viewPager.setOffscreenPageLimit(3);
        int pageMargin = (int) CommonUtils.dpToPixel(10, getContext());
        viewPager.setPageMargin(pageMargin);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(bannerList, getContext());
        // With zero or one banner the adapter is made finite, so a single image cannot be swiped
        // in a loop.
        if (bannerList.size() <= 1) {
            imagePagerAdapter.setInfinite(false);
        }
        viewPager.setAdapter(imagePagerAdapter);
        // Indicators are created before the listener is set, so pointViews is filled by the time
        // onPageSelected runs.
        setupIndicators(bannerList.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager position can exceed the banner count when the adapter loops, so it is
                // folded back: with 3 banners, position 7 becomes 1 and the second dot lights up.
                position = position % pointViews.size();
                // 改变所有view的背景
                for (int i = 0; i < pointViews.size(); i++) {
                    // Every dot is reset to gray first, so exactly one dot, the current page's,
                    // ends up white.
                    pointViews.get(i).setBackground(getResources().getDrawable(R.drawable.shape_graysolid_yuanjiao));
                }
                pointViews.get(position).setBackground(getResources().getDrawable(R.drawable.shape_whitesolid_yuanjiao));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupIndicators(int size) {
        // Starts a fresh pointViews list and appends one indicator per banner to point_con.
        pointViews = new ArrayList<View>();
        for (int i = 0; i < size; i++) {
            point_con.addView(createIndicator(i));
        }
    }

    /**
     * 创建指示器
     */
    private View createIndicator(int index) {
        // Each indicator is a bar pointWidth long and spacing thick with a left gap of spacing,
        // e.g. 42 by 9 px with a 9 px gap at density 3.
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout
                .LayoutParams(pointWidth, spacing);//设置指示器大小
        textLayoutParams.leftMargin = spacing;
        textView.setLayoutParams(textLayoutParams);
        // Index 0 starts white because the pager first shows the first page before any
        // onPageSelected call.
        if (index == 0) {
            textView.setBackground(getResources().getDrawable(R.drawable.shape_whitesolid_yuanjiao));
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.shape_graysolid_yuanjiao));
        }
        // Added in index order, so pointViews positions match banner positions used in
        // onPageSelected.
        pointViews.add(textView);
        return textView;
    }
}
