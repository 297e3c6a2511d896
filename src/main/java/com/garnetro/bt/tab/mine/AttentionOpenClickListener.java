/*
 * Forwards a click to adapter.openChefDetail with the item id fixed at creation and the clicked
 * view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

final class AttentionOpenClickListener implements View.OnClickListener {
  private final MyAttentionAdapter adapter;

  /**
   * Final and set once, so every click on this listener reports the same id.
   */
  private final String itemId;

  private AttentionOpenClickListener(MyAttentionAdapter adapter, String itemId) {
    this.adapter = adapter;
    this.itemId = itemId;
  }

  public static View.OnClickListener create(MyAttentionAdapter adapter, String itemId) {
    return new AttentionOpenClickListener(adapter, itemId);
  }

  @Override
  public void onClick(View view) {
    adapter.openChefDetail(itemId, view);
  }
}
