/*
 * Click listener tied to one magazine item. On a tap it lets VdsAgent record the click, then calls
 * tabdialogAdapter.onItemClicked, which reports the item's id to the adapter's selection listener.
 */
package com.garnetro.bt.tab.category;

import android.view.View;

import com.garnetro.bt.tab.origin.MagazineOriginalBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MagazineClickListener implements View.OnClickListener {
    private final tabdialogAdapter adapter;
    private final MagazineOriginalBean.MagazineTwo item;

    MagazineClickListener(tabdialogAdapter adapter, MagazineOriginalBean.MagazineTwo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.onItemClicked(item, v);
    }
}
