/*
 * Sends a click to TodaySupportAdapter.openEBusinessProductDetail with the HomeEBusList item bound
 * at construction. The listener keeps no other state.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EbusinessDetailClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final HomeEbusinessBean.HomeEBusList item;

    EbusinessDetailClickListener(TodaySupportAdapter adapter, HomeEbusinessBean.HomeEBusList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // EbusinessItemClickListener holds the same item but calls openEBusinessDetail.
        this.adapter.openEBusinessProductDetail(this.item, v);
    }
}
