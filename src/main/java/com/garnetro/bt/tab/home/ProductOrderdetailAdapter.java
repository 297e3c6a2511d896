/*
 * Lists the products of one order on its detail screen. Rows use the same pro_card_item layout and
 * cached holder as ProductOrderListListAdapter. Here the text fields are cleared when a value is
 * missing. Tapping a row opens ProductDetailActivity for that product, passing its product number
 * under the "detailMum" extra.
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
import com.garnetro.bt.tab.home.bean.OrderDetailBean;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

public class ProductOrderdetailAdapter extends BaseAdapter {

    private Context context;
    List<OrderDetailBean.Product> productList;

    public ProductOrderdetailAdapter(Context context){
        this.context = context;
    }

    /**
     * Replaces the product list and redraws. getCount returns 0 while it is null.
     */
    public void setList(List<OrderDetailBean.Product> list) {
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
        // A holder is built and stored as the tag only for newly inflated views. Recycled views
        // reuse theirs.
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
        }else{
            orderHolder = (OrderHolder) view.getTag();
        }
        try {
            // Text fields rejected by CommonUtils.isNull are cleared, so a recycled row does not
            // keep its earlier text for them.
            final OrderDetailBean.Product product = productList.get(i);
            if (!CommonUtils.isNull(product.getProductName())) {
                orderHolder.productName.setText(product.getProductName());
            } else {
                orderHolder.productName.setText("");
            }
            // Unlike the text fields, the icon has no else branch, so the ImageView keeps whatever
            // it showed when the icon value is missing.
            if (!CommonUtils.isNull(product.getProductIcon())) {
                CommonUtils.GlideNormal(context,product.getProductIcon(),orderHolder.productIcon);
            }
            if (!CommonUtils.isNull(product.getProductCount())) {
                orderHolder.productCount.setText("x " + product.getProductCount());
            } else {
                orderHolder.productCount.setText("");
            }
            if (!CommonUtils.isNull(product.getProductPrice())) {
                orderHolder.productPrice.setText("￥ " + product.getProductPrice());
            } else {
                orderHolder.productPrice.setText("");
            }
            // The listener is replaced on every bind and captures this row's final product. A
            // recycled row therefore always opens the product it now shows.
            orderHolder.con.setOnClickListener(v->toProductDetail(product,v));
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }
    /**
     * Sends the product number under "detailMum" to ProductDetailActivity.
     */
    void toProductDetail(OrderDetailBean.Product product, View v){
        Intent intent = new Intent(context,ProductDetailActivity.class);
        intent.putExtra("detailMum",product.getProductNumber());
        context.startActivity(intent);
    }


    public class OrderHolder{
        public LinearLayout con;
        public ImageView productIcon;
        public TextView productName;
        public TextView productCount;
        public TextView productPrice;
    }
}
