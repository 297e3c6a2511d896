/*
 * Fills the seven view fields of TabHomeAdapter.onCreateBaoBaoCanHolder from the row's view tree
 * and clears them on unbind. Each lookup is required: the constructor fails with an exception
 * naming the field if an id is absent from source or its view has another type, so the layout must
 * hold all seven ids.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.MyViewPager;

public class TabHomeAdapter$onCreateBaoBaoCanHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateBaoBaoCanHolder holder;

  public TabHomeAdapter$onCreateBaoBaoCanHolder_ViewBinding(TabHomeAdapter.onCreateBaoBaoCanHolder holder,
      View source) {
    this.holder = holder;

    holder.today_main = Utils.findRequiredViewAsType(source, R.id.today_main, "field 'today_main'", LinearLayout.class);
    holder.main_tit = Utils.findRequiredViewAsType(source, R.id.main_tit, "field 'main_tit'", TextView.class);
    // The field name differs from the id here (seeAll), as with recyclerView and
    // tab_main_dianshang_enter below, so search by id when editing the layout.
    holder.quanbu = Utils.findRequiredViewAsType(source, R.id.seeAll, "field 'quanbu'", TextView.class);
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.tab_main_dianshang_enter, "field 'recyclerView'", RecyclerView.class);
    holder.myViewpager = Utils.findRequiredViewAsType(source, R.id.myViewpager, "field 'myViewpager'", MyViewPager.class);
    holder.pager_point = Utils.findRequiredViewAsType(source, R.id.pager_point, "field 'pager_point'", LinearLayout.class);
    holder.point_con = Utils.findRequiredViewAsType(source, R.id.point_con, "field 'point_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateBaoBaoCanHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call hits the check above and throws.
    this.holder = null;

    holder.today_main = null;
    holder.main_tit = null;
    holder.quanbu = null;
    holder.recyclerView = null;
    holder.myViewpager = null;
    holder.pager_point = null;
    holder.point_con = null;
  }
}
