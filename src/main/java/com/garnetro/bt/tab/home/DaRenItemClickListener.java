/*
 * Sends a click on a whole chef row to SearchMoreDaRenAdapter.onItemClick, after the GrowingIO
 * VdsAgent sees it. The chef is captured at bind time, so each row opens the chef it was bound
 * with.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DaRenItemClickListener implements android.view.View.OnClickListener {
    private final SearchMoreDaRenAdapter adapter;
    private final com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen.ChefList chef;

    DaRenItemClickListener(SearchMoreDaRenAdapter adapter, com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen.ChefList chefList) {
        this.adapter = adapter;
        chef = chefList;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onItemClick(chef, view);
    }
}
