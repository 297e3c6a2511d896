/*
 * Click listener that carries a grid cell's position, column and row, fixed when it is created.
 * Each tap is first recorded through VdsAgent and then forwarded, together with the view, to
 * CategoryGridAdapter.onGridItemClick.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class GridClickListener implements View.OnClickListener {
    private final CategoryGridAdapter adapter;
    private final int position;
    private final int column;
    private final int row;

    GridClickListener(CategoryGridAdapter adapter, int position, int column, int row) {
        this.adapter = adapter;
        this.position = position;
        this.column = column;
        this.row = row;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onGridItemClick(position, column, row, view);
    }
}
