/*
 * Click listener that holds one Dialog: each click is reported through VdsAgent.onClick, then the
 * dialog and the clicked view are passed to BeiTaiTvActivity.dismissMenuDialog.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        BeiTaiTvActivity.dismissMenuDialog(dialog, v);
    }
}
