/*
 * Sends a click to TabHomeAdapter.openMagazine along with the MagazineOrder captured at
 * construction, after handing it to the GrowingIO VdsAgent. Each listener instance is tied to one
 * magazine order and passes that same order on every click.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MagazineOrderClickListener3 implements android.view.View.OnClickListener {
    private final TabHomeAdapter adapter;
    private final com.garnetro.bt.tab.home.bean.MagazineOrderBean.MagazineOrder magazineOrder;

    MagazineOrderClickListener3(TabHomeAdapter adapter, com.garnetro.bt.tab.home.bean.MagazineOrderBean.MagazineOrder magazineOrder) {
        this.adapter = adapter;
        this.magazineOrder = magazineOrder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openMagazine(magazineOrder, view);
    }
}
