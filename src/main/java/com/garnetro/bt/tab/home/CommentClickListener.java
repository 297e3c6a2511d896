/*
 * Sends a click on a comment to TodaySupportAdapter.openCommentAuthorProfile with the Comment
 * bound at construction.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CommentClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final DetailCommenListBean.Comment comment;

    CommentClickListener(TodaySupportAdapter adapter, DetailCommenListBean.Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // CommentItemClickListener keeps the same data but calls openCommentAuthor instead, so
        // keep the two apart when wiring views.
        this.adapter.openCommentAuthorProfile(this.comment, v);
    }
}
