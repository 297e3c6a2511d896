/*
 * Adapts the login activity to the WeChat entry activity's login callback, so a successful WeChat
 * login asks the activity to finish if login is done.
 */
package com.garnetro.bt.tab.login;

import com.garnetro.bt.wxapi.WXEntryActivity;

final class WeChatLoginCallback implements WXEntryActivity.LoginCallback {
	private final LoginActivity activity;

	private WeChatLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	public static WXEntryActivity.LoginCallback create(LoginActivity activity) {
		return new WeChatLoginCallback(activity);
	}

	@Override
	public void onSuccess() {
		activity.finishIfLoginDone();
	}
}
