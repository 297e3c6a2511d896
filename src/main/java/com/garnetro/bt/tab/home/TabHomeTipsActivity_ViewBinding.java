/*
 * Generated-style ButterKnife binder: the constructor looks up the activity's list and back icon
 * by id and stores them in its fields, and unbind nulls them again.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeTipsActivity_ViewBinding implements Unbinder {
  private TabHomeTipsActivity target;

  public TabHomeTipsActivity_ViewBinding(TabHomeTipsActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has the wrong
    // type; the quoted field name goes into that error message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabHomeTipsActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.icon_back = null;
  }
}
