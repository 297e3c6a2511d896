/*
 * Holds one message row's open way and url. Each click goes to VdsAgent.onClick and then to the
 * adapter's openPage, which starts the detail page chosen by the open way with the url as its id
 * extra.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MessageItemClickListener implements View.OnClickListener {
    private final MessageAdapter2 adapter;
    private final int openWay;
    private final String url;

    MessageItemClickListener(MessageAdapter2 adapter, int openWay, String url) {
        this.adapter = adapter;
        this.openWay = openWay;
        this.url = url;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.openPage(this.openWay, this.url, view);
    }
}
