/*
 * Forwards a click to adapter.openDetail with the position and id given to create, plus the
 * clicked view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

final class TabMineItemClickListener implements View.OnClickListener {
  private final TabMineAdapter adapter;

  /**
   * Kept as given to create and not worked out again when the click happens.
   */
  private final int position;

  private final String itemId;

  private TabMineItemClickListener(TabMineAdapter adapter, int position, String itemId) {
    this.adapter = adapter;
    this.position = position;
    this.itemId = itemId;
  }

  public static View.OnClickListener create(TabMineAdapter adapter, int position, String itemId) {
    return new TabMineItemClickListener(adapter, position, itemId);
  }

  @Override
  public void onClick(View view) {
    adapter.openDetail(position, itemId, view);
  }
}
