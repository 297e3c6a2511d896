/*
 * Relays every click to the ImgUpSearchActivity given at construction: the click is first reported
 * through VdsAgent.onClick, then the activity's showSearchPanel runs with the clicked view.
 */
package com.garnetro.bt.tab.home.topic;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ImgUpSearchPanelClickListener implements View.OnClickListener {
  private final ImgUpSearchActivity activity;

  ImgUpSearchPanelClickListener(ImgUpSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.showSearchPanel(view);
  }
}
