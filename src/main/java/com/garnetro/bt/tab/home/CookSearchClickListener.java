/*
 * Passes a click to TodaySupportAdapter.onSearchItemClick with the CookSee holder, SearchBeaore
 * entry and index captured at construction, so one instance belongs to one entry in one holder.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookSearchClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final TodaySupportAdapter.CookSee cookSee;
    private final int index;
    private final MainSearchBaforeBaen.SearchBeaore search;

    /**
     * The index comes last here, after cookSee and search, and onSearchItemClick uses the same
     * order.
     */
    CookSearchClickListener(TodaySupportAdapter adapter, TodaySupportAdapter.CookSee cookSee, MainSearchBaforeBaen.SearchBeaore search, int index) {
        this.adapter = adapter;
        this.cookSee = cookSee;
        this.search = search;
        this.index = index;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The index is the value given at construction and is not recomputed, even if the list
        // shifts later.
        this.adapter.onSearchItemClick(this.cookSee, this.search, this.index, v);
    }
}
