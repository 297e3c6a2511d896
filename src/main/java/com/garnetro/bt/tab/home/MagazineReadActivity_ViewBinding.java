/*
 * Butter Knife binding for MagazineReadActivity. The constructor finds the back icon, the WebView
 * and the share icon in source by id and stores them in the activity's fields. unbind clears those
 * fields and forgets the target.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class MagazineReadActivity_ViewBinding implements Unbinder {
  private MagazineReadActivity target;

  public MagazineReadActivity_ViewBinding(MagazineReadActivity target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    MagazineReadActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.webView = null;
    target.icon_share = null;
  }
}
