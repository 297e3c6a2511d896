/*
 * Click handler for a row of MyEbusinessSearchAdapter; it keeps the row's layout, data item and
 * label from when it was built and, on each click, reports to GrowingIO and passes them with the
 * clicked view to the adapter's onStarClick.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EbusinessSearchClickListener implements View.OnClickListener {
    /**
     * All four fields are final, so an instance stays tied to one item; a row shown for a
     * different item needs a new listener built with that item's views and data.
     */
    private final LinearLayout layout;
    private final HomeEbusinessBean.HomeEBusList item;
    private final TextView label;
    private final MyEbusinessSearchAdapter adapter;

    EbusinessSearchClickListener(MyEbusinessSearchAdapter adapter, LinearLayout layout, HomeEbusinessBean.HomeEBusList item, TextView label) {
        this.adapter = adapter;
        this.layout = layout;
        this.item = item;
        this.label = label;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.adapter.onStarClick(this.layout, this.item, this.label, v);
    }
}
