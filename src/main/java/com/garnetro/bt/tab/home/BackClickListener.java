/*
 * Click listener that reports the click to VdsAgent, then hands it to the owning CookBookAdapter2,
 * whose onBackClick finishes the activity if one was set.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BackClickListener implements View.OnClickListener {
    private final CookBookAdapter2 owner;

    BackClickListener(CookBookAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        owner.onBackClick(view);
    }
}
