/*
 * Click listener bound to one comment and its resolved id. On a tap it lets the GrowingIO SDK
 * record the click through VdsAgent, then passes the id, the comment and the tapped view to
 * CommentAdapter.onReplyClicked.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

import com.garnetro.bt.tab.home.bean.DetailCommenListBean.Comment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CommentLikeClickListener implements View.OnClickListener {
    private final CommentAdapter adapter;
    private final int id;
    private final Comment comment;

    CommentLikeClickListener(CommentAdapter adapter, int id, Comment comment) {
        this.adapter = adapter;
        this.id = id;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.onReplyClicked(id, comment, v);
    }
}
