/*
 * Connects SuggestFeedbackActivity's seven annotated fields to their views. The constructor looks
 * up each id under source and assigns the result straight into the activity's package-visible
 * fields, failing with an error that names the field when a view is missing or has the wrong type.
 * unbind clears all seven fields and the target, so the activity no longer holds the views.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class SuggestFeedbackActivity_ViewBinding implements Unbinder {
  private SuggestFeedbackActivity target;

  public SuggestFeedbackActivity_ViewBinding(SuggestFeedbackActivity target, View source) {
    this.target = target;

    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.showlength = Utils.findRequiredViewAsType(source, R.id.showlength, "field 'showlength'", TextView.class);
    target.text_input = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'text_input'", EditText.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.image_add = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'image_add'", ImageView.class);
    target.btn_tijiao = Utils.findRequiredViewAsType(source, R.id.btn_tijiao, "field 'btn_tijiao'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestFeedbackActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.showlength = null;
    target.text_input = null;
    target.icon_back = null;
    target.textTitle = null;
    target.image_add = null;
    target.btn_tijiao = null;
  }
}
