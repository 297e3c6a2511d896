/*
 * Click handler bound to one EditText. Each click goes to VdsAgent.onClick, then to the static
 * CookBookCreateActivity.clearEditText along with that EditText and the clicked view, so one
 * listener class serves any number of fields.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ClearEditClickListener implements View.OnClickListener {

	private final EditText editText;

	ClearEditClickListener(EditText editText) {
		this.editText = editText;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		CookBookCreateActivity.clearEditText(editText, view);
	}

}
