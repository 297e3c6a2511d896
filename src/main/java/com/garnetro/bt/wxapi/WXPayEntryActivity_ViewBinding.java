/*
 * Binds and releases the five view fields of WXPayEntryActivity. The constructor finds each view
 * by id in source, checks its expected class and assigns it to the target. unbind clears the
 * fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.garnetro.bt.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  /**
   * findRequiredViewAsType throws when a view is missing or of another class, and its message
   * names the field.
   */
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.btn_look = Utils.findRequiredViewAsType(source, R.id.btn_look, "field 'btn_look'", TextView.class);
    target.total_Money = Utils.findRequiredViewAsType(source, R.id.total_Money, "field 'total_Money'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.text_zhifuchengg = Utils.findRequiredViewAsType(source, R.id.text_zhifuchengg, "field 'text_zhifuchengg'", TextView.class);
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.btn_look = null;
    target.total_Money = null;
    target.pay = null;
    target.text_zhifuchengg = null;
  }
}
