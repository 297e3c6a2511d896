/*
 * Click handler for a TodaySupportBannerAdapter page: it holds the user id, number, title and item
 * captured when the page was built, reports the click to the GrowingIO VdsAgent, then has the
 * adapter open the web view with those values.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ContentClickListener implements View.OnClickListener {
    private final TodaySupportBannerAdapter adapter;
    private final String userId;
    private final String number;
    private final String title;
    private final TodaySupportBean.Content content;

    ContentClickListener(TodaySupportBannerAdapter adapter, String userId, String number, String title, TodaySupportBean.Content content) {
        this.adapter = adapter;
        this.userId = userId;
        this.number = number;
        this.title = title;
        this.content = content;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openWebView(userId, number, title, content, view);
    }
}
