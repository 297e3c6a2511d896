/*
 * Click handler that keeps a string and a position. On click it hands both, plus the view, to
 * TodaySupportAdapter.openTypedDetailByString.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class StringPositionClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final String text;
    private final int position;

    StringPositionClickListener(TodaySupportAdapter adapter, String text, int position) {
        this.adapter = adapter;
        this.text = text;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // There are no checks here, so null text or any position value reaches the adapter as
        // given.
        adapter.openTypedDetailByString(text, position, view);
    }
}
