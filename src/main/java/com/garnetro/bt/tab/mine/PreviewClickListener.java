/*
 * Click handler for a whole recipe list row. After VdsAgent.onClick it asks the adapter to open
 * the preview screen for the captured item; this is skipped when the item has no directory number.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PreviewClickListener implements View.OnClickListener {

	private final CookBookAdapter owner;
	private final ContentDetailBean.CookBook book;

	PreviewClickListener(CookBookAdapter owner, ContentDetailBean.CookBook book) {
		this.owner = owner;
		this.book = book;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		owner.openPreviewActivity(book, view);
	}
}
