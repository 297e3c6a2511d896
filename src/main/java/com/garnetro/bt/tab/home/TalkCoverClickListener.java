/*
 * Ties a cover image click to one talk item and its row position. Each click is passed to
 * VdsAgent.onClick, then to the adapter's onCoverClick, which forwards the item's open way and url
 * to the adapter's open listener if one is set.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.MessageTalkSupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TalkCoverClickListener implements View.OnClickListener {
    private final TalkSupportAdapter adapter;
    private final int position;
    private final MessageTalkSupportBean.TalkSupportBean bean;

    TalkCoverClickListener(TalkSupportAdapter adapter, int position, MessageTalkSupportBean.TalkSupportBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.onCoverClick(this.position, this.bean, view);
    }
}
