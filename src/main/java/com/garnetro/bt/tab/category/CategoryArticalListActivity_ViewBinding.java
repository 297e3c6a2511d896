/*
 * Finds the back icon, the RecyclerView and the TwinklingRefreshLayout by id in the source view
 * and assigns them to the activity. Each lookup throws if the view is missing or has another type,
 * so the layout must contain icon_backs, recyclerview and refresh.
 */
package com.garnetro.bt.tab.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the activity's three views and clears them again on unbind.
 */
public class CategoryArticalListActivity_ViewBinding implements Unbinder {
  private CategoryArticalListActivity target;

  public CategoryArticalListActivity_ViewBinding(CategoryArticalListActivity target, View source) {
    this.target = target;

    // The quoted field name only feeds the exception message when the lookup fails.
    target.icon_backs = Utils.findRequiredViewAsType(source, R.id.icon_backs, "field 'icon_backs'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoryArticalListActivity target = this.target;
    // The first unbind nulls target, so a second call throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once unbinding has run.
    target.icon_backs = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
