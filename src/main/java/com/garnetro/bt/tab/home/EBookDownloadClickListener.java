/*
 * Click handler put on an e-book's download icon when no downloaded folder exists. After reporting
 * to VdsAgent, it asks the adapter to start the download, which does nothing unless an
 * order-download listener has been set.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import pl.droidsonroids.gif.GifImageView;

final class EBookDownloadClickListener implements View.OnClickListener {
    private final MagazineListAdapter adapter;
    private final String number;
    private final GifImageView icon;

    EBookDownloadClickListener(MagazineListAdapter adapter, String number, GifImageView icon) {
        this.adapter = adapter;
        this.number = number;
        this.icon = icon;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.startEBookDownload(number, icon, v);
    }
}
