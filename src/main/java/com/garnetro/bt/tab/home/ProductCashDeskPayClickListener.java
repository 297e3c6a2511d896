/*
 * Reports each click to VdsAgent, then calls the held ProductCashDeskActivity's onPayClick with
 * the clicked view; the activity reference is the only state it keeps.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductCashDeskPayClickListener implements View.OnClickListener {
   private final ProductCashDeskActivity activity;

   ProductCashDeskPayClickListener( ProductCashDeskActivity activity) {
      this.activity = activity;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.activity.onPayClick(view);
   }
}
