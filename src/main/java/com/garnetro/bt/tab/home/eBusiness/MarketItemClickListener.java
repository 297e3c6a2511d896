/*
 * Forwards a click on a view tied to one HomeEBusList item to TabHomeBtMarketFragment.openDetail,
 * passing that item and the clicked view, after first reporting the click to the GrowingIO
 * VdsAgent.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MarketItemClickListener implements View.OnClickListener {
  private final TabHomeBtMarketFragment fragment;

  private final HomeEbusinessBean.HomeEBusList item;

  /**
   * Each instance fixes one item, so every item view needs its own listener.
   */
  MarketItemClickListener(TabHomeBtMarketFragment fragment, HomeEbusinessBean.HomeEBusList item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    this.fragment.openDetail(this.item, view);
  }
}
