/*
 * Forwards a tap to EbookMagazineOrderConfirmActivity.onPayEbookClick with the clicked view, after
 * VdsAgent.onClick has recorded the tap for analytics.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EbookOrderConfirmItemClickListener implements View.OnClickListener {

    private final EbookMagazineOrderConfirmActivity activity;

    EbookOrderConfirmItemClickListener(EbookMagazineOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onPayEbookClick(view);
    }

}
