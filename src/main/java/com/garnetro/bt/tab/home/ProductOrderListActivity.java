/*
 * Shows the user's orders in a paged list loaded through TabHomeApi, and lets the buttons on each
 * row cancel, delete, pay for, confirm receipt of, or show logistics for an order. Every network
 * call follows the same pattern: show loading, build the API from CommonUtils.getRetrofit, run the
 * request on the io scheduler, then parse the ResponseBody on the main thread, where a code field
 * of 0 means success. onResume rebuilds the views and reloads page 1. After that, the refresh
 * listener and the page, refreshing and loadingMore fields drive later pages, and stopRefreshing
 * ends whichever animation is running. Row actions come in from ProductOrderListAdapter and go
 * through dispatchButtonClick.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.bean.ProductOrderListBean;
import com.garnetro.bt.tab.home.bean.ProductTransInfoBean;
import com.garnetro.bt.tab.home.modelapi.TabHomeApi;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 产品订单列表
 */
public class ProductOrderListActivity extends BaseActivity {

    /**
     * These are button labels. dispatchButtonClick compares buttonType with them using equals, and
     * the cancel and receive handlers write TO_DELETE_ORDER back onto a button, so the text shown
     * and the text compared must stay identical.
     */
    public static final String TO_CANCEL_ORDER = "取消订单";
    public static final String TO_DELETE_ORDER = "删除订单";
    public static final String TO_PAY = "去付款";
    public static final String TO_FIND_TRANS_INFO = "查看物流";
    public static final String TO_ENSURE_RECEIVE = "确认收货";

    /**
     * ProductOrderListActivity_ViewBinding assigns these four views when ButterKnife.bind runs in
     * onCreate. They are null before that and after unbind.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.nullPage)
    LinearLayout nullPage;

    /**
     * A new adapter is created on each initViews call. After a successful delete, deleteItem
     * removes the row locally without a reload.
     */
    ProductOrderListAdapter adapter;

    /**
     * This list is replaced on every resume and handed to the adapter whole after each merge. It
     * holds all rows loaded so far, across pages.
     */
    List<ProductOrderListBean.OrderList> orderList;

