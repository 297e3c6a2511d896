/*
 * Forwards a click to activity.onBackClicked with the clicked view, and holds no state besides the
 * activity.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

final class SettingTertiaryClickListener implements View.OnClickListener {
  private final SettingActivity activity;

  private SettingTertiaryClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new listener on each call, because the constructor is private.
   */
  public static View.OnClickListener create(SettingActivity activity) {
    return new SettingTertiaryClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClicked(view);
  }
}
