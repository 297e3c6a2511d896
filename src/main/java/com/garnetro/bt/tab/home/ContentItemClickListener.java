/*
 * Click handler that fixes a content item and its position when it is built. Whenever the view is
 * clicked, it hands both, with the clicked view, to TodaySupportAdapter.onContentItemClick.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ContentItemClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final TodaySupportBean.Content content;
    /**
     * The position is the one captured when the listener was built; it is not refreshed if the
     * list later shifts.
     */
    private final int position;

    ContentItemClickListener(TodaySupportAdapter adapter,
                             TodaySupportBean.Content content, int position) {
        this.adapter = adapter;
        this.content = content;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onContentItemClick(content, position, view);
    }
}
