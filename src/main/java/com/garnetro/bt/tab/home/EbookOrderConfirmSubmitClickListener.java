/*
 * Forwards a tap to onSubmitClick of the EbookMagazineOrderConfirmActivity$15 handler with the
 * clicked view, after VdsAgent.onClick has recorded the tap first.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EbookOrderConfirmSubmitClickListener implements View.OnClickListener {

    private final EbookMagazineOrderConfirmActivity$15 activity;

    EbookOrderConfirmSubmitClickListener(EbookMagazineOrderConfirmActivity$15 activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onSubmitClick(view);
    }

}
