/*
 * Passes a click to TodaySupportAdapter.openTypedDetail with a position and subPosition fixed at
 * construction.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TodaySupportPositionClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final int position;
    private final int subPosition;

    TodaySupportPositionClickListener(TodaySupportAdapter adapter, int position, int subPosition) {
        this.adapter = adapter;
        this.position = position;
        // Both indices are stored as given and are not checked or recomputed when the click
        // happens.
        this.subPosition = subPosition;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Order is position, subPosition, then the view, the same order the constructor uses.
        this.adapter.openTypedDetail(this.position, this.subPosition, v);
    }
}
