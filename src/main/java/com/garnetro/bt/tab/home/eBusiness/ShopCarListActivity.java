/*
 * Runs a shopping cart screen in two modes: the AnQiHouse mode, when the intent extra equals
 * "AnQiHouse" and the user's employee flag is 1, uses the employee cart endpoints, and otherwise
 * the ordinary cart ones. Each onResume reloads the cart with every row checked. Selection, count
 * and delete changes work on cartItems and displayedItems, which share item objects and order.
 * They end in updateSelection, which rebuilds comma-joined ids and product numbers and asks the
 * server for the total, or in resetSelection or showEmptyState. Recommended products can be added
 * from a grid; the buy button sends the selected product numbers on.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.SearchResultAdapter;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements both adapter callbacks itself: the recommended-product adapter calls onBusItemClick,
 * and the cart adapter calls onCountClick and onCheckedChange. The mode test repeated through the
 * class (sourceTag equals "AnQiHouse" and employeeFlag is 1) picks the employee endpoints and
 * reply fields. It is evaluated again at each use, so it follows employeeFlag as refreshed in
 * onResume.
 */
public class ShopCarListActivity extends BaseActivity implements TodaySupportAdapter.BusItemListener, SearchResultAdapter.SearchCartChangeListener {
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView menuRecyclerView;
    @BindView(R.id.checkbox_all)
    CheckBox checkbox_all;
    @BindView(R.id.checkbox_top)
    CheckBox checkbox_top;
    /**
     * Holds the top select-all box; hidden whenever the cart comes back empty.
     */
    @BindView(R.id.checkbox_top_con)
    LinearLayout checkbox_top_con;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.total_Num)
    TextView total_Num;
    @BindView(R.id.buy_now)
    TextView buy_now;
    @BindView(R.id.nullPage)
    TextView nullPage;
    @BindView(R.id.recy_support)
    RecyclerView recy_support;
    /**
     * Outer scroller holding both lists; the lists have nested scrolling turned off so this one
     * view scrolls them together.
     */
    @BindView(R.id.con_recy)
    NestedScrollView scrollView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gray_line)
    View gray_line;
    @BindView(R.id.shopcar_title)
    TextView shopcar_title;
    /**
     * Cart adapter; selectAll replaces it with a new instance, so reach it through this field
     * rather than a saved reference.
     */
    private SearchResultAdapter cartAdapter;
    /**
     * Rows handed to cartAdapter. It is cleared and refilled rather than replaced, and holds the
     * same item objects as cartItems, so a checked flag set through either list is seen by both.
     */
    private List<MainSearchBaforeBaen.SearchBeaore> displayedItems;
    /**
     * Last list returned by the server; null until the first successful load, then replaced on
     * every load. Removal deletes by position from both this and displayedItems, which relies on
     * the two having the same order.
     */
    private List<MainSearchBaforeBaen.SearchBeaore> cartItems;
    /**
     * Value of the "AnQiHouse" intent extra, read once in initView; null when the extra is absent.
     */
    private String sourceTag;
    /**
     * Employee flag of the current user, read in initView and again on every onResume.
     */
    private int employeeFlag;
    /**
     * Kept so that selectAll can put the same row and detail listeners on the adapter it
     * recreates.
     */
    private SearchResultAdapter.SearchItemClickListener rowClickListener;
    private SearchResultAdapter.SearchItemClickListener detailClickListener;

    int clickedPosition;
    /**
     * Comma-joined ids of checked rows, e.g. "12,15", built by updateSelection and sent to the
     * total endpoints; empty when nothing is checked.
     */
    private String selectedIds = "";
    /**
     * Comma-joined product numbers of checked rows, passed to the order confirmation screen;
     * onBuyNowClick stops with a prompt while it is empty.
     */
    private String selectedProductNumbers = "";
    /**
     * Set to 0 by updateSelection; onCheckedChange adds the checked rows to it and tests it for
     * zero.
     */
    private int checkedCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car_list);
        // ButterKnife must bind after setContentView so the @BindView fields exist before initView
        // uses them.
        ButterKnife.bind(this);
        // initView builds the adapter and displayedItems before onResume triggers the first load,
        // which needs both in place.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the mode check below follows the current user.
        employeeFlag = App.getInstance().getCurrentUser().getData().getUser().getEmployee();
        // Reloads every time the screen returns, so changes made on the detail or order screens
        // show up; only the ordinary cart also requests recommendations, through loadCart(true).
        if (!CommonUtils.isNull(sourceTag) && sourceTag.equals("AnQiHouse") && employeeFlag == 1) {
            loadEmployeeCart();
        } else {
            loadCart(true);
        }
    }

    /**
     * Fetches the employee cart and shows it all checked. Unlike loadCart it never requests
     * recommendations, and its empty branch calls showEmptyState, which also disables and greys
     * the buy button.
     */
    private void loadEmployeeCart() {

        showLoading();
        String string = "";
        // The request runs on the io scheduler and callbacks arrive on the main thread, so the
        // handlers below may touch views directly; the other requests in this class follow the
        // same pattern.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getEmployeeCartList(string)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Loading is hidden when the stream completes or fails.
                        hideLoading();
                    }

                    // A network failure hides the loading view and shows a toast; the list keeps
                    // its previous contents.
                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        hideLoading();
                        showCustomToast("网络竟然崩溃了~");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if (!CommonUtils.isNull(result)) {
                                // Gson maps the whole reply; code 0 is success, -1000 sends the
                                // user to login, anything else shows the server's msg if present.
                                MainSearchBaforeBaen responseBean = new Gson().fromJson(result, MainSearchBaforeBaen.class);
                                if (responseBean != null) {
                                    if (responseBean.getCode() == 0) {

                                        // A reply with no data object throws here; the catch below
                                        // prints it and the finally still recomputes the total for
                                        // whatever is in displayedItems.
                                        cartItems = responseBean.getData().getList();
                                        if (cartItems != null) {
                                            if (cartItems.size() > 0) {
                                                nullPage.setVisibility(View.GONE);
                                                menuRecyclerView.setVisibility(View.VISIBLE);
                                                displayedItems.clear();
                                                // markChecked copies the employee fields into the
                                                // generic ones the adapter shows and marks every
                                                // item checked.
                                                List<MainSearchBaforeBaen.SearchBeaore> reponse = markChecked(cartItems, true);
                                                displayedItems.addAll(reponse);
                                                cartAdapter.setItems(displayedItems);
                                                checkbox_top_con.setVisibility(View.VISIBLE);
                                                buy_now.setBackground(getResources().getDrawable(R.drawable.shape_orangesolid_yuanjiao));
                                                // Reattaches the normal buy listener, which
                                                // resetSelection may have replaced with a
                                                // prompt-only one.
                                                bindBuyNow();
                                            } else {
                                                nullPage.setVisibility(View.VISIBLE);
                                                menuRecyclerView.setVisibility(View.GONE);
                                                checkbox_top_con.setVisibility(View.GONE);
                                                displayedItems.clear();
                                                // cartItems is empty here, so showEmptyState zeroes
                                                // the total, unchecks both boxes and greys the buy
                                                // button.
                                                showEmptyState();
                                            }
                                        }

                                    } else if (responseBean.getCode() == -1000) {
                                        // Code -1000 opens the login screen with login=finish and
                                        // closes this one.
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        String msg = responseBean.getMsg();
                                        if (!CommonUtils.isNull(msg)) {
                                            showCustomToast(msg);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on success and failure alike, so the selection strings and the
                            // total are rebuilt from whatever rows are displayed; nothing is
                            // requested when the list is empty.
                            if (displayedItems != null && displayedItems.size() > 0) {
                                updateSelection(displayedItems);
                            }
                        }
                    }
                });

    }

    /**
     * Maps each employee cart item onto the fields the shared adapter reads: id from
     * employeeCartId, name, icon, price from the employee price, unit, product number and count,
     * and sets the checked flag to flag. Items are changed in place and the same list is returned,
     * not a copy.
     */
    private List<MainSearchBaforeBaen.SearchBeaore> markChecked(List<MainSearchBaforeBaen.SearchBeaore> cartItem, boolean flag) {

        for (int i = 0; i < cartItem.size(); i++) {
            MainSearchBaforeBaen.SearchBeaore item = cartItem.get(i);
            item.setId(cartItem.get(i).getEmployeeCartId());
            item.setName(cartItem.get(i).getProductName());
            item.setIcon(cartItem.get(i).getProductIcon());
            item.setPrice(cartItem.get(i).getProductEmployeePrice());
            item.setProductSaleUnit(cartItem.get(i).getProductSaleUnit());
            item.setProductNumber(cartItem.get(i).getProductNumber());
            item.setProductCount(cartItem.get(i).getEmployeeCartPoductCount());
            item.setIfChecd(flag);
        }
        return cartItem;
    }

    private void initView() {
        // The extra's value, not just its presence, decides the mode: it must equal "AnQiHouse".
        sourceTag = getIntent().getStringExtra("AnQiHouse");
        employeeFlag = App.getInstance().getCurrentUser().getData().getUser().getEmployee();
        if (!CommonUtils.isNull(sourceTag) && sourceTag.equals("AnQiHouse") && employeeFlag == 1) {
            // Employee mode gets its own title and hides the gray divider.
            shopcar_title.setText("员工内购购物车");
            gray_line.setVisibility(View.GONE);
        }

        LinearLayoutManager cartManager = new LinearLayoutManager(this);
        cartManager.setOrientation(LinearLayoutManager.VERTICAL);
        cartManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the list take the height of all its rows inside the NestedScrollView,
        // which then does the scrolling.
        cartManager.setAutoMeasureEnabled(true);
        menuRecyclerView.setHasFixedSize(true);
        menuRecyclerView.setNestedScrollingEnabled(false);
        menuRecyclerView.setLayoutManager(cartManager);
        // Created once here; later code only clears and refills it.
        displayedItems = new ArrayList<>();

        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // VdsAgent.onClick reports the click to the GrowingIO SDK before the handler's own
                // work.
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        // Attached before any data arrives; until updateSelection runs, selectedProductNumbers is
        // empty and onBuyNowClick only prompts.
        bindBuyNow();//buy_now
        checkbox_all.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                //没有全选，手动全选，
                if (((CheckBox) view).isChecked()) {
                    checkbox_top.setChecked(true);
                } else {
                    checkbox_top.setChecked(false);
                }
                selectAll(((CheckBox) view).isChecked());
            }
        });

        checkbox_top.setOnClickListener(new ShopCarSecondaryClickListener(this));

        // 设置菜单创建器。
        menuRecyclerView.setSwipeMenuCreator(menuCreator);
        // 设置菜单Item点击监听。
        menuRecyclerView.setSwipeMenuItemClickListener(itemClickListener);
        // Same setup as in selectAll, which rebuilds the adapter on every select-all click.
        cartAdapter = new SearchResultAdapter(getBaseContext());
        cartAdapter.setCartChangeListener(this);
        cartAdapter.setKeyword("ShopCarListActivity");
        cartAdapter.setItemClickListener(rowClickListener = new SearchResultAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(int positon, MainSearchBaforeBaen.SearchBeaore cartItem) {
                System.out.println("sss");
            }
        });

        cartAdapter.setDetailClickListener(detailClickListener = new SearchResultAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(int positon, MainSearchBaforeBaen.SearchBeaore cartItem) {
                // Opens the product detail with its product number and source "2", adding the
                // AnQiHouse extra in employee mode.
                String proNumber = cartItem.getProductNumber();
                Intent intent = new Intent(getBaseContext(), EBusinessOriginDetailActivity.class);
                intent.putExtra("proNumber", proNumber);
                intent.putExtra("source", "2");
                if (!CommonUtils.isNull(sourceTag) && sourceTag.equals("AnQiHouse") && employeeFlag == 1) {
                    intent.putExtra("AnQiHouse", "AnQiHouse");
                }
                startActivity(intent);
            }
        });
        menuRecyclerView.setAdapter(cartAdapter);
        // Recommended products show in a two-column grid, filled by loadRecommend.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recy_support.setHasFixedSize(true);
        recy_support.setNestedScrollingEnabled(false);
        recy_support.setLayoutManager(gridLayoutManager);
    }

    /**
     * Mirrors the checkbox_all handler with the two boxes' roles swapped: both boxes take this
     * box's state, then selectAll applies it to every item.
     */
    final void onTopCheckClick(View view) {
        if (((CheckBox) view).isChecked()) {
            checkbox_all.setChecked(true);
        } else {
            checkbox_all.setChecked(false);
        }
        selectAll(((CheckBox) view).isChecked());
    }

    /**
     * Handles the red delete item from menuCreator. Only right-side menus are acted on, and
     * position indexes displayedItems, so that list must match the adapter's order. The mode picks
     * which delete request is sent.
     */
    private SwipeMenuItemClickListener itemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(com.yanzhenjie.recyclerview.swipe.Closeable bridge, int position, int menuPosition, int direction) {
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                MainSearchBaforeBaen.SearchBeaore item = displayedItems.get(position);
                // The int id is concatenated into a string, e.g. 42 becomes "42".
                String productId = item.getId() + "";
                clickedPosition = position;
                if (!CommonUtils.isNull(productId)) {
                    if (!CommonUtils.isNull(sourceTag) && sourceTag.equals("AnQiHouse") && employeeFlag == 1) {
                        removeEmployeeItem(productId, position);
                    } else {
                        removeItem(productId, position);
                    }

                }
            }
        }
    };

    /**
     * Deletes one employee cart row. Before any request it checks selectedIds: with no row checked
     * it prompts and returns, so in this mode a row can be deleted only while at least one row is
     * checked.
     */
    private void removeEmployeeItem(String productId, int pos) {
        if (selectedIds.length() == 0) {
            showCustomToast("请选择商品");
            return;
        }
        CommonUtils.getRetrofit().create(HomeApi.class)
                .deleteEmployeeCart(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    // Failures are ignored: the row and its open swipe menu stay as they are.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if (!CommonUtils.isNull(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int successNum = jsonObject.getInt("code");
                                if (successNum == 0) {
                                    // Removes by position from both lists, then refreshes the
                                    // adapter and recomputes the total; an empty list leaves
                                    // updateSelection with nothing to request.
                                    cartItems.remove(pos);
                                    displayedItems.remove(pos);
                                    cartAdapter.setItems(displayedItems);
                                    updateSelection(displayedItems);
                                    menuRecyclerView.smoothCloseMenu();
                                    if (displayedItems.size() == 0) {
                                        // Scrolls back to the top once the last row is gone, where
                                        // the empty page shows.
                                        scrollView.smoothScrollTo(0, 0);
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        showCustomToast(msg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after every reply, including failures; it only acts once
                            // cartItems is empty.
                            showEmptyState();
                        }
                    }
                });
    }


    /**
     * Switches to the empty-cart view only when cartItems is empty; otherwise nothing changes.
     * setClickable(false) lasts until the next setOnClickListener on buy_now, since attaching a
     * listener makes a view clickable again.
     */
    private void showEmptyState() {
        if (cartItems.size() == 0) {
            nullPage.setVisibility(View.VISIBLE);
            menuRecyclerView.setVisibility(View.GONE);
            checkbox_top_con.setVisibility(View.GONE);
            checkbox_top.setChecked(false);
            checkbox_all.setChecked(false);
            buy_now.setClickable(false);
            total_Num.setText("¥ 0.0");
            buy_now.setBackground(getResources().getDrawable(R.drawable.shape_graysolid_yuanjiao));
        }
    }

    /**
     * @description 点击全选时用于刷新订单内商品数量，价格，及选中结果
     */
    private void selectAll(boolean flag) {
        // Sets every item's flag, then either rebuilds the selection and buy listener (flag true)
        // or clears selectedIds and resets to zero (flag false). If the cart hasn't loaded,
        // cartItems is null; the NullPointerException is caught and printed, so the click changes
        // nothing beyond the checkboxes.
        try {
            for (int j = 0; j < cartItems.size(); j++) {
                cartItems.get(j).setIfChecd(flag);
            }
            if (flag) {
                updateSelection(cartItems);
                bindBuyNow();
            } else {
                selectedIds = "";
                resetSelection();
            }
            displayedItems.clear();
            // In employee mode markChecked runs again over the same items; in both modes
            // displayedItems ends up holding the same objects as cartItems.
            if (!CommonUtils.isNull(sourceTag) && sourceTag.equals("AnQiHouse") && employeeFlag == 1) {
                List<MainSearchBaforeBaen.SearchBeaore> reponse = markChecked(cartItems, flag);
                displayedItems.addAll(reponse);
            } else {
                displayedItems.addAll(cartItems);
            }

            // A fresh adapter is attached, so every row rebinds with the new checked state. The
            // listeners and the keyword are set on it as in initView.
            cartAdapter = new SearchResultAdapter(getBaseContext());
            cartAdapter.setCartChangeListener(this);
            cartAdapter.setKeyword("ShopCarListActivity");
            cartAdapter.setItemClickListener(rowClickListener);
            cartAdapter.setDetailClickListener(detailClickListener);
            menuRecyclerView.setAdapter(cartAdapter);
            cartAdapter.setItems(displayedItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the ordinary cart and shows it all checked. flag true also requests recommendations
     * on each successful reply; addToCart passes false so adding a product doesn't reload the
     * grid.
     */
    private void loadCart(boolean flag) {
        showLoading();
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getCartList("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        hideLoading();
                        showCustomToast("网络竟然崩溃了~");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if (!CommonUtils.isNull(result)) {
                                MainSearchBaforeBaen responseBean = new Gson().fromJson(result, MainSearchBaforeBaen.class);
                                if (responseBean != null) {
                                    if (responseBean.getCode() == 0) {
                                        // Recommendations are requested before the cart list is
                                        // processed, and only on code 0.
                                        if (flag) loadRecommend();
                                        cartItems = responseBean.getData().getList();
                                        if (cartItems != null) {
                                            if (cartItems.size() > 0) {
                                                nullPage.setVisibility(View.GONE);
                                                menuRecyclerView.setVisibility(View.VISIBLE);
                                                displayedItems.clear();
                                                // Every item starts checked, so the buy button and
                                                // the total cover the whole cart after each load.
                                                for (int i = 0; i < cartItems.size(); i++) {
                                                    cartItems.get(i).setIfChecd(true);
                                                }
                                                displayedItems.addAll(cartItems);
                                                cartAdapter.setItems(displayedItems);
                                                // Both select-all boxes follow isAllChecked over
                                                // displayedItems.
                                                if (isAllChecked()) {
                                                    checkbox_all.setChecked(true);
                                                    checkbox_top.setChecked(true);
                                                } else {
                                                    checkbox_all.setChecked(false);
                                                    checkbox_top.setChecked(false);
                                                }
                                                checkbox_top_con.setVisibility(View.VISIBLE);
                                                buy_now.setBackground(getResources().getDrawable(R.drawable.shape_orangesolid_yuanjiao));
                                                bindBuyNow();
                                            } else {
                                                nullPage.setVisibility(View.VISIBLE);
                                                menuRecyclerView.setVisibility(View.GONE);
                                                displayedItems.clear();
                                                // resetSelection unchecks both boxes, zeroes the
                                                // total and makes buy_now only prompt;
                                                // checkbox_top_con is left as it was.
                                                resetSelection();
                                            }
                                        }

                                    } else if (responseBean.getCode() == -1000) {
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        String msg = responseBean.getMsg();
                                        if (!CommonUtils.isNull(msg)) {
                                            showCustomToast(msg);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // As in loadEmployeeCart, the total is recomputed from displayedItems
                            // after any reply.
                            if (displayedItems != null && displayedItems.size() > 0) {
                                updateSelection(displayedItems);
                            }
                        }
                    }
                });
    }

    /**
     * @description 加载推荐商品
     */
    private void loadRecommend() {
        // Fetches the product index list and shows it in recy_support through a new
        // TodaySupportAdapter; network errors are only printed, leaving the grid and its heading
        // unchanged.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getProductIndexList("")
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

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if (!TextUtils.isEmpty(result)) {
                                HomeEbusinessBean responseBean = new Gson().fromJson(result, HomeEbusinessBean.class);
                                if (responseBean != null && responseBean.getCode() == 0) {
                                    TodaySupportAdapter todaySupportAdapter = new TodaySupportAdapter(getBaseContext(), responseBean.getData().getList(), 16);
                                    todaySupportAdapter.setExpanded(true);
                                    // With this activity as listener, a tap on a recommended
                                    // product reaches onBusItemClick and adds it to the cart.
                                    todaySupportAdapter.setBusItemListener(ShopCarListActivity.this);
                                    recy_support.setAdapter(todaySupportAdapter);
                                    // The heading is set only once the grid is filled.
                                    name.setText("推荐商品");
                                } else {
                                    // A non-zero code shows the server's msg as a plain toast; a
                                    // null bean would throw here and be caught below.
                                    Toast toast = Toast.makeText(getBaseContext(), responseBean.getMsg(), Toast.LENGTH_SHORT);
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

    /**
     * Deletes one ordinary cart row by id and, on code 0, removes it from both lists at pos.
     * Unlike removeEmployeeItem it doesn't check the selection first or scroll to the top.
     */
    private void removeItem(String productId, int pos) {
        if (productId.length() == 0) {
            return;
        }
        CommonUtils.getRetrofit().create(HomeApi.class)
                .deleteCart(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if (!CommonUtils.isNull(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int successNum = jsonObject.getInt("code");
                                if (successNum == 0) {
                                    // pos must still point at the same item in both lists when the
                                    // reply arrives.
                                    cartItems.remove(pos);
                                    displayedItems.remove(pos);
                                    cartAdapter.setItems(displayedItems);
                                    updateSelection(displayedItems);
                                    menuRecyclerView.smoothCloseMenu();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        showCustomToast(msg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // showEmptyState runs even on errors; it switches to the empty view
                            // only when cartItems is now empty.
                            showEmptyState();
                        }
                    }
                });
    }

    /**
     * Every row gets one red delete item on its right side, a quarter of the screen wide; e.g. a
     * screen width of 1080 gives 270.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = CommonUtils.getScreenWidth(getBaseContext()) / 4;

            SwipeMenuItem deleteItem = new SwipeMenuItem(getBaseContext())
                    .setBackgroundDrawable(R.color.red_f05454)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };

    @Override
    public void onCountClick(int i, TextView all_count, final MainSearchBaforeBaen.SearchBeaore cartItem) {
        // Turns the button into the value sent to the server: decrease sends -1 unless the stored
        // count is below 1, e.g. count 0 returns with no request while count 3 sends -1; increase
        // sends 1. For any other view id the current count itself is sent.
        int cartId = cartItem.getId();
        int count = cartItem.getProductCount();//当前数量
        if (i == R.id.btnDecrease) {
            if (count < 1) {
                return;
            } else {
                count = -1;
            }
        }
        if (i == R.id.btnIncrease) {
            // Increase replaces count with 1. The total shown afterwards comes from the server
            // reply, not from this value.
            count = 1;
        }

        // The mode picks the endpoint and the count field read from the reply.
        if (!CommonUtils.isNull(sourceTag) && sourceTag.equals("AnQiHouse") && employeeFlag == 1) {
            updateEmployeeCount(cartId, count, all_count, cartItem);
        } else {
            updateCount(cartId, count, all_count, cartItem);
        }
    }

    @Override
    public void onCheckedChange(final MainSearchBaforeBaen.SearchBeaore cartItem, boolean flag) {
        // Replaces every displayed row whose id equals cartItem's with cartItem itself, so the
        // list holds the object the adapter just changed.
        for (int i = 0; i < displayedItems.size(); i++) {
            String name = displayedItems.get(i).getProductNumber() + "";
            if (displayedItems.get(i).getId() == cartItem.getId()) {
                displayedItems.set(i, cartItem);
            }
        }

        // Both top boxes track whether every row is now checked.
        if (isAllChecked()) {
            checkbox_all.setChecked(true);
            checkbox_top.setChecked(true);
        } else {
            checkbox_all.setChecked(false);
            checkbox_top.setChecked(false);
        }
        // checkedCount is 0 on entry, because updateSelection resets it and this is the only place
        // that adds to it; after the loop it is the number of checked rows.
        for (int i = 0; i < displayedItems.size(); i++) {
            if (displayedItems.get(i).getIfChecd()) {
                checkedCount++;
            }
        }
        selectedIds = "";
        // With a checked row the buy listener is reattached and the total requested; with none,
        // resetSelection zeroes the total. selectedProductNumbers keeps its old value in that
        // case, but buy_now then carries only the prompting listener until bindBuyNow runs again.
        if (checkedCount > 0) {
            bindBuyNow();//[点击结算]
            updateSelection(displayedItems);//刷新选择结果及价格
        } else {
            resetSelection();//重置
        }
    }

    /**
     * @description [点击结算]
     */
    private void bindBuyNow() {
        // Each call attaches a new ShopCarPrimaryClickListener given this activity, replacing
        // whatever listener buy_now had, including the prompt-only one from resetSelection, and
        // making buy_now clickable again.
        buy_now.setOnClickListener(new ShopCarPrimaryClickListener(this));
    }

    final void onBuyNowClick(View view) {
        // Checks the network through mActivity, then requires at least one selected product
        // number. selectedProductNumbers, as rebuilt by updateSelection, goes to
        // EbusinessOrderConfirmActivity as proNumber with source "2".
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            showCustomToast("网络竟然崩溃了~");
            return;
        }
        if (CommonUtils.isNull(selectedProductNumbers)) {
            showCustomToast("请选择商品");
            return;
        }

        Intent intent = new Intent(getBaseContext(), EbusinessOrderConfirmActivity.class);
        intent.putExtra("source", "2");
        intent.putExtra("proNumber", selectedProductNumbers);
        if (!CommonUtils.isNull(sourceTag) && sourceTag.equals("AnQiHouse") && employeeFlag == 1) {
            intent.putExtra("AnQiHouse", "AnQiHouse");
        }
        startActivity(intent);
    }

    /**
     * @description 重置选择与结算 [点击结算]
     */
    private void resetSelection() {
        // Leaves item flags, selectedProductNumbers and the lists untouched; only the boxes, the
        // total text and the buy listener change.
        checkbox_all.setChecked(false);
        checkbox_top.setChecked(false);
        total_Num.setText("¥ 0.0");
        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                showCustomToast("请选择商品");
            }
        });
    }

    /**
     * @method isAllChecked
     * @description 用于判断是否所有购物车都选择的目的
     */
    private boolean isAllChecked() {
        // Returns true for an empty list, since the loop never finds an unchecked row; stops at
        // the first unchecked one.
        boolean ifAllChecd = true;
        for (int i = 0; i < displayedItems.size(); i++) {
            if (!displayedItems.get(i).getIfChecd()) {
                ifAllChecd = false;
                //没有全选，退出！
                return ifAllChecd;
            }
        }
        //已经全选
        return ifAllChecd;
    }

    /**
     * @description 刷新选择结果及价格
     */
    private void updateSelection(List<MainSearchBaforeBaen.SearchBeaore> cartItems) {
        // Both strings and checkedCount start over on every call, so the result depends only on
        // the list passed in.
        selectedIds = "";
        selectedProductNumbers = "";
        checkedCount = 0;

        // A null or empty list clears the strings but sends no request, so total_Num keeps its
        // previous text.
        if (cartItems != null && cartItems.size() > 0) {
            for (int i = 0; i < cartItems.size(); i++) {
                MainSearchBaforeBaen.SearchBeaore item = cartItems.get(i);
                if (item.getIfChecd()) {
                    // Each checked item appends its id and a comma, e.g. ids 12 and 15 give
                    // "12,15," and the trailing comma is cut below to "12,15".
                    selectedIds = selectedIds + item.getId() + ",";
                    selectedProductNumbers = selectedProductNumbers + item.getProductNumber() + ",";
                }
            }
            // Cuts at the last comma; with no checked item the strings stay empty with length 0,
            // so nothing is cut. A single id 7 gives "7," (length 2) and becomes "7".
            if (selectedIds.length() > 1) {
                selectedIds = selectedIds.substring(0, selectedIds.lastIndexOf(","));
            }
            if (selectedProductNumbers.length() > 1) {
                selectedProductNumbers = selectedProductNumbers.substring(0, selectedProductNumbers.lastIndexOf(","));
            }

            // The total request is sent whenever the list is non-empty, even when selectedIds is
            // empty.
            if (!CommonUtils.isNull(sourceTag) && sourceTag.equals("AnQiHouse") && employeeFlag == 1) {
                loadEmployeeTotal(selectedIds);
            } else {
                loadTotal(selectedIds);
            }


        }
    }

    /**
     * Shows the server's employeeDisscountCartAmount for the given ids; an empty amount leaves
     * total_Num as it was, and a failed request is only printed.
     */
    private void loadEmployeeTotal(String Ids) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getEmployeeCartAmount(Ids)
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

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if (!CommonUtils.isNull(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                // msg is read before the code is checked, so a reply without msg
                                // throws JSONException and is caught, even on code 0, leaving
                                // total_Num unchanged.
                                String msg = jsonObject.getString("msg");
                                if (code == 0) {
                                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                    String amount = jsonObjectData.getString("employeeDisscountCartAmount");
                                    if (!CommonUtils.isNull(amount)) {
                                        total_Num.setText("￥" + amount);
                                    }
                                } else if (!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Ordinary-cart counterpart of loadEmployeeTotal, reading data.amount instead; the same
     * msg-before-code order applies.
     */
    public void loadTotal(String Ids) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getCartAmount(Ids)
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

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if (!CommonUtils.isNull(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 0) {
                                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                    String amount = jsonObjectData.getString("amount");
                                    if (!CommonUtils.isNull(amount)) {
                                        total_Num.setText("￥" + amount);
                                    }
                                } else if (!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the change to the employee cart, then takes the server's employeeCartProductCount as
     * the count: it goes into the row's TextView and into cartItem. Failures are ignored and the
     * row keeps its old number.
     */
    private void updateEmployeeCount(int cartId, int num, final TextView all_count, final MainSearchBaforeBaen.SearchBeaore cartItem) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .addOrReduceEmployeeCart(cartId, num)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if (!CommonUtils.isNull(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int successNum = jsonObject.getInt("code");
                                if (successNum == 0) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    int count = jsonObject1.getInt("employeeCartProductCount");
                                    all_count.setText(count + "");
                                    cartItem.setProductCount(count);
                                    // Re-requests the total for the current selection after the
                                    // count changes.
                                    updateSelection(displayedItems);
                                } else {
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
     * Ordinary-cart counterpart of updateEmployeeCount; the new count comes from
     * data.productCount.
     */
    private void updateCount(int cartId, int num, final TextView all_count, final MainSearchBaforeBaen.SearchBeaore cartItem) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .addOrReduceCart(cartId, num)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if (!CommonUtils.isNull(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int successNum = jsonObject.getInt("code");
                                if (successNum == 0) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    int count = jsonObject1.getInt("productCount");
                                    all_count.setText(count + "");
                                    cartItem.setProductCount(count);
                                    // Re-requests the total for the current selection after the
                                    // count changes.
                                    updateSelection(displayedItems);
                                } else {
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


    @Override
    public void onBusItemClick(HomeEbusinessBean.HomeEBusList item) {
        // A tap on a recommended product adds it straight to the cart.
        addToCart(item);
    }

    private void addToCart(HomeEbusinessBean.HomeEBusList item) {
        // Saves the product by its number with saveCart in either mode; on code 0 it reloads with
        // loadCart(false), which keeps the recommendation grid, and shows a success toast.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveCart(item.getNumber())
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

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if (!CommonUtils.isNull(result)) {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                if (code == 0) {
                                    loadCart(false);
                                    Toast toast = Toast.makeText(getBaseContext(), "加入购物车成功", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                } else if (code == -1000) {
                                    // Code -1000 opens the login screen but, unlike the cart
                                    // loaders, leaves this activity running.
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                } else {
                                    String msg = json.getString("msg");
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
}