    /**
     * The last page number requested, counting from 1. onLoadMore increments it before requesting;
     * onResume and onRefresh set it back to 1.
     */
    private int page = 1;
    /**
     * These flags are set while a refresh or a load-more is in flight, so that stopRefreshing
     * knows which animation to finish.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    /**
     * Guards the list response's code -1000 branch, so LoginActivity opens at most once for this
     * instance. Nothing shown sets it back to true.
     */
    public boolean isLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order_list);
        ButterKnife.bind(this);
        // Registers this screen so that ActivityCollector.finishAll, used by both the back icon
        // and the back key, can close it.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume. initViews replaces orderList and the adapter, so returning
        // from payment or login rebuilds the list. The field page is reset to the first page.
        initViews();
        page = 1;
        loadOrders(page, true);
    }

    /**
     * Requests one page and merges it into orderList. With clearPage true the current rows are
     * replaced; with false the new rows are appended. Inside the callback, page means this
     * parameter, not the field, so the page > 1 and page == 1 checks test the page that was
     * requested.
     */
    private void loadOrders(int page, final boolean clearPage) {
        showLoading();

        Retrofit retrofit = CommonUtils.getRetrofit();
        TabHomeApi api = retrofit.create(TabHomeApi.class);
        Observable<ResponseBody> observable = api.getOrderList(page);

        // Because of observeOn, every callback runs on the main thread, so the handlers can touch
        // views. subscribeOn moves the request itself onto the io scheduler.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                System.out.print("ss");
                // A failed request shows no message. It only clears the loading indicator and ends
                // any refresh or load-more animation.
                hideLoading();
                stopRefreshing();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleOrderResponse(responseBody);
            }

            public void handleOrderResponse(ResponseBody responseBody) {

                try {
                    // string() reads the body once. Any exception from reading or parsing goes to
                    // the catch, which switches to the empty page.
                    String result = responseBody.string();
                    if (!CommonUtils.isNull(result)) {
                        Gson gson = new Gson();
                        ProductOrderListBean productOrderListBean = gson.fromJson(result, ProductOrderListBean.class);
                        if (productOrderListBean != null && productOrderListBean.getCode() == 0) {
                            List<ProductOrderListBean.OrderList> orders = productOrderListBean.getData().getList();
                            // A non-empty page shows the list and hides the empty page. For
                            // example, if load-more asks for page 2 with clearPage false and gets
                            // three orders, those three are appended to the existing rows and the
                            // whole list is passed to the adapter again.
                            if (orders != null && orders.size() > 0) {
                                nullPage.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                if (clearPage) {
                                    orderList.clear();
                                }
                                orderList.addAll(orders);
                                adapter.setList(orderList);
                            } else if ((orders != null && orders.size() == 0 && page > 1)) {
                                showCustomToast("没有更多内容啦~");
                            } else if ((orders != null && orders.size() == 0 && page == 1)) {
                                refreshLayout.setVisibility(View.GONE);
                                nullPage.setVisibility(View.VISIBLE);

                            }
                        } else if ((productOrderListBean != null) && (productOrderListBean.getCode() == -1000)) {
                            if (isLogin) {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                                isLogin = false;
                            }
                        } else {
                            // Any other code shows the server's msg, but only when it is
                            // non-empty.
                            String msg = productOrderListBean.getMsg();
                            if (!CommonUtils.isNull(msg)) {
                                showCustomToast(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure hides the list and shows the empty page, even when rows from
                    // earlier pages were loaded.
                    refreshLayout.setVisibility(View.GONE);
                    nullPage.setVisibility(View.VISIBLE);
                } finally {
                    // This runs after every response that reaches onNext, success or not, so a
                    // refresh or load-more animation never stays open. onError covers failed
                    // requests the same way.
                    stopRefreshing();
                }
            }
        });
    }

    /**
     * Builds a fresh list, adapter and refresh setup. It runs on every resume, and each call
     * replaces the previous adapter and listeners rather than adding to them.
     */
    private void initViews() {
        orderList = new ArrayList<>();

        // The back icon closes every activity registered with ActivityCollector, not just this
        // one.
        icon_back.setOnClickListener(v -> ActivityCollector.finishAll());

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // Pull-down refresh is turned off here. onRefresh enables load-more when it runs, and the
        // bottom LoadingView shows during a load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new ProductOrderListAdapter(this);
        // Row buttons report here with both button views, the label of the clicked button, and the
        // row's order number.
        adapter.setOnItemButtonClick((leftButton, rightButton, buttonType, orderNumber) ->
                onButtonClick(leftButton, rightButton, buttonType, orderNumber)
        );
        recycler.setAdapter(adapter);
    }

    void onButtonClick(TextView leftButton, TextView rightButton, String buttonType, String orderNumber) {
        dispatchButtonClick(leftButton, rightButton, buttonType, orderNumber);
    }

    /**
     * The branch depends on the id of the view passed as leftButton, so the view the adapter
     * passes first decides left or right; buttonType then picks the action. For example, a
     * right_button labelled TO_PAY opens ProductCashDeskActivity with the order number. An id or
     * label not listed here does nothing.
     */
    private void dispatchButtonClick(TextView leftButton, TextView rightButton, String buttonType, String orderNumber) {

        int viewId = leftButton.getId();
        switch (viewId) {
            case R.id.left_button:
                if (buttonType.equals(TO_DELETE_ORDER)) {
                    confirmDeleteOrder(orderNumber);
                } else if (buttonType.equals(TO_CANCEL_ORDER)) {
                    // leftButton is the view that gets relabelled on success, and rightButton is
                    // the one that gets hidden.
                    cancelOrder2(orderNumber, leftButton, rightButton);
                } else if (buttonType.equals(TO_FIND_TRANS_INFO)) {
                    loadTransInfo(orderNumber);
                }
                break;
            case R.id.right_button:
                if (buttonType.equals(TO_PAY)) {
                    Intent intent = new Intent(mActivity, ProductCashDeskActivity.class);
                    intent.putExtra("orderNumber", orderNumber);
                    startActivity(intent);
                } else if (buttonType.equals(TO_ENSURE_RECEIVE)) {
                    // leftButton is passed so that it can be relabelled to delete once receipt is
                    // confirmed.
                    confirmReceive(orderNumber, leftButton);
                } else if (buttonType.equals(TO_DELETE_ORDER)) {
                    confirmDeleteOrder(orderNumber);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the logistics entries for one order. If there are any, they appear in a bottom
     * dialog; an empty list gives a toast instead, and parse failures are only printed.
     */
    private void loadTransInfo(String orderNumber) {

        showLoading();

        Retrofit retrofit = CommonUtils.getRetrofit();
        TabHomeApi api = retrofit.create(TabHomeApi.class);
        Observable<ResponseBody> observable = api.toCheckTransInfo(orderNumber);

        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                hideLoading();
                // Unlike the list load, a failure here shows a network-error toast.
                showCustomToast("网络异常，请稍后重试");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleTransResponse(responseBody);
            }

            public void handleTransResponse(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();

                    if (!CommonUtils.isNull(result)) {
                        Gson gson = new Gson();
                        ProductTransInfoBean infoBean = gson.fromJson(result, ProductTransInfoBean.class);
                        if (infoBean != null && infoBean.getCode() == 0) {
                            List<ProductTransInfoBean.Trans> transList = infoBean.getData().getList();
                            if (transList.size() == 0) {
                                showCustomToast("暂无物流信息，请稍后查看");
                            } else {
                                showTransInfoDialog(transList);
                            }
                        } else {
                            String msg = infoBean.getMsg();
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
     * Builds a cancelable dialog holding a ListView of the entries and a close icon. Both of its
     * sizes are taken from the screen width only.
     */
    private void showTransInfoDialog(List<ProductTransInfoBean.Trans> transList) {

        Dialog baseDialog = new Dialog(mActivity, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_trans_info, null);
        baseDialog.setContentView(view);

        ListView listview = (ListView) baseDialog.findViewById(R.id.listview);
        listview.setDividerHeight(0);

        ProductTransInfoAdapter transInfoAdapter = new ProductTransInfoAdapter(mActivity, transList);

        listview.setAdapter(transInfoAdapter);

        ImageView dissm = (ImageView) baseDialog.findViewById(R.id.diss);
        dissm.setOnClickListener(v -> {
            if (baseDialog.isShowing()) {
                baseDialog.dismiss();
            }
        });

        FrameLayout frame_con = (FrameLayout) view.findViewById(R.id.frame_con);
        ViewGroup.LayoutParams layoutParams = frame_con.getLayoutParams();
        // Integer division happens first. On a screen 1080 px wide, the width is 1080/6*5 = 900
        // and the height is 1080/5*4 = 864. On a screen 1000 px wide, the width comes to 166*5 =
        // 830, not 833.
        layoutParams.width = ScreenUtil.getScreenWidth(this) / 6 * 5;
        layoutParams.height = ScreenUtil.getScreenWidth(this) / 5 * 4;
        frame_con.setLayoutParams(layoutParams);
        view.setBackground(getResources().getDrawable(R.drawable.shape_whitesolid_radios5));
        baseDialog.setCancelable(true);
        baseDialog.setCanceledOnTouchOutside(true);
        // baseDialog is a non-null Dialog, so this test is false and the dialog is always shown
        // through VdsAgent.showDialog.
        if (!(baseDialog instanceof Dialog)) {
            baseDialog.show();
        } else {
            VdsAgent.showDialog(baseDialog);
        }
    }

    /**
     * Asks through BaseActivity.showDialog. The first listener sends the receive request and then
     * dismisses; the second only dismisses.
     */
    private void confirmReceive(String orderNumber, TextView textView) {

        showDialog("已收到商品，确定收货？", (dialog, which) -> {
            receiveOrder(orderNumber, textView);
            if (dialog != null) {
                dialog.dismiss();
            }
        }, (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the receipt confirmation. On code 0 it updates only the given button in place and does
     * not reload the list.
     */
    private void receiveOrder(String orderNumber, TextView textView) {
        showLoading();

        Retrofit retrofit = CommonUtils.getRetrofit();
        TabHomeApi api = retrofit.create(TabHomeApi.class);
        Observable<ResponseBody> observable = api.toOrderReceive(orderNumber);

        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                hideLoading();
                showCustomToast("网络异常，请稍后重试");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleReceiveResponse(responseBody);
            }

            public void handleReceiveResponse(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();

                    if (!CommonUtils.isNull(result)) {
                        // Reads code and msg directly with JSONObject. If the code field is
                        // missing, getInt throws and the error is only printed.
                        JSONObject jo = new JSONObject(result);
                        int code = jo.getInt("code");
                        if (code == 0) {
                            showCustomToast("收货确认成功");
                            // The button now reads TO_DELETE_ORDER, and its new listener goes
                            // straight to confirmDeleteOrder, replacing whatever click handling
                            // the adapter attached.
                            textView.setText(TO_DELETE_ORDER);
                            textView.setOnClickListener(view -> showDeleteConfirm(orderNumber, view));
                        } else {
                            String msg = jo.getString("msg");
                            if (!CommonUtils.isNull(msg)) {
                                showCustomToast(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The view argument is ignored; only orderNumber is used.
            void showDeleteConfirm(String orderNumber, View view) {
                confirmDeleteOrder(orderNumber);
            }
        });

    }

    /**
     * Cancels the order. On code 0 it turns textView into a delete button and hides hintView, and
     * leaves the rest of the row and the list unchanged until the next reload.
     */
    private void cancelOrder2(String orderNumber, TextView textView, TextView hintView) {

        showLoading();

        Retrofit retrofit = CommonUtils.getRetrofit();
        TabHomeApi api = retrofit.create(TabHomeApi.class);
        Observable<ResponseBody> observable = api.cancelOrder(orderNumber);

        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                hideLoading();
                showCustomToast("网络异常，请稍后重试");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleCancelResponse(responseBody);
            }

            public void handleCancelResponse(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();

                    if (!CommonUtils.isNull(result)) {
                        JSONObject jo = new JSONObject(result);
                        int code = jo.getInt("code");
                        if (code == 0) {
                            showCustomToast("订单取消成功");
                            textView.setText(TO_DELETE_ORDER);
                            hintView.setVisibility(View.GONE);
                            textView.setOnClickListener(view -> showDeleteConfirm(orderNumber, view));
                        } else {
                            String msg = jo.getString("msg");
                            if (!CommonUtils.isNull(msg)) {
                                showCustomToast(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            void showDeleteConfirm(String orderNumber, View view) {
                confirmDeleteOrder(orderNumber);
            }
        });
    }

    /**
     * Used by delete labels on either button and by buttons relabelled after a cancel or a
     * receipt. Only the first listener sends the delete request.
     */
    private void confirmDeleteOrder(String orderNumber) {

        showDialog("是否刪除订单？", (dialog, which) -> {
            deleteOrder2(orderNumber);
            if (dialog != null) {
                dialog.dismiss();
            }
        }, (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * On code 0 the row is removed from the adapter by order number. Code -1000 opens
     * LoginActivity every time, without the isLogin guard the list load uses.
     */
    private void deleteOrder2(String orderNumber) {
        showLoading();

        Retrofit retrofit = CommonUtils.getRetrofit();
        TabHomeApi api = retrofit.create(TabHomeApi.class);
        Observable<ResponseBody> observable = api.deleteOrder(orderNumber);

        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                hideLoading();
                showCustomToast("网络异常，请稍后重试");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleDeleteResponse(responseBody);
            }

            public void handleDeleteResponse(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();

                    if (!CommonUtils.isNull(result)) {
                        JSONObject jo = new JSONObject(result);
                        int code = jo.getInt("code");
                        if (code == 0) {
                            showCustomToast("订单删除成功");
                            adapter.deleteItem(orderNumber);
                        } else if (code == -1000) {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("login", "finish");
                            startActivity(intent);
                        } else {
                            String msg = jo.getString("msg");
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
     * Created together with the instance, before onCreate, so it already exists when initViews
     * registers it.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page = 1;
            loadOrders(page, true);
            // The flag is set after loadOrders returns. The response is posted to the main thread
            // and so is handled only after this method finishes, which means stopRefreshing still
            // sees the flag.
            refreshing = true;
            refreshLayout.setEnableLoadmore(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadingMore = true;
            // page is incremented before the request, so the first load-more asks for page 2.
            page++;
            loadOrders(page, false);
        }
    };

    /**
     * Finishes only the animation whose flag is set, and clears that flag. If neither is in
     * flight, it does nothing.
     */
    private void stopRefreshing() {
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (loadingMore) {
            loadingMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    //按返回键时关闭所有页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector.finishAll();
        }
        // The event still goes to super after finishAll, so the default back handling runs as
        // well.
        return super.onKeyDown(keyCode, event);
    }
}
