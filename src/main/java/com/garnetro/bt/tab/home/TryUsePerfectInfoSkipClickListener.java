/*
 * Routes each click to the activity's onAlipaySubmit with the clicked view, calling the VdsAgent
 * hook first; the activity reference is its only state.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TryUsePerfectInfoSkipClickListener implements View.OnClickListener {
  private final TryUsePerfectInfoActivity activity;

  TryUsePerfectInfoSkipClickListener(TryUsePerfectInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view ) {
    VdsAgent.onClick(this, view);
    activity.onAlipaySubmit(view);
  }
}
