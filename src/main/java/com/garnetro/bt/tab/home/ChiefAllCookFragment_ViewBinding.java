/*
 * Looks up the fragment's five required views by id and stores them in its fields; unbind nulls
 * the same five fields. No listeners are attached here, so unbind has only fields to clear.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ChiefAllCookFragment_ViewBinding implements Unbinder {
  private ChiefAllCookFragment target;

  /**
   * Each lookup throws if the layout lacks the id or the view has a different type, so the
   * fragment's layout must contain all five views.
   */
  public ChiefAllCookFragment_ViewBinding(ChiefAllCookFragment target, View source) {
    this.target = target;

    target.rl_data_con = Utils.findRequiredViewAsType(source, R.id.rl_data_con, "field 'rl_data_con'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.ll_empty_con = Utils.findRequiredViewAsType(source, R.id.ll_empty_con, "field 'll_empty_con'", LinearLayout.class);
    target.btn_to_community = Utils.findRequiredViewAsType(source, R.id.btn_to_community, "field 'btn_to_community'", TextView.class);
  }

  @Override
  public void unbind() {
    ChiefAllCookFragment target = this.target;
    // target is set to null just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_data_con = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.ll_empty_con = null;
    target.btn_to_community = null;
  }
}
