/*
 * Hands a click to TodaySupportAdapter.dispatchImagePositionClick with a ViewHolder captured at
 * construction.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TodaySupportHolderClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    /**
     * The holder object is stored, not a position, so the adapter gets the holder as it is when
     * the click happens.
     */
    private final RecyclerView.ViewHolder holder;

    TodaySupportHolderClickListener(TodaySupportAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Argument order is holder, then the clicked view.
        this.adapter.dispatchImagePositionClick(this.holder, v);
    }
}
