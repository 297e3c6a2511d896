/*
 * Looks up EBookWelcomeFragment's six bound views in an inflated layout and stores them in its
 * fields, failing if any id is missing or has the wrong type. unbind clears those fields once and
 * throws if called again. No click listeners are attached here, since the fragment sets its own in
 * bindClickListeners.
 */
package com.garnetro.bt.tab.home.ebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EBookWelcomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value means the views are already released.
   */
  private EBookWelcomeFragment target;

  public EBookWelcomeFragment_ViewBinding(EBookWelcomeFragment target, View source) {
    this.target = target;

    target.conver_image = Utils.findRequiredViewAsType(source, R.id.conver_image, "field 'conver_image'", ImageView.class);
    target.notBuy = Utils.findRequiredViewAsType(source, R.id.not_buy, "field 'notBuy'", LinearLayout.class);
    target.haveBuy = Utils.findRequiredViewAsType(source, R.id.have_buy, "field 'haveBuy'", TextView.class);
    target.now_price = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'now_price'", TextView.class);
    target.before_price = Utils.findRequiredViewAsType(source, R.id.before_price, "field 'before_price'", TextView.class);
    target.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'll_con'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EBookWelcomeFragment target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conver_image = null;
    target.notBuy = null;
    target.haveBuy = null;
    target.now_price = null;
    target.before_price = null;
    target.ll_con = null;
  }
}
