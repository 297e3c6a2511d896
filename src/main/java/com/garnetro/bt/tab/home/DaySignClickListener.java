/*
 * Keeps a day's index and title given at construction. On tap, VdsAgent records it and then passes
 * both, with the view, to onDayClick of the DaySingnActivity$4 handler.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DaySignClickListener implements View.OnClickListener {

    private final DaySingnActivity$4 activity;

    private final int index;

    private final String title;

    DaySignClickListener(DaySingnActivity$4 activity, int index, String title) {
        this.activity = activity;
        this.index = index;
        this.title = title;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onDayClick(index, title, view);
    }

}
