/*
 * Click handler that carries only a row index and a column index, with no data object. It passes
 * both, with the clicked view, to TodaySupportAdapter.openCookByIndex.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RowColumnClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final int rowIndex;
    private final int columnIndex;

    RowColumnClickListener(TodaySupportAdapter adapter, int rowIndex, int columnIndex) {
        this.adapter = adapter;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The indices are the ones fixed at construction; this listener does not check them
        // against the adapter's current data.
        adapter.openCookByIndex(rowIndex, columnIndex, view);
    }
}
