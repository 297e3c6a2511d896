/*
 * Reports each click to VdsAgent, then calls the held ProductCashDeskActivity's onSubscribeClick
 * with the clicked view; the activity reference is its only field.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductCashDeskSubscribeClickListener implements View.OnClickListener {
   private final ProductCashDeskActivity activity;

   ProductCashDeskSubscribeClickListener( ProductCashDeskActivity activity) {
      this.activity = activity;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.activity.onSubscribeClick(view);
   }
}
