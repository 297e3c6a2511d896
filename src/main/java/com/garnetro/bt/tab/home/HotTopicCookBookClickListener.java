/*
 * Passes a click to TodaySupportAdapter.selectTopicByCheck with a HotTopic holder, CookBook and
 * index captured at construction. The fields match HotTopicClickListener, but the target method
 * and argument order differ.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class HotTopicCookBookClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final ContentDetailBean.CookBook cookBook;
    private final TodaySupportAdapter.HotTopic hotTopic;
    private final int index;

    /**
     * The constructor takes hotTopic before cookBook, the reverse of HotTopicClickListener, and
     * selectTopicByCheck uses this same order.
     */
    HotTopicCookBookClickListener(TodaySupportAdapter adapter, TodaySupportAdapter.HotTopic hotTopic, ContentDetailBean.CookBook cookBook, int index) {
        this.adapter = adapter;
        this.hotTopic = hotTopic;
        this.cookBook = cookBook;
        this.index = index;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The index is stored as given and is not recomputed at click time.
        this.adapter.selectTopicByCheck(this.hotTopic, this.cookBook, this.index, v);
    }
}
