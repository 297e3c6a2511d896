/*
 * Click handler that empties one step's image. After VdsAgent.onClick it calls the static
 * CookBookAdapter.clearImage with the captured holder and item, which blanks the image view and
 * both stored image fields.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DeleteHeadClickListener implements View.OnClickListener {

	private final BaseViewHolder holder;
	private final ContentDetailBean.CookBook book;

	DeleteHeadClickListener(BaseViewHolder holder, ContentDetailBean.CookBook book) {
		this.holder = holder;
		this.book = book;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		CookBookAdapter.clearImage(holder, book, view);
	}

}
