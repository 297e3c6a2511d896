/*
 * Click handler for one e-book grid cell. It reports the click to VdsAgent first, then opens the
 * reader through MagazineListAdapter.openEBookReader using the holder and item captured when the
 * cell was bound.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EBookClickListener implements View.OnClickListener {
    private final MagazineListAdapter.MagazineViewHolder holder;
    private final HomeEBookBean.EBookItem item;

    EBookClickListener(MagazineListAdapter.MagazineViewHolder holder, HomeEBookBean.EBookItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        MagazineListAdapter.openEBookReader(holder, item, v);
    }
}
