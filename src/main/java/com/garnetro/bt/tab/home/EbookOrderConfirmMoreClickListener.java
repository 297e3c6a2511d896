/*
 * Forwards a tap to onMoreClick of the EbookMagazineOrderConfirmActivity$4 handler with the
 * clicked view, after VdsAgent.onClick has recorded the tap first.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EbookOrderConfirmMoreClickListener implements View.OnClickListener {

    private final EbookMagazineOrderConfirmActivity$4 activity;

    EbookOrderConfirmMoreClickListener(EbookMagazineOrderConfirmActivity$4 activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onMoreClick(view);
    }

}
