/*
 * Click listener that first reports the tap to the VdsAgent analytics hook, then hands the clicked
 * view to the fragment's onCommunityClick; the fragment is its only state.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ChiefAllCookClickListener implements View.OnClickListener {
  private final ChiefAllCookFragment fragment;

  ChiefAllCookClickListener(ChiefAllCookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
public void onClick(View v) {
    VdsAgent.onClick(this, v);
    fragment.onCommunityClick(v);
  }
}
