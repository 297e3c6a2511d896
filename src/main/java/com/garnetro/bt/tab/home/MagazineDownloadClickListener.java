/*
 * Click handler on a magazine's download icon. After reporting to VdsAgent, it passes the number
 * and order to startMagazineDownload, which acts only when downloads are enabled and an
 * order-download listener is set. That method casts the clicked view to GifImageView.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MagazineDownloadClickListener implements View.OnClickListener {
    private final MagazineListAdapter adapter;
    private final String number;
    private final MagazineOrderBean.MagazineOrder order;

    MagazineDownloadClickListener(MagazineListAdapter adapter, String number, MagazineOrderBean.MagazineOrder order) {
        this.adapter = adapter;
        this.number = number;
        this.order = order;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.startMagazineDownload(number, order, v);
    }
}
