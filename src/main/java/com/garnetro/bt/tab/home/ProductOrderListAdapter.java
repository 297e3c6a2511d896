/*
 * Shows one card per order in a RecyclerView. Each bind fills the order number, amounts and
 * product count. It nests a ProductOrderListListAdapter in the card's MyListView for the products.
 * It makes the card open ProductOrderDetailActivity and sets up two action buttons whose labels
 * and visibility depend on the integer status. Button taps are not handled here: they go through
 * onItemButtonClick with the tapped button, its partner, its label and the order number, and the
 * host can later call deleteItem to drop an order. Until setList is called, getItemCount reports 0
 * and no rows are drawn.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.ProductOrderListBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.MyListView;

import java.util.List;

public class ProductOrderListAdapter extends RecyclerView.Adapter<ProductOrderListAdapter.OrderListViewHolder> {

    public ProductOrderListAdapter(Context context){
        this.context = context;
    }

    Context context;
    List<ProductOrderListBean.OrderList> list;
    onItemButtonClick clickListener;

    /**
     * Keeps the caller's list object itself, not a copy, so a later deleteItem removes entries
     * from that same list. Every row is then redrawn.
     */
    public void setList(List<ProductOrderListBean.OrderList> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void setOnItemButtonClick(onItemButtonClick listener) {
        clickListener = listener;
    }

    @Override
    public ProductOrderListAdapter.OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_order_list_item, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductOrderListAdapter.OrderListViewHolder holder, final int position) {
        // Any exception while binding is caught and printed, so a bad order leaves its row partly
        // filled instead of failing the whole list. Fields rejected by isNull are skipped, not
        // cleared, so a recycled holder keeps the text it showed before for them.
        try {
            final ProductOrderListBean.OrderList orderList = list.get(position);
            if (orderList != null) {
                if (!CommonUtils.isNull(orderList.getOrderNumber())) {
                    holder.orderNum.setText("订单编号: " + orderList.getOrderNumber());
                }
                if (!CommonUtils.isNull(orderList.getPayAmount())) {
                    holder.payMoney.setText("￥" + orderList.getPayAmount());
                }
                if (!CommonUtils.isNull(orderList.getShippingAmount())) {
                    holder.transMoney.setText("(含运费: " + orderList.getShippingAmount() + ") 元");
                }
                // A fresh inner adapter is built on every bind, so a recycled card never lists the
                // products of the order it showed earlier. The count comes from the list size:
                // three products give "共3件商品 实付款".
                if (orderList.getList() != null) {
                    ProductOrderListListAdapter orderListListAdapter = new ProductOrderListListAdapter(context);
                    holder.listView.setAdapter(orderListListAdapter);
                    holder.listView.setDividerHeight(0);
                    orderListListAdapter.setList(orderList.getList(), orderList.getOrderNumber());
                    holder.productCount.setText("共" + orderList.getList().size() + "件商品 实付款");
                }


                // The card opens the detail screen only when it has an order number.
                if (!CommonUtils.isNull(orderList.getOrderNumber())) {
                    holder.itemView.setOnClickListener(v -> toOrderDetail(orderList, v));
                }
                // The status is turned into text only for the isNull check. It is then read as an
                // int and passed to bindButtons.
                if (!CommonUtils.isNull(orderList.getStatus() + "")) {
                    int status = orderList.getStatus();
                    bindButtons(status, holder.leftButton, holder.rightButton, orderList.getOrderNumber());
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the order number under the "orderNumber" extra. ProductOrderListListAdapter uses the
     * same key when a product row is tapped.
     */
    void toOrderDetail(ProductOrderListBean.OrderList orderList, View view) {
        Intent intent = new Intent(context, ProductOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderList.getOrderNumber());
        context.startActivity(intent);
    }


    /**
     * Statuses 1–3 show "取消订单" and "去付款". Statuses 4–6 show "查看物流" and "确认收货". Status 7 shows
     * "查看物流" and "删除订单". Statuses 8–13 show only the left button as "删除订单" and hide the right one.
     * Any other status leaves both buttons as they were, including on a recycled holder.
     * Visibility is set before setOnBtnClick because that method wires only visible buttons, so
     * the hidden right button gets no new listener.
     */
    private void bindButtons(int status, TextView leftButton, TextView rightButton, String orderNumber) {
        if (status == 1 | status == 2 | status == 3) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            setOnBtnClick(leftButton, rightButton, orderNumber);//取消订单
            setOnBtnClick(rightButton, leftButton, orderNumber);//去付款
            leftButton.setText("取消订单");
            rightButton.setText("去付款");
        } else if (status == 4 | status == 5 | status == 6) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            setOnBtnClick(rightButton, leftButton, orderNumber);//确认收货
            setOnBtnClick(leftButton, rightButton, orderNumber);//查看物流
            leftButton.setText("查看物流");
            rightButton.setText("确认收货");
        } else if (status == 7) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            setOnBtnClick(rightButton, leftButton, orderNumber);//删除订单
            setOnBtnClick(leftButton, rightButton, orderNumber);//查看物流
            leftButton.setText("查看物流");
            rightButton.setText("删除订单");
        } else if (status == 8 | status == 9 | status == 10 | status == 11 | status == 12 | status == 13) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
            setOnBtnClick(leftButton, rightButton, orderNumber);
            leftButton.setText("删除订单");
        }
    }

    /**
     * Caches the card's views once per inflated item. It forces transMoney, the divider line and
     * rlCon visible at creation, and binding never hides them again.
     */
    public class OrderListViewHolder extends RecyclerView.ViewHolder {
        TextView orderNum;
        MyListView listView;
        TextView productCount;
        TextView payMoney;
        TextView transMoney;
        View line;
        RelativeLayout rlCon;
        TextView leftButton,rightButton;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            orderNum = (TextView) itemView.findViewById(R.id.order_num);
            listView = (MyListView) itemView.findViewById(R.id.listview);
            listView.setDividerHeight(0);
            productCount = (TextView) itemView.findViewById(R.id.pro_num);
            payMoney = (TextView) itemView.findViewById(R.id.pro_money);
            transMoney = (TextView) itemView.findViewById(R.id.trans_money);
            transMoney.setVisibility(View.VISIBLE);
            line = itemView.findViewById(R.id.line);
            line.setVisibility(View.VISIBLE);
            rlCon = (RelativeLayout) itemView.findViewById(R.id.rl_con);
            rlCon.setVisibility(View.VISIBLE);
            leftButton =  itemView.findViewById(R.id.left_button);
            rightButton =  itemView.findViewById(R.id.right_button);
        }
    }

    /**
     * Attaches a listener only when clickButton is visible. The lambda captures the partner button
     * and the order number, so the callback always receives both buttons of the same card.
     */
    public void setOnBtnClick(TextView clickButton, TextView otherButton, String orderNumber) {
        if (clickButton.getVisibility() == View.VISIBLE) {
            clickButton.setOnClickListener(v -> notifyButtonClick(otherButton, orderNumber, v));
        }
    }

    /**
     * The label is read from the tapped button at tap time, for example "去付款", so the host can
     * pick its action by text. Nothing happens when no listener is registered.
     */
    void notifyButtonClick(TextView otherButton, String orderNumber, View v) {
        if (clickListener != null) {
            TextView clickButton = (TextView) v;
            clickListener.onItemButtonClick((TextView) v, otherButton, clickButton.getText().toString(), orderNumber);
        }
    }

    /**
     * Matches rows by calling equals on the given order number. Each match is removed from the
     * shared list and the whole list is redrawn.
     */
    public void deleteItem(String orderNumber) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (orderNumber.equals(list.get(i).getOrderNumber())) {
                    list.remove(i);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
    /**
     * clickBtn is the tapped button, otherBtn its partner in the same card, text the tapped label
     * and number the order number.
     */
    public interface onItemButtonClick{
        void onItemButtonClick(TextView clickBtn,TextView otherBtn,String text,String number);
    }
}
