/*
 * Click handler for one SearchResultAdapter2 row. It keeps the row's type and number from binding
 * time, reports the tap to VdsAgent, then calls openDetail, which picks the detail screen by type.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SearchItemClickListener implements View.OnClickListener {
  private final SearchResultAdapter2 adapter;
  private final int type;
  private final String number;

  SearchItemClickListener(SearchResultAdapter2 adapter, int type, String number) {
    this.adapter = adapter;
    this.type = type;
    this.number = number;
  }

  @Override @Instrumented public void onClick(View view) {
    VdsAgent.onClick(this, view);
    adapter.openDetail(type, number, view);
  }
}
