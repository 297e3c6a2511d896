/*
 * Click handler held by one CookBookCreateActivity. Each click is passed to VdsAgent.onClick
 * first, then the clicked view is handed to the activity's onEditIntroClick.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AddTipClickListener implements View.OnClickListener {

	private final CookBookCreateActivity activity;

	AddTipClickListener(CookBookCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		activity.onEditIntroClick(view);
	}

}
