/*
 * Sends a click to TodaySupportAdapter.openCookChef with the CookBook bound at construction. The
 * listener keeps no other state.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookBookClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final ContentDetailBean.CookBook cookBook;

    CookBookClickListener(TodaySupportAdapter adapter, ContentDetailBean.CookBook cookBook) {
        this.adapter = adapter;
        this.cookBook = cookBook;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // CookBookItemClickListener uses the same CookBook but calls openTopicDetail.
        this.adapter.openCookChef(this.cookBook, v);
    }
}
