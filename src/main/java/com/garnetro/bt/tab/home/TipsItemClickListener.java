/*
 * Sends a click on a tip card to TipsAdapter2.openTipsVideo with the CookDetailList entry bound at
 * construction.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.CookSkillBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TipsItemClickListener implements View.OnClickListener {
    private final TipsAdapter2 adapter;
    /**
     * TipsAdapter2 attaches this listener only to entries whose video URL is present.
     */
    private final CookSkillBean.CookDetailList tipsItem;

    TipsItemClickListener(TipsAdapter2 adapter, CookSkillBean.CookDetailList tipsItem) {
        this.adapter = adapter;
        this.tipsItem = tipsItem;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The entry's fields are read inside openTipsVideo, so they reflect the entry's state when
        // the click happens.
        this.adapter.openTipsVideo(this.tipsItem, v);
    }
}
