/*
 * Forwards a click to WebViewClientActivity.onInviteShareClick after handing it to VdsAgent. It
 * keeps only the activity reference passed at construction and carries no other state.
 */
package com.garnetro.bt.tab.login;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WebViewClickForwarderD implements View.OnClickListener {
  private final WebViewClientActivity webViewActivity;

  WebViewClickForwarderD(WebViewClientActivity webViewActivity) {
    this.webViewActivity = webViewActivity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    webViewActivity.onInviteShareClick(view);
  }
}
