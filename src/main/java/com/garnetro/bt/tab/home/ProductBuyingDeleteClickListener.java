/*
 * Reports each row click to VdsAgent, then calls the adapter's onDeleteClick with the product
 * captured at bind time; the adapter passes that product's id to its delete listener if one is
 * set.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ProductBuyingBean.Product;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductBuyingDeleteClickListener implements View.OnClickListener {
   private final ProductBuyingAdapter adapter;
   private final Product product;

   ProductBuyingDeleteClickListener( ProductBuyingAdapter adapter,  Product product) {
      this.adapter = adapter;
      this.product = product;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.adapter.onDeleteClick(this.product, view);
   }
}
