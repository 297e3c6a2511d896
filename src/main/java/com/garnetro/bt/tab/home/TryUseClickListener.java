/*
 * Reports each click to VdsAgent, then calls the held MyTryUseActivity's onBackClick with the
 * clicked view, keeping that activity for the listener's whole life.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TryUseClickListener implements View.OnClickListener {
   private final MyTryUseActivity activity;

   TryUseClickListener( MyTryUseActivity activity) {
      this.activity = activity;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.activity.onBackClick(view);
   }
}
