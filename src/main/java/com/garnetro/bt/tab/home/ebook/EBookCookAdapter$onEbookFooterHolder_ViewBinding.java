/*
 * Links the footer holder's two LinearLayout fields, the tips wrapper and the inner tips list, to
 * views inside the footer row, and nulls them again on unbind.
 */
package com.garnetro.bt.tab.home.ebook;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EBookCookAdapter$onEbookFooterHolder_ViewBinding implements Unbinder {
  private EBookCookAdapter.onEbookFooterHolder target;

  public EBookCookAdapter$onEbookFooterHolder_ViewBinding(
      EBookCookAdapter.onEbookFooterHolder target, View source) {
    this.target = target;

    // Each lookup fails fast with an exception naming the field when its id is missing from source
    // or the view is not a LinearLayout.
    target.cook_tips_con = Utils.findRequiredViewAsType(source, R.id.cook_tips_con, "field 'cook_tips_con'", LinearLayout.class);
    target.cook_tips = Utils.findRequiredViewAsType(source, R.id.cook_tips, "field 'cook_tips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EBookCookAdapter.onEbookFooterHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cook_tips_con = null;
    target.cook_tips = null;
  }
}
