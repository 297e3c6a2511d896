/*
 * Click handler that keeps a HomeEbusinessBean.Freight, its position and the adapter. On click it
 * passes all three, plus the view, to TodaySupportAdapter.removeFreight.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FreightClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final HomeEbusinessBean.Freight freight;
    /**
     * The position is fixed at construction, so it reflects the row the freight held when the
     * listener was bound.
     */
    private final int position;

    FreightClickListener(TodaySupportAdapter adapter, HomeEbusinessBean.Freight freight,
                         int position) {
        this.adapter = adapter;
        this.freight = freight;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.removeFreight(freight, position, view);
    }
}
