/*
 * Carries one header row's red dot view and its sign value. Each click goes to VdsAgent.onClick
 * and then to the adapter's onHeaderItemClick, which hides that dot and opens the page chosen by
 * sign 1, 2 or 3.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MessageHeaderClickListener implements View.OnClickListener {
    private final MessageAdapter2 adapter;
    private final View redPointView;
    private final int sign;

    MessageHeaderClickListener(MessageAdapter2 adapter, View redPointView, int sign) {
        this.adapter = adapter;
        this.redPointView = redPointView;
        this.sign = sign;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.onHeaderItemClick(this.redPointView, this.sign, view);
    }
}
