/*
 * Binds the recycler, refresh layout and empty-page views from CollectTipsFragment's layout into
 * its @BindView fields, and clears them on unbind.
 */
package com.garnetro.bt.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CollectTipsFragment_ViewBinding implements Unbinder {
  private CollectTipsFragment target;

  /**
   * A missing id or a view of the wrong class raises an exception whose message uses the quoted
   * field description.
   */
  public CollectTipsFragment_ViewBinding(CollectTipsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectTipsFragment target = this.target;
    // Only the first unbind succeeds, because target is nulled before the fields and a repeat call
    // finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullPage = null;
  }
}
