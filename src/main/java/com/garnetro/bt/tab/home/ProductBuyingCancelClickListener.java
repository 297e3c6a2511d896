/*
 * Reports each click to VdsAgent, then calls the held ProductBuyingActivity's onBackClick with the
 * clicked view; the activity reference is the listener's only state.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductBuyingCancelClickListener implements View.OnClickListener {
   private final ProductBuyingActivity activity;

   ProductBuyingCancelClickListener( ProductBuyingActivity activity) {
      this.activity = activity;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.activity.onBackClick(view);
   }
}
