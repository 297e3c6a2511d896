/*
 * Binds the views of a CollectHeJiFragment's layout to its fields and clears them again through
 * the Unbinder contract.
 */
package com.garnetro.bt.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CollectHeJiFragment_ViewBinding implements Unbinder {
  private CollectHeJiFragment target;

  /**
   * Each lookup searches the source view tree by id and throws with the quoted field description
   * if the view is absent or of another type, so the layout must hold all four ids.
   */
  public CollectHeJiFragment_ViewBinding(CollectHeJiFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", LinearLayout.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.noText, "field 'noText'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectHeJiFragment target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullPage = null;
    target.noText = null;
  }
}
