/*
 * Makes header and footer cells span the given column count in a grid, while every data cell takes
 * one column.
 */
package com.garnetro.bt.utils.recyclerview.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * @function 当网格类型的RecyclerView-Header以及footer占满一整列
 */

public class XSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private BaseRecyclerAdapter adapter;
    private int spanSize = 1;

    public XSpanSizeLookup(BaseRecyclerAdapter adapter, int spanSize)
    {
        this.adapter = adapter;
        this.spanSize = spanSize;
    }
    @Override
    public int getSpanSize(int position) {
        boolean isFooter = adapter.isFooter(position) || adapter.isHeader(position);
        // With a span size of 3, header and footer positions return 3 and the others return 1.
        return isFooter ? spanSize : 1;
    }
}
