/*
 * Connects a TodaySupportAdapter.subjectHolder to one ImageView and two TextViews by id lookup
 * under the root, and unbind nulls the three fields once.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$subjectHolder_ViewBinding implements Unbinder {
  private TodaySupportAdapter.subjectHolder target;

  /**
   * Each lookup throws IllegalStateException if the id is absent or the view's class differs.
   */
  public TodaySupportAdapter$subjectHolder_ViewBinding(TodaySupportAdapter.subjectHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The id is textView in camel case, which is not the lower-case textview id bound by the
    // homeMagaItem binding.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.text_intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'text_intro'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the views makes a second call throw.
    TodaySupportAdapter.subjectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.text_intro = null;
  }
}
