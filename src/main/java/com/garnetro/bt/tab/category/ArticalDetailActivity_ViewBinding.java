/*
 * Connects the views of ArticalDetailActivity's layout to that activity's fields by id, and sends
 * clicks on the share icon through a debouncing listener to target.onClicks. The constructor needs
 * a source view that already contains every listed id. unbind releases those references and
 * detaches the share listener, and it can run only once.
 */
package com.garnetro.bt.tab.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class ArticalDetailActivity_ViewBinding implements Unbinder {
  private ArticalDetailActivity target;

  /**
   * Holds the share view itself so unbind can still remove its click listener after
   * target.icon_share has been set to null.
   */
  private View iconShareView;

  public ArticalDetailActivity_ViewBinding(final ArticalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.icon_shoucang = Utils.findRequiredViewAsType(source, R.id.icon_shoucang, "field 'icon_shoucang'", ImageView.class);
    // This lookup serves both the field and the click method, which is why the description names
    // both; a missing id fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'icon_share' and method 'onClicks'");
    target.icon_share = Utils.castView(view, R.id.icon_share, "field 'icon_share'", ImageView.class);
    iconShareView = view;
    // The debouncing listener drops rapid repeat taps, so onClicks runs once per deliberate tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.noNetPage = Utils.findRequiredViewAsType(source, R.id.noNetPage, "field 'noNetPage'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", ChatKeyboardLayout.class);
  }

  @Override
  public void unbind() {
    ArticalDetailActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of acting on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.icon_back = null;
    target.icon_shoucang = null;
    target.icon_share = null;
    target.noNetPage = null;
    target.reload = null;
    target.keyboardLayout = null;

    // The listener is removed so the share view no longer refers to the activity after it has been
    // released.
    iconShareView.setOnClickListener(null);
    iconShareView = null;
  }
}
