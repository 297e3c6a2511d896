/*
 * Butter Knife binding for AnQiHouseActivity. The constructor looks up seventeen required views
 * from the source view and assigns them to the activity's fields, casting most of them to their
 * declared types. unbind clears all seventeen fields again. There are no click listeners, so
 * unbinding only drops references.
 */
package com.garnetro.bt.tab.mine;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.PullZoomView;

public class AnQiHouseActivity_ViewBinding implements Unbinder {
  private AnQiHouseActivity target;

  public AnQiHouseActivity_ViewBinding(AnQiHouseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout or
    // the view cannot be cast to the requested type. The description string names the field in
    // that message.
    target.rexiao_con = Utils.findRequiredViewAsType(source, R.id.rexiao_con, "field 'rexiao_con'", LinearLayout.class);
    target.recycler_youxuan = Utils.findRequiredViewAsType(source, R.id.recycler_youxuan, "field 'recycler_youxuan'", RecyclerView.class);
    // The field name and the layout id differ here: pzv is bound from R.id.pullZoom.
    target.pzv = Utils.findRequiredViewAsType(source, R.id.pullZoom, "field 'pzv'", PullZoomView.class);
    target.horizontal_continer = Utils.findRequiredViewAsType(source, R.id.horizontal_continer, "field 'horizontal_continer'", LinearLayout.class);
    target.bottom_con = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'bottom_con'", LinearLayout.class);
    target.page_count = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'page_count'", TextView.class);
    // viewPager is bound from R.id.ebus_pager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ebus_pager, "field 'viewPager'", ViewPager.class);
    target.includ_hea = Utils.findRequiredViewAsType(source, R.id.includ_hea, "field 'includ_hea'", RelativeLayout.class);
    // findRequiredView does no cast, so tool_bar_back and top_view are held as plain View.
    target.tool_bar_back = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'tool_bar_back'");
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.btn_shopcar = Utils.findRequiredViewAsType(source, R.id.btn_shopcar, "field 'btn_shopcar'", ImageView.class);
    target.btn_call = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btn_call'", ImageView.class);
    target.text_anqi = Utils.findRequiredViewAsType(source, R.id.text_anqi, "field 'text_anqi'", TextView.class);
    target.emplyee_price = Utils.findRequiredViewAsType(source, R.id.emplyee_price, "field 'emplyee_price'", TextView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", TextView.class);
    target.youxuan_con = Utils.findRequiredViewAsType(source, R.id.youxuan_con, "field 'youxuan_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first. Because of this, a repeated
    // unbind hits the null check and throws instead of clearing twice.
    AnQiHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds its views after unbind.
    target.rexiao_con = null;
    target.recycler_youxuan = null;
    target.pzv = null;
    target.horizontal_continer = null;
    target.bottom_con = null;
    target.page_count = null;
    target.viewPager = null;
    target.includ_hea = null;
    target.tool_bar_back = null;
    target.icon_back = null;
    target.top_view = null;
    target.btn_shopcar = null;
    target.btn_call = null;
    target.text_anqi = null;
    target.emplyee_price = null;
    target.btn_search = null;
    target.youxuan_con = null;
  }
}
