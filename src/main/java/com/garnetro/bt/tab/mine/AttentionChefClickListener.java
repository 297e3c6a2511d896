/*
 * Click handler for a followed-chef row: after VdsAgent gets the click, the adapter's onChefClick
 * runs with the chef id string fixed at construction and the clicked view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AttentionChefClickListener implements View.OnClickListener {
    private final AttentionAdapter adapter;
    private final String chefNumber;

    AttentionChefClickListener(AttentionAdapter adapter, String chefNumber) {
        this.adapter = adapter;
        this.chefNumber = chefNumber;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.onChefClick(chefNumber, v);
    }
}
