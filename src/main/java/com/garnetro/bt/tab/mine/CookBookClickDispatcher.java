/*
 * Holds a TextView and two strings fixed at construction. On each click it reports the click to
 * VdsAgent, then passes the view, both strings and the clicked view to the owner's dispatchClick.
 * The constructor's third argument reaches dispatchClick before its fourth, so their order is
 * kept.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookBookClickDispatcher implements View.OnClickListener {
    private final CookBookCreateActivity$15 owner;
    private final TextView textView;
    private final String firstText;
    private final String secondText;

    CookBookClickDispatcher(CookBookCreateActivity$15 owner,
                            TextView textView,
                            String fallback,
                            String preferredText) {
        this.owner = owner;
        this.textView = textView;
        this.firstText = fallback;
        this.secondText = preferredText;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchClick(textView, firstText, secondText, v);
    }
}
