/*
 * Forwards a click to activity.onLogoutClicked with the clicked view, and holds no state besides
 * the activity.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

final class SettingSecondaryClickListener implements View.OnClickListener {
  private final SettingActivity activity;

  private SettingSecondaryClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new listener on each call, because the constructor is private.
   */
  public static View.OnClickListener create(SettingActivity activity) {
    return new SettingSecondaryClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onLogoutClicked(view);
  }
}
