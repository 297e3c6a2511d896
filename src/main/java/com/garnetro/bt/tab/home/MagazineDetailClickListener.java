/*
 * Keeps a channel string and a showAll flag given at construction. On each tap, VdsAgent records
 * it and then both values, with the view, go to MagazineDetailActivity.openReader.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MagazineDetailClickListener implements View.OnClickListener {

    private final MagazineDetailActivity activity;

    private final String channel;

    private final boolean showAll;

    MagazineDetailClickListener(MagazineDetailActivity activity, String channel, boolean showAll) {
        this.activity = activity;
        this.channel = channel;
        this.showAll = showAll;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.openReader(channel, showAll, v);
    }

}
