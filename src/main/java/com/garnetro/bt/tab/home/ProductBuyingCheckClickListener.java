/*
 * Reports each check box click to VdsAgent, then calls the adapter's onCheckChanged with the
 * product captured at bind time and the clicked view, which the adapter casts to CheckBox, so the
 * listener must be set on a CheckBox.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ProductBuyingBean.Product;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductBuyingCheckClickListener implements View.OnClickListener {
   private final ProductBuyingAdapter adapter;
   private final Product product;

   ProductBuyingCheckClickListener( ProductBuyingAdapter adapter,  Product product) {
      this.adapter = adapter;
      this.product = product;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.adapter.onCheckChanged(this.product, view);
   }
}
