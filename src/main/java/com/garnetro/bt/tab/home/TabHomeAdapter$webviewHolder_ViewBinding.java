package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

/**
 * Binds the web row's container and image. Both ids are required in the row layout.
 */
public class TabHomeAdapter$webviewHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.webviewHolder holder;

  public TabHomeAdapter$webviewHolder_ViewBinding(TabHomeAdapter.webviewHolder holder,
      View source) {
    this.holder = holder;
    holder.ll_web_con = Utils.findRequiredViewAsType(source, R.id.ll_web_con, "field 'll_web_con'", LinearLayout.class);
    holder.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.webviewHolder holder = this.holder;
    // Throws on a repeat unbind(), because the holder reference is cleared before the fields.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ll_web_con = null;
    holder.imageView = null;
  }
}
