/*
 * Looks up the required text view in the inflated layout and assigns it to the fragment's field.
 * unbind clears that field again so the fragment stops holding the view.
 */
package com.garnetro.bt.tab.home.ebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.WebText.TextWrapView;

public class EBookArticalFragment_ViewBinding implements Unbinder {
  private EBookArticalFragment target;

  @UiThread
  public EBookArticalFragment_ViewBinding(EBookArticalFragment target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textWrapView, "field 'textView'", TextWrapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EBookArticalFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
