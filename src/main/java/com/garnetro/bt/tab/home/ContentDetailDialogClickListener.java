/*
 * Relays a tap inside a dialog to onDialogItemClick of the ContentDetailActivity$21 handler that
 * built it. The Dialog captured at construction is passed along with the clicked view, after
 * VdsAgent records the tap.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ContentDetailDialogClickListener implements View.OnClickListener {

    private final ContentDetailActivity$21 activity;

    private final Dialog dialog;

    ContentDetailDialogClickListener(ContentDetailActivity$21 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onDialogItemClick(dialog, view);
    }

}
