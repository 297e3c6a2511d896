/*
 * Binds five MyTryUseActivity views from the layout by id in the constructor, each failing with an
 * exception naming its field when missing or of the wrong type, and nulls all five plus its target
 * in unbind.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyTryUseActivity_ViewBinding implements Unbinder {
  private MyTryUseActivity target;


  public MyTryUseActivity_ViewBinding(MyTryUseActivity target, View source) {
    this.target = target;

    // The view at R.id.refresh must be assignable to RefreshLayout, the type the activity field is
    // declared with.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", LinearLayout.class);
    target.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'll_con'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    MyTryUseActivity target = this.target;
    // A second unbind throws because the first set target to null, so unbind must run once, after
    // construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields drops the activity's references to the bound views.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.icon_back =null;
    target.nullPage = null;
    target.ll_con = null;


  }
}
