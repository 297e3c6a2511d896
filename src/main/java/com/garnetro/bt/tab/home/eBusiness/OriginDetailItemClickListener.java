/*
 * Routes a click to EBusinessOriginDetailActivity.onItemClick with the List captured at
 * construction and the clicked view, after reporting it to the GrowingIO VdsAgent.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

final class OriginDetailItemClickListener implements View.OnClickListener {
  private final EBusinessOriginDetailActivity owner;

  /**
   * Untyped list passed on by reference; the listener itself reads nothing from it.
   */
  private final List items;

  OriginDetailItemClickListener(EBusinessOriginDetailActivity owner, List items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    this.owner.onItemClick(this.items, view);
  }
}
