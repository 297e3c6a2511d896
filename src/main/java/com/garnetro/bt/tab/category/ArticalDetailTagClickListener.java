/*
 * Turns a view click into ArticalDetailActivity.onCollectClick, supplying the tag string fixed
 * when the listener was built, plus the clicked view.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

final class ArticalDetailTagClickListener implements View.OnClickListener {
  private final ArticalDetailActivity activity;

  /**
   * Set once at creation, so every click from this listener sends the same tag.
   */
  private final String tag;

  private ArticalDetailTagClickListener(ArticalDetailActivity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
  }

  public static View.OnClickListener create(ArticalDetailActivity activity, String tag) {
    return new ArticalDetailTagClickListener(activity, tag);
  }

  @Override
  public void onClick(View view) {
    activity.onCollectClick(tag, view);
  }
}
