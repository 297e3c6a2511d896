/*
 * Looks up three required views in the source view and assigns them to MoreDaRenActivity's
 * recyclerView, refreshLayout and no_data_con fields, then nulls those fields and its own target
 * reference in unbind.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MoreDaRenActivity_ViewBinding implements Unbinder {
  private MoreDaRenActivity target;


  public MoreDaRenActivity_ViewBinding(MoreDaRenActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.no_data_con= Utils.findRequiredViewAsType(source, R.id.no_data_con, "field 'no_data_con'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    MoreDaRenActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.refreshLayout=null;
    target.no_data_con=null;



  }
}
