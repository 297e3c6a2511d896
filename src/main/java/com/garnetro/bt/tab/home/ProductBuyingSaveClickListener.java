/*
 * Reports each click to VdsAgent, then calls the held ProductBuyingActivity's onBuyNowClick with
 * the clicked view; it keeps no state besides that activity.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductBuyingSaveClickListener implements View.OnClickListener {
   private final ProductBuyingActivity activity;

   ProductBuyingSaveClickListener( ProductBuyingActivity activity) {
      this.activity = activity;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.activity.onBuyNowClick(view);
   }
}
