/*
 * Links the cook-steps holder's container field to the LinearLayout with id cook_cook_recycler
 * inside a row view, and drops that link again on unbind.
 */
package com.garnetro.bt.tab.home.ebook;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EBookCookAdapter$onEbookCookHolder_ViewBinding implements Unbinder {
  private EBookCookAdapter.onEbookCookHolder target;

  public EBookCookAdapter$onEbookCookHolder_ViewBinding(EBookCookAdapter.onEbookCookHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from source or the view found is not a LinearLayout, so the
    // layout and this field must change together.
    target.cook_cook_recycler = Utils.findRequiredViewAsType(source, R.id.cook_cook_recycler, "field 'cook_cook_recycler'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EBookCookAdapter.onEbookCookHolder target = this.target;
    // The first unbind nulls target, so any second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cook_cook_recycler = null;
  }
}
