/*
 * Connects ProductCashDeskActivity to its layout: thirteen views are found by ID and written into
 * the activity's fields. Three of them, alipay, wechatPay and icon_back, also get click listeners
 * that all forward to the one method target.onClick. References to those three clickable views are
 * kept in this object so unbind can detach their listeners as well as null the fields. The
 * bindings last from construction until the single allowed unbind call.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ProductCashDeskActivity_ViewBinding implements Unbinder {
  private ProductCashDeskActivity target;

  /**
   * Untyped handles to the clickable views, kept only so unbind can remove their listeners; they
   * are set in the constructor and nulled in unbind.
   */
  private View alipayView;
  private View wechatPayView;
  private View iconBackView;

  public ProductCashDeskActivity_ViewBinding(ProductCashDeskActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first and then cast, so the same View object can receive both
    // the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onClick'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", RelativeLayout.class);
    alipayView = view;
    // DebouncingOnClickListener ignores further clicks on any view using it until the main thread
    // has handled a posted re-enable, so a fast double tap on a payment row runs onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same method with the clicked view, so the activity has to
        // tell the rows apart, for example by the view's ID.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatPay, "field 'wechatPay' and method 'onClick'");
    target.wechatPay = Utils.castView(view, R.id.wechatPay, "field 'wechatPay'", RelativeLayout.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // weCheckBox and aliCheckBox are bound as RadioButtons; click handling is attached here only
    // to the rows alipay and wechatPay, not to these buttons.
    target.weCheckBox = Utils.findRequiredViewAsType(source, R.id.weCheckBox, "field 'weCheckBox'", RadioButton.class);
    target.aliCheckBox = Utils.findRequiredViewAsType(source, R.id.aliCheckBox, "field 'aliCheckBox'", RadioButton.class);
    target.time_less = Utils.findRequiredViewAsType(source, R.id.time_less, "field 'time_less'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.timelesscon = Utils.findRequiredViewAsType(source, R.id.timelesscon, "field 'timelesscon'", LinearLayout.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.score_switch = Utils.findRequiredViewAsType(source, R.id.score_switch, "field 'score_switch'", Switch.class);
    target.score_switch_con = Utils.findRequiredViewAsType(source, R.id.score_switch_con, "field 'score_switch_con'", RelativeLayout.class);
    target.text_pay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'text_pay'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductCashDeskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipay = null;
    target.wechatPay = null;
    target.textView2 = null;
    target.weCheckBox = null;
    target.aliCheckBox = null;
    target.time_less = null;
    target.icon_back = null;
    target.timelesscon = null;
    target.jifen = null;
    target.score_switch = null;
    target.score_switch_con = null;
    target.text_pay = null;
    target.text_title = null;

    // The listeners are removed as well because each anonymous listener captures target, and the
    // views would otherwise keep a path back to the activity.
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
