/*
 * Click handler for the image action icon on a step row. It captures the adapter, the row holder,
 * the position and the CookBook item at bind time. After VdsAgent.onClick, each click passes them
 * with the clicked view to CookBookAdapter.onImageClicked.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CutHeadClickListener implements View.OnClickListener {

	private final CookBookAdapter owner;
	private final BaseViewHolder holder;
	/**
	 * Fixed at bind time. The adapter builds a new listener on every bind, so this matches the row
	 * as it was last bound.
	 */
	private final int position;
	private final ContentDetailBean.CookBook book;

	CutHeadClickListener(CookBookAdapter owner, BaseViewHolder holder, int position, ContentDetailBean.CookBook book) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
		this.book = book;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		owner.onImageClicked(holder, position, book, view);
	}
}
