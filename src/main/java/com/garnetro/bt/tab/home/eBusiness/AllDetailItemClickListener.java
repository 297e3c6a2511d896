/*
 * Forwards a click on a view tied to one HomeEBusList item to EbusinessAllDetailActivity.openItem,
 * passing that item and the clicked view, after first reporting the click to the GrowingIO
 * VdsAgent.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AllDetailItemClickListener implements View.OnClickListener {
  private final EbusinessAllDetailActivity activity;

  private final HomeEbusinessBean.HomeEBusList item;

  /**
   * Each instance fixes one item, so every item view needs its own listener.
   */
  AllDetailItemClickListener(EbusinessAllDetailActivity activity, HomeEbusinessBean.HomeEBusList item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    this.activity.openItem(this.item, view);
  }
}
