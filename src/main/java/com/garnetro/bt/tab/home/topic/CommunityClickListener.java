/*
 * Relays every click to the CommunityFragment given at construction: the click is first reported
 * through VdsAgent.onClick, then the fragment's onEmptyViewClick runs with the same view.
 */
package com.garnetro.bt.tab.home.topic;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CommunityClickListener implements View.OnClickListener {
  private final CommunityFragment fragment;

  CommunityClickListener(CommunityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onEmptyViewClick(view);
  }
}
