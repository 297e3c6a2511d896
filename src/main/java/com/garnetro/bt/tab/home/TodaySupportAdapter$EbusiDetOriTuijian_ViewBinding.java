/*
 * Finds the four views of a TodaySupportAdapter.EbusiDetOriTuijian item by id and stores them in
 * its fields. Unbind clears the same four and works once per instance.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$EbusiDetOriTuijian_ViewBinding implements Unbinder {
  private TodaySupportAdapter.EbusiDetOriTuijian target;

  public TodaySupportAdapter$EbusiDetOriTuijian_ViewBinding(
      TodaySupportAdapter.EbusiDetOriTuijian target, View source) {
    this.target = target;

    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.pro_intro = Utils.findRequiredViewAsType(source, R.id.pro_intro, "field 'pro_intro'", TextView.class);
    target.pro_xianjia = Utils.findRequiredViewAsType(source, R.id.pro_xianjia, "field 'pro_xianjia'", TextView.class);
    // btn_shop is typed as ImageView, so the view at that id must be an ImageView or a subclass
    // for the cast to pass.
    target.btn_shop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btn_shop'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first is what makes a repeated unbind throw.
    TodaySupportAdapter.EbusiDetOriTuijian target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.pro_intro = null;
    target.pro_xianjia = null;
    target.btn_shop = null;
  }
}
