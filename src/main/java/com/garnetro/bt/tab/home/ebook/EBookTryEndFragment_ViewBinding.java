/*
 * Connects EBookTryEndFragment's annotated fields to views in an inflated layout and routes
 * btn_buy clicks to the fragment's onClick. The constructor does all lookups at once and expects
 * every id to be present with the declared type. unbind reverses this by nulling the fields and
 * removing the click listener. The target is held until unbind, which may run only once.
 */
package com.garnetro.bt.tab.home.ebook;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EBookTryEndFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private EBookTryEndFragment target;

  /**
   * Kept apart from target.btn_buy so unbind can still detach the click listener after that field
   * has been nulled.
   */
  private View btnBuyView;

  public EBookTryEndFragment_ViewBinding(final EBookTryEndFragment target, View source) {
    this.target = target;

    View view;
    // The description strings appear in the exception thrown when a required view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onClick'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", LinearLayout.class);
    btnBuyView = view;
    // DebouncingOnClickListener ignores clicks arriving too soon after one it handled, so rapid
    // taps on buy open the cash desk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.img_con = Utils.findRequiredViewAsType(source, R.id.img_con, "field 'img_con'", CardView.class);
    target.now_price = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'now_price'", TextView.class);
    target.before_price = Utils.findRequiredViewAsType(source, R.id.before_price, "field 'before_price'", TextView.class);
    target.conver_image = Utils.findRequiredViewAsType(source, R.id.conver_image, "field 'conver_image'", ImageView.class);
    target.zhekou_text = Utils.findRequiredViewAsType(source, R.id.zhekou_text, "field 'zhekou_text'", TextView.class);
    target.zhekou_con = Utils.findRequiredViewAsType(source, R.id.zhekou_con, "field 'zhekou_con'", LinearLayout.class);
    target.dikou_text = Utils.findRequiredViewAsType(source, R.id.dikou_text, "field 'dikou_text'", TextView.class);
    // The dikou_con field is bound to the pay_con id.
    target.dikou_con = Utils.findRequiredViewAsType(source, R.id.pay_con, "field 'dikou_con'", LinearLayout.class);
    target.zhekou_pay_con = Utils.findRequiredViewAsType(source, R.id.zhekou_pay_con, "field 'zhekou_pay_con'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.have_buy_con = Utils.findRequiredViewAsType(source, R.id.have_buy_con, "field 'have_buy_con'", LinearLayout.class);
    target.free_con = Utils.findRequiredViewAsType(source, R.id.free_con, "field 'free_con'", LinearLayout.class);
    target.btn_click = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'btn_click'", TextView.class);
    target.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'll_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EBookTryEndFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_buy = null;
    target.img_con = null;
    target.now_price = null;
    target.before_price = null;
    target.conver_image = null;
    target.zhekou_text = null;
    target.zhekou_con = null;
    target.dikou_text = null;
    target.dikou_con = null;
    target.zhekou_pay_con = null;
    target.recycler = null;
    target.have_buy_con = null;
    target.free_con = null;
    target.btn_click = null;
    target.ll_con = null;

    // Removing the listener drops the button's reference, through the anonymous listener, to the
    // fragment.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
