/*
 * Passes each tap to the VdsAgent tracking hook first, then forwards the tapped view to the
 * activity's openFirstItem.
 */
package com.garnetro.bt.tab.home.ebook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EBookMoreClickListener implements View.OnClickListener {
  private final EBookMoreActivity activity;

  EBookMoreClickListener(EBookMoreActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.openFirstItem(view);
  }
}
