/*
 * Binds the order-list activity's recycler field and sends back-icon clicks to its onClick; unbind
 * undoes both and can run only once.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EbusinessProOrderListActivity_ViewBinding implements Unbinder {
  private EbusinessProOrderListActivity target;

  private View iconBackView;

  public EbusinessProOrderListActivity_ViewBinding(final EbusinessProOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with id recycler or that view is not a RecyclerView, naming
    // the field in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The back icon has no field on the activity; iconBackView is kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EbusinessProOrderListActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
