package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Opens a video row's detail: after the VdsAgent hook, each click calls the adapter's
 * openVideoDetail with the position stored at bind time.
 */
final class VideoDetailOpenClickListener implements View.OnClickListener{

    private final VegaTableArticalListAdapter adapter;
    /**
     * Adapter position including the header, so the adapter reads items at position - 1.
     */
    private final int position;

    VideoDetailOpenClickListener(VegaTableArticalListAdapter adapter,  int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openVideoDetail(position, view);
    }

}
