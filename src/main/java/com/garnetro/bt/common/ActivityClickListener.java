/*
 * Forwards each click to NewActivity.onSkipClicked with the clicked view, after first reporting it
 * to the VdsAgent click hook; the target activity is fixed at construction.
 */
package com.garnetro.bt.common;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ActivityClickListener implements View.OnClickListener {
  private final NewActivity activity;

  ActivityClickListener(NewActivity activity) {
    this.activity = activity;
  }

  @Instrumented
  @Override public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onSkipClicked(view);
  }
}
