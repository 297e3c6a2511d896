/*
 * Click listener that reports each tap to the VdsAgent analytics hook, then passes the clicked
 * view to the comment activity's onDeleteClick; it holds only that activity.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CommentAllFirstClickListener implements View.OnClickListener {
  private final CommentAllActivity activity;

  CommentAllFirstClickListener(CommentAllActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onDeleteClick(view);
  }
}
