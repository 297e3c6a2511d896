/*
 * Follow-button listener for one MoreDarenAdapter row: it keeps the chef number and view holder
 * captured at bind time, reports the click to VdsAgent, then forwards them to
 * adapter.onFollowClicked.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ChefFollowClickListener implements View.OnClickListener {
    private final MoreDarenAdapter adapter;
    private final String chefNumber;
    private final MoreDarenAdapter.DarenViewHolder holder;

    ChefFollowClickListener(MoreDarenAdapter adapter, String chefNumber, MoreDarenAdapter.DarenViewHolder holder) {
        this.adapter = adapter;
        this.chefNumber = chefNumber;
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The holder is passed so the adapter can hand the follow button itself to its
        // FollowListener, which can then restyle it.
        adapter.onFollowClicked(chefNumber, holder, view);
    }
}
