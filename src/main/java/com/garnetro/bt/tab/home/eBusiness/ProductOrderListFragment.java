/*
 * Shows one tab of the user's product orders as a paged list, filtered by the status integer
 * passed in the fragment arguments. Status 0 loads its first page when the view is created and
 * allows load-more; other tabs load only when the pager makes them visible after the fragment has
 * been resumed. loadOrders runs each request on the io scheduler, then parses the result on the
 * main thread with Gson and fills the OrderListAdapter. page, isRefreshing and isLoadingMore are
 * shared by the listeners and the response handlers, and finishRefresh uses the two flags to end
 * whichever animation is running. Buttons on each row are dispatched by button id and label text
 * to the delete, cancel, logistics, refund, payment and receipt actions, each of which is a
 * separate HomeApi request or a confirmation dialog.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.MyProductOrderListActivity;
import com.garnetro.bt.tab.home.OrderListAdapter;
import com.garnetro.bt.tab.home.ProductCashDeskActivity;
import com.garnetro.bt.tab.home.ProductOrderDetailActivity;
import com.garnetro.bt.tab.home.ProductTransAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ProductOrderListBean;
import com.garnetro.bt.tab.home.bean.ProductTransInfoBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductOrderListFragment extends BaseSupportFragment {
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.nullPage)
    LinearLayout nullPage;//无内容的界面
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Root of the inflated layout; ButterKnife binds the fields above against it.
     */
    private View rootView;
    /**
     * Set in onAttach, and used as the Context for the header, footer, adapter and dialogs.
     */
    private MyProductOrderListActivity activity;
    /**
     * Orders shown so far. Every non-empty page is added to it, and it is emptied first only when
     * a load is made with clear=true.
     */
    private List<ProductOrderListBean.OrderList> orderList;
    private OrderListAdapter adapter;
    //订单状态
    private int status;
    /**
     * Set when a pull-to-refresh starts, and cleared by finishRefresh when it stops the header
     * animation.
     */
    private boolean isRefreshing;
    /**
     * Set when load-more starts, and cleared by finishRefresh when it stops the footer animation.
     */
    private boolean isLoadingMore;
    /**
     * Last requested page. A refresh or a visibility change resets it to 1, load-more increments
     * it, and a failed load-more takes it back.
     */
    private int page=1;
    /**
     * Becomes true on the first onResume and is never reset. Until then, setUserVisibleHint does
     * not load anything.
     */
    private boolean resumed=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_product_order_list,container,false);
        ButterKnife.bind(this,rootView);
        initViews();
        // Only the status 0 tab fetches on creation. The other tabs wait for setUserVisibleHint,
        // so hidden tabs do not send requests.
        if(status==0){
            loadOrders(1,false);
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        this.activity = (MyProductOrderListActivity) activity;
    }

  @Override
  public void onResume() {
    super.onResume();
    resumed=true;
  }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before the view exists. The resumed flag keeps the load from
        // touching refreshLayout until the fragment has been resumed once.
        if(resumed){
            if(isVisibleToUser){
                // Each time the tab becomes visible it reloads page 1 with clear=true, so the list
                // shows current orders instead of growing.
                page=1;
                if(status==0){
                    // Turns load-more back on for status 0, because an earlier empty page may have
                    // switched it off.
                    refreshLayout.setEnableLoadmore(true);
                }
                loadOrders(1,true);
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initViews(){
        //初始化状态
        status=getArguments().getInt("status");
        // orderList has to exist before any load, because responses add to it.
        orderList=new ArrayList<>();
        SinaRefreshView headerView=new SinaRefreshView(activity);
        headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView bottomView=new LoadingView(activity);
        refreshLayout.setBottomView(bottomView);
        // Pull-to-refresh is switched off here, so only load-more can start from a gesture on this
        // layout.
        refreshLayout.setEnableRefresh(false);
        if(status==0){
            refreshLayout.setEnableLoadmore(true);
        }else{
            refreshLayout.setEnableLoadmore(false);
        }
        refreshLayout.setOnRefreshListener(refreshListener);
        //RecyclerView 初始化
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);
        adapter=new OrderListAdapter(activity);
        // The adapter reports which button was tapped, its label and the row's order number. The
        // lambda forwards these to onItemButtonClick.
        adapter.setOnItemActionListener(( firstButton,  secondButton,  text,  orderNumber) -> {
            onItemButtonClick(firstButton,secondButton, text,  orderNumber);
        });
        recycler.setAdapter(adapter);
    }

    /**
     * 把网络获取的数据放到RecyclerView上
     */
    private void loadOrders(final int page, final boolean clear){
        // The page parameter and clear are final copies, so the handlers below use the values of
        // this request rather than the fields.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getOrderList(page,status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                        // Only a failed load-more (clear=false, page>1) gives its page back.
                        // Example: load-more moved the field to 3 and page 3 fails, so the field
                        // becomes 2 and the next load-more asks for 3 again.
                        if(!clear&&page>1){
                            ProductOrderListFragment.this.page=page-1;
                        }
                        // The animation is ended on failure too, otherwise the header or footer
                        // would keep spinning.
                        finishRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                       handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody){
                        try {
                            String json=responseBody.string();
                            if(!CommonUtils.isNull(json)){
                                ProductOrderListBean bean=new Gson().fromJson(json,ProductOrderListBean.class);
                                // A code of 0 is treated as success; any other code falls to the
                                // else branch, which shows the server's msg when it is present.
                                if(bean!=null&&bean.getCode()==0){
                                    List<ProductOrderListBean.OrderList> list=bean.getData().getList();
                                    if(list!=null&&list.size()>0){
                                        nullPage.setVisibility(View.GONE);
                                        refreshLayout.setVisibility(View.VISIBLE);
                                        // With clear=true (refresh or tab shown again) the old
                                        // rows go first, so page 1 replaces the list.
                                        if(clear){
                                            ProductOrderListFragment.this.orderList.clear();
                                        }
                                        orderList.addAll(list);
                                        //刷新界面
                                        adapter.setOrders(orderList);
                                    }else if(list!=null&&list.size()==0&&page>1){
                                        showCustomToast("没有更多内容啦~");
                                        refreshLayout.setEnableLoadmore(false);
                                    }else if(list!=null&&list.size()==0&&page==1){
                                        refreshLayout.setVisibility(View.GONE);
                                        nullPage.setVisibility(View.VISIBLE);
                                    }

                                }else{
                                    String msg=bean.getMsg();
                                    if(CommonUtils.isNull(msg)){

                                    }else{
                                        showCustomToast(msg);
                                    }
                                }
                            }
                        }catch (Exception e ){
                            e.printStackTrace();
                            // A failure while reading or parsing page 1 shows the empty layout. A
                            // failure on a later page leaves the rows that are already shown.
                            if(page==1){
                                refreshLayout.setVisibility(View.GONE);
                                nullPage.setVisibility(View.VISIBLE);
                            }
                        }finally {
                            // Runs after success, a server error and a parse failure alike, so the
                            // animation always stops once the response is handled.
                            finishRefresh();
                        }
                    }
                });

    }

    /**
     * 刷新状态结束
     */
    private void finishRefresh(){
        // Each animation is ended only if its flag is set, and the flag is cleared, so calling
        // this again does nothing.
        if(isRefreshing){
            isRefreshing=false;
            refreshLayout.finishRefreshing();
        }
        if(isLoadingMore){
            isLoadingMore=false;
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 监听刷新和加载更多
     */
    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener=new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter(){
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page=1;
            // The response is delivered later through the main-thread scheduler, so isRefreshing
            // is already set by the time finishRefresh reads it.
            loadOrders(page,true);
            isRefreshing=true;
            // Re-enables load-more, since an empty page from an earlier load-more may have
            // switched it off.
            refreshLayout.setEnableLoadmore(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            isLoadingMore=true;
            // Example: after page 2 the field becomes 3 and page 3 is requested without clearing;
            // if it fails, onError sets the field back to 2.
            page++;
            loadOrders(page,false);
        }
    };

    /**
     * recyclerView的item按钮回调方法
     */
    private void onItemButtonClick(TextView firstButton,TextView lastButton, String text ,String orderNumber){
        // The action depends first on which button was tapped (left or right) and then on its
        // exact label text, so a label with different text does nothing.
        if(firstButton.getId()== R.id.left_button){
            if(text.equals("删除订单")){
                //删除订单,弹出是否删除对话框
                showDeleteDialog(orderNumber);
            }else if(text.equals("取消订单")){
                //取消订单
                cancelOrder(orderNumber,firstButton, lastButton);
            }else if(text.equals("查看物流")){
                //查看物流
                loadLogistics(orderNumber);
            }else if(text.equals("申请退款")){
                // The refund dialog gets both buttons so the refund request can update the row's
                // buttons.
                showRefundDialog(orderNumber,firstButton, lastButton);
            }else if(text.equals("退款中")){
            }
        }else if(firstButton.getId()== R.id.right_button){
            // On the right button, any label that contains "付款" opens the cash desk with the order
            // number as an extra, not only the exact label "去付款".
            if(text.equals("去付款")||text.contains("付款")){
                Intent intent=new Intent(getContext(), ProductCashDeskActivity.class);
                intent.putExtra("orderNumber",orderNumber);
                startActivity(intent);
            }else if(text.equals("确认收货")){
                //弹出是否收货
                showReceiptDialog(orderNumber,firstButton);
            }else if(text.equals("删除订单")){
                showDeleteDialog(orderNumber);
            }

        }
    }

    /**
     * 查看物流
     */
    private void loadLogistics(final String orderNumber){
        // Fetches the shipping records for one order. An empty list shows a toast, and a non-empty
        // list opens the dialog.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getOrderShippingList(orderNumber)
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
                            String json=responseBody.string();
                            if(!CommonUtils.isNull(json)){
                                ProductTransInfoBean bean=new Gson().fromJson(json,ProductTransInfoBean.class);
                                if(bean!=null&&bean.getCode()==0){
                                    List<ProductTransInfoBean.Trans> trans=bean.getData().getList();
                                    // If data or its list is missing, this line throws and the
                                    // catch only prints the error, so nothing is shown.
                                    if(trans.size()==0){
                                        showCustomToast("暂无物流信息，请稍后查看");
                                    }else {
                                        showLogisticsDialog(trans);
                                    }
                                }else{
                                    String msg=bean.getMsg();
                                    if(!CommonUtils.isNull(msg)){
                                        showCustomToast(msg);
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
     * 取消订单
     */
    private void cancelOrder(final String orderNumber, final TextView firstButton, final TextView lastButton){
        // Cancels the order on the server. On success, the status from the response is written
        // into the matching order in orderList and the adapter is refreshed.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .cancelOrder(orderNumber)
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
                            String json=responseBody.string();
                            if(!CommonUtils.isNull(json)){
                                JSONObject jsonObject=new JSONObject(json);
                                // getInt and getJSONObject throw JSONException when a key is
                                // missing; the catch below only prints it.
                                int code=jsonObject.getInt("code");
                                if(code==0){
                                    JSONObject data=jsonObject.getJSONObject("data");
                                    int status=data.getInt("status");
                                    for(int i=0;i<orderList.size();i++){
                                        String number=orderList.get(i).getOrderNumber();
                                        // Orders are matched by order number. setOrders is called
                                        // for each match, and with unique order numbers that
                                        // happens once.
                                        if(orderNumber.equals(number)){
                                            orderList.get(i).setStatus(status);
                                            adapter.setOrders(orderList);
                                        }
                                    }
                                }else{
                                    String msg=jsonObject.getString("msg");
                                    if(!CommonUtils.isNull(msg)){
                                        showCustomToast(msg);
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
     * 展示物流信息
     */
    private void showLogisticsDialog(List<ProductTransInfoBean.Trans> trans){
        // Bottom-styled dialog listing the shipping records. The dismiss icon gets a listener
        // built from this dialog.
        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_trans_info, null);
        dialog.setContentView(contentView);
        ListView listView=(ListView)dialog.findViewById(R.id.listview);
        listView.setDividerHeight(0);
        listView.setAdapter(new ProductTransAdapter(activity,trans));
        ImageView diss=(ImageView)dialog.findViewById(R.id.diss);
        diss.setOnClickListener(new ProductOrderDialogClickListener(dialog));
        RelativeLayout frameLayout=(RelativeLayout) contentView.findViewById(R.id.frame_con);
        ViewGroup.LayoutParams layoutParams=frameLayout.getLayoutParams();
        // Integer division runs first, so the box is 5/6 of the screen width wide and 4/5 of it
        // tall. Example: a 1080px screen gives 1080/6*5 = 900 wide and 1080/5*4 = 864 high.
        layoutParams.width= ScreenUtil.getScreenWidth(getContext())/6*5;
        layoutParams.height= ScreenUtil.getScreenWidth(getContext())/5*4;
        frameLayout.setLayoutParams(layoutParams);
        //设置圆角
        contentView.setBackground(getResources().getDrawable(R.drawable.shape_whitesolid_radios5));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 关闭物流信息对话框
     */
    static final void closeDialog(Dialog dialog, View view){
        // Dismisses only when the dialog is showing; otherwise the call does nothing.
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * 是否确定收货的对话框
     */
    private void showReceiptDialog(String orderNumber,TextView firstButton){
        // The positive listener is built from this fragment, the order number and the left button.
        // The cancel side uses the shared static ProductOrderCancelListener.listener.
        showDialog("已收到商品，确定收货？",new ProductOrderPositiveListener(this, orderNumber, firstButton), ProductOrderCancelListener.listener);
    }

    /**
     * 是否确定收货（回调）
     */
    final void onReceiptConfirmed(String orderNumber,TextView firstButton,DialogInterface dia,int which){
        // The receive request is sent before the dialog is closed. A null dialog is skipped.
        confirmReceipt(orderNumber,firstButton);
        if(dia!=null){
            dia.dismiss();
        }
    }

    /**
     * 是否确定收货(回调)
     */
    static final void dismissListener(DialogInterface dia,int which){
        if(dia!=null){
            dia.dismiss();
        }
    }

    /**
     * 确定收货
     */
    private void confirmReceipt(final String orderNumber,final TextView firstButton){
        // Sends the receive request for the order. The response is parsed only for its code and
        // msg.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .receiveOrder(orderNumber)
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
                            String json=responseBody.string();
                            if(!CommonUtils.isNull(json)){
                                JSONObject jsonObject=new JSONObject(json);
                                int code=jsonObject.getInt("code");
                                if(code==0){
                                }else{
                                    String msg=jsonObject.getString("msg");
                                    if(!CommonUtils.isNull(msg)){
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
     * 是否删除订单的对话框
     */
    private void showDeleteDialog(String orderNumber){
        // The positive listener is built from this fragment and the order number. The negative
        // side is the shared ProductOrderNegativeListener.listener.
        showDialog("是否刪除订单？",new ProductOrderTextListener(this, orderNumber), ProductOrderNegativeListener.listener);
    }

    /**
     * 是否删除订单(回调)
     */
    final void onDeleteConfirmed(String orderNumber,DialogInterface dia,int which){
        // The delete request starts first, then the dialog is dismissed if there is one.
        deleteOrder(orderNumber);
        if(dia!=null){
            dia.dismiss();
        }
    }

    /**
     * 是否删除订单（回调）
     */
    static final void dismissDelete(DialogInterface dia,int which){
        if(dia!=null){
            dia.dismiss();
        }
    }

    /**
     * 申请退款的对话框
     */
    private void showRefundDialog(String orderNumber,TextView firstButton,TextView lastButton){
        // The confirm listener is built from this fragment, the order number and both row buttons.
        // Dismissal uses the shared ProductOrderDismissListener.listener.
        showDialog("确定申请退款？",new ProductOrderMultiListener(this, orderNumber, firstButton, lastButton), ProductOrderDismissListener.listener);
    }

    /**
     * 申请退款（回调）
     */
    final void onRefundConfirmed(String orderNumber,TextView firstButton,TextView lastButton,DialogInterface dia,int which){

        // The refund is sent by the static helper in ProductOrderDetailActivity, with the host
        // activity and both buttons passed in.
        ProductOrderDetailActivity.sendRefundRequest(orderNumber,activity,firstButton,lastButton);
        if(dia!=null){
            dia.dismiss();
        }
    }

    /**
     * 申请退款(回调)
     */
    static final void dismissRefund(DialogInterface dia,int which){
        if(dia!=null){
            dia.dismiss();
        }
    }

    /**
     * 删除订单
     */
    private void deleteOrder(final String orderNumber){
        CommonUtils.getRetrofit().create(HomeApi.class)
                .deleteOrder(orderNumber)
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
                            String json=responseBody.string();
                            if(!CommonUtils.isNull(json)){
                                JSONObject jsonObject=new JSONObject(json);
                                int code=jsonObject.getInt("code");
                                // On success, the adapter drops the row by its order number after
                                // the toast.
                                if(code==0){
                                    showCustomToast("订单删除成功");
                                    adapter.removeOrder(orderNumber);
                                }else if(code==-1000){
                                    Intent intent=new Intent(activity, LoginActivity.class);
                                    intent.putExtra("login","finish");
                                    startActivity(intent);
                                }else{
                                    String msg=jsonObject.getString("msg");
                                    if(!CommonUtils.isNull(msg)){
                                        showCustomToast(msg);
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
