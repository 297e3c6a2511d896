package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Routes each click to the activity's onBackClicked with the clicked view, calling the VdsAgent
 * hook first; the activity reference is its only state.
 */
final class VegatableArticalListClickListener implements View.OnClickListener{

    private final VegatableArticalListActivity activity;

    VegatableArticalListClickListener( VegatableArticalListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onBackClicked(view);



    }

}
