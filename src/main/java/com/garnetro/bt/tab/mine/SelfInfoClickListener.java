/*
 * Forwards a click to activity.onInfoClick and passes the clicked view on unchanged.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

final class SelfInfoClickListener implements View.OnClickListener {
  private final SelfInformationActivity activity;

  private SelfInfoClickListener(SelfInformationActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance.
   */
  public static View.OnClickListener create(SelfInformationActivity activity) {
    return new SelfInfoClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onInfoClick(view);
  }
}
