/*
 * Routes clicks on whatever view it is attached to into the registration activity's phone-binding
 * handler, passing the clicked view along.
 */
package com.garnetro.bt.tab.login;

import android.view.View;

final class LoginRegistClickListener implements View.OnClickListener {
	private final LoginRegistActivity activity;

	private LoginRegistClickListener(LoginRegistActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(LoginRegistActivity activity) {
		return new LoginRegistClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		activity.onBindPhoneClick(view);
	}
}
