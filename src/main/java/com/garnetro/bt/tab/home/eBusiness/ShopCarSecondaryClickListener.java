package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Reports the click to VdsAgent, then lets the activity's onTopCheckClick handle it.
 */
final class ShopCarSecondaryClickListener implements View.OnClickListener {
  private final ShopCarListActivity activity;

  ShopCarSecondaryClickListener(ShopCarListActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    this.activity.onTopCheckClick(view);
  }
}
