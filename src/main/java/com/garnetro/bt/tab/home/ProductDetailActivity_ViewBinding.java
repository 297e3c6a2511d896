/*
 * Looks up ProductDetailActivity's six views by id, stores them in the activity's fields, and
 * routes clicks on four of them to its onClick. unbind reverses this by clearing the fields and
 * removing the listeners. It may run only once per binding instance.
 */
package com.garnetro.bt.tab.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind call detects this and throws.
   */
  private ProductDetailActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners.
   */
  private View iconBackView;
  private View putShopCarView;
  private View buyNowView;
  private View shopCarView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // ProductDetailActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then forwards the
    // view to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // webView and rl_con are only looked up and cast; they get no listener.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.put_shopcar, "field 'put_shopcar' and method 'onClick'");
    target.put_shopcar = Utils.castView(view, R.id.put_shopcar, "field 'put_shopcar'", TextView.class);
    putShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_now, "field 'buy_now' and method 'onClick'");
    target.buy_now = Utils.castView(view, R.id.buy_now, "field 'buy_now'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_car, "field 'shop_car' and method 'onClick'");
    target.shop_car = Utils.castView(view, R.id.shop_car, "field 'shop_car'", ImageView.class);
    shopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call fails here instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_back = null;
    target.webView = null;
    target.put_shopcar = null;
    target.buy_now = null;
    target.shop_car = null;
    target.rl_con = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    putShopCarView.setOnClickListener(null);
    putShopCarView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    shopCarView.setOnClickListener(null);
    shopCarView = null;
  }
}
