/*
 * Binds a view click to ChiefDetailAdapter.openDetailByType, passing the group and child positions
 * captured at creation plus the clicked view.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

final class ChiefDetailClickListener implements View.OnClickListener {
  private final ChiefDetailAdapter adapter;

  /**
   * Stored unchecked, so both indices must still match the adapter's data when the click arrives.
   */
  private final int groupPosition;

  private final int childPosition;

  private ChiefDetailClickListener(ChiefDetailAdapter adapter, int groupPosition,
                                   int childPosition) {
    this.adapter = adapter;
    this.groupPosition = groupPosition;
    this.childPosition = childPosition;
  }

  public static View.OnClickListener create(ChiefDetailAdapter adapter, int groupPosition,
                                            int childPosition) {
    return new ChiefDetailClickListener(adapter, groupPosition, childPosition);
  }

  @Override
  public void onClick(View view) {
    adapter.openDetailByType(groupPosition, childPosition, view);
  }
}
