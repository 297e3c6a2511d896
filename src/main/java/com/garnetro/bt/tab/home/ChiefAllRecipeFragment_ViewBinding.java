/*
 * Looks up four required views by id and stores them in the fragment's fields. unbind nulls the
 * same four fields, and a second unbind throws because target is cleared first.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ChiefAllRecipeFragment_ViewBinding implements Unbinder {
  private ChiefAllRecipeFragment target;

  /**
   * A missing id or a view of the wrong type makes construction throw, so the layout must hold all
   * four views.
   */
  public ChiefAllRecipeFragment_ViewBinding(ChiefAllRecipeFragment target, View source) {
    this.target = target;

    target.rl_data_con = Utils.findRequiredViewAsType(source, R.id.rl_data_con, "field 'rl_data_con'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.ll_empty_con = Utils.findRequiredViewAsType(source, R.id.ll_empty_con, "field 'll_empty_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChiefAllRecipeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails the check above.
    this.target = null;

    target.rl_data_con = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.ll_empty_con = null;
  }
}
