/*
 * Click handler bound to one ProductPlaceListActivity; each click is reported to GrowingIO and the
 * clicked view is then passed to that activity's onBackClick.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductPlaceClickListener implements View.OnClickListener {
    private final ProductPlaceListActivity activity;

    ProductPlaceClickListener(ProductPlaceListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.activity.onBackClick(v);
    }
}
