/*
 * Binds the refresh layout, the list and the two alternating containers of
 * CollectVegatableFragment into its fields, and releases them when unbound.
 */
package com.garnetro.bt.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CollectVegatableFragment_ViewBinding implements Unbinder {
  private CollectVegatableFragment target;

  public CollectVegatableFragment_ViewBinding(CollectVegatableFragment target, View source) {
    this.target = target;

    // The refresh field is looked up by the SmartRefreshLayout RefreshLayout interface type, so
    // the view at R.id.refresh must implement it or binding fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'll_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectVegatableFragment target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.ll_empty = null;
    target.ll_con = null;
  }
}
