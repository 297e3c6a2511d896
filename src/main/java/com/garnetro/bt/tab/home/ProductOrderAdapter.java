/*
 * Shows the products of one order as list rows and opens that order's detail screen when a row is
 * tapped. setOrderData supplies both the product list and the order it belongs to; getView binds a
 * product's name, icon, count and price, choosing the price field by the order's user source.
 * Every row's click goes through ProductOrderDetailClickListener back to openOrderDetail, which
 * reads the shared orderList, so all rows lead to the same order. Both fields stay null until
 * setOrderData runs.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.ProductOrderListBean;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

public class ProductOrderAdapter extends BaseAdapter {

    /**
     * Rows to show; null until setOrderData, which getCount treats as an empty list.
     */
    List<ProductOrderListBean.Product> products;
    private Context context;
    /**
     * Order the products belong to; getView uses it to pick a price and openOrderDetail reads its
     * number and source.
     */
    ProductOrderListBean.OrderList orderList;

    public ProductOrderAdapter(Context c) {
        context = c;
    }

    /**
     * Replaces the products and their order together, then asks the list to redraw, so later
     * getView and click calls see the new order.
     */
    public void setOrderData(List<ProductOrderListBean.Product> ps, ProductOrderListBean.OrderList ol) {
        orderList = ol;
        products = ps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list gives zero rows, so getView is not reached before setOrderData has run.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final ProductOrderViewHolder holder;
        // Inflates and looks up the child views only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.pro_card_item, parent, false);
            holder = new ProductOrderViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.product_buy_item_ing);
            holder.nameText = (TextView) view.findViewById(R.id.product_buy_item_name);
            holder.priceText = (TextView) view.findViewById(R.id.product_buy_item_pri);
            holder.countText = (TextView) view.findViewById(R.id.item_num);
            holder.container = (LinearLayout) view.findViewById(R.id.con);
            holder.divider = view.findViewById(R.id.view2);

            view.setTag(holder);

        } else {
            holder = (ProductOrderViewHolder) view.getTag();
        }
        // Any exception while binding is printed and the row is still returned, with whatever
        // fields had been set before the failure.
        try {
            ProductOrderListBean.Product pro = products.get(i);
            if (!CommonUtils.isNull(pro.getProductName())) {
                holder.nameText.setText(pro.getProductName());
            }
            if (!CommonUtils.isNull(pro.getProductIcon())) {
                CommonUtils.GlideNormal(context,pro.getProductIcon(),holder.iconView);
            }
            if (!CommonUtils.isNull(pro.getProductCount())) {
                // For example, a count of 3 is shown as "x 3".
                holder.countText.setText("x " + pro.getProductCount());
            }
            if (!CommonUtils.isNull(pro.getProductPrice())) {
                // source 1 shows the regular price, source 2 the employee price
                if (orderList.getOrderUserSource() == 1) {
                    holder.priceText.setText("￥ " + pro.getProductPrice());
                } else if (orderList.getOrderUserSource() == 2) {
                    holder.priceText.setText("￥ " + pro.getProductEmployeePrice());
                }
            }
            // A new listener is attached on each bind; it carries no product, so a tap on any row
            // opens the detail for the adapter's single orderList.
            holder.container.setOnClickListener(new ProductOrderDetailClickListener(this));
            // The divider is hidden on every row.
            holder.divider.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    final void openOrderDetail(View view) {
        orderList.getWarehouse();
        orderList.getShippingPolicy();
        // The order number and user source are passed as extras named "orderNumber" and
        // "orderUserSource" to ProductOrderDetailActivity.
        int source = orderList.getOrderUserSource();

        String orderNumber = orderList.getOrderNumber();
        Intent i = new Intent(context, ProductOrderDetailActivity.class);
        i.putExtra("orderNumber", orderNumber);
        i.putExtra("orderUserSource", source);
        context.startActivity(i);
    }

    /**
     * Caches the views of one inflated row so recycled rows skip findViewById.
     */
    public class ProductOrderViewHolder {
        public TextView nameText;
        public TextView priceText;
        public TextView countText;
        public ImageView iconView;
        public LinearLayout container;
        public View divider;
    }
}
