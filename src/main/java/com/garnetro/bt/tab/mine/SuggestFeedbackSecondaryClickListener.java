/*
 * Forwards a click to SuggestFeedbackActivity.onBackClicked with the clicked view, and holds no
 * state besides the activity.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

final class SuggestFeedbackSecondaryClickListener implements View.OnClickListener {
  private final SuggestFeedbackActivity activity;

  private SuggestFeedbackSecondaryClickListener(SuggestFeedbackActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new listener on each call, because the constructor is private.
   */
  public static View.OnClickListener create(SuggestFeedbackActivity activity) {
    return new SuggestFeedbackSecondaryClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClicked(view);
  }
}
