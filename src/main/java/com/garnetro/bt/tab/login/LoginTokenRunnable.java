/*
 * Captures a Weibo OAuth2 access token and, when run, hands it to the login activity's
 * handleAccessToken, so the handling can be queued instead of done inline.
 */
package com.garnetro.bt.tab.login;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

final class LoginTokenRunnable implements Runnable {
	private final LoginActivity owner;
	private final Oauth2AccessToken token;

	private LoginTokenRunnable(LoginActivity owner, Oauth2AccessToken token) {
		this.owner = owner;
		this.token = token;
	}

	public static Runnable create(LoginActivity owner, Oauth2AccessToken token) {
		return new LoginTokenRunnable(owner, token);
	}

	@Override
	public void run() {
		owner.handleAccessToken(token);
	}
}
