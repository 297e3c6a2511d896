/*
 * Forwards a tap to the owning ContentDetailActivity's onShopCarClicked with the clicked view,
 * after VdsAgent.onClick has recorded the tap for analytics.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ContentDetailClickListener2 implements View.OnClickListener {

    private final ContentDetailActivity activity;

    ContentDetailClickListener2(ContentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onShopCarClicked(view);
    }

}
