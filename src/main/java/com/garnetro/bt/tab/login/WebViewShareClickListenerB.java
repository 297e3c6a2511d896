/*
 * Click listener that hands the click to VdsAgent and then calls shareCourseImage on
 * WebViewClientActivity with the ShareContentBean fixed at construction. The shared content is
 * therefore the bean captured when the listener was created, not when it is clicked.
 */
package com.garnetro.bt.tab.login;

import android.view.View;

import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WebViewShareClickListenerB implements View.OnClickListener {
  private final WebViewClientActivity webViewActivity;

  private final ShareContentBean shareBean;

  WebViewShareClickListenerB(WebViewClientActivity webViewActivity, ShareContentBean shareBean) {
    this.webViewActivity = webViewActivity;
    this.shareBean = shareBean;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    webViewActivity.shareCourseImage(shareBean, view);
  }
}
