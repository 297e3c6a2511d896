package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Reports the click to VdsAgent, then passes it on to the owner's onInfoClick.
 */
final class TabMineFirstClickListener implements View.OnClickListener {
  private final TabMineFragment.LoginCheckSubscriber owner;

  TabMineFirstClickListener(TabMineFragment.LoginCheckSubscriber owner) {
    this.owner = owner;
  }

  @Override @Instrumented public void onClick(View view) {
    VdsAgent.onClick(this, view);
    owner.onInfoClick(view);
  }
}
