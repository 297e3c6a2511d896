/*
 * Click listener that hands each click first to VdsAgent.onClick and then, with the same view, to
 * onCheckAllClick on the TopicListActivity passed to its constructor.
 */
package com.garnetro.bt.tab.home.topic;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TopicListClickForwarder1 implements android.view.View.OnClickListener {
  private final TopicListActivity activity;

  TopicListClickForwarder1(TopicListActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onCheckAllClick(view);
  }
}
