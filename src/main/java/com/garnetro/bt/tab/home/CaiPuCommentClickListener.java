/*
 * Routes a click to TodaySupportAdapter.onZanClick along with the index, CaiPuLiuYan holder and
 * Comment fixed at construction. The listener keeps no state beyond these final references, so
 * each instance stays tied to one comment row.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CaiPuCommentClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final DetailCommenListBean.Comment comment;
    private final int index;
    private final TodaySupportAdapter.CaiPuLiuYan leaveMessage;

    CaiPuCommentClickListener(TodaySupportAdapter adapter, int index, TodaySupportAdapter.CaiPuLiuYan leaveMessage, DetailCommenListBean.Comment comment) {
        this.adapter = adapter;
        this.index = index;
        this.leaveMessage = leaveMessage;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Arguments follow onZanClick's order (index, holder, comment, view), which differs from
        // the constructor's order, where the comment comes last.
        this.adapter.onZanClick(this.index, this.leaveMessage, this.comment, v);
    }
}
