/*
 * Finds the back icon, the RecyclerView and the refresh layout by id in the source view and stores
 * them on the activity; unbind nulls the same three fields. If any lookup fails, the constructor
 * throws and the activity is left partly bound.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the back icon, the list and its refresh layout by id; each one is required.
 */
public class MagazineMoreActivity_ViewBinding implements Unbinder {
  private MagazineMoreActivity target;

  public MagazineMoreActivity_ViewBinding(MagazineMoreActivity target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // The lookup casts to the RefreshLayout interface, so any view at R.id.refresh that implements
    // it is accepted.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MagazineMoreActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
