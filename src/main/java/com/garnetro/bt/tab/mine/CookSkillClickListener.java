/*
 * Click handler for one CookSkillAdapter row. It holds the tips number taken when the row was
 * bound, reports the tap to VdsAgent, and asks the adapter to notify its listener.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookSkillClickListener implements View.OnClickListener {
  private final CookSkillAdapter adapter;
  private final String number;

  CookSkillClickListener(CookSkillAdapter adapter, String number) {
    this.adapter = adapter;
    this.number = number;
  }

  @Override @Instrumented public void onClick(View view) {
    VdsAgent.onClick(this, view);
    adapter.notifyListener(number, view);
  }
}
