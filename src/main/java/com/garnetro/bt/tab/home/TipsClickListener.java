/*
 * Keeps one tip's code and bean given at construction. On each tap, VdsAgent records it and then
 * both, with the clicked view, go to TipsAdapter.onTipsClick, which picks the screen to open.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.TabHomeTipsBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TipsClickListener implements View.OnClickListener {

    private final TipsAdapter adapter;

    private final String code;

    private final TabHomeTipsBean.tips subItem;

    TipsClickListener(TipsAdapter adapter, String code, TabHomeTipsBean.tips subItem) {
        this.adapter = adapter;
        this.code = code;
        this.subItem = subItem;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.onTipsClick(code, subItem, v);
    }

}
