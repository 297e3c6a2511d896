/*
 * Fills the detail fragment's TextWrapView, ScrollView and left_hua TextView from a given inflated
 * root view, and clears them again on unbind. The constructor must run after the layout is
 * inflated, and unbind may be called only once.
 */
package com.garnetro.bt.tab.origin;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.WebText.TextWrapView;

public class MagazineOriginDetailArticalFragmet_ViewBinding implements Unbinder {
  private MagazineOriginDetailArticalFragmet target;

  public MagazineOriginDetailArticalFragmet_ViewBinding(MagazineOriginDetailArticalFragmet target,
      View source) {
    this.target = target;

    target.twv = Utils.findRequiredViewAsType(source, R.id.medium_text_view, "field 'twv'", TextWrapView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.left_hua = Utils.findRequiredViewAsType(source, R.id.left_hua, "field 'left_hua'", TextView.class);
  }

  @Override
  public void unbind() {
    MagazineOriginDetailArticalFragmet target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail fast instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twv = null;
    target.scrollView = null;
    target.left_hua = null;
  }
}
