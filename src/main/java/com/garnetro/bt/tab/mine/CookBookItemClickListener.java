/*
 * Click handler for one filter tag: it passes the click to VdsAgent, then calls the adapter's
 * onItemSelected with the tag's CookBook, its label TextView and the clicked view, which the
 * adapter casts to LinearLayout.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.TextView;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CookBookItemClickListener implements View.OnClickListener {
    private final CookBookFilterAdapter adapter;
    private final ContentDetailBean.CookBook book;
    private final TextView textView;

    CookBookItemClickListener(CookBookFilterAdapter adapter, ContentDetailBean.CookBook book, TextView textView) {
        this.adapter = adapter;
        this.book = book;
        this.textView = textView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.onItemSelected(book, textView, v);
    }
}
