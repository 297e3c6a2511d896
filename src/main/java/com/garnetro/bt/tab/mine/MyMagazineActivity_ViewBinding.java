/*
 * Fills MyMagazineActivity's back icon, magazine grid and refresh layout from a source view, and
 * clears them on unbind. The source must already contain all three ids, or the constructor throws
 * naming the field.
 */
package com.garnetro.bt.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the back icon, the magazine grid and its refresh layout by id; each one is required.
 */
public class MyMagazineActivity_ViewBinding implements Unbinder {
  private MyMagazineActivity target;

  public MyMagazineActivity_ViewBinding(MyMagazineActivity target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    // The field names differ from the ids: recyclerView is bound from R.id.recycler and
    // refreshLayout from R.id.refresh.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyMagazineActivity target = this.target;
    // unbind nulls target before the fields, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's three fields are null, so it must not touch them again.
    target.icon_back = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
