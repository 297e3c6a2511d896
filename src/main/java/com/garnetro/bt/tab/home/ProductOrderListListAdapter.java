/*
 * Lists the products of one order inside an order card built by ProductOrderListAdapter. Each row
 * inflates pro_card_item, caches its views in a holder stored as the view's tag, and fills name,
 * count and price. The icon is loaded through CommonUtils.GlideNormal. Tapping a product opens
 * ProductOrderDetailActivity for the whole order, not for that product, using the order number
 * given with the list.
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

public class ProductOrderListListAdapter extends BaseAdapter {

    private Context context;
    List<ProductOrderListBean.Product> productList;
    String orderNum;

    public ProductOrderListListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The order number arrives with the list because every row's tap opens that one order. Call
     * this before rows are drawn, or taps find no number.
     */
    public void setList(List<ProductOrderListBean.Product> list, String orderNum) {
        this.orderNum = orderNum;
        this.productList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return productList == null ? 0 : productList.size();
    }

    @Override
    public Object getItem(int i) {
        return productList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A holder is built only when a new view is inflated. Recycled views bring theirs back
        // through getTag, which saves repeated findViewById calls.
        OrderHolder orderHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.pro_card_item, viewGroup, false);
            orderHolder = new OrderHolder();
            orderHolder.productIcon = view.findViewById(R.id.product_buy_item_ing);
            orderHolder.productName = view.findViewById(R.id.product_buy_item_name);
            orderHolder.productPrice = view.findViewById(R.id.product_buy_item_pri);
            orderHolder.productCount = view.findViewById(R.id.item_num);
            orderHolder.con = view.findViewById(R.id.con);
            view.setTag(orderHolder);
        } else {
            orderHolder = (OrderHolder) view.getTag();
        }
        // Fields that fail isNull are left untouched rather than cleared. Any exception is printed
        // and the row is still returned.
        try {
            ProductOrderListBean.Product product = productList.get(i);
            if (!CommonUtils.isNull(product.getProductName())) {
                orderHolder.productName.setText(product.getProductName());
            }
            if (!CommonUtils.isNull(product.getProductIcon())) {
                CommonUtils.GlideNormal(context, product.getProductIcon(), orderHolder.productIcon);
            }
            if (!CommonUtils.isNull(product.getProductCount())) {
                orderHolder.productCount.setText("x " + product.getProductCount());
            }
            if (!CommonUtils.isNull(product.getProductPrice())) {
                orderHolder.productPrice.setText("￥ " + product.getProductPrice());
            }
            // Rows get a click listener only when an order number is known.
            if (!CommonUtils.isNull(orderNum)) {
                orderHolder.con.setOnClickListener(v -> toOrderDetail(v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Reads the adapter-wide orderNum, not the tapped row, so every row leads to the same detail
     * screen.
     */
    void toOrderDetail(View view) {
        Intent intent = new Intent(context, ProductOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNum);
        context.startActivity(intent);
    }


    public class OrderHolder {
        public LinearLayout con;
        public ImageView productIcon;
        public TextView productName;
        public TextView productCount;
        public TextView productPrice;
    }
}
