/*
 * Relays every click to the ImgUpSearchActivity given at construction: the click is first reported
 * through VdsAgent.onClick, then the activity's onCheckAllClick runs with the clicked view.
 */
package com.garnetro.bt.tab.home.topic;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ImgUpSearchCheckAllClickListener implements View.OnClickListener {
  private final ImgUpSearchActivity activity;

  ImgUpSearchCheckAllClickListener(ImgUpSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onCheckAllClick(view);
  }
}
