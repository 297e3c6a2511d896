/*
 * Binds a container, a TextView and a RecyclerView of TabHomeAdapter.onCreateFlowHolder from
 * source and clears them on unbind. unbind works once and throws when called again.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreateFlowHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateFlowHolder holder;

  /**
   * All three ids must be present under source with the declared view classes, or construction
   * fails with an exception naming the field.
   */
  public TabHomeAdapter$onCreateFlowHolder_ViewBinding(TabHomeAdapter.onCreateFlowHolder holder,
      View source) {
    this.holder = holder;

    holder.ll_item_con = Utils.findRequiredViewAsType(source, R.id.ll_item_con, "field 'll_item_con'", LinearLayout.class);
    holder.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    holder.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateFlowHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ll_item_con = null;
    holder.textView = null;
    holder.recycler = null;
  }
}
