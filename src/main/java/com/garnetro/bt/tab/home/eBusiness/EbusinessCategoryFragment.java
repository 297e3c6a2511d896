/*
 * Shows one product category as a pull-to-refresh, paged list inside EbusinessCategoryActivity,
 * and lets the user add items to a cart with an icon that flies to the cart button. Each page
 * load, load-more and add-to-cart picks the employee or the regular endpoint by testing houseType
 * for "AnQiHouse" together with employeeFlag == 1. Both loaders send their successful responses to
 * parseProductList, which replaces or extends dataList depending on isRefreshing. The page,
 * isRefreshing and cartLocation fields are shared by the refresh listeners, the Rx callbacks and
 * the click handler. Cart views and houseType come from the host activity in onAttach, before
 * onCreateView reads them.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives cart clicks from the list rows, so the adapter's rows and this fragment's cart views
 * work together through onShopCarClick.
 */
public class EbusinessCategoryFragment extends BaseSupportFragment implements MyEbusinessSearchAdapter.ShopCarClickListener {
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.content_tainer)
    LinearLayout content_tainer;
    @BindView(R.id.nullPa)
    TextView nullPa;
    private String tabTitle;
    /**
     * Read from the "tabNum" argument and sent as the category id on every page request.
     */
    private String tabNumber;
    private MyEbusinessSearchAdapter adapter;
    private List<HomeEbusinessBean.HomeEBusList> dataList;

    /**
     * True after a pull-to-refresh and false after a load-more; parseProductList clears dataList
     * before appending only while it is true.
     */
    private boolean isRefreshing;
    /**
     * Page number of the latest request, starting at 1; load-more raises it before requesting and
     * a failed request can lower it again.
     */
    private int page = 1;
    /**
     * Set from the current user in initViews; a value of 1 together with houseType "AnQiHouse"
     * selects the employee endpoints.
     */
    private int employeeFlag;
    private boolean loadPending = false;
    private View rootView;
    private EbusinessCategoryActivity activity;

    private RelativeLayout cartLayout, animContainer;
    private TextView redPoint;
    /**
     * Window position of the fly animation's end point; it stays null until the first pre-draw
     * pass after captureCartLocation, and it is filled only once.
     */
    private int[] cartLocation;
    private String houseType;//房子的类型

    /**
     * Pixel values converted from 100dp and 28dp in initViews; iconSize sizes the flying copy, and
     * iconOffset moves the path's start and end up and to the left.
     */
    private int iconSize, iconOffset;

    /**
     * onCreateView calls getArguments() directly, so args must be non-null and should carry
     * "tabTit" and "tabNum".
     */
    public static EbusinessCategoryFragment newInstance(Bundle args) {
        EbusinessCategoryFragment fragment = new EbusinessCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host, so this fragment works only in
        // EbusinessCategoryActivity; the cart views and houseType are copied once here and are not
        // read again later.
        activity = (EbusinessCategoryActivity) context;

        cartLayout = ((EbusinessCategoryActivity) context).shopcar_con;
        redPoint = ((EbusinessCategoryActivity) context).red_point;
        animContainer = ((EbusinessCategoryActivity) context).ddd;

        houseType = ((EbusinessCategoryActivity) context).anQiHouse;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ebusiness_category, container, false);

        // Binding must come before initViews, which sets up the bound recycler, refresh layout and
        // empty-state text.
        ButterKnife.bind(this, rootView);

        tabTitle = getArguments().getString("tabTit");
        tabNumber = getArguments().getString("tabNum");

        // initViews sets employeeFlag, so it has to run before the branch below reads that field.
        initViews();

        // The first load asks for page 1, because page starts at 1 and nothing changes it before
        // this point.
        if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1) {
            loadSearchFirstPage("", tabNumber, page);
        } else {
            loadSearchPage("", tabNumber, page);
        }
        return rootView;
    }

    /**
     * Employee-mode page request; searchName is ignored and an empty name is sent. A success goes
     * to parseProductList.
     */
    private void loadSearchFirstPage(String searchName, String category_id, final int page) {
        // The request is subscribed on the io scheduler and its callbacks run on the main thread,
        // so parseProductList can update views directly.
        CommonUtils.getSearchRetrofit().create(HomeApi.class).getEmployeeProductList("", category_id, page).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((ResponseBody) result);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // This undoes the load-more increment only if no later refresh or load-more has
                // changed page. For example, if page 3 fails while the field is still 3, it drops
                // to 2 and the next load-more asks for 3 again. If a refresh has reset the field
                // to 1, it stays 1. Page 1 is never lowered.
                if (page > 1 && EbusinessCategoryFragment.this.page == page) {
                    EbusinessCategoryFragment.this.page--;
                }
                showCustomToast("加载失败");
            }

            public void handleResponse(ResponseBody responseBody) {
                parseProductList(responseBody);
            }
        });
    }

    private void initViews() {
        // This follows the logged-in user chain, so it needs a current user with data;
        // employeeFlag keeps this value for the rest of the fragment's life.
        employeeFlag = App.getInstance().getCurrentUser().getData().getUser().getEmployee();

        // The first visible transition in setUserVisibleHint clears this flag.
        loadPending = true;
        dataList = new ArrayList<>();
        dataList = new ArrayList<>();

        // Converted once here so flyToCart can reuse the pixel values on every click.
        iconSize = (int) CommonUtils.dpToPixel(100.0F, activity);
        iconOffset = (int) CommonUtils.dpToPixel(28.0F, activity);

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(manager);
        adapter = new MyEbusinessSearchAdapter(getContext());
        // In employee house mode, the adapter is tagged "AnQiHouse" and the empty-state text is
        // replaced with a no-products-in-this-category message.
        if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1) {
            adapter.setSource("AnQiHouse");
            nullPa.setText("该分类下没有商品");
        }
        adapter.setShopCarListener(this);
        recycler.setAdapter(adapter);

        // Both listeners share page and isRefreshing with the loaders, which is how a refresh and
        // a load-more lead to different list handling.
        RefreshListener listener = new RefreshListener();
        refreshLayout.setOnRefreshListener(listener);
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible transition clears loadPending; later visibility changes do
        // nothing here.
        if (isVisibleToUser && loadPending) {
            loadPending = false;

        }
    }

    /**
     * Asks for the cart position before the network call, so a pre-draw pass can fill cartLocation
     * before startFlyAnimation reads it. The house branch here checks houseType and employeeFlag,
     * like the product loaders.
     */
    @Override
    public void onShopCarClick(final String productId, final String spec_id, final ImageView iconView) {

        captureCartLocation();
        if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1) {
            addToCartHouse(productId, spec_id, iconView);
        } else {
            addToCartNormal(productId, spec_id, iconView);
        }
    }

    /*  AnQiHouse 情况下 加入购物车*/
    private void addToCartHouse(String productId, final String spec_id, final ImageView iconView) {
        // Code 0 starts the animation, and any other code shows the server msg. The badge is
        // refreshed after any delivered response and after an error.
        CommonUtils.getRetrofit().create(HomeApi.class).saveEmployeeCart(productId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((ResponseBody) result);
            }

            @Override
            public void onCompleted() {
                //从购物车中取得数量重新设置红圈
                refreshCartBadgeFromCart();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showCustomToast("加入购物车失败");
                refreshCartBadgeFromCart();
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    // ResponseBody.string() reads the whole body and closes it, so each response
                    // can be read only once.
                    String response = responseBody.string();
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing "code" key throws JSONException, which the catch below
                        // swallows, so neither a toast nor the animation appears.
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            startFlyAnimation(iconView, spec_id);
                        } else {
                            showCustomToast(jsonObject.getString("msg"));
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Employee cart badge: it fetches employeeCartProductCount and shows it on redPoint, which
     * onAttach took from the host activity.
     */
    private void refreshCartBadgeFromCart() {
        CommonUtils.getRetrofit().create(HomeApi.class).getEmployeeCartCount("").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((ResponseBody) result);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    if (!CommonUtils.isNull(response)) {
                        JSONObject json = new JSONObject(response);
                        int code = json.getInt("code");
                        if (code == 0) {
                            JSONObject jsonObject = json.getJSONObject("data");
                            int count = jsonObject.getInt("employeeCartProductCount");
                            // Zero hides the badge, 1 to 99 show the number at 12sp, and anything
                            // above 99 shows "99+" at a smaller 9sp. For example, 150 gives "99+"
                            // and 42 gives "42".
                            if (count == 0) {
                                redPoint.setVisibility(View.GONE);
                            } else {
                                redPoint.setVisibility(View.VISIBLE);
                                if (count > 99) {
                                    redPoint.setText("99+");
                                    redPoint.setTextSize(9.0F);
                                } else {
                                    redPoint.setText(count + "");
                                    redPoint.setTextSize(12.0F);
                                }


                            }
                        } else {
                            // A non-zero code shows the server msg as a toast, but only when the
                            // msg is non-empty.
                            String msg = json.getString("msg");
                            if (!CommonUtils.isNull(msg)) {
                                Toast mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
                                mToast.show();
                                VdsAgent.showToast(mToast);
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /* 为普通商品  加入购物车*/
    private void addToCartNormal(String productId, final String spec_id, final ImageView iconView) {
        // Regular-mode add-to-cart. Unlike the house variant, the badge refresh is in the finally
        // block of the response handler, so it runs after any delivered response, even one that
        // fails to parse, but not after a transport error.
        CommonUtils.getRetrofit().create(HomeApi.class).saveCart(productId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((ResponseBody) result);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    if (!CommonUtils.isNull(response)) {
                        JSONObject json = new JSONObject(response);
                        int code = json.getInt("code");
                        if (code == 0) {
                            startFlyAnimation(iconView, spec_id);
                        } else if (code == -1000) {
                            Intent login = new Intent(activity, LoginActivity.class);
                            login.putExtra("login", "finish");
                            startActivity(login);
                        } else {
                            String msg = json.getString("msg");
                            if (!CommonUtils.isNull(msg)) {
                                Toast mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
                                mToast.show();
                                VdsAgent.showToast(mToast);
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    refreshCartBadge();


                }
            }
        });
    }

    /* 点击 AddToShopcar 的动画  和 抛物线*/
    private void startFlyAnimation(ImageView iconView, String spec_id) {
        // A new view is animated, not the row's own icon, so the list row stays where it is; the
        // copy is iconSize pixels square.
        final ImageView localIcon = new ImageView(getActivity());
        localIcon.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
        // The clicked icon is captured as currently drawn, with the drawing cache switched on only
        // for this read.
        iconView.setDrawingCacheEnabled(true);
        Bitmap diskcache = Bitmap.createBitmap(iconView.getDrawingCache());
        iconView.setDrawingCacheEnabled(false);
        localIcon.setImageBitmap(diskcache);

        // cartLocation comes from the pre-draw pass that captureCartLocation registered.
        flyToCart(localIcon, iconView, cartLocation, activity, animContainer);
    }

    /**
     * Builds a quadratic path in window coordinates, from just above and left of the clicked icon
     * to just above and left of the cart, and animates the copy along it inside layout.
     */
    public void flyToCart(final ImageView localIcon, View iconView, int[] cartLocation,
                          Context context, final RelativeLayout layout) {
        int[] iconLocation = new int[2];
        iconView.getLocationInWindow(iconLocation);
        // Start x is shifted right by 25dp. For example, an icon at (100, 800), with 25dp equal to
        // 50px and an iconOffset of 56px, starts the path at (94, 744).
        iconLocation[0] = (int) (iconLocation[0] + CommonUtils.dpToPixel(25.0F, activity));

        Path path = new Path();
        path.moveTo(iconLocation[0] - iconOffset, iconLocation[1] - iconOffset);
        // The control point is at the cart's x and 200px above the icon, so the curve rises before
        // it drops onto the cart; in the example above it is (cartX, 600).
        int y = iconLocation[1] - 200;
        path.quadTo(cartLocation[0], y, cartLocation[0] - iconOffset, cartLocation[1] - iconOffset);
        // The copy is added to the container only for the animation and is removed again in
        // onStop.
        layout.addView(localIcon);
        // Over 400ms, with acceleration, the copy shrinks to 20% and spins once while it follows
        // the path.
        com.github.florent37.viewanimator.ViewAnimator.animate(new View[]{localIcon}).scale(1f, 0.2f).rotation(360f).path(path).accelerate().duration(400L)
                .onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
            @Override
            public void onStop() {
                layout.removeView(localIcon);
            }
        }).start();
    }

    /* 获取购物车的 数量*/
    public void refreshCartBadge() {
        // Regular cart badge: it reads data.count. A negative count leaves the badge unchanged, 0
        // hides it, and any positive count is shown in full, with no 99+ cap and no size change.
        CommonUtils.getRetrofit().create(HomeApi.class).getCartCount("").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((ResponseBody) result);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    if (!CommonUtils.isNull(response)) {
                        JSONObject json = new JSONObject(response);
                        int code = json.getInt("code");
                        if (code == 0) {
                            JSONObject jsonObject = json.getJSONObject("data");
                            int count = jsonObject.getInt("count");//找到购物车的商品总数
                            if (count >= 0) {
                                if (count == 0) {
                                    redPoint.setVisibility(View.GONE);
                                } else {
                                    redPoint.setVisibility(View.VISIBLE);
                                    redPoint.setText(count + "");
                                }
                            }
                        } else {
                            String msg = json.getString("msg");
                            if (!CommonUtils.isNull(msg)) {
                                Toast mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
                                mToast.show();
                                VdsAgent.showToast(mToast);
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void captureCartLocation() {
        //记录购物车图标的位置，作为动画的终点
        if (cartLocation == null && cartLayout.getVisibility() == View.VISIBLE) {
            cartLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // End x is the cart's horizontal centre minus 10dp, and end y is its top edge
                    // in the window. For example, a cart at x 600 with width 120 gives 660 before
                    // the 10dp shift.
                    cartLocation = new int[2];
                    cartLayout.getLocationInWindow(cartLocation);
                    int measuredWidth = cartLayout.getWidth() / 2;
                    cartLocation[0] += measuredWidth;
                    cartLocation[0] -= CommonUtils.dpToPixel(10.0F, activity);
                    // The listener removes itself after one pass and returns true so that the
                    // frame still draws.
                    cartLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    /**
     * Regular-mode version of loadSearchFirstPage, with the same success and failure handling;
     * here the name parameter is passed on to getProductList.
     */
    private void loadSearchPage(String name, final String category_id, final int page) {
        CommonUtils.getSearchRetrofit().create(HomeApi.class).getProductList(name, category_id, page).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((ResponseBody) result);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (page > 1 && EbusinessCategoryFragment.this.page == page) {
                    EbusinessCategoryFragment.this.page--;
                }
                showCustomToast("加载失败");
            }

            public void handleResponse(ResponseBody responseBody) {
                parseProductList(responseBody);
            }
        });
    }

    /**
     * Shared success path for both loaders. Only a non-empty body with code 0 and a non-null list
     * changes anything; parse and JSON errors are printed and swallowed.
     */
    private void parseProductList(ResponseBody responseBody) {
        try {
            String response = responseBody.string();
            if (!TextUtils.isEmpty(response)) {
                HomeEbusinessBean homeEbusinessBean = new Gson().fromJson(response, HomeEbusinessBean.class);
                if (homeEbusinessBean != null && homeEbusinessBean.getCode() == 0) {
                    List<HomeEbusinessBean.HomeEBusList> list = homeEbusinessBean.getData().getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            nullPa.setVisibility(View.GONE);
                            content_tainer.setVisibility(View.VISIBLE);

                            // A refresh replaces the shown items and a load-more appends to them;
                            // for example, 20 items already shown plus a page of 20 gives 40.
                            if (isRefreshing) {
                                dataList.clear();
                            }
                            dataList.addAll(list);

                            if (dataList != null && dataList.size() > 0) {
                                // The adapter gets the same dataList instance on every call.
                                adapter.setItems(dataList);
                            }
                        } else if (list.size() == 0) {
                            // An empty page is judged by the page field, not by the request's
                            // page. Past page 1 it turns off further load-more and shows a
                            // no-more-data toast; on page 1 it swaps the list for the empty-state
                            // text.
                            if (page != 1) {
                                refreshLayout.setEnableLoadMore(false);
                                Toast mToast = Toast.makeText(getActivity(), "没有更多数据啦~", Toast.LENGTH_SHORT);
                                mToast.show();
                                VdsAgent.showToast(mToast);
                            } else if (page == 1) {
                                //第一页没数据  显示空数据页面
                                nullPa.setVisibility(View.VISIBLE);
                                content_tainer.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises page before requesting, so the first load-more asks for page 2; the loader's onError
     * lowers it again if the request fails.
     */
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            page++;
            isRefreshing = false;
            if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1) {
                loadSearchFirstPage("", tabNumber, page);
            } else {
                loadSearchPage("", tabNumber, page);
            }

            // finishLoadMore runs right away, before the response arrives, so the footer closes
            // while the request is still in progress.
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Resets to page 1 and sets isRefreshing, so the next successful response replaces dataList
     * instead of adding to it.
     */
    public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

        @Override
        public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            page = 1;
            isRefreshing = true;
            if (!CommonUtils.isNull(houseType) && houseType.equals("AnQiHouse") && employeeFlag == 1) {
                loadSearchFirstPage("", tabNumber, page);
            } else {
                loadSearchPage("", tabNumber, page);
            }
            // As with load-more, the refresh header closes right away, without waiting for the
            // response.
            refreshLayout.finishRefresh();
        }
    }


}
