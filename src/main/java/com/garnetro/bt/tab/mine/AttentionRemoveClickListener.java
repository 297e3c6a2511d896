package com.garnetro.bt.tab.mine;

import android.view.View;

/**
 * Forwards a click to adapter.notifyAttentionClick with the item id fixed when the listener was
 * created.
 */
final class AttentionRemoveClickListener implements View.OnClickListener {
  private final MyAttentionAdapter adapter;

  private final String itemId;

  private AttentionRemoveClickListener(MyAttentionAdapter adapter, String itemId) {
    this.adapter = adapter;
    this.itemId = itemId;
  }

  public static View.OnClickListener create(MyAttentionAdapter adapter, String itemId) {
    return new AttentionRemoveClickListener(adapter, itemId);
  }

  @Override
  public void onClick(View view) {
    adapter.notifyAttentionClick(itemId, view);
  }
}
