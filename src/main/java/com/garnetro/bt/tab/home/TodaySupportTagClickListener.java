/*
 * Passes a click to TodaySupportAdapter.openDetailByType with a position and a type string
 * captured at construction.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TodaySupportTagClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final int position;
    private final String type;

    TodaySupportTagClickListener(TodaySupportAdapter adapter, int position, String type) {
        this.adapter = adapter;
        this.position = position;
        // The type string is stored as given; it is not checked for null or empty here.
        this.type = type;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Order is position, type, then the clicked view.
        this.adapter.openDetailByType(this.position, this.type, v);
    }
}
