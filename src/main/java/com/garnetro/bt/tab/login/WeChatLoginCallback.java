package com.garnetro.bt.tab.login;

import com.garnetro.bt.wxapi.WXEntryActivity;

final class WeChatLoginCallback implements WXEntryActivity.WeChatInterface {
	private final LoginActivity activity;

	private WeChatLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	public static WXEntryActivity.WeChatInterface create(LoginActivity activity) {
		return new WeChatLoginCallback(activity);
	}

	@Override
	public void WeChatInterface() {
		activity.finishLoginFlow();
	}
}
