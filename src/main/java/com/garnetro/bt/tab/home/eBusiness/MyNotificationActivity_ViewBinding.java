/*
 * Binds MyNotificationActivity's views and back-icon click. The constructor looks up each required
 * view in source by id, checks its type and assigns it to the activity's fields, then routes
 * clicks on the back icon through a debouncing listener to target.onClick. unbind reverses this by
 * nulling the fields and removing the listener.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MyNotificationActivity_ViewBinding implements Unbinder {
  private MyNotificationActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View clickView;

  public MyNotificationActivity_ViewBinding(final MyNotificationActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", LinearLayout.class);
    target.have_datas = Utils.findRequiredViewAsType(source, R.id.have_datas, "field 'have_datas'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // findRequiredView fails at once if the layout has no view with this id, and the message names
    // the method that needed it.
    clickView = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyNotificationActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.nullPage = null;
    target.have_datas = null;
    target.recycler = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
