/*
 * Binds thirteen views from ShopCarListActivity's layout to the activity's fields, including a
 * SwipeMenuRecyclerView, two checkboxes, a plain RecyclerView and a NestedScrollView, and nulls
 * every one on unbind so the activity no longer holds them.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShopCarListActivity_ViewBinding implements Unbinder {
  private ShopCarListActivity target;

  public ShopCarListActivity_ViewBinding(ShopCarListActivity target, View source) {
    this.target = target;

    // The swipe-menu list comes from R.id.recycler_view; a different view class in the layout
    // makes this throw instead of returning a mismatched type.
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'menuRecyclerView'", SwipeMenuRecyclerView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.checkbox_all = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkbox_all'", CheckBox.class);
    target.total_Num = Utils.findRequiredViewAsType(source, R.id.total_Num, "field 'total_Num'", TextView.class);
    target.buy_now = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buy_now'", TextView.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", TextView.class);
    // Field and id names differ here: scrollView is looked up under R.id.con_recy.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.con_recy, "field 'scrollView'", NestedScrollView.class);
    target.recy_support = Utils.findRequiredViewAsType(source, R.id.recy_support, "field 'recy_support'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.checkbox_top = Utils.findRequiredViewAsType(source, R.id.checkbox_top, "field 'checkbox_top'", CheckBox.class);
    target.checkbox_top_con = Utils.findRequiredViewAsType(source, R.id.checkbox_top_con, "field 'checkbox_top_con'", LinearLayout.class);
    target.shopcar_title = Utils.findRequiredViewAsType(source, R.id.shopcar_title, "field 'shopcar_title'", TextView.class);
    // gray_line is needed only as a plain View, so it is found without a type cast.
    target.gray_line = Utils.findRequiredView(source, R.id.gray_line, "field 'gray_line'");
  }

  @Override
  public void unbind() {
    ShopCarListActivity target = this.target;
    // target doubles as the bound marker: once nulled, a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRecyclerView = null;
    target.icon_back = null;
    target.checkbox_all = null;
    target.total_Num = null;
    target.buy_now = null;
    target.nullPage = null;
    target.scrollView = null;
    target.recy_support = null;
    target.name = null;
    target.checkbox_top = null;
    target.checkbox_top_con = null;
    target.shopcar_title = null;
    target.gray_line = null;
  }
}
