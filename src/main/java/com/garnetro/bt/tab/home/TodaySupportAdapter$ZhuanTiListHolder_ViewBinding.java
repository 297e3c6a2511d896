/*
 * Binds five views of a TodaySupportAdapter.ZhuanTiListHolder item: an image, two text views and
 * two relative layouts. Unbind nulls them so the holder releases them. Lookup happens once at
 * construction, and unbind may be called only once.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$ZhuanTiListHolder_ViewBinding implements Unbinder {
  private TodaySupportAdapter.ZhuanTiListHolder target;

  public TodaySupportAdapter$ZhuanTiListHolder_ViewBinding(
      TodaySupportAdapter.ZhuanTiListHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The field textName reads id text_name. The id, not the field name, is what has to match the
    // layout.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.text_intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'text_intro'", TextView.class);
    target.rl_item_con = Utils.findRequiredViewAsType(source, R.id.rl_item_con, "field 'rl_item_con'", RelativeLayout.class);
    // Both containers are cast to RelativeLayout, so changing either view's class in the layout
    // means changing these types too.
    target.bottom_con = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'bottom_con'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TodaySupportAdapter.ZhuanTiListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textName = null;
    target.text_intro = null;
    target.rl_item_con = null;
    target.bottom_con = null;
  }
}
