/*
 * Butter Knife binding that fills ShowAdVertismentActivity's advertisment ImageView from the
 * source view tree and nulls it again on unbind. A second unbind throws because target is already
 * null.
 */
package com.garnetro.bt.tab.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ShowAdVertismentActivity_ViewBinding implements Unbinder {
  private ShowAdVertismentActivity target;

  public ShowAdVertismentActivity_ViewBinding(ShowAdVertismentActivity target, View source) {
    this.target = target;

    target.advertisment = Utils.findRequiredViewAsType(source, R.id.advertisment, "field 'advertisment'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowAdVertismentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertisment = null;
  }
}
