/*
 * Reports each tap to the VdsAgent tracking hook, then calls the activity's onItemClick with the
 * position fixed when this listener was built and the tapped view.
 */
package com.garnetro.bt.tab.home.ebook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EBookMoreItemClickListener implements View.OnClickListener {
  private final EBookMoreActivity owner;
  private final int position;

  EBookMoreItemClickListener(EBookMoreActivity owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    owner.onItemClick(position, view);
  }
}
