/*
 * Binds a list of orders into RecyclerView cards showing the order number, a nested product list,
 * an amount summary and status-dependent buttons. A Handler tick, once a second, lowers the
 * remaining pay time of orders in status 1 to 3 and redraws every row. Attaching to and detaching
 * from a RecyclerView, or its window, restarts or stops that tick. Row button clicks travel
 * through OrderLogisticsClickListener to notifyItemAction, which reports them to the
 * OnItemActionListener. The comment button reaches openComment through OrderCommentClickListener.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.ProductOrderListBean;
import com.garnetro.bt.tab.home.eBusiness.EbusinessProductCommentActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.MyListView;
import com.garnetro.bt.utils.TimeTools;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Only message what 0 is used, and every send is preceded by removeMessages(0) except the self
     * re-post, so at most one tick is normally pending.
     */
    private Handler countdownHandler;
    /**
     * Stored by reference in setOrders, so the tick's pay-time decrements and removeOrder's
     * removals change the caller's list objects as well.
     */
    private List<ProductOrderListBean.OrderList> orders;
    /**
     * May stay null; notifyItemAction then drops the click.
     */
    private OnItemActionListener itemActionListener;

    public interface OnItemActionListener {
        /**
         * No action code is passed, so buttonText, the clicked button's current label, is the only
         * thing telling the receiver which action was chosen.
         */
        void onAction(TextView button, TextView otherButton, String buttonText, String orderNumber);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns OrderViewHolder instances.
        onBindViewHolder((OrderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public OrderListAdapter(Context context) {
        this.context = context;
        // Counts down the remaining pay time of unpaid orders once per second
        this.countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (OrderListAdapter.this.orders != null && OrderListAdapter.this.orders.size() > 0) {
                    for (int i = 0; i < OrderListAdapter.this.orders.size(); i++) {
                        ProductOrderListBean.OrderList order = (ProductOrderListBean.OrderList) OrderListAdapter.this.orders.get(i);
                        // Statuses 1 to 3 are the ones applyStatus shows with a pay countdown; the
                        // > 0 guard stops at zero. For example, 125 becomes 124 after one tick and
                        // 0 stays 0.
                        if ((order.getStatus() == 1 || order.getStatus() == 2 || order.getStatus() == 3) && order.getSurplusPayTime() > 0) {
                            order.setSurplusPayTime(order.getSurplusPayTime() - 1);
                        }
                    }
                } else {
                    // The tick still re-posts itself below even for a null or empty list, so it
                    // keeps running until a detach removes message 0.
                    OrderListAdapter.this.countdownHandler.removeMessages(0);
                }
                // Rebinds every row each second, which also builds a new ProductOrderAdapter for
                // each row in onBindViewHolder.
                OrderListAdapter.this.notifyDataSetChanged();
                OrderListAdapter.this.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
            }
        };
        // The first tick is scheduled here, before the adapter is attached anywhere.
        this.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    /**
     * Stops the tick while the RecyclerView is out of its window and restarts it on return. Time
     * spent detached is therefore not counted down.
     */
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            OrderListAdapter.this.countdownHandler.removeMessages(0);
            OrderListAdapter.this.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            OrderListAdapter.this.countdownHandler.removeMessages(0);
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registered here and removed in onDetachedFromRecyclerView, so each RecyclerView the
        // adapter leaves stops calling back.
        recyclerView.addOnAttachStateChangeListener(this.windowListener);
        this.countdownHandler.removeMessages(0);
        this.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(this.windowListener);
        this.countdownHandler.removeMessages(0);
    }

    public void setOrders(List<ProductOrderListBean.OrderList> orders) {
        this.orders = orders;
        // A null list is accepted; getItemCount then reports 0.
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public OrderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.product_order_list_item, parent, false);
        return new OrderViewHolder(view);
    }

    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Any exception, for example a failed cast of the layout params, is printed and leaves the
        // row with whatever was already set on it.
        try {
            String statusText = "";
            ProductOrderListBean.OrderList order = this.orders.get(position);
            if (order != null) {
                // When the number is absent the text view keeps its previous content, which can
                // come from another order in a recycled holder.
                if (!CommonUtils.isNull(order.getOrderNumber())) {
                    holder.orderNumberText.setText("订单编号: " + order.getOrderNumber());
                }
                if (order.getList() != null) {
                    // Example summary: a 2-item list, payAmount "30.0" and shippingAmount "0.00"
                    // give "共2件商品  合计:", the sign character, "30", then "(免邮)".
                    ProductOrderAdapter adapter = new ProductOrderAdapter(this.context);
                    holder.productListView.setAdapter(adapter);
                    holder.productListView.setDividerHeight(0);
                    adapter.setOrderData(order.getList(), order);
                    statusText = statusText + ("共" + order.getList().size() + "件商品  合计:");
                }
                if (!CommonUtils.isNull(order.getPayAmount())) {
                    statusText = statusText + ((char) 65509) + trimZeroSuffix(order.getPayAmount());
                }
                if (!CommonUtils.isNull(order.getShippingAmount())) {
                    // Only the exact strings "0.0" and "0.00" count as free shipping. "0" or
                    // "0.000" fall to the else branch and show the fee text.
                    if (order.getShippingAmount().equals("0.0") || order.getShippingAmount().equals("0.00")) {
                        statusText += "(免邮)";
                    } else {
                        statusText = statusText + " (含运费￥: " + trimZeroSuffix(order.getShippingAmount()) + "元)";
                    }
                }
                holder.proNumberText.setText(statusText);
                // The cast requires the parent to supply MarginLayoutParams; all three 18dp
                // margins are reapplied on every bind.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                params.leftMargin = (int) CommonUtils.dpToPixel(18.0f, this.context);
                params.rightMargin = (int) CommonUtils.dpToPixel(18.0f, this.context);
                params.bottomMargin = (int) CommonUtils.dpToPixel(18.0f, this.context);
                holder.itemView.setLayoutParams(params);
                if (!CommonUtils.isNull(order.getStatus() + "")) {
                    applyStatus(order.getStatus(), holder.leftButton, holder.rightButton, order.getOrderNumber(), position, order.getSurplusPayTime(), holder, order.getCommentType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holders are recycled, so status text, comment button visibility, both backgrounds and the
     * right text color are reset first. Button visibility and listeners are not reset. A status
     * outside 1 to 14 keeps the reset text "退款中" and whatever buttons the last bind left.
     */
    private void applyStatus(int status, TextView leftButton, TextView rightButton, String orderNumber, int position, int countdown, OrderViewHolder holder, int commentType) {
        holder.statusText.setText("退款中");
        holder.commentButton.setVisibility(View.GONE);
        leftButton.setBackground(holder.leftBackground);
        rightButton.setBackground(holder.rightBackground);
        rightButton.setTextColor(holder.rightTextColors);
        // The non-short-circuit | gives the same result as || here, since every operand is a plain
        // comparison.
        if (status == 3 | (status == 1 | status == 2)) {
            holder.statusText.setText("待支付");
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setText("取消订单");
            rightButton.setTextColor(Color.WHITE);
            rightButton.setBackground(this.context.getResources().getDrawable(R.drawable.shape_orangesolid_yuanjiao));
            if (countdown > 0) {
                // countdown * 1000 is int arithmetic: 90 seconds passes 90000 ms, but values above
                // 2147483 seconds wrap before reaching getMiniteTimeByLong.
                String countdownText = TimeTools.getMiniteTimeByLong(countdown * 1000);
                rightButton.setText("付款 " + countdownText);
            } else {
                rightButton.setText("付款 00:00");
            }
            // Both buttons were made visible above, which setupClickAction requires; each button
            // is given the other as its partner.
            setupClickAction(leftButton, rightButton, orderNumber);
            setupClickAction(rightButton, leftButton, orderNumber);
        } else if (status == 6 | (status == 4 | status == 5)) {
            holder.statusText.setText("等待发货");
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            setupClickAction(rightButton, leftButton, orderNumber);
            setupClickAction(leftButton, rightButton, orderNumber);
            // Statuses 4 and 5 offer a refund request; 6 offers the logistics view. The right
            // button confirms receipt in all three.
            if (status == 6) {
                holder.statusText.setText("已发货");
                leftButton.setText("查看物流");
            } else {
                leftButton.setText("申请退款");
            }
            rightButton.setText("确认收货");
        } else if (status == 7) {
            holder.statusText.setText("交易成功");
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setText("查看物流");
            rightButton.setText("删除订单");
            setupClickAction(rightButton, leftButton, orderNumber);
            setupClickAction(leftButton, rightButton, orderNumber);
            rightButton.setBackground(this.context.getResources().getDrawable(R.drawable.shape_graystoke_transsolid_yuanjiao));
            rightButton.setTextColor(this.context.getResources().getColor(R.color.gray_quxiao));
            // Any commentType other than 1 leaves the comment button GONE from the reset at the
            // top.
            if (commentType == 1) {
                holder.commentButton.setVisibility(View.VISIBLE);
                holder.commentButton.setTextColor(this.context.getResources().getColor(R.color.white_ffffff));
                holder.commentButton.setBackground(this.context.getResources().getDrawable(R.drawable.shape_orangesolid_yuanjiao));
                holder.commentButton.setOnClickListener(new OrderCommentClickListener(this, orderNumber));
            }
        } else if (status == 13 | (status == 8 | status == 9 | status == 10 | status == 11 | status == 12)) {
            // Only 13 sets a status label; statuses 8 to 12 keep the "退款中" text set by the reset.
            if (status == 13) {
                holder.statusText.setText("已取消");
            }
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
            // The early return skips setupClickAction, so the left button keeps any listener
            // attached during an earlier bind of this recycled holder.
            if (status == 12 | (status == 11 | (status == 8 | status == 9 | status == 10))) {
                leftButton.setText("退款中");
                leftButton.setBackground(null);
                return;
            }
            leftButton.setText("删除订单");
            setupClickAction(leftButton, rightButton, orderNumber);
        } else if (status == 14) {
            holder.statusText.setText("已关闭");
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            // The listener reads the button text only at click time, so setting the text after
            // attaching it still reports "删除订单".
            setupClickAction(rightButton, leftButton, orderNumber);
            rightButton.setText("删除订单");
        }
    }

    /**
     * The view argument is unused; the number is passed under the "proNumber" extra.
     */
    final void openComment(String number, View view) {
        Intent intent = new Intent(this.context, EbusinessProductCommentActivity.class);
        intent.putExtra("proNumber", number);
        this.context.startActivity(intent);
    }

    /**
     * A hidden target gets no new listener but keeps any listener set earlier.
     */
    public void setupClickAction(TextView target, TextView other, String orderNumber) {
        if (target.getVisibility() == View.VISIBLE) {
            // Each call replaces the target's listener with a new one capturing this row's order
            // number and partner button.
            target.setOnClickListener(new OrderLogisticsClickListener(this, other, orderNumber));
        }
    }

    final void notifyItemAction(TextView target, String number, View view) {
        if (this.itemActionListener != null) {
            // The clicked view must be a TextView. Its text is read at click time, so a pay button
            // reports the label from its latest bind, such as "付款 " plus the current countdown.
            this.itemActionListener.onAction((TextView) view, target, ((TextView) view).getText().toString(), number);
        }
    }

    public void removeOrder(String orderNumber) {
        if (this.orders != null) {
            for (int i = 0; i < this.orders.size(); i++) {
                // orderNumber must be non-null because equals is called on it;
                // notifyDataSetChanged runs once per removal.
                if (orderNumber.equals(this.orders.get(i).getOrderNumber())) {
                    this.orders.remove(i);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (this.orders == null) {
            return 0;
        }
        return this.orders.size();
    }

    /**
     * Saves each button's original background and the right button's text colors at creation, so
     * applyStatus can restore them after earlier binds changed them.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        View dividerLine;
        TextView leftButton;
        LinearLayout contentLayout;
        TextView proNumberText;
        MyListView productListView;
        RelativeLayout buttonContainer;
        TextView orderNumberText;
        TextView rightButton;
        TextView statusText;
        TextView commentButton;
        Drawable leftBackground;
        Drawable rightBackground;
        ColorStateList rightTextColors;

        public OrderViewHolder(View itemView) {
            super(itemView);
            this.proNumberText = (TextView) itemView.findViewById(R.id.pro_num);
            this.statusText = (TextView) itemView.findViewById(R.id.order_status);
            this.contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_con);
            this.orderNumberText = (TextView) itemView.findViewById(R.id.order_num);
            this.productListView = (MyListView) itemView.findViewById(R.id.listview);
            this.productListView.setDividerHeight(0);
            this.dividerLine = itemView.findViewById(R.id.line);
            // The divider and button container are forced visible once here; nothing in the
            // binding code hides them later.
            this.dividerLine.setVisibility(View.VISIBLE);
            this.buttonContainer = (RelativeLayout) itemView.findViewById(R.id.rl_con);
            this.buttonContainer.setVisibility(View.VISIBLE);
            this.leftButton = (TextView) itemView.findViewById(R.id.left_button);
            this.rightButton = (TextView) itemView.findViewById(R.id.right_button);
            this.commentButton = (TextView) itemView.findViewById(R.id.right_comment);
            this.leftBackground = this.leftButton.getBackground();
            this.rightBackground = this.rightButton.getBackground();
            this.rightTextColors = this.rightButton.getTextColors();
        }
    }

    public String trimZeroSuffix(String amount) {
        // Strips only a trailing ".0": "10.0" becomes "10", while "12.50" and "12.00" are returned
        // unchanged, as are null and "".
        return (TextUtils.isEmpty(amount) || !amount.endsWith(".0")) ? amount : amount.substring(0, amount.lastIndexOf(".0"));
    }
}
