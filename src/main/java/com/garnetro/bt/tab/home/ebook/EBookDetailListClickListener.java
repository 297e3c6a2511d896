/*
 * Reports each tap to the VdsAgent tracking hook, then hands the list captured at construction and
 * the tapped view to the owning activity's onListClick.
 */
package com.garnetro.bt.tab.home.ebook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

final class EBookDetailListClickListener implements View.OnClickListener {
  private final EBookDetailActivity owner;
  /**
   * Kept as passed in and handed back unchanged on every click; the raw List type means element
   * types are not checked here.
   */
  private final List items;

  EBookDetailListClickListener(EBookDetailActivity owner, List items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    owner.onListClick(items, view);
  }
}
