/*
 * Binds a click handler to a section row of StudyPlanDirectoryAdapter. It keeps the section item
 * itself, not the section's first entry. After VdsAgent is told of the click, onFirstItemClick
 * picks that entry from the section's list.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FirstItemClickListener implements View.OnClickListener {
    private final StudyPlanDirectoryAdapter adapter;
    private final ContentDetailBean.CookBook book;

    FirstItemClickListener(StudyPlanDirectoryAdapter adapter, ContentDetailBean.CookBook book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    @Instrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        adapter.onFirstItemClick(book, view);
    }
}
