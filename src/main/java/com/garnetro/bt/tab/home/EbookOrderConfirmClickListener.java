/*
 * Forwards a tap to EbookMagazineOrderConfirmActivity.onPayMagazineClick with the clicked view,
 * after VdsAgent.onClick has recorded the tap for analytics.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EbookOrderConfirmClickListener implements View.OnClickListener {

    private final EbookMagazineOrderConfirmActivity activity;

    EbookOrderConfirmClickListener(EbookMagazineOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onPayMagazineClick(view);
    }

}
