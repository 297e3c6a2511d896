/*
 * Passes a click to PlaceListAdapter.selectPlace with the PlaceList entry captured when the
 * listener was built and the clicked view, after reporting the click to the GrowingIO VdsAgent.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PlaceItemPrimaryClickListener implements View.OnClickListener {
  private final PlaceListAdapter adapter;

  private final ProductPlaceListBean.PlaceList place;

  PlaceItemPrimaryClickListener(PlaceListAdapter adapter, ProductPlaceListBean.PlaceList place) {
    this.adapter = adapter;
    this.place = place;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    this.adapter.selectPlace(this.place, view);
  }
}
