/*
 * Holds three ints captured at creation and forwards a view click to
 * CategoryGridAdapter.onGridItemClick together with the clicked view.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

final class CategoryGridClickListener implements View.OnClickListener {
  private final CategoryGridAdapter adapter;

  private final int pos;

  private final int number;

  private final int type;

  private CategoryGridClickListener(CategoryGridAdapter adapter, int pos, int number, int type) {
    this.adapter = adapter;
    this.pos = pos;
    this.number = number;
    this.type = type;
  }

  public static View.OnClickListener create(CategoryGridAdapter adapter, int pos, int number,
                                            int type) {
    return new CategoryGridClickListener(adapter, pos, number, type);
  }

  @Override
  public void onClick(View view) {
    // Argument order differs from the constructor's, with type first, then number, then pos; for
    // example, create(a, 2, 5, 1) yields onGridItemClick(1, 5, 2, view).
    adapter.onGridItemClick(type, number, pos, view);
  }
}
