/*
 * Binds product items into all_product_list rows showing name, price and a rounded icon, and opens
 * EBusinessOriginDetailActivity for a tapped product. Each row's click goes through
 * ProductClickListener back to onProductClick, which ignores products that have no number.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.bean.AllProductBean;
import com.garnetro.bt.tab.home.eBusiness.EBusinessOriginDetailActivity;

public class ProductAdapter extends BaseAdapter2 {
    private Context context;

    public ProductAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        // Any item that is not a ProductItem throws ClassCastException here.
        bindProduct(holder, (AllProductBean.ProductItem) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return layoutIdFor(position, (AllProductBean.ProductItem) item);
    }


    protected void bindProduct(BaseViewHolder holder, AllProductBean.ProductItem item, int position) {
        holder.setText(R.id.product_name,(CharSequence) item.getName());
        // The price is prefixed with "￥ ", so a price of 12.5 shows as "￥ 12.5".
        holder.setText(R.id.product_money,(CharSequence) ("￥ "+item.getPrice()));
        holder.loadRoundImage(R.id.product_img,item.getIcon(),5);
        // The whole row is clickable; the listener is replaced on each bind so it carries this
        // row's product.
        holder.itemView.setOnClickListener(new ProductClickListener(this, item));
    }

    /**
     * A null or empty product number means nothing opens; otherwise the number travels to the
     * detail screen as the "proNumber" extra, started from the constructor's context.
     */
    final void onProductClick(AllProductBean.ProductItem item, View view) {
        if (TextUtils.isEmpty(item.getNumber())) {
            return;
        }
        Intent intent = new Intent(context, EBusinessOriginDetailActivity.class);
        intent.putExtra("proNumber", item.getNumber());
        context.startActivity(intent);
    }

    /**
     * Returns all_product_list for every position and item; being protected, it can be overridden.
     */
    protected int layoutIdFor(int position, AllProductBean.ProductItem item) {
        return R.layout.all_product_list;
    }
}
