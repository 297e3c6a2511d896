/*
 * Passes each tap to the VdsAgent tracking hook first, then forwards the tapped view to the owning
 * detail activity's onTryClick.
 */
package com.garnetro.bt.tab.home.ebook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EBookDetailTryClickListener implements View.OnClickListener {
  private final EBookDetailActivity owner;

  EBookDetailTryClickListener(EBookDetailActivity owner) {
    this.owner = owner;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    owner.onTryClick(view);
  }
}
