/*
 * Click handler that binds one TodaySupportBean.Content to a TodaySupportAdapter. On each click it
 * passes that content and the clicked view to the adapter's openSupportContent.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ContentClickListener2 implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final TodaySupportBean.Content content;

    ContentClickListener2(TodaySupportAdapter adapter, TodaySupportBean.Content content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The GrowingIO agent sees the click first, before the adapter acts on it.
        VdsAgent.onClick(this, view);
        adapter.openSupportContent(content, view);
    }
}
