/*
 * Passes each tap to the VdsAgent tracking hook first, then forwards the tapped view to the owning
 * detail activity's onCloseClick.
 */
package com.garnetro.bt.tab.home.ebook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EBookDetailCloseClickListener implements View.OnClickListener {
  private final EBookDetailActivity owner;

  EBookDetailCloseClickListener(EBookDetailActivity owner) {
    this.owner = owner;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    owner.onCloseClick(view);
  }
}
