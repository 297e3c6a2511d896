/*
 * Binds TabHomeAdapter.onCreatePricticeHolder to text_name, btn_more, rl_con, ll_con_all and
 * ll_horizontal_continer, the id set also used by the Book and HomeFood bindings, and unbind nulls
 * all five fields again. A second unbind throws because the stored holder is already null.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreatePricticeHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreatePricticeHolder holder;

  /**
   * Each required lookup either returns a view of the stated class or throws, so a completed
   * constructor leaves no field null.
   */
  public TabHomeAdapter$onCreatePricticeHolder_ViewBinding(TabHomeAdapter.onCreatePricticeHolder holder,
      View source) {
    this.holder = holder;

    holder.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    holder.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", TextView.class);
    holder.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
    holder.ll_con_all = Utils.findRequiredViewAsType(source, R.id.ll_con_all, "field 'll_con_all'", LinearLayout.class);
    holder.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_continer, "field 'll_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreatePricticeHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.text_name = null;
    holder.btn_more = null;
    holder.rl_con = null;
    holder.ll_con_all = null;
    holder.ll_con = null;
  }
}
