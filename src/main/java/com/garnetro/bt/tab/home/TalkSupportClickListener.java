/*
 * Click listener for one TalkSupportAdapter row: it stores the row's position and bean when built,
 * reports the click to VdsAgent, then forwards both with the view to presenter.onItemClick.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.MessageTalkSupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TalkSupportClickListener implements View.OnClickListener {
    private final TalkSupportAdapter presenter;
    /**
     * Fixed when the listener is built, so it is the row's index at bind time, not at tap time.
     */
    private final int position;
    private final MessageTalkSupportBean.TalkSupportBean talkSupport;

    TalkSupportClickListener(TalkSupportAdapter presenter, int position, MessageTalkSupportBean.TalkSupportBean talkSupport) {
        this.presenter = presenter;
        this.position = position;
        this.talkSupport = talkSupport;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        presenter.onItemClick(position, talkSupport, view);
    }
}
