/*
 * Wires a MyEbusCommentHolder to its row views and later releases them, through ButterKnife's
 * Unbinder contract. The constructor looks up six views in the inflated row by resource id and
 * stores each one in the holder field of the same role. unbind() nulls those fields and may run
 * only once per binding.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MyEbusinessSearchAdapter$MyEbusCommentHolder_ViewBinding implements Unbinder {
  private MyEbusinessSearchAdapter.MyEbusCommentHolder target;

  public MyEbusinessSearchAdapter$MyEbusCommentHolder_ViewBinding(
      MyEbusinessSearchAdapter.MyEbusCommentHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type,
    // so the row layout must contain all six ids.
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.star_con = Utils.findRequiredViewAsType(source, R.id.star_con, "field 'star_con'", LinearLayout.class);
    target.user_time = Utils.findRequiredViewAsType(source, R.id.user_time, "field 'user_time'", TextView.class);
    target.user_intro = Utils.findRequiredViewAsType(source, R.id.user_intro, "field 'user_intro'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyEbusinessSearchAdapter.MyEbusCommentHolder target = this.target;
    // A second unbind() call finds target already cleared and throws, instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.user_name = null;
    target.star_con = null;
    target.user_time = null;
    target.user_intro = null;
    target.recycler = null;
  }
}
