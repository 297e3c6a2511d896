/*
 * Click handler for EbusinessCheapCardLsitActivity that holds only the activity, so it carries no
 * per-item state and its effect beyond reporting lies in onCheckAllClick.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Reports the click to VdsAgent, then lets the activity's onCheckAllClick handle it.
 */
final class CheapCardSecondaryClickListener implements View.OnClickListener {
  private final EbusinessCheapCardLsitActivity activity;

  CheapCardSecondaryClickListener(EbusinessCheapCardLsitActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // Reporting happens before the activity handler runs.
    VdsAgent.onClick(this, view);
    this.activity.onCheckAllClick(view);
  }
}
