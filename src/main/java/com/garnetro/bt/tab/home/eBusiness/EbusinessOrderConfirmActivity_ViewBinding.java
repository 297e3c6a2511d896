/*
 * Connects the order-confirmation activity's fields to views in its layout, and sends clicks from
 * seven views to the activity's single onClick handler. The constructor looks up each view by id
 * under source and casts it to the declared field type. It also keeps private references to the
 * clickable views. unbind reverses this: it clears the activity's fields and detaches each
 * listener, and it may run only once per binding.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EbusinessOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private EbusinessOrderConfirmActivity target;

  /**
   * The clickable views are held here as well as on the target, so unbind can remove their
   * listeners. This includes views that have no field in the activity, such as the address, pay,
   * back and duihuan list buttons.
   */
  private View checpCarListView;

  private View anqihouseTranswayView;

  private View orderConView;

  private View addressButtonView;

  private View payButtonView;

  private View iconBackView;

  private View duihuanListView;

  /**
   * Each lookup throws IllegalStateException naming the quoted field or method if the id is
   * missing under source or the view is not of the expected class. A layout change that drops or
   * retypes one of these ids therefore fails here at bind time rather than later.
   */
  public EbusinessOrderConfirmActivity_ViewBinding(final EbusinessOrderConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.proItemCon = Utils.findRequiredViewAsType(source, R.id.order_list_con, "field 'proItemCon'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The id textAmount fills text_totalAmountTwo, while the id amount fills textAmount, so these
    // field names do not follow their ids.
    target.text_totalAmountTwo = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'text_totalAmountTwo'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'textAmount'", TextView.class);
    target.emplyee_trans = Utils.findRequiredViewAsType(source, R.id.emplyee_trans, "field 'emplyee_trans'", TextView.class);
    target.text_totalAmount = Utils.findRequiredViewAsType(source, R.id.text_totalAmount, "field 'text_totalAmount'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
    target.trans_info = Utils.findRequiredViewAsType(source, R.id.trans_info, "field 'trans_info'", TextView.class);
    target.textFreightPrice = Utils.findRequiredViewAsType(source, R.id.textfreightPrice, "field 'textFreightPrice'", TextView.class);
    target.text_cheap_card_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_cheap_card_price'", TextView.class);
    target.checp_card_info = Utils.findRequiredViewAsType(source, R.id.checp_card_info, "field 'checp_card_info'", TextView.class);
    target.pro_shifu = Utils.findRequiredViewAsType(source, R.id.pro_shifu, "field 'pro_shifu'", TextView.class);
    target.total_pro = Utils.findRequiredViewAsType(source, R.id.total_pro, "field 'total_pro'", TextView.class);
    target.text_year = Utils.findRequiredViewAsType(source, R.id.text_year, "field 'text_year'", TextView.class);
    // findRequiredView and castView are used separately so the same view object can fill rl_con
    // and also receive the listener; the message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.btn_checp_car_list, "field 'rl_con' and method 'onClick'");
    target.rl_con = Utils.castView(view, R.id.btn_checp_car_list, "field 'rl_con'", RelativeLayout.class);
    checpCarListView = view;
    // Every listener forwards to the same target.onClick, which must tell the sources apart by
    // view id. The debouncing base class ignores further clicks until a re-enable it posts to the
    // view has run, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this anonymous class, so the
        // listener holds the activity until unbind removes it.
        target.onClick(v);
      }
    });
    target.zhekou_con = Utils.findRequiredViewAsType(source, R.id.zhekou_con, "field 'zhekou_con'", LinearLayout.class);
    target.zhekou_num = Utils.findRequiredViewAsType(source, R.id.zhekou_num, "field 'zhekou_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_anqihouse_transway_con, "field 'btn_anqihouse_transway_con' and method 'onClick'");
    target.btn_anqihouse_transway_con = Utils.castView(view, R.id.btn_anqihouse_transway_con, "field 'btn_anqihouse_transway_con'", LinearLayout.class);
    anqihouseTranswayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btn_checp_car_list_con = Utils.findRequiredViewAsType(source, R.id.btn_checp_car_list_con, "field 'btn_checp_car_list_con'", LinearLayout.class);
    target.emplyee_zhekou_con = Utils.findRequiredViewAsType(source, R.id.emplyee_zhekou_con, "field 'emplyee_zhekou_con'", RelativeLayout.class);
    target.emplyee_zhekou = Utils.findRequiredViewAsType(source, R.id.emplyee_zhekou, "field 'emplyee_zhekou'", TextView.class);
    target.text_duihuan_price = Utils.findRequiredViewAsType(source, R.id.text_duihuan_price, "field 'text_duihuan_price'", TextView.class);
    target.checp_duihuan_info = Utils.findRequiredViewAsType(source, R.id.checp_duihuan_info, "field 'checp_duihuan_info'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.icon_next = Utils.findRequiredViewAsType(source, R.id.icon_next, "field 'icon_next'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_con, "field 'order_con' and method 'onClick'");
    target.order_con = Utils.castView(view, R.id.order_con, "field 'order_con'", RelativeLayout.class);
    orderConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a method is bound for btn_address, so nothing is assigned on the target; the view is
    // kept solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'onClick'");
    addressButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_duihuan_list, "method 'onClick'");
    duihuanListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EbusinessOrderConfirmActivity target = this.target;
    // A second unbind on the same binding fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the activity object lives on; code that
    // reads these fields after unbind gets null.
    target.proItemCon = null;
    target.image = null;
    target.text_totalAmountTwo = null;
    target.textAmount = null;
    target.emplyee_trans = null;
    target.text_totalAmount = null;
    target.user_name = null;
    target.user_address = null;
    target.trans_info = null;
    target.textFreightPrice = null;
    target.text_cheap_card_price = null;
    target.checp_card_info = null;
    target.pro_shifu = null;
    target.total_pro = null;
    target.text_year = null;
    target.rl_con = null;
    target.zhekou_con = null;
    target.zhekou_num = null;
    target.btn_anqihouse_transway_con = null;
    target.btn_checp_car_list_con = null;
    target.emplyee_zhekou_con = null;
    target.emplyee_zhekou = null;
    target.text_duihuan_price = null;
    target.checp_duihuan_info = null;
    target.text_title = null;
    target.icon_next = null;
    target.order_con = null;

    // Removing the listeners drops the anonymous classes that capture target; this works after the
    // fields are cleared because the local copy of target was kept.
    checpCarListView.setOnClickListener(null);
    checpCarListView = null;
    anqihouseTranswayView.setOnClickListener(null);
    anqihouseTranswayView = null;
    orderConView.setOnClickListener(null);
    orderConView = null;
    addressButtonView.setOnClickListener(null);
    addressButtonView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    duihuanListView.setOnClickListener(null);
    duihuanListView = null;
  }
}
