/*
 * Shows a paged list of hot-sale items for the "number" intent extra. Pull-to-refresh and
 * load-more both go through loadHotSale, which replaces or extends the one items list given to the
 * adapter, depending on page and isRefresh. A cart tap from the adapter measures the cart icon
 * once, posts the item to the cart, and on success flies a snapshot of the item image along a
 * curve to the cart. The cart badge count is reloaded on every resume and after each completed
 * cart request.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.eBusiness.MyEbusinessSearchAdapter;
import com.garnetro.bt.tab.home.eBusiness.ShopCarListActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnQiHouseHotSaleActivity extends BaseActivity implements MyEbusinessSearchAdapter.ShopCarClickListener {
    @BindView(R.id.red_point)
    TextView red_point;
    @BindView(R.id.ddd)
    RelativeLayout ddd;
    @BindView(R.id.shopcar_con)
    RelativeLayout shopcar_con;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    private MyEbusinessSearchAdapter adapter;
    /**
     * The single list handed to the adapter. A refresh that returns items clears it first, and
     * other loads append to it.
     */
    private List<HomeEbusinessBean.HomeEBusList> items;
    /**
     * Set by the refresh and load-more listeners and read in onNext. It starts false, so the first
     * load appends to the empty list.
     */
    private boolean isRefresh;
    /**
     * Window coordinates used as the fly animation's end point. initViews fills it with zeros, and
     * captureShopcarLocation measures it later.
     */
    private int[] shopcarLocation;
    /**
     * Pixel size of the flying image, set from 100dp in initViews.
     */
    private int iconSize;
    /**
     * Pixel offset from 28dp, subtracted from both ends of the fly path.
     */
    private int shopcarIconOffset = 0;
    private boolean isLoadingMore = false;
    private String number;
    /**
     * One-based page number, shared by the listeners and rolled back by onError.
     */
    private int page = 1 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_an_qi_house_hot_sale);
        initViews();
        // initViews must run first, because onNext uses items and adapter.
        loadHotSale(page);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the badge on each resume, so it is current after returning from the cart screen.
        refreshShopcarCount();
    }
    private void loadHotSale(int page_number) {
        // The extra is read again on every call and passed through as is, even when it is null.
        number = getIntent().getStringExtra("number");

        CommonUtils.getRetrofit().create(HomeApi.class)
                .getEmployeeHotList(number, page_number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        // Undoes a failed load-more so the next attempt asks for the same page.
                        // For example, a load-more raises page to 3, the request fails, page
                        // becomes 2, and the next load-more requests 3 again. A failed page 1
                        // leaves page unchanged.
                        if (page_number > 1) page = page_number - 1;
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String resultjosn = body.string();
                            if (!TextUtils.isEmpty(resultjosn)) {
                                HomeEbusinessBean mData = new Gson().fromJson(resultjosn, HomeEbusinessBean.class);
                                if (mData != null && mData.getCode() == 0) {
                                    List<HomeEbusinessBean.HomeEBusList> list = mData.getData().getList();
                                    if (list != null) {
                                        if (list.size() > 0) {
                                            // Clearing happens only when the new page has items,
                                            // so an empty refresh result keeps the old list on
                                            // screen.
                                            if (isRefresh) {
                                                items.clear();
                                            }
                                            items.addAll(list);
                                            if (items != null && items.size() > 0) {
                                                adapter.setItems(items);
                                            }

                                        } else if (list.size() == 0 && page_number != 1) {
                                            refreshLayout.setEnableLoadMore(false);
                                            Toast toast = Toast.makeText(getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT);
                                            toast.show();
                                            // Passes the toast to the VdsAgent instrumentation
                                            // after it is shown.
                                            VdsAgent.showToast(toast);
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
     * Creates items and the adapter and attaches both listeners.
     */
    private void initViews() {
        this.shopcarLocation = new int[2];
        items = new ArrayList<>();
        // Converts dp to pixels with the activity's display metrics.
        iconSize = (int) CommonUtils.dpToPixel(100, mActivity);
        shopcarIconOffset = (int) CommonUtils.dpToPixel(28, mActivity);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) text_title.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(layoutManager);
        adapter = new MyEbusinessSearchAdapter(getBaseContext());
        // The adapter gets source "AnQiHouse" and this activity as its cart-click listener.
        adapter.setSource("AnQiHouse");
        adapter.setShopCarListener(this);
        recycler.setAdapter(adapter);
        RefreshListener refreshListener = new RefreshListener();
        refreshLayout.setOnRefreshListener(refreshListener);
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }




    @Override
    public void onShopCarClick(String productid, String isSpecialLimit, ImageView imageview) {
        captureShopcarLocation();
        addToCart(productid, isSpecialLimit, imageview);
    }
    private void captureShopcarLocation() {
        // Runs only while shopcarLocation is unmeasured (null or still zeroed) and the cart is
        // visible. The listener measures once at the next pre-draw, then removes itself.
        if ((shopcarLocation == null || (shopcarLocation[0] == 0 && shopcarLocation[1] == 0))
                && shopcar_con.getVisibility() == View.VISIBLE) {
            shopcar_con.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    shopcarLocation = new int[2];
                    shopcar_con.getLocationInWindow(shopcarLocation);

                    // Moves x to the cart's horizontal center minus 10dp, while y stays at its top
                    // edge. For example, left 900 px, width 120 px and 10dp = 30 px give 900 + 60
                    // - 30 = 930.
                    shopcarLocation[0] = (int) (shopcarLocation[0] + shopcar_con.getWidth() / 2 - CommonUtils.dpToPixel(10, mActivity));

                    // The listener removes itself so measuring happens once. Returning true lets
                    // the frame draw.
                    shopcar_con.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }
    /**
     * Code 0 starts the fly animation, and any other code shows the server's msg. onCompleted
     * reloads the badge, but onError does not.
     */
    private void addToCart(String id, final String isSpecialLimit, final ImageView imageview) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveEmployeeCart(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String resultjosn = body.string();
                            if (!TextUtils.isEmpty(resultjosn)) {
                                JSONObject order = new JSONObject(resultjosn);
                                // A missing code or msg throws JSONException, which the catch
                                // below swallows, so no toast appears.
                                int code = order.getInt("code");
                                if (code == 0) {
                                    flyToShopcar(imageview, isSpecialLimit);

                                } else {
                                    showCustomToast(order.getString("msg"));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        refreshShopcarCount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        showCustomToast("加入购物车失败，请稍后重试");
                    }
                });
    }
    /**
     * Builds an ImageView of iconSize × iconSize that shows a snapshot of the tapped image, then
     * animates it over ddd.
     */
    private void flyToShopcar(ImageView imgView, String isSpecialLimit) {
        ImageView view = new ImageView(getBaseContext());
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(iconSize, iconSize);
        view.setLayoutParams(ll);
        imgView.setDrawingCacheEnabled(true);
        // createBitmap copies the cached image so the snapshot outlives turning the drawing cache
        // off on the next line.
        Bitmap bm = Bitmap.createBitmap(imgView.getDrawingCache());// 拷贝图片
        imgView.setDrawingCacheEnabled(false);
        view.setImageBitmap(bm);
        animateFly(view, imgView, shopcarLocation, mActivity, ddd);
    }
    /**
     * The path starts at the tapped image, shifted right 25dp and then up-left by
     * shopcarIconOffset. It curves through a control point at the target x and 200 px above the
     * start, and ends at the target minus the same offset. For example, image at (100, 800) with
     * 25dp = 75 px and offset 84 px starts at (91, 716), and target (930, 60) ends at (846, -24).
     */
    public void animateFly(final ImageView addIcon, View iconTarget, int[] targetLocation, Context mContext, final RelativeLayout mainLayout) {

        int[] location = new int[2];
        iconTarget.getLocationInWindow(location);

        location[0] = (int) (location[0] + CommonUtils.dpToPixel(25, mActivity));

        Path path = new Path();
        path.moveTo(location[0] - shopcarIconOffset, location[1] - shopcarIconOffset);
        path.quadTo(targetLocation[0], location[1] - 200, targetLocation[0] - shopcarIconOffset,
                targetLocation[1] - shopcarIconOffset);

        // The icon must be in the layout before it is animated. onStop removes it, so each flying
        // copy is gone after the 400 ms run.
        mainLayout.addView(addIcon);

        // Shrinks from full size to 0.2, spins once and speeds up along the path.
        com.github.florent37.viewanimator.ViewAnimator.animate(new View[]{addIcon})
                .scale(1.0F, 0.2F)
                .rotation(360.0F)
                .path(path)
                .accelerate()
                .duration(400L)
                .onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        mainLayout.removeView(addIcon);
                    }
                }).start();
    }


    /**
     * Shows or hides the red_point badge based on the server's cart count.
     */
    private void refreshShopcarCount() {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getEmployeeCartCount("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);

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
                            String resultjosn = responseBody.string();
                            if (CommonUtils.isNull(resultjosn)) {

                                return;
                            }
                            JSONObject order = new JSONObject(resultjosn);
                            int code = order.getInt("code");
                            if (code == 0) {
                                JSONObject dataObj = order.getJSONObject("data");
                                int allcount = dataObj.getInt("employeeCartProductCount");
                                // A count of 0 hides the badge, 1 to 99 shows the number at 12sp,
                                // and anything above 99 shows "99+" at 9sp. For example, 150 shows
                                // "99+".
                                if (allcount == 0) {
                                    red_point.setVisibility(View.GONE);
                                } else {
                                    red_point.setVisibility(View.VISIBLE);
                                    if (allcount>99){
                                        red_point.setText("99+");
                                        red_point.setTextSize(9);

                                    }else {
                                        red_point.setText(allcount + "");
                                        red_point.setTextSize(12);

                                    }
                                }
                            } else {
                                // A non-zero code shows msg as a toast only when it is not empty.
                                String message = order.getString("msg");
                                if (!CommonUtils.isNull(message)) {
                                    Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


    }
    //下拉刷新监听器
    public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {


        /**
         * Resets to page 1 and sets isRefresh so the result replaces the list. finishRefresh runs
         * right after the request is started, so the indicator stops before the data arrives.
         */
        @Override
        public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            //刷新
            page = 1;
            isRefresh = true;
            loadHotSale(page);
            refreshlayout.finishRefresh();

        }
    }
    //加载更多
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        /**
         * Moves to the next page and appends the results. onError moves page back if the request
         * fails. finishLoadMore runs immediately, without waiting for the response.
         */
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            //加载更多
            page++;
            isRefresh = false;
            loadHotSale(page);
            refreshlayout.finishLoadMore();
        }
    }

    /**
     * The click is reported to VdsAgent before dispatch. Back finishes the activity, and the cart
     * opens ShopCarListActivity with the extra "AnQiHouse".
     */
    @OnClick({R.id.icon_back, R.id.shopcar_con})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.shopcar_con:
                Intent intent = new Intent(getBaseContext(), ShopCarListActivity.class);
                intent.putExtra("AnQiHouse", "AnQiHouse");
                startActivity(intent);
                break;
        }
    }
}
