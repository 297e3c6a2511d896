/*
 * Forwards a click to WebViewClientActivity.onWechatShareClick after handing it to VdsAgent. It
 * keeps only the activity reference passed at construction and carries no other state.
 */
package com.garnetro.bt.tab.login;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WebViewClickForwarderC implements View.OnClickListener {
  private final WebViewClientActivity webViewActivity;

  WebViewClickForwarderC(WebViewClientActivity webViewActivity) {
    this.webViewActivity = webViewActivity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    webViewActivity.onWechatShareClick(view);
  }
}
