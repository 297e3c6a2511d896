/*
 * Connects the view fields of TryUsePerfectInfoActivity to the views of a layout and sends clicks
 * on three of those views to the activity's onClick. The constructor looks up each view by id
 * inside the source view and assigns it to the matching field of the target. For the back icon and
 * the two payment rows, it also keeps the view in this object and installs a click listener.
 * unbind nulls every field the constructor set, removes the three listeners and drops its own
 * references. Any later call to unbind throws IllegalStateException.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TryUsePerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as the sign that the bindings
   * were already cleared.
   */
  private TryUsePerfectInfoActivity target;

  /**
   * The back icon and the two payment rows are also held here, so unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View iconBackView;

  private View wechatPayView;

  private View alipayView;

  public TryUsePerfectInfoActivity_ViewBinding(final TryUsePerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception thrown when the layout lacks this id
    // or the view has a different type.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.noAddress = Utils.findRequiredViewAsType(source, R.id.noAddress, "field 'noAddress'", TextView.class);
    target.addPlace = Utils.findRequiredViewAsType(source, R.id.addPlace, "field 'addPlace'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    iconBackView = view;
    // The debouncing listener ignores rapid repeat clicks. All three listeners pass the clicked
    // view to the same target.onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here the id and the field name differ: the field CusName is bound to R.id.name.
    target.CusName = Utils.findRequiredViewAsType(source, R.id.name, "field 'CusName'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.product_place = Utils.findRequiredViewAsType(source, R.id.product_place, "field 'product_place'", LinearLayout.class);
    target.weCheckBox = Utils.findRequiredViewAsType(source, R.id.weCheckBox, "field 'weCheckBox'", CheckBox.class);
    target.aliCheckBox = Utils.findRequiredViewAsType(source, R.id.aliCheckBox, "field 'aliCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.wechatPay, "field 'wechatPay' and method 'onClick'");
    target.wechatPay = Utils.castView(view, R.id.wechatPay, "field 'wechatPay'", RelativeLayout.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onClick'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.try_name = Utils.findRequiredViewAsType(source, R.id.try_name, "field 'try_name'", TextView.class);
    target.try_num = Utils.findRequiredViewAsType(source, R.id.try_num, "field 'try_num'", TextView.class);
    target.try_price_two = Utils.findRequiredViewAsType(source, R.id.try_price_two, "field 'try_price_two'", TextView.class);
    target.tyr_time_less = Utils.findRequiredViewAsType(source, R.id.tyr_time_less, "field 'tyr_time_less'", TextView.class);
    target.try_img = Utils.findRequiredViewAsType(source, R.id.try_img, "field 'try_img'", ImageView.class);
    // Here too the names differ: shippingTypeCon is bound to R.id.shipping_con.
    target.shippingTypeCon = Utils.findRequiredViewAsType(source, R.id.shipping_con, "field 'shippingTypeCon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TryUsePerfectInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call stops at the check above.
    this.target = null;

    target.textView2 = null;
    target.noAddress = null;
    target.addPlace = null;
    target.icon_back = null;
    target.CusName = null;
    target.adress = null;
    target.product_place = null;
    target.weCheckBox = null;
    target.aliCheckBox = null;
    target.wechatPay = null;
    target.alipay = null;
    target.try_name = null;
    target.try_num = null;
    target.try_price_two = null;
    target.tyr_time_less = null;
    target.try_img = null;
    target.shippingTypeCon = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
