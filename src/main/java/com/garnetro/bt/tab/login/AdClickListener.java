/*
 * Click listener for the advertisement image. It passes the click to VdsAgent first, then calls
 * openAdTarget on the owning activity with the open-way code and type string that were fixed when
 * the listener was built.
 */
package com.garnetro.bt.tab.login;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AdClickListener implements View.OnClickListener {
  private final ShowAdVertismentActivity showAdActivity;

  private final int openWay;

  private final String type;

  AdClickListener(ShowAdVertismentActivity showAdActivity, int openWay, String type) {
    this.showAdActivity = showAdActivity;
    this.openWay = openWay;
    this.type = type;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    showAdActivity.openAdTarget(openWay, type, view);
  }
}
