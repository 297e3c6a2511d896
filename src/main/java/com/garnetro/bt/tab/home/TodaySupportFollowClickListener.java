/*
 * Binds one TodaySupportBean.Content to a view so that each click is passed to the VdsAgent hook
 * and then to the adapter's onForetasteWebClick with that content and the clicked view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TodaySupportFollowClickListener implements View.OnClickListener {
    private final TryEatAdapter handler;
    private final TodaySupportBean.Content content;

    TodaySupportFollowClickListener(TryEatAdapter handler, TodaySupportBean.Content content) {
        this.handler = handler;
        this.content = content;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        handler.onForetasteWebClick(content, view);
    }
}
