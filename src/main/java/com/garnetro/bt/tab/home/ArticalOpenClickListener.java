/*
 * Click handler for one list row: after the VdsAgent hook it asks the adapter to open the detail
 * screen for the item type and position stored at bind time.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ArticalOpenClickListener implements View.OnClickListener {

    private final VegaTableArticalListAdapter adapter;
    private final int type;
    /**
     * Adapter position including the header row, so the item index the adapter reads is one less.
     */
    private final int position;

    ArticalOpenClickListener(VegaTableArticalListAdapter adapter, int type, int position) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openDetail(type, position, view);
    }

}
