/*
 * Reports each click to VdsAgent, then calls the held ProductCashDeskActivity's onOrderPayClick
 * with the clicked view; the activity reference is its only field.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductCashDeskOrderPayClickListener implements View.OnClickListener {
   private final ProductCashDeskActivity activity;

   ProductCashDeskOrderPayClickListener( ProductCashDeskActivity activity) {
      this.activity = activity;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.activity.onOrderPayClick(view);
   }
}
