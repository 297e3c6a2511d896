/*
 * Click handler that holds only a Dialog, with no activity; each click is reported to GrowingIO
 * and then passed with that dialog to the static EbusinessOrderConfirmActivity.dismissDialog.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DialogStaticClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each instance always acts on the one dialog it was created for.
     */
    private final Dialog dialog;

    DialogStaticClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        EbusinessOrderConfirmActivity.dismissDialog(this.dialog, v);
    }
}
