/*
 * Forwards a click to the owning TabActivity's onBackClick after first reporting it to the
 * VdsAgent click instrumentation. The activity is fixed at construction.
 */
package com.garnetro.bt.tab.video;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MessageIconClickListener implements View.OnClickListener {
  private final TabActivity activity;

  MessageIconClickListener(TabActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onBackClick(view);
  }
}
