/*
 * Binds ProductOrderDetailActivity's fields to twenty-nine views of its layout, one required
 * lookup per field, and unbind nulls the same twenty-nine fields. No click listeners are attached
 * by this class, so fields such as cancel_order and to_pay are only located here. Because every
 * lookup is required, a field whose ID is missing from the layout makes the constructor fail at
 * runtime rather than leaving that field null.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ProductOrderDetailActivity_ViewBinding implements Unbinder {
  private ProductOrderDetailActivity target;

  public ProductOrderDetailActivity_ViewBinding(ProductOrderDetailActivity target, View source) {
    this.target = target;

    // The field proItemCon comes from the ID order_list_con, and ll_con further down comes from
    // order_con; in these two cases the field names do not follow the IDs.
    target.proItemCon = Utils.findRequiredViewAsType(source, R.id.order_list_con, "field 'proItemCon'", LinearLayout.class);
    target.total_pro = Utils.findRequiredViewAsType(source, R.id.total_pro, "field 'total_pro'", TextView.class);
    target.total_Money = Utils.findRequiredViewAsType(source, R.id.total_Money, "field 'total_Money'", TextView.class);
    target.trans_money = Utils.findRequiredViewAsType(source, R.id.trans_money, "field 'trans_money'", TextView.class);
    target.real_pay = Utils.findRequiredViewAsType(source, R.id.real_pay, "field 'real_pay'", TextView.class);
    // The IDs name, adress and icon_back also appear in the other bindings, but each lookup
    // searches only inside this activity's source view, so reusing them across layouts does not
    // clash.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.cancel_order = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancel_order'", TextView.class);
    target.to_pay = Utils.findRequiredViewAsType(source, R.id.to_pay, "field 'to_pay'", TextView.class);
    target.pro_info = Utils.findRequiredViewAsType(source, R.id.pro_info, "field 'pro_info'", TextView.class);
    target.trans_info_click = Utils.findRequiredViewAsType(source, R.id.trans_info_click, "field 'trans_info_click'", LinearLayout.class);
    target.trans_time = Utils.findRequiredViewAsType(source, R.id.trans_time, "field 'trans_time'", TextView.class);
    target.trans_info = Utils.findRequiredViewAsType(source, R.id.trans_info, "field 'trans_info'", TextView.class);
    target.trans_ = Utils.findRequiredViewAsType(source, R.id.trans_, "field 'trans_'", TextView.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    // ll_two is bound as an ImageView, not a LinearLayout. Changing the view type in the layout
    // has to be matched by the field type, or the cast fails.
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", ImageView.class);
    target.trans_info_two = Utils.findRequiredViewAsType(source, R.id.trans_info_two, "field 'trans_info_two'", TextView.class);
    target.to_pingjia = Utils.findRequiredViewAsType(source, R.id.to_pingjia, "field 'to_pingjia'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'textAmount'", TextView.class);
    target.less_time = Utils.findRequiredViewAsType(source, R.id.less_time, "field 'less_time'", TextView.class);
    target.ll_con = Utils.findRequiredViewAsType(source, R.id.order_con, "field 'll_con'", LinearLayout.class);
    target.pro_youhuiquan = Utils.findRequiredViewAsType(source, R.id.pro_youhuiquan, "field 'pro_youhuiquan'", TextView.class);
    target.emplee_con = Utils.findRequiredViewAsType(source, R.id.emplee_con, "field 'emplee_con'", RelativeLayout.class);
    target.emplyee_Money = Utils.findRequiredViewAsType(source, R.id.emplyee_Money, "field 'emplyee_Money'", TextView.class);
    target.trans_method_con = Utils.findRequiredViewAsType(source, R.id.trans_method_con, "field 'trans_method_con'", RelativeLayout.class);
    target.cheap_card_con = Utils.findRequiredViewAsType(source, R.id.cheap_card_con, "field 'cheap_card_con'", RelativeLayout.class);
    target.trans_method = Utils.findRequiredViewAsType(source, R.id.trans_method, "field 'trans_method'", TextView.class);
    target.pro_duihuanquan = Utils.findRequiredViewAsType(source, R.id.pro_duihuanquan, "field 'pro_duihuanquan'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductOrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references into the view tree. This list has to
    // stay in step with the constructor, one line per bound field.
    target.proItemCon = null;
    target.total_pro = null;
    target.total_Money = null;
    target.trans_money = null;
    target.real_pay = null;
    target.name = null;
    target.adress = null;
    target.icon_back = null;
    target.cancel_order = null;
    target.to_pay = null;
    target.pro_info = null;
    target.trans_info_click = null;
    target.trans_time = null;
    target.trans_info = null;
    target.trans_ = null;
    target.ll_one = null;
    target.ll_two = null;
    target.trans_info_two = null;
    target.to_pingjia = null;
    target.textAmount = null;
    target.less_time = null;
    target.ll_con = null;
    target.pro_youhuiquan = null;
    target.emplee_con = null;
    target.emplyee_Money = null;
    target.trans_method_con = null;
    target.cheap_card_con = null;
    target.trans_method = null;
    target.pro_duihuanquan = null;
  }
}
