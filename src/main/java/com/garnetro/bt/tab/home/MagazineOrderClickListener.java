/*
 * Keeps one MagazineOrderBean.MagazineOrder given at construction. On tap, VdsAgent records it and
 * then IntegrationCenterActivity.openMagazine receives that order and the clicked view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MagazineOrderClickListener implements View.OnClickListener {

    private final IntegrationCenterActivity activity;

    private final MagazineOrderBean.MagazineOrder order;

    MagazineOrderClickListener(IntegrationCenterActivity activity, MagazineOrderBean.MagazineOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.openMagazine(order, v);
    }

}
