/*
 * Click handler for a cooking step's text. It keeps the adapter, the shown TextView, its paired
 * EditText and the row position. After VdsAgent.onClick, each click goes to
 * CookBookAdapter.onEditNameClicked, which passes them to the TextListener when one is set.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MethodTextClickListener implements View.OnClickListener {

	private final CookBookAdapter owner;
	private final TextView titleView;
	private final EditText editView;
	private final int position;

	MethodTextClickListener(CookBookAdapter owner, TextView titleView, EditText editView, int position) {
		this.owner = owner;
		this.titleView = titleView;
		this.editView = editView;
		this.position = position;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		owner.onEditNameClicked(titleView, editView, position, view);
	}
}
