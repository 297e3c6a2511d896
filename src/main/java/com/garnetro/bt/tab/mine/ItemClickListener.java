/*
 * Ties a grid cell's click to the CookBook entry that the cell shows. After VdsAgent is told, the
 * click goes to StudyPlanDirectoryAdapter.onItemClick, which drops fast repeats and starts the
 * join flow for that entry.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ItemClickListener implements View.OnClickListener {
    private final StudyPlanDirectoryAdapter adapter;
    private final ContentDetailBean.CookBook book;

    ItemClickListener(StudyPlanDirectoryAdapter adapter, ContentDetailBean.CookBook book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    @Instrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        adapter.onItemClick(book, view);
    }
}
