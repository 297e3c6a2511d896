/*
 * Binds TabVideoFragment's five view fields from the inflated layout, and clears them again on
 * unbind. The constructor looks up each id in source and casts the view to the field's type; it
 * fails if a required view is missing or of the wrong type. unbind nulls the same fields and can
 * run only once.
 */
package com.garnetro.bt.tab.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TabVideoFragment_ViewBinding implements Unbinder {
  private TabVideoFragment target;

  public TabVideoFragment_ViewBinding(TabVideoFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.icon_message = Utils.findRequiredViewAsType(source, R.id.icon_shoucang, "field 'icon_message'", ImageView.class);
    target.noNetPage = Utils.findRequiredViewAsType(source, R.id.noNetPage, "field 'noNetPage'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
  }

  @Override
  public void unbind() {
    TabVideoFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.icon_message = null;
    target.noNetPage = null;
    target.reload = null;
  }
}
