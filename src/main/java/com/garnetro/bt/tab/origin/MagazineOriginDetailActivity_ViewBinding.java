package com.garnetro.bt.tab.origin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

/**
 * Binds MagazineOriginDetailActivity's views. The constructor looks up each id in source and
 * assigns it to the matching field on the activity, and unbind nulls the same fields and throws if
 * called twice. No click listeners are set here, so unbind only has to clear fields.
 */
public class MagazineOriginDetailActivity_ViewBinding implements Unbinder {
  private MagazineOriginDetailActivity target;

  /**
   * For an activity, the window's decor view is the root searched for every id.
   */
  @UiThread
  public MagazineOriginDetailActivity_ViewBinding(MagazineOriginDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is absent
   * from the layout or the view has a different type. A layout change therefore fails here, at
   * bind time, instead of later with a null field.
   */
  @UiThread
  public MagazineOriginDetailActivity_ViewBinding(MagazineOriginDetailActivity target,
      View source) {
    this.target = target;

    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.detail_con = Utils.findRequiredViewAsType(source, R.id.detail_con, "field 'detail_con'", LinearLayout.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.btn_read = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'btn_read'", TextView.class);
    target.btn_paper_magazine = Utils.findRequiredViewAsType(source, R.id.btn_paper_magazine, "field 'btn_paper_magazine'", TextView.class);
    target.icon_menu = Utils.findRequiredViewAsType(source, R.id.icon_menu, "field 'icon_menu'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // These fields use findRequiredView without a type, so they are plain View references and no
    // cast is checked.
    target.mengceng = Utils.findRequiredView(source, R.id.mengceng, "field 'mengceng'");
    target.action_bar_to = Utils.findRequiredViewAsType(source, R.id.action_bar_to, "field 'action_bar_to'", LinearLayout.class);
    target.sss = Utils.findRequiredView(source, R.id.sss, "field 'sss'");
    target.white_tool_status = Utils.findRequiredView(source, R.id.white_tool_status, "field 'white_tool_status'");
    target.tit_name = Utils.findRequiredViewAsType(source, R.id.tit_name, "field 'tit_name'", TextView.class);
    target.get_cheap_car_con = Utils.findRequiredViewAsType(source, R.id.get_cheap_car_con, "field 'get_cheap_car_con'", LinearLayout.class);
    target.cheap_name = Utils.findRequiredViewAsType(source, R.id.cheap_name, "field 'cheap_name'", TextView.class);
  }

  /**
   * Clears every field assigned in the constructor so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MagazineOriginDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.detail_con = null;
    target.icon_back = null;
    target.btn_read = null;
    target.btn_paper_magazine = null;
    target.icon_menu = null;
    target.scrollView = null;
    target.mengceng = null;
    target.action_bar_to = null;
    target.sss = null;
    target.white_tool_status = null;
    target.tit_name = null;
    target.get_cheap_car_con = null;
    target.cheap_name = null;
  }
}
