/*
 * Click handler for a follow button: after VdsAgent gets the click, the adapter's onFollowClick
 * runs with the chef id fixed at construction and the clicked view, which it casts to TextView.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AttentionFollowClickListener implements View.OnClickListener {
    private final AttentionAdapter adapter;
    private final String chefNumber;

    AttentionFollowClickListener(AttentionAdapter adapter, String chefNumber) {
        this.adapter = adapter;
        this.chefNumber = chefNumber;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.onFollowClick(chefNumber, v);
    }
}
