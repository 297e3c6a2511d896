/*
 * Routes a view click to ContentDetailAdapter.dispatchItemClick with the position fixed at
 * creation and the clicked view.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

final class ContentDetailClickListener implements View.OnClickListener {
  private final ContentDetailAdapter adapter;

  private final int position;

  private ContentDetailClickListener(ContentDetailAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  /**
   * Returned as the plain View.OnClickListener interface, so callers can only attach it and cannot
   * read the stored position.
   */
  public static View.OnClickListener create(ContentDetailAdapter adapter, int position) {
    return new ContentDetailClickListener(adapter, position);
  }

  @Override
  public void onClick(View view) {
    adapter.dispatchItemClick(position, view);
  }
}
