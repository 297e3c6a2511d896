/*
 * Keeps one CookSkillBean.CookList item and, when its view is tapped, calls
 * CookSkillAdapter.openTipsList with that item and the view, after VdsAgent records the tap.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.CookSkillBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookSkillClickListener implements View.OnClickListener {

    private final CookSkillAdapter adapter;

    private final CookSkillBean.CookList cookList;

    CookSkillClickListener(CookSkillAdapter adapter, CookSkillBean.CookList cookList) {
        this.adapter = adapter;
        this.cookList = cookList;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openTipsList(cookList, view);
    }

}
