/*
 * Resolves the same four ids as the onCreateChiefHolder binding (today_main, main_tit, seeAll,
 * tab_main_dianshang_enter) into TabHomeAdapter.onCreateEBusinessHolder, and nulls those fields in
 * unbind. Each lookup throws if the id is missing or the view has another type, so a layout change
 * must keep all four.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreateEBusinessHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateEBusinessHolder holder;

  /**
   * Every lookup runs here at construction, so once the constructor returns, all four fields are
   * non-null.
   */
  public TabHomeAdapter$onCreateEBusinessHolder_ViewBinding(TabHomeAdapter.onCreateEBusinessHolder holder,
      View source) {
    this.holder = holder;

    holder.today_main = Utils.findRequiredViewAsType(source, R.id.today_main, "field 'today_main'", LinearLayout.class);
    holder.main_tit = Utils.findRequiredViewAsType(source, R.id.main_tit, "field 'main_tit'", TextView.class);
    holder.quanbu = Utils.findRequiredViewAsType(source, R.id.seeAll, "field 'quanbu'", TextView.class);
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.tab_main_dianshang_enter, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateEBusinessHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.today_main = null;
    holder.main_tit = null;
    holder.quanbu = null;
    holder.recyclerView = null;
  }
}
