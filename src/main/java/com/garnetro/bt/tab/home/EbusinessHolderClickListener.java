/*
 * Hands a click to TodaySupportAdapter.onProductPositionClick with a ViewHolder and HomeEBusList
 * item captured at construction.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EbusinessHolderClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    /**
     * The holder object itself is kept, not a position number, so the adapter receives the holder
     * as it is when the click happens.
     */
    private final RecyclerView.ViewHolder holder;
    private final HomeEbusinessBean.HomeEBusList item;

    EbusinessHolderClickListener(TodaySupportAdapter adapter, RecyclerView.ViewHolder holder, HomeEbusinessBean.HomeEBusList item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Argument order is holder, item, then the clicked view.
        this.adapter.onProductPositionClick(this.holder, this.item, v);
    }
}
