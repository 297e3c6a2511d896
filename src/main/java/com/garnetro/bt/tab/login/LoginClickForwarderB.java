/*
 * Forwards a click to LoginActivity.onQqClick after passing it to VdsAgent. It holds only the
 * activity reference given at construction and adds no state of its own.
 */
package com.garnetro.bt.tab.login;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class LoginClickForwarderB implements View.OnClickListener {
  private final LoginActivity loginActivity;

  LoginClickForwarderB(LoginActivity loginActivity) {
    this.loginActivity = loginActivity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    loginActivity.onQqClick(view);
  }
}
