/*
 * Fills MyCheapCarFragment's five view fields from the fragment's root view and nulls them again
 * in unbind. A lookup throws IllegalStateException if its id is missing or the view has another
 * type. unbind may run only once: it clears target first and throws if target is already null.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MyCheapCarFragment_ViewBinding implements Unbinder {
  private MyCheapCarFragment target;

  public MyCheapCarFragment_ViewBinding(MyCheapCarFragment target, View source) {
    this.target = target;

    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", TextView.class);
    target.ddd = Utils.findRequiredViewAsType(source, R.id.ddd, "field 'ddd'", TextView.class);
    target.ns_con = Utils.findRequiredViewAsType(source, R.id.ns_con, "field 'ns_con'", NestedScrollView.class);
    target.recycler_top = Utils.findRequiredViewAsType(source, R.id.recycler_top, "field 'recycler_top'", RecyclerView.class);
    target.recycler_bottom = Utils.findRequiredViewAsType(source, R.id.recycler_bottom, "field 'recycler_bottom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCheapCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullPage = null;
    target.ddd = null;
    target.ns_con = null;
    target.recycler_top = null;
    target.recycler_bottom = null;
  }
}
