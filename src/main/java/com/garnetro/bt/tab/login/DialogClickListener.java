/*
 * Click listener that passes the click to VdsAgent and then hands the dialog it was built with,
 * plus the clicked view, to WebViewClientActivity.dismissDialog.
 */
package com.garnetro.bt.tab.login;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DialogClickListener implements View.OnClickListener {
  private final Dialog dialog;

  DialogClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    WebViewClientActivity.dismissDialog(dialog, view);
  }
}
