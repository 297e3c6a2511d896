/*
 * Reports each click to VdsAgent, then calls the held PlaceChangeActivity's onSaveClick with the
 * clicked view, keeping that activity reference for the listener's whole life.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PlaceChangeCancelClickListener implements View.OnClickListener {
   private final PlaceChangeActivity activity;

   PlaceChangeCancelClickListener( PlaceChangeActivity activity) {
      this.activity = activity;
   }

   @Override
   @Instrumented
   public void onClick( View view) {
      VdsAgent.onClick(this, view);
      this.activity.onSaveClick(view);
   }
}
