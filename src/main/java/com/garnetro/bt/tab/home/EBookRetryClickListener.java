/*
 * Click handler put on an e-book's download icon after a local copy with status 2 was deleted.
 * After reporting to VdsAgent, it calls the adapter's startDownload with the number and icon
 * captured at bind time.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import pl.droidsonroids.gif.GifImageView;

final class EBookRetryClickListener implements View.OnClickListener {
    private final MagazineListAdapter adapter;
    private final String number;
    private final GifImageView icon;

    EBookRetryClickListener(MagazineListAdapter adapter, String number, GifImageView icon) {
        this.adapter = adapter;
        this.number = number;
        this.icon = icon;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.startDownload(number, icon, v);
    }
}
