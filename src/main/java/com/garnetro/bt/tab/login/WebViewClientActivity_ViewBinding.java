/*
 * Butter Knife binding for WebViewClientActivity. The constructor resolves the required views from
 * the source tree into the activity's fields and routes clicks on icon_back and icon_guanbi to the
 * activity's onClick through debounced listeners. unbind nulls those fields and detaches the two
 * listeners, and it may run only once per binding.
 */
package com.garnetro.bt.tab.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebViewClientActivity_ViewBinding implements Unbinder {
  private WebViewClientActivity target;

  /**
   * Saved so unbind can clear this view's listener after the activity field has been nulled;
   * viewIconGuanbi serves the same purpose.
   */
  private View viewIconBack;

  private View viewIconGuanbi;

  public WebViewClientActivity_ViewBinding(final WebViewClientActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing from source, so the layout must contain every bound
    // view.
    target.sss = Utils.findRequiredViewAsType(source, R.id.sss, "field 'sss'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    viewIconBack = view;
    // The debounced listener filters out repeated rapid taps before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.wev_text = Utils.findRequiredViewAsType(source, R.id.wev_text, "field 'wev_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_guanbi, "field 'icon_guanbi' and method 'onClick'");
    target.icon_guanbi = Utils.castView(view, R.id.icon_guanbi, "field 'icon_guanbi'", TextView.class);
    viewIconGuanbi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // gray_line is bound as a plain View with no cast.
    target.gray_line = Utils.findRequiredView(source, R.id.gray_line, "field 'gray_line'");
    // icon_share gets no click listener in this binding.
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebViewClientActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sss = null;
    target.webView = null;
    target.icon_back = null;
    target.wev_text = null;
    target.icon_guanbi = null;
    target.gray_line = null;
    target.icon_share = null;

    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewIconGuanbi.setOnClickListener(null);
    viewIconGuanbi = null;
  }
}
