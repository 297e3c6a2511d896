/*
 * Populates every view field of a MySearchHolder from a search_after_item row and clears them in
 * unbind(). The holder's own constructor reads btn_shopcar, colect_see, line and item_ right after
 * binding. So all eleven lookups here must succeed before that code runs. Several fields take ids
 * with different names; for example, item_img comes from search_item_img and textView from text.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MyEbusinessSearchAdapter$MySearchHolder_ViewBinding implements Unbinder {
  private MyEbusinessSearchAdapter.MySearchHolder target;

  public MyEbusinessSearchAdapter$MySearchHolder_ViewBinding(
      MyEbusinessSearchAdapter.MySearchHolder target, View source) {
    this.target = target;

    // Three fields map to differently named ids: item_img, title and intro come from
    // search_item_img, search_item_title and search_item_beitai.
    target.item_img = Utils.findRequiredViewAsType(source, R.id.search_item_img, "field 'item_img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.search_item_title, "field 'title'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.search_item_beitai, "field 'intro'", TextView.class);
    target.colect_see = Utils.findRequiredViewAsType(source, R.id.colect_see, "field 'colect_see'", TextView.class);
    target.btn_shopcar = Utils.findRequiredViewAsType(source, R.id.btn_shopcar, "field 'btn_shopcar'", ImageView.class);
    // line is looked up as a plain View with no type check, because the adapter only toggles its
    // visibility.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.item_con = Utils.findRequiredViewAsType(source, R.id.item_con, "field 'item_con'", LinearLayout.class);
    target.img_xinxiliu = Utils.findRequiredViewAsType(source, R.id.img_xinxiliu, "field 'img_xinxiliu'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.price_1 = Utils.findRequiredViewAsType(source, R.id.price_1, "field 'price_1'", TextView.class);
    target.item_ = Utils.findRequiredViewAsType(source, R.id.item_, "field 'item_'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyEbusinessSearchAdapter.MySearchHolder target = this.target;
    // Throws on a repeated unbind, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_img = null;
    target.title = null;
    target.intro = null;
    target.colect_see = null;
    target.btn_shopcar = null;
    target.line = null;
    target.item_con = null;
    target.img_xinxiliu = null;
    target.textView = null;
    target.price_1 = null;
    target.item_ = null;
  }
}
