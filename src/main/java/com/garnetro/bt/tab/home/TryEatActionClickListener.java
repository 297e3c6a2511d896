/*
 * Click handler for the apply button in a TryEatAdapter row. It captures the item number, status
 * and content when bound, and on click calls TryEatAdapter.handleApplyClick with them and the
 * view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TryEatActionClickListener implements View.OnClickListener {
    private final TryEatAdapter adapter;
    private final String number;
    /**
     * The status is the value read at bind time; a later change to the content object's status is
     * not seen here.
     */
    private final int status;
    private final TodaySupportBean.Content content;

    TryEatActionClickListener(TryEatAdapter adapter, String number, int status,
                              TodaySupportBean.Content content) {
        this.adapter = adapter;
        this.number = number;
        this.status = status;
        this.content = content;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.handleApplyClick(number, status, content, view);
    }
}
