/*
 * Looks up ten views inside the source view by resource ID, casts each to its widget type and
 * stores it in a field of the given ProductBuyingActivity, and unbind later sets those same fields
 * back to null. Every lookup is required, so the constructor can only succeed once the activity's
 * layout holds all ten IDs. The activity is held only until unbind, and a second unbind call is
 * rejected.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ProductBuyingActivity_ViewBinding implements Unbinder {
  private ProductBuyingActivity target;

  public ProductBuyingActivity_ViewBinding(ProductBuyingActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises when the ID is missing or
    // the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.product_buy_item, "field 'recyclerView'", RecyclerView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_Num, "field 'totalNum'", TextView.class);
    target.product_place = Utils.findRequiredViewAsType(source, R.id.product_place, "field 'product_place'", LinearLayout.class);
    // The view with ID name is stored in the field CusName, so field names and IDs do not always
    // match here.
    target.CusName = Utils.findRequiredViewAsType(source, R.id.name, "field 'CusName'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.buy_now = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buy_now'", TextView.class);
    target.noAddress = Utils.findRequiredViewAsType(source, R.id.noAddress, "field 'noAddress'", TextView.class);
    target.addPlace = Utils.findRequiredViewAsType(source, R.id.addPlace, "field 'addPlace'", RelativeLayout.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.trans_Num = Utils.findRequiredViewAsType(source, R.id.trans_Num, "field 'trans_Num'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductBuyingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a repeated unbind throw instead
    // of quietly doing nothing.
    this.target = null;

    target.recyclerView = null;
    target.totalNum = null;
    target.product_place = null;
    target.CusName = null;
    target.adress = null;
    target.buy_now = null;
    target.noAddress = null;
    target.addPlace = null;
    target.icon_back = null;
    target.trans_Num = null;
  }
}
