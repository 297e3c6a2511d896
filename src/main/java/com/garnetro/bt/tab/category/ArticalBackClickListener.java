/*
 * Click listener that reports each click to the GrowingIO VdsAgent and then hands the clicked view
 * to the ArticalDetailActivity's onBackClick.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ArticalBackClickListener implements View.OnClickListener {
  private final ArticalDetailActivity activity;

  ArticalBackClickListener(ArticalDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onBackClick(view);
  }
}
