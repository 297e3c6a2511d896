/*
 * Finds the six views of CookCreateFragment's layout in a root view and stores them in the
 * fragment's fields, throwing if any id is missing or has the wrong type. unbind() nulls them
 * again and may be called only once. No click listeners are attached here, so unbinding has
 * nothing else to release.
 */
package com.garnetro.bt.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CookCreateFragment_ViewBinding implements Unbinder {
  private CookCreateFragment target;

  public CookCreateFragment_ViewBinding(CookCreateFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.recycler_con = Utils.findRequiredViewAsType(source, R.id.recycler_con, "field 'recycler_con'", LinearLayout.class);
    target.empty_con = Utils.findRequiredViewAsType(source, R.id.empty_con, "field 'empty_con'", LinearLayout.class);
    target.textgone = Utils.findRequiredViewAsType(source, R.id.textgone, "field 'textgone'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    CookCreateFragment target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.recycler_con = null;
    target.empty_con = null;
    target.textgone = null;
    target.text = null;
  }
}
