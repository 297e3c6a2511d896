/*
 * Sends a click on a comment to TodaySupportAdapter.openCommentAuthor with the Comment bound at
 * construction.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CommentItemClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final DetailCommenListBean.Comment comment;

    CommentItemClickListener(TodaySupportAdapter adapter, DetailCommenListBean.Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // CommentClickListener holds the same fields but calls openCommentAuthorProfile, so choose
        // the class by the adapter method you need.
        this.adapter.openCommentAuthor(this.comment, v);
    }
}
