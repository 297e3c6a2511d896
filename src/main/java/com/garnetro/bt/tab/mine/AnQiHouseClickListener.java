/*
 * Forwards a click to AnQiHouseActivity.closePage with the clicked view, after first reporting the
 * click to VdsAgent.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AnQiHouseClickListener implements View.OnClickListener {
  private final AnQiHouseActivity activity;

  AnQiHouseClickListener(AnQiHouseActivity activity) {
    this.activity = activity;
  }

  @Override @Instrumented public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.closePage(view);
  }
}
