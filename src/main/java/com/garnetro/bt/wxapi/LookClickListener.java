/*
 * Click handler for the look button that keeps its WXPayEntryActivity, so each click is reported
 * to VdsAgent and then reaches that activity's onLookClicked.
 */
package com.garnetro.bt.wxapi;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class LookClickListener implements View.OnClickListener {
  private final WXPayEntryActivity activity;

  LookClickListener(WXPayEntryActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
      activity.onLookClicked(view);

  }
}
