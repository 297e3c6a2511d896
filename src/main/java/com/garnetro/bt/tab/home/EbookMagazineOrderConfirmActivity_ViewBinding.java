/*
 * Connects the order-confirmation activity to its layout. The constructor finds each required view
 * by id under the source view, stores it in the activity's fields, and sends clicks on the two
 * payment checkboxes, the back icon and the cheap-card container to the activity's single onClick.
 * unbind undoes this: it clears the activity's fields, removes the four click listeners and drops
 * its own references. unbind can run once only, because the target reference is its marker for
 * bindings that are still live.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EbookMagazineOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs. A null value means the bindings were already cleared, so a second
   * unbind throws.
   */
  private EbookMagazineOrderConfirmActivity target;

  /**
   * The four views that get click listeners are kept here only so unbind can detach those
   * listeners later.
   */
  private View checkboxAliView;

  private View checkboxWeichatView;

  private View iconBackView;

  private View orderCheapCardConView;

  /**
   * The description string passed with each lookup is what ButterKnife puts in its error when the
   * id is missing from the source view or the view has the wrong type.
   */
  public EbookMagazineOrderConfirmActivity_ViewBinding(
      final EbookMagazineOrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.cheap_car_price = Utils.findRequiredViewAsType(source, R.id.cheap_car_price, "field 'cheap_car_price'", TextView.class);
    target.text_book_name = Utils.findRequiredViewAsType(source, R.id.text_book_name, "field 'text_book_name'", TextView.class);
    target.cheap_car = Utils.findRequiredViewAsType(source, R.id.cheap_car, "field 'cheap_car'", TextView.class);
    target.text_pro_zongjia = Utils.findRequiredViewAsType(source, R.id.text_pro_zongjia, "field 'text_pro_zongjia'", TextView.class);
    target.text_heji = Utils.findRequiredViewAsType(source, R.id.text_heji, "field 'text_heji'", TextView.class);
    target.btn_to_pay = Utils.findRequiredViewAsType(source, R.id.btn_to_pay, "field 'btn_to_pay'", TextView.class);
    target.zhekou_car_price = Utils.findRequiredViewAsType(source, R.id.zhekou_car_price, "field 'zhekou_car_price'", TextView.class);
    target.zhekou_car = Utils.findRequiredViewAsType(source, R.id.zhekou_car, "field 'zhekou_car'", TextView.class);
    target.img_book = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'img_book'", ImageView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.title_pay_method = Utils.findRequiredViewAsType(source, R.id.title_pay_method, "field 'title_pay_method'", TextView.class);
    target.text_buy_intro_title = Utils.findRequiredViewAsType(source, R.id.text_buy_intro_title, "field 'text_buy_intro_title'", TextView.class);
    target.order_zhekou_con = Utils.findRequiredViewAsType(source, R.id.order_zhekou_con, "field 'order_zhekou_con'", RelativeLayout.class);
    target.text_title_order = Utils.findRequiredViewAsType(source, R.id.text_title_order, "field 'text_title_order'", TextView.class);
    // The checkboxes use findRequiredView plus castView, not a single typed lookup, because the
    // same view must both fill a field and receive a listener.
    view = Utils.findRequiredView(source, R.id.checkbox_ali, "field 'checkbox_ali' and method 'onClick'");
    target.checkbox_ali = Utils.castView(view, R.id.checkbox_ali, "field 'checkbox_ali'", CheckBox.class);
    checkboxAliView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_weichat, "field 'checkbox_weichat' and method 'onClick'");
    target.checkbox_weichat = Utils.castView(view, R.id.checkbox_weichat, "field 'checkbox_weichat'", CheckBox.class);
    checkboxWeichatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is switch_button but the layout id is score_switch, so searches by either name
    // will not match the other.
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.score_switch, "field 'switch_button'", Switch.class);
    target.text_switch = Utils.findRequiredViewAsType(source, R.id.text_switch, "field 'text_switch'", TextView.class);
    // The back icon and the cheap-card container get only a click listener. No field on the
    // activity is set for them.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_cheap_card_con, "method 'onClick'");
    orderCheapCardConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EbookMagazineOrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cheap_car_price = null;
    target.text_book_name = null;
    target.cheap_car = null;
    target.text_pro_zongjia = null;
    target.text_heji = null;
    target.btn_to_pay = null;
    target.zhekou_car_price = null;
    target.zhekou_car = null;
    target.img_book = null;
    target.text_title = null;
    target.title_pay_method = null;
    target.text_buy_intro_title = null;
    target.order_zhekou_con = null;
    target.text_title_order = null;
    target.checkbox_ali = null;
    target.checkbox_weichat = null;
    target.switch_button = null;
    target.text_switch = null;

    // The listeners are removed through the kept view references, because the activity has no
    // fields for two of these views.
    checkboxAliView.setOnClickListener(null);
    checkboxAliView = null;
    checkboxWeichatView.setOnClickListener(null);
    checkboxWeichatView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    orderCheapCardConView.setOnClickListener(null);
    orderCheapCardConView = null;
  }
}
