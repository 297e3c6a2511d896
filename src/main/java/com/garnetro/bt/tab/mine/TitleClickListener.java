/*
 * Click handler for a shown text in an ingredient row. It keeps the adapter, the shown TextView,
 * its paired edit view and the position. After VdsAgent.onClick, each click goes to
 * CookBookAdapter.onTitleClicked, which forwards them to the TextListener if one is set.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TitleClickListener implements View.OnClickListener {

	private final CookBookAdapter owner;

	private final TextView titleView;
	private final TextView contentView;

	private final int position;

	TitleClickListener(CookBookAdapter owner, TextView titleView, TextView contentView, int position) {
		this.owner = owner;
		this.titleView = titleView;
		this.contentView = contentView;
		this.position = position;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		owner.onTitleClicked(titleView, contentView, position, view);
	}
}
