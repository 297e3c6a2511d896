/*
 * Click handler storing a single string and forwarding it, with the clicked view, to
 * TodaySupportAdapter.openMagazineDetail when clicked.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class StringClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    /**
     * The text is passed through unchanged; null or empty text is not filtered here.
     */
    private final String text;

    StringClickListener(TodaySupportAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openMagazineDetail(text, view);
    }
}
