/*
 * Click listener tied to one title string: each click is reported to the GrowingIO VdsAgent, then
 * the ArticalDetailActivity's onCollectClick gets that title and the view.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ArticalTitleClickListener implements View.OnClickListener {
  private final ArticalDetailActivity activity;

  /**
   * Set once when the listener is built, so every click on this view passes the same title.
   */
  private final String title;

  ArticalTitleClickListener(ArticalDetailActivity activity, String title) {
    this.activity = activity;
    this.title = title;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onCollectClick(title, view);
  }
}
