/*
 * Binds eleven views into TabHomeAdapter.onCreateOneDayFood: the four list-style ids also used by
 * the Chief binding, the three pager ids also used by the BaoBaoCan binding, and four more
 * (right_pos, hexida, tit_right_posp, tit_right_total). unbind nulls all eleven fields, so the
 * holder must not be read after it. The constructor throws at the first id missing from source or
 * holding the wrong view class.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.MyViewPager;

public class TabHomeAdapter$onCreateOneDayFood_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateOneDayFood holder;

  public TabHomeAdapter$onCreateOneDayFood_ViewBinding(TabHomeAdapter.onCreateOneDayFood holder,
      View source) {
    this.holder = holder;

    holder.today_main = Utils.findRequiredViewAsType(source, R.id.today_main, "field 'today_main'", LinearLayout.class);
    holder.main_tit = Utils.findRequiredViewAsType(source, R.id.main_tit, "field 'main_tit'", TextView.class);
    holder.quanbu = Utils.findRequiredViewAsType(source, R.id.seeAll, "field 'quanbu'", TextView.class);
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.tab_main_dianshang_enter, "field 'recyclerView'", RecyclerView.class);
    // myViewpager is typed as the app's MyViewPager, so the view at this id must be that class or
    // a subclass of it.
    holder.myViewpager = Utils.findRequiredViewAsType(source, R.id.myViewpager, "field 'myViewpager'", MyViewPager.class);
    holder.pager_point = Utils.findRequiredViewAsType(source, R.id.pager_point, "field 'pager_point'", LinearLayout.class);
    holder.point_con = Utils.findRequiredViewAsType(source, R.id.point_con, "field 'point_con'", LinearLayout.class);
    // The four lookups from here on go beyond the BaoBaoCan id set, so this row's layout needs
    // them too.
    holder.right_pos = Utils.findRequiredViewAsType(source, R.id.right_pos, "field 'right_pos'", LinearLayout.class);
    holder.hexida = Utils.findRequiredViewAsType(source, R.id.hexida, "field 'hexida'", RelativeLayout.class);
    holder.tit_right_posp = Utils.findRequiredViewAsType(source, R.id.tit_right_posp, "field 'tit_right_posp'", TextView.class);
    holder.tit_right_total = Utils.findRequiredViewAsType(source, R.id.tit_right_total, "field 'tit_right_total'", TextView.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateOneDayFood holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw.
    this.holder = null;

    holder.today_main = null;
    holder.main_tit = null;
    holder.quanbu = null;
    holder.recyclerView = null;
    holder.myViewpager = null;
    holder.pager_point = null;
    holder.point_con = null;
    holder.right_pos = null;
    holder.hexida = null;
    holder.tit_right_posp = null;
    holder.tit_right_total = null;
  }
}
