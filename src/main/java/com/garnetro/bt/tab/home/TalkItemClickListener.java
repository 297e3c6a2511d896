/*
 * Ties a row click to one talk item and its position. After VdsAgent.onClick it calls the
 * adapter's onReplyClick, so the click reaches the adapter's reply listener, if one is set, with
 * the item's id and comment id. The constructor takes the bean before the position.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.MessageTalkSupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TalkItemClickListener implements View.OnClickListener {
    private final TalkSupportAdapter adapter;
    private final MessageTalkSupportBean.TalkSupportBean bean;
    private final int position;

    TalkItemClickListener(TalkSupportAdapter adapter, MessageTalkSupportBean.TalkSupportBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.onReplyClick(this.bean, this.position, view);
    }
}
