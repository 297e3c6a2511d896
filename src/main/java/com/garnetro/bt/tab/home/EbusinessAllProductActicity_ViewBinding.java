/*
 * Connects the product-list activity to its layout: the recycler, the refresh layout, the back
 * icon and the cart icon. Clicks on both icons go to the activity's onClick. unbind clears those
 * fields and detaches the two listeners. A second call to unbind throws because the target is
 * already null.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class EbusinessAllProductActicity_ViewBinding implements Unbinder {
  private EbusinessAllProductActicity target;

  /**
   * Kept only so unbind can remove the click listeners it set on these two icons.
   */
  private View iconBackView;

  private View shopCarView;

  public EbusinessAllProductActicity_ViewBinding(final EbusinessAllProductActicity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // The back icon needs both a field and a listener, so it is found once and then cast rather
    // than looked up twice.
    View view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_car, "field 'shop_car' and method 'onClick'");
    target.shop_car = Utils.castView(view, R.id.shop_car, "field 'shop_car'", ImageView.class);
    shopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EbusinessAllProductActicity target = this.target;
    // A null target means unbind already ran, so the bindings are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.icon_back = null;
    target.refreshLayout = null;
    target.shop_car = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    shopCarView.setOnClickListener(null);
    shopCarView = null;
  }
}
