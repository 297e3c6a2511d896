/*
 * Connects a SortCollectFragment to its views through ButterKnife's Unbinder. The constructor
 * finds the refresh layout, the list and the empty-page text by id under the fragment's root view
 * and assigns them to the fragment's fields. unbind nulls them again. A missing view or one of the
 * wrong type makes the lookup throw.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SortCollectFragment_ViewBinding implements Unbinder {
  private SortCollectFragment target;

  public SortCollectFragment_ViewBinding(SortCollectFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", TextView.class);
  }

  @Override
  public void unbind() {
    SortCollectFragment target = this.target;
    // target is cleared before the fields are, so unbinding twice throws rather than silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.nullPage = null;
  }
}
