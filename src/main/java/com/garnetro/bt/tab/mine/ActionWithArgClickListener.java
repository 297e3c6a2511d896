/*
 * Forwards a click to CookBookCreateActivity.applySelection together with a key fixed at
 * construction, so instances bound to different views can each report their own key.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ActionWithArgClickListener implements View.OnClickListener {
    private final CookBookCreateActivity activity;
    /**
     * Set once and passed unchanged on every click, including null if constructed with null.
     */
    private final String key;

    ActionWithArgClickListener(CookBookCreateActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.applySelection(key, view);
    }
}
