/*
 * Forwards a click on one list item to its AnQiHouseActivity. The constructor fixes the item and
 * its type string, and onClick reports the click to VdsAgent and then calls openHotSaleList with
 * both values and the clicked view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AnQiItemClickListener implements View.OnClickListener {
    private final AnQiHouseActivity activity;
    private final HomeEbusinessBean.HomeEBusList item;
    private final String type;

    AnQiItemClickListener(AnQiHouseActivity activity,
                          HomeEbusinessBean.HomeEBusList eBusinessList,
                          String state) {
        this.activity = activity;
        this.item = eBusinessList;
        this.type = state;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.openHotSaleList(item, type, v);
    }

}
