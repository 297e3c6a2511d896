/*
 * ButterKnife binding for VegatableFragment: it finds the category_grid RecyclerView in the
 * fragment layout, throws if that view is missing or not a RecyclerView, and unbind clears the
 * field.
 */
package com.garnetro.bt.tab.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class VegatableFragment_ViewBinding implements Unbinder {
  private VegatableFragment target;

  public VegatableFragment_ViewBinding(VegatableFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.category_grid, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VegatableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
