/*
 * Binds SortZongheFragment's list views: the constructor looks up refresh_, recycler and nullPa in
 * the given root view and casts each to its field's type, failing if one is absent or of another
 * type. unbind clears those three fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SortZongheFragment_ViewBinding implements Unbinder {
  private SortZongheFragment target;

  public SortZongheFragment_ViewBinding(SortZongheFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPa, "field 'nullPage'", TextView.class);
  }

  @Override
  public void unbind() {
    SortZongheFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.nullPage = null;
  }
}
