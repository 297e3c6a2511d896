/*
 * Sends a click to TodaySupportAdapter.onProductCheck with the HomeEBusList item bound at
 * construction. The listener keeps no other state.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EbusinessShareClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final HomeEbusinessBean.HomeEBusList item;

    EbusinessShareClickListener(TodaySupportAdapter adapter, HomeEbusinessBean.HomeEBusList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The adapter method called here is the only thing that sets this listener apart from its
        // siblings.
        this.adapter.onProductCheck(this.item, v);
    }
}
