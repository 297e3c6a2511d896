/*
 * Gives a TodaySupportAdapter.EbusiDetOriPingLun references to its image view, two icon image
 * views and the surrounding relative layout, found once by id in the item view. Unbind drops them
 * all and throws if it is called again.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$EbusiDetOriPingLun_ViewBinding implements Unbinder {
  private TodaySupportAdapter.EbusiDetOriPingLun target;

  public TodaySupportAdapter$EbusiDetOriPingLun_ViewBinding(
      TodaySupportAdapter.EbusiDetOriPingLun target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the stated class. The quoted string names
    // the field in the exception message when the check fails.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.icon_shi_red = Utils.findRequiredViewAsType(source, R.id.icon_shi_red, "field 'icon_shi_red'", ImageView.class);
    target.icon_delete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'icon_delete'", ImageView.class);
    target.rl_img_con = Utils.findRequiredViewAsType(source, R.id.rl_img_con, "field 'rl_img_con'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TodaySupportAdapter.EbusiDetOriPingLun target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.icon_shi_red = null;
    target.icon_delete = null;
    target.rl_img_con = null;
  }
}
