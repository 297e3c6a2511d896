/*
 * Reports each click to VdsAgent, then calls the adapter's onDecreaseClick with the row's view
 * holder and product captured at bind time and the clicked view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ProductBuyingBean.Product;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductBuyingDecreaseClickListener implements View.OnClickListener {
   private final ProductBuyingAdapter adapter;
   private final ProductBuyingAdapter.ProductViewHolder holder;
   private final Product product;

   ProductBuyingDecreaseClickListener( ProductBuyingAdapter adapter,  ProductBuyingAdapter.ProductViewHolder holder,  Product product) {
      this.adapter = adapter;
      // The holder is kept so the adapter can hand its amount TextView to the action listener.
      this.holder = holder;
      this.product = product;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.adapter.onDecreaseClick(this.holder, this.product, view);
   }
}
