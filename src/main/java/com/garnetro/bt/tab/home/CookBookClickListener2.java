/*
 * Click handler carrying one ContentDetailBean.CookBook; each click forwards that cookbook and the
 * view to TodaySupportAdapter.openWebView.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookBookClickListener2 implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final ContentDetailBean.CookBook cookBook;

    CookBookClickListener2(TodaySupportAdapter adapter, ContentDetailBean.CookBook cookBook) {
        this.adapter = adapter;
        this.cookBook = cookBook;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // GrowingIO's VdsAgent is told about the click before the adapter opens anything, so the
        // tracking call has already run even if openWebView throws.
        VdsAgent.onClick(this, view);
        adapter.openWebView(cookBook, view);
    }
}
