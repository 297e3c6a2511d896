/*
 * Passes a click to TodaySupportAdapter.selectTopic with a CookBook, HotTopic holder and index
 * captured at construction, so each instance is tied to one entry in one holder.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class HotTopicClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final ContentDetailBean.CookBook cookBook;
    private final TodaySupportAdapter.HotTopic hotTopic;
    private final int index;

    /**
     * The constructor takes cookBook before hotTopic, and selectTopic uses the same order.
     * HotTopicCookBookClickListener puts hotTopic first.
     */
    HotTopicClickListener(TodaySupportAdapter adapter, ContentDetailBean.CookBook cookBook, TodaySupportAdapter.HotTopic hotTopic, int index) {
        this.adapter = adapter;
        this.cookBook = cookBook;
        this.hotTopic = hotTopic;
        this.index = index;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The index is the one given at construction and is never recomputed.
        this.adapter.selectTopic(this.cookBook, this.hotTopic, this.index, v);
    }
}
