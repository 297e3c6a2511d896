/*
 * Forwards a click on a dialog's view to BeiTaiTvActivity.onDialogClick, passing along the Dialog
 * captured when the listener was built.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BeiTaiTvDialogClickListener implements View.OnClickListener {
    private final BeiTaiTvActivity activity;
    private final Dialog dialog;

    BeiTaiTvDialogClickListener(BeiTaiTvActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        // VdsAgent gets the click before the activity handles it.
        VdsAgent.onClick(this, v);
        this.activity.onDialogClick(this.dialog, v);
    }
}
