/*
 * Looks up four views of TabHomeAdapter.onCreateHotFilmHolder (a LinearLayout, two TextViews and a
 * RecyclerView) and drops them again in unbind. The id set matches the Chief and EBusiness
 * bindings, so these rows need the same layout ids.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreateHotFilmHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateHotFilmHolder holder;

  public TabHomeAdapter$onCreateHotFilmHolder_ViewBinding(TabHomeAdapter.onCreateHotFilmHolder holder,
      View source) {
    this.holder = holder;

    holder.today_main = Utils.findRequiredViewAsType(source, R.id.today_main, "field 'today_main'", LinearLayout.class);
    holder.main_tit = Utils.findRequiredViewAsType(source, R.id.main_tit, "field 'main_tit'", TextView.class);
    // seeAll is bound to quanbu, and tab_main_dianshang_enter on the next line is bound to
    // recyclerView.
    holder.quanbu = Utils.findRequiredViewAsType(source, R.id.seeAll, "field 'quanbu'", TextView.class);
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.tab_main_dianshang_enter, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateHotFilmHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding is spent, and a further unbind throws.
    this.holder = null;

    holder.today_main = null;
    holder.main_tit = null;
    holder.quanbu = null;
    holder.recyclerView = null;
  }
}
