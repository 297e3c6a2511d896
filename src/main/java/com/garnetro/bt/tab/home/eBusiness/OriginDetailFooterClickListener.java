/*
 * Routes a click to EBusinessOriginDetailActivity.onFooterClick with the clicked view, after
 * reporting it to the GrowingIO VdsAgent; the listener holds only the owning activity.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OriginDetailFooterClickListener implements View.OnClickListener {
  private final EBusinessOriginDetailActivity owner;

  OriginDetailFooterClickListener(EBusinessOriginDetailActivity owner) {
    this.owner = owner;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    this.owner.onFooterClick(view);
  }
}
