/*
 * Click handler bound to one EbusinessProductCommentActivity; each click is reported to GrowingIO
 * and then the clicked view goes to the activity's onBackClick.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductCommentClickListener implements View.OnClickListener {
    private final EbusinessProductCommentActivity activity;

    ProductCommentClickListener(EbusinessProductCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.activity.onBackClick(v);
    }
}
