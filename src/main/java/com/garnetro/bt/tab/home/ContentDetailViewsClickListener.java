/*
 * Holds a list and five views given at construction. On each tap, VdsAgent records it first, then
 * the list, the views and the clicked view are handed to ContentDetailActivity.fillCookBookItems.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

final class ContentDetailViewsClickListener implements View.OnClickListener {

    private final ContentDetailActivity activity;

    private final List items;

    private final View anchorView;

    private final RelativeLayout contentLayout;

    private final TextView titleView;

    private final LinearLayout tagLayout;

    /**
     * The list and views are stored by reference, not copied. Any change made to the list before a
     * tap is what fillCookBookItems receives.
     */
    ContentDetailViewsClickListener(ContentDetailActivity activity, List items, View anchorView, RelativeLayout contentLayout, TextView titleView, LinearLayout tagLayout) {
        this.activity = activity;
        this.items = items;
        this.anchorView = anchorView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.tagLayout = tagLayout;
    }

    @Override
    @Instrumented
    public void onClick(View notUsed) {
        VdsAgent.onClick(this, notUsed);
        activity.fillCookBookItems(items, anchorView, contentLayout, titleView, tagLayout, notUsed);
    }

}
