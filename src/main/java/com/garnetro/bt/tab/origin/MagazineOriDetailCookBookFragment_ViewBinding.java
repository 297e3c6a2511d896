/*
 * Links the fragment's view fields to views found by id in the inflated layout, and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, naming the
 * field in the error if the view is missing or has the wrong type. unbind sets every field back to
 * null.
 */
package com.garnetro.bt.tab.origin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MagazineOriDetailCookBookFragment_ViewBinding implements Unbinder {
  private MagazineOriDetailCookBookFragment target;

  /**
   * Keeps target so unbind can clear the same fields later.
   */
  public MagazineOriDetailCookBookFragment_ViewBinding(MagazineOriDetailCookBookFragment target,
      View source) {
    this.target = target;

    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTit = Utils.findRequiredViewAsType(source, R.id.subTit, "field 'subTit'", TextView.class);
    target.yindaoyu = Utils.findRequiredViewAsType(source, R.id.yindaoyu, "field 'yindaoyu'", TextView.class);
    target.yindao_con = Utils.findRequiredViewAsType(source, R.id.yindao_con, "field 'yindao_con'", RelativeLayout.class);
    target.content_container = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'content_container'", LinearLayout.class);
    target.mengceng = Utils.findRequiredViewAsType(source, R.id.mengceng, "field 'mengceng'", AutoRelativeLayout.class);
    target.subtit = Utils.findRequiredViewAsType(source, R.id.subtit_intro, "field 'subtit'", TextView.class);
    target.title_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'title_title'", TextView.class);
    target.left_hua = Utils.findRequiredViewAsType(source, R.id.left_hua, "field 'left_hua'", TextView.class);
    target.head_con = Utils.findRequiredViewAsType(source, R.id.head_con, "field 'head_con'", AutoRelativeLayout.class);
  }

  /**
   * Clears target before the fields, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    MagazineOriDetailCookBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.title = null;
    target.subTit = null;
    target.yindaoyu = null;
    target.yindao_con = null;
    target.content_container = null;
    target.mengceng = null;
    target.subtit = null;
    target.title_title = null;
    target.left_hua = null;
    target.head_con = null;
  }
}
