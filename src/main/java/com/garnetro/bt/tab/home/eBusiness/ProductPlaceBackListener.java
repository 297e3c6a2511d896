/*
 * Click handler bound to one ProductPlaceListActivity; each click is reported to GrowingIO and
 * then forwarded with the clicked view to that activity's onChangePlaceClick.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductPlaceBackListener implements View.OnClickListener {
    private final ProductPlaceListActivity activity;

    ProductPlaceBackListener(ProductPlaceListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.activity.onChangePlaceClick(v);
    }
}
