package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Reports the click to the GrowingIO agent, then forwards it to the activity's onShopCarClicked
 * handler.
 */
final class ContentDetailCartClickListener implements View.OnClickListener {
  private final ContentDetailActivity activity;

  ContentDetailCartClickListener(ContentDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onShopCarClicked(view);
  }
}
