/*
 * Click listener that carries a push dialog's type, url and the dialog itself; each click is
 * reported to the GrowingIO agent, then all three plus the view go to the activity's openBanner
 * overload.
 */
package com.garnetro.bt.base;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PushDialogClickListener implements View.OnClickListener {
    private final BaseActivity activity;
    private final int type;
    private final String url;
    private final Dialog dialog;

    PushDialogClickListener(BaseActivity activity, int type, String url, Dialog dialog) {
        this.activity = activity;
        this.type = type;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.openBanner(type, url, dialog, v);
    }
}
