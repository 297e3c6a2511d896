/*
 * Share-button listener for one CookBookAdapter2 item: it keeps the CookBook bound to that row,
 * reports the click to VdsAgent, then forwards item and view to onShareClick for the adapter's
 * VideoItemListener.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ShareClickListener implements View.OnClickListener {
    private final CookBookAdapter2 owner;
    private final ContentDetailBean.CookBook item;

    ShareClickListener(CookBookAdapter2 owner, ContentDetailBean.CookBook item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        owner.onShareClick(item, view);
    }
}
