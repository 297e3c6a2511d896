/*
 * Connects the fragment's five view fields to views found by id under the given root, and sets
 * them back to null on unbind. Every lookup is required, so the constructor throws if an id is
 * missing or the view has the wrong type.
 */
package com.garnetro.bt.tab.origin;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeOriginFragment_ViewBinding implements Unbinder {
  private TabHomeOriginFragment target;

  public TabHomeOriginFragment_ViewBinding(TabHomeOriginFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_point_con = Utils.findRequiredViewAsType(source, R.id.ll_point_con, "field 'll_point_con'", LinearLayout.class);
    target.rl_pager_con = Utils.findRequiredViewAsType(source, R.id.rl_pager_con, "field 'rl_pager_con'", RelativeLayout.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
  }

  @Override
  public void unbind() {
    TabHomeOriginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails the check above with
    // IllegalStateException.
    this.target = null;

    target.viewpager = null;
    target.recycler = null;
    target.ll_point_con = null;
    target.rl_pager_con = null;
    target.text_title = null;
  }
}
