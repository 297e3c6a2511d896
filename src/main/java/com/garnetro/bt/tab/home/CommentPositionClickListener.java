/*
 * Passes a click to TodaySupportAdapter.replyComment with three indices and a Comment captured at
 * construction. The indices are stored as given and are not checked or recomputed at click time.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CommentPositionClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final DetailCommenListBean.Comment comment;
    /**
     * Stored apart from itemIndex and replyIndex; the three are passed in the same order they were
     * received.
     */
    private final int groupIndex;
    private final int itemIndex;
    private final int replyIndex;

    /**
     * The comment comes last here and in replyComment, after groupIndex, itemIndex and replyIndex,
     * so swapping two int arguments would not cause a compile error.
     */
    CommentPositionClickListener(TodaySupportAdapter adapter, int groupIndex, int itemIndex, int replyIndex, DetailCommenListBean.Comment comment) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.replyIndex = replyIndex;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The clicked view goes last, after the captured values.
        this.adapter.replyComment(this.groupIndex, this.itemIndex, this.replyIndex, this.comment, v);
    }
}
