/*
 * Click handler bound to one EbusinessCommentImgPagerActivity; each click is reported to the
 * GrowingIO agent, and the clicked view is then handed to that activity's onBackClick.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CommentImgClickListener implements View.OnClickListener {
    private final EbusinessCommentImgPagerActivity pagerActivity;

    CommentImgClickListener(EbusinessCommentImgPagerActivity pagerActivity) {
        this.pagerActivity = pagerActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.pagerActivity.onBackClick(v);
    }
}
