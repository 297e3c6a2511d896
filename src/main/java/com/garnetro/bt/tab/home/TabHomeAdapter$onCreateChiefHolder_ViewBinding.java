/*
 * Connects TabHomeAdapter.onCreateChiefHolder to four views of its row (a container, a title, a
 * second text view and a RecyclerView) and releases them in unbind. The binding keeps the holder
 * only between these two calls.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreateChiefHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateChiefHolder holder;

  public TabHomeAdapter$onCreateChiefHolder_ViewBinding(TabHomeAdapter.onCreateChiefHolder holder,
      View source) {
    this.holder = holder;

    holder.today_main = Utils.findRequiredViewAsType(source, R.id.today_main, "field 'today_main'", LinearLayout.class);
    holder.main_tit = Utils.findRequiredViewAsType(source, R.id.main_tit, "field 'main_tit'", TextView.class);
    // quanbu comes from R.id.seeAll and recyclerView from R.id.tab_main_dianshang_enter, so field
    // and id names don't match.
    holder.quanbu = Utils.findRequiredViewAsType(source, R.id.seeAll, "field 'quanbu'", TextView.class);
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.tab_main_dianshang_enter, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateChiefHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // A local copy is kept because the field is nulled first, which makes any later unbind throw.
    this.holder = null;

    holder.today_main = null;
    holder.main_tit = null;
    holder.quanbu = null;
    holder.recyclerView = null;
  }
}
