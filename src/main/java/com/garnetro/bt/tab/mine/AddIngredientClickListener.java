/*
 * Click handler held by one CookBookCreateActivity. Each click goes first to VdsAgent.onClick,
 * then the same view is handed to the activity's onIngredientAdjustClick.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AddIngredientClickListener implements View.OnClickListener {

	private final CookBookCreateActivity activity;

	AddIngredientClickListener(CookBookCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		activity.onIngredientAdjustClick(view);
	}

}
