/*
 * Click handler that keeps an OneDayFoodBean.OneFood and forwards it, with the clicked view, to
 * TodaySupportAdapter.openOneDayFood on every click.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.OneDayFoodBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OneFoodClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final OneDayFoodBean.OneFood oneFood;

    OneFoodClickListener(TodaySupportAdapter adapter, OneDayFoodBean.OneFood oneFood) {
        this.adapter = adapter;
        this.oneFood = oneFood;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The analytics call comes before the adapter call, so the click is reported even if
        // openOneDayFood fails.
        VdsAgent.onClick(this, view);
        adapter.openOneDayFood(oneFood, view);
    }
}
