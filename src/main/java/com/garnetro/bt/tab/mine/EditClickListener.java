/*
 * Click handler for the edit button on a recipe list row. After VdsAgent.onClick it asks the
 * adapter to open the editor for the captured item; this does nothing when the item has no
 * directory number.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EditClickListener implements View.OnClickListener {

	private final CookBookAdapter owner;
	private final ContentDetailBean.CookBook book;
	EditClickListener(CookBookAdapter owner, ContentDetailBean.CookBook book) {
		this.owner = owner;
		this.book = book;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		owner.openEditActivity( book,view);
	}
}
