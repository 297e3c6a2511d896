/*
 * Click handler for EbusinessCommentImgPagerActivity that holds only the activity, so it carries
 * no per-item state and its effect beyond reporting lies in ondeletClick.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Reports the click to VdsAgent, then lets the activity's ondeletClick handle it.
 */
final class CommentImgPagerClickListener implements View.OnClickListener {
  private final EbusinessCommentImgPagerActivity activity;

  CommentImgPagerClickListener(EbusinessCommentImgPagerActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // Reporting happens before the activity handler runs.
    VdsAgent.onClick(this, view);
    this.activity.ondeletClick(view);
  }
}
