/*
 * Wires RecyclerListActivity's three view fields to their views by ID, including icon_back from
 * the ID icon_backddd. unbind nulls the fields again and may be called only once.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class RecyclerListActivity_ViewBinding implements Unbinder {
  private RecyclerListActivity target;

  public RecyclerListActivity_ViewBinding(RecyclerListActivity target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_backddd, "field 'icon_back'", ImageView.class);
    // RefreshLayout is an interface from the SmartRefresh library, so the cast succeeds only if
    // the view at R.id.refresh implements it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecyclerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.refreshLayout = null;
    target.recycler = null;
  }
}
