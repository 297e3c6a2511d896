/*
 * Forwards a view click to CategoryArticalAdapter.onItemClick with the position captured at
 * creation, so each bound row needs its own listener instance.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

final class CategoryArticalClickListener implements View.OnClickListener {
  private final CategoryArticalAdapter adapter;

  /**
   * Captured once, so a row rebound to another position needs a new listener or its clicks report
   * the old position.
   */
  private final int position;

  private CategoryArticalClickListener(CategoryArticalAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(CategoryArticalAdapter adapter, int position) {
    return new CategoryArticalClickListener(adapter, position);
  }

  @Override
  public void onClick(View view) {
    adapter.onItemClick(position, view);
  }
}
