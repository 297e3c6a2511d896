/*
 * Binds TabHomeAdapter.onCreateSubjectOneHolder to four views, the three ids of the Flow binding
 * plus btn_more, and clears them in unbind, which throws if called twice.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreateSubjectOneHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateSubjectOneHolder holder;

  public TabHomeAdapter$onCreateSubjectOneHolder_ViewBinding(TabHomeAdapter.onCreateSubjectOneHolder holder,
      View source) {
    this.holder = holder;

    holder.ll_item_con = Utils.findRequiredViewAsType(source, R.id.ll_item_con, "field 'll_item_con'", LinearLayout.class);
    holder.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // btn_more is the one lookup not shared with the Flow binding, so this row's layout must add
    // it.
    holder.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", TextView.class);
    holder.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateSubjectOneHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped first, and its fields are nulled afterwards through the
    // local copy.
    this.holder = null;

    holder.ll_item_con = null;
    holder.textView = null;
    holder.btn_more = null;
    holder.recycler = null;
  }
}
