/*
 * Binds the five views of TabHomeAdapter.onCreateBookHolder (a title, a button and three
 * containers) from source, and unbind nulls them so the holder no longer refers to those views.
 * Each binding is used once, and calling unbind a second time throws.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreateBookHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateBookHolder holder;

  /**
   * source is the root the ids are searched under, and a missing id or a view of another class
   * makes the lookup throw, naming the field.
   */
  public TabHomeAdapter$onCreateBookHolder_ViewBinding(TabHomeAdapter.onCreateBookHolder holder,
      View source) {
    this.holder = holder;

    holder.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    holder.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", TextView.class);
    holder.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
    holder.ll_con_all = Utils.findRequiredViewAsType(source, R.id.ll_con_all, "field 'll_con_all'", LinearLayout.class);
    // ll_con is read from the id ll_horizontal_continer, spelled as it appears in R.
    holder.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_continer, "field 'll_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateBookHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.text_name = null;
    holder.btn_more = null;
    holder.rl_con = null;
    holder.ll_con_all = null;
    holder.ll_con = null;
  }
}
