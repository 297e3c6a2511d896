/*
 * Binds TabHomeAdapter.onCreateHomeFoodHolder to the same five ids as the onCreateBookHolder
 * binding (text_name, btn_more, rl_con, ll_con_all and ll_horizontal_continer), so both rows need
 * that id set, and unbind sets those fields back to null.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreateHomeFoodHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateHomeFoodHolder holder;

  public TabHomeAdapter$onCreateHomeFoodHolder_ViewBinding(TabHomeAdapter.onCreateHomeFoodHolder holder,
      View source) {
    this.holder = holder;

    holder.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    holder.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", TextView.class);
    holder.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
    holder.ll_con_all = Utils.findRequiredViewAsType(source, R.id.ll_con_all, "field 'll_con_all'", LinearLayout.class);
    // The id ll_horizontal_continer feeds the field ll_con, so field and id can't be matched by
    // name.
    holder.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_continer, "field 'll_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateHomeFoodHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder first turns a repeated unbind into an IllegalStateException rather
    // than a silent second pass.
    this.holder = null;

    holder.text_name = null;
    holder.btn_more = null;
    holder.rl_con = null;
    holder.ll_con_all = null;
    holder.ll_con = null;
  }
}
