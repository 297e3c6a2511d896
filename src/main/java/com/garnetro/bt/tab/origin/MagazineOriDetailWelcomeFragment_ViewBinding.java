/*
 * Connects the fragment's annotated view fields to views in the inflated layout by id, then clears
 * them on unbind.
 */
package com.garnetro.bt.tab.origin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

/**
 * The fragment is held only until unbind, so one binding can be released exactly once.
 */
public class MagazineOriDetailWelcomeFragment_ViewBinding implements Unbinder {
  private MagazineOriDetailWelcomeFragment target;

  public MagazineOriDetailWelcomeFragment_ViewBinding(MagazineOriDetailWelcomeFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // its view has the wrong type.
    target.tit_mame = Utils.findRequiredViewAsType(source, R.id.tit_name, "field 'tit_mame'", TextView.class);
    target.tit_sub_name = Utils.findRequiredViewAsType(source, R.id.tit_sub_name, "field 'tit_sub_name'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'intro'", TextView.class);
    target.columnName = Utils.findRequiredViewAsType(source, R.id.columnName, "field 'columnName'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.mengceng = Utils.findRequiredViewAsType(source, R.id.mengceng, "field 'mengceng'", LinearLayout.class);
    target.mengceng_all = Utils.findRequiredViewAsType(source, R.id.mengceng_all, "field 'mengceng_all'", LinearLayout.class);
    target.text_aren = Utils.findRequiredViewAsType(source, R.id.text_aren, "field 'text_aren'", RelativeLayout.class);
    target.left_hua = Utils.findRequiredViewAsType(source, R.id.left_hua, "field 'left_hua'", TextView.class);
    target.icon_yinhao_down = Utils.findRequiredViewAsType(source, R.id.icon_yinhao_down, "field 'icon_yinhao_down'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_con, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MagazineOriDetailWelcomeFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree so the views can be
    // garbage-collected.
    target.tit_mame = null;
    target.tit_sub_name = null;
    target.intro = null;
    target.columnName = null;
    target.back_img = null;
    target.mengceng = null;
    target.mengceng_all = null;
    target.text_aren = null;
    target.left_hua = null;
    target.icon_yinhao_down = null;
    target.frameLayout = null;
  }
}
