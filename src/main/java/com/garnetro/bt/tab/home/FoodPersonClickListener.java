/*
 * Click handler holding a BeautifulFoodPeople.sss entry; on click it calls
 * TodaySupportAdapter.openChefDetail with that entry and the clicked view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.BeautifulFoodPeople;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FoodPersonClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    /**
     * The entry is held by reference for the listener's lifetime, so openChefDetail sees the entry
     * as it stands at click time.
     */
    private final BeautifulFoodPeople.sss foodPerson;

    FoodPersonClickListener(TodaySupportAdapter adapter,
                            BeautifulFoodPeople.sss foodPerson) {
        this.adapter = adapter;
        this.foodPerson = foodPerson;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openChefDetail(foodPerson, view);
    }
}
