/*
 * Hands a click to TodaySupportAdapter.toggleIntroCard together with the HomeEBusList item,
 * cheapCard holder and text captured at construction, so one instance serves exactly one item and
 * holder.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CheapCardClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;
    private final HomeEbusinessBean.HomeEBusList item;
    private final TodaySupportAdapter.cheapCard cheapCard;
    private final String text;

    CheapCardClickListener(TodaySupportAdapter adapter, HomeEbusinessBean.HomeEBusList item, TodaySupportAdapter.cheapCard cheapCard, String text) {
        this.adapter = adapter;
        this.item = item;
        this.cheapCard = cheapCard;
        this.text = text;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The text is the value given to the constructor; later changes elsewhere are not seen
        // here.
        this.adapter.toggleIntroCard(this.item, this.cheapCard, this.text, v);
    }
}
