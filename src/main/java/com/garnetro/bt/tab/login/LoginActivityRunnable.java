/*
 * Wraps finishing the login activity in a Runnable, so closing that screen can be scheduled rather
 * than done immediately.
 */
package com.garnetro.bt.tab.login;

final class LoginActivityRunnable implements Runnable {
	private final LoginActivity activity;

	private LoginActivityRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(LoginActivity activity) {
		return new LoginActivityRunnable(activity);
	}

	@Override
	public void run() {
		activity.finish();
	}
}
