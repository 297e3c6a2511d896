/*
 * Binds the subscribe label and the cover image of the trial-end fragment to the views in the
 * given inflated layout, and releases them on unbind.
 */
package com.garnetro.bt.tab.origin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MagazineOriginTryReadEndFragment_ViewBinding implements Unbinder {
  private MagazineOriginTryReadEndFragment target;

  public MagazineOriginTryReadEndFragment_ViewBinding(MagazineOriginTryReadEndFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the constructor throw, so the layout must
    // contain both views.
    target.dingyue = Utils.findRequiredViewAsType(source, R.id.dingyue, "field 'dingyue'", TextView.class);
    target.maga_img = Utils.findRequiredViewAsType(source, R.id.maga_img, "field 'maga_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    MagazineOriginTryReadEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dingyue = null;
    target.maga_img = null;
  }
}
