package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreateTodaySupportHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateTodaySupportHolder holder;

  public TabHomeAdapter$onCreateTodaySupportHolder_ViewBinding(TabHomeAdapter.onCreateTodaySupportHolder holder,
      View source) {
    this.holder = holder;
    // Every lookup is required, so a missing id or a wrong view type fails here, not later in the
    // adapter.
    holder.today_main = Utils.findRequiredViewAsType(source, R.id.today_main, "field 'today_main'", LinearLayout.class);
    holder.main_tit = Utils.findRequiredViewAsType(source, R.id.main_tit, "field 'main_tit'", TextView.class);
    // Field names and ids differ: quanbu comes from R.id.seeAll and recyclerView from
    // R.id.tab_main_dianshang_enter. Renaming an id in the layout must be matched here, not by
    // field name.
    holder.quanbu = Utils.findRequiredViewAsType(source, R.id.seeAll, "field 'quanbu'", TextView.class);
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.tab_main_dianshang_enter, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateTodaySupportHolder holder = this.holder;
    // A second unbind() throws because the holder reference was already dropped.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.today_main = null;
    holder.main_tit = null;
    holder.quanbu = null;
    holder.recyclerView = null;
  }
}
