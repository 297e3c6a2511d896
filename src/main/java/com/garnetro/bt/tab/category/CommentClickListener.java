/*
 * Click listener that keeps a comment id and user id fixed at bind time. On a tap it lets the
 * GrowingIO SDK record the click through VdsAgent, then passes the id, user id and view to
 * CommentAdapter.onLikeClicked.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CommentClickListener implements View.OnClickListener {
    private final CommentAdapter adapter;
    private final int id;
    private final int userId;

    CommentClickListener(CommentAdapter adapter, int id, int userId) {
        this.adapter = adapter;
        this.id = id;
        this.userId = userId;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.onLikeClicked(id, userId, v);
    }
}
