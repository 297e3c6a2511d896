/*
 * Ties one XinXiLiuBean to a click. Each click is first passed to VdsAgent.onClick, then handed
 * with the clicked view to the owning MainSearchActivity's onBannerClick, so each bean needs its
 * own listener instance.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MainSearchHistoryClickListener implements View.OnClickListener {
    private final MainSearchActivity owner;
    private final XinXiLiuBean bean;

    MainSearchHistoryClickListener(MainSearchActivity owner, XinXiLiuBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.owner.onBannerClick(this.bean, view);
    }
}
