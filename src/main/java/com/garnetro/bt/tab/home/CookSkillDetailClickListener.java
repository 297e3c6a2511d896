/*
 * Keeps one CookSkillBean.CookDetailList entry and, when its view is tapped, calls
 * CookSkillDetailAdapter.openTipsVideo with that entry and the view, after VdsAgent records the
 * tap first.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.CookSkillBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookSkillDetailClickListener implements View.OnClickListener {

    private final CookSkillDetailAdapter adapter;

    private final CookSkillBean.CookDetailList detailList;

    CookSkillDetailClickListener(CookSkillDetailAdapter adapter, CookSkillBean.CookDetailList detailList) {
        this.adapter = adapter;
        this.detailList = detailList;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openTipsVideo(detailList, view);
    }

}
