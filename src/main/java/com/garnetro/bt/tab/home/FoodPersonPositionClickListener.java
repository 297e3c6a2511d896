/*
 * Click handler that, unlike the other listeners here, keeps no adapter. It stores a
 * BeautifulFoodPeople.sss entry and a position and hands them to the static
 * TodaySupportAdapter.dispatchChefClick.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.BeautifulFoodPeople;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FoodPersonPositionClickListener implements View.OnClickListener {
    private final BeautifulFoodPeople.sss foodPerson;
    private final int position;

    FoodPersonPositionClickListener(BeautifulFoodPeople.sss foodPerson, int position) {
        this.foodPerson = foodPerson;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // This is a static call, so no adapter instance needs to be captured here.
        TodaySupportAdapter.dispatchChefClick(foodPerson, position, view);
    }
}
