/*
 * Connects a TodaySupportAdapter.onHomePartyHolder to one image and two text views, found by id
 * under the root, and unbind nulls those fields once. The ids and field names are the same as in
 * the oneBabyFoodHolder binding.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$onHomePartyHolder_ViewBinding implements Unbinder {
  private TodaySupportAdapter.onHomePartyHolder target;

  /**
   * Each lookup throws IllegalStateException if its today_support id is missing or the view's
   * class differs.
   */
  public TodaySupportAdapter$onHomePartyHolder_ViewBinding(TodaySupportAdapter.onHomePartyHolder target,
      View source) {
    this.target = target;

    target.baby_text = Utils.findRequiredViewAsType(source, R.id.today_support_text, "field 'baby_text'", TextView.class);
    target.baby_intro = Utils.findRequiredViewAsType(source, R.id.today_support_intro, "field 'baby_intro'", TextView.class);
    target.baby_Img = Utils.findRequiredViewAsType(source, R.id.today_support_img, "field 'baby_Img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before its views, so a repeat call throws.
    TodaySupportAdapter.onHomePartyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baby_text = null;
    target.baby_intro = null;
    target.baby_Img = null;
  }
}
