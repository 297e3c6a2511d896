/*
 * Reports each click to VdsAgent, then calls the held PlaceChangeActivity's onChooseAreaClick with
 * the clicked view; the activity is its only state.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PlaceChangeSelectClickListener implements View.OnClickListener {
   private final PlaceChangeActivity activity;

   PlaceChangeSelectClickListener( PlaceChangeActivity activity) {
      this.activity = activity;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.activity.onChooseAreaClick(view);
   }
}
