/*
 * Adapts a view click into a call to ArticalDetailActivity.onBackClick, passing the clicked view
 * along.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

final class ArticalDetailClickListener implements View.OnClickListener {
  private final ArticalDetailActivity activity;

  private ArticalDetailClickListener(ArticalDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new listener bound to the given activity.
   */
  public static View.OnClickListener create(ArticalDetailActivity activity) {
    return new ArticalDetailClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }
}
