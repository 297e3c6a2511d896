/*
 * Binds the image and text views of a TodaySupportAdapter.EBookBuZhou from its item view and nulls
 * them on unbind, which may be called only once.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$EBookBuZhou_ViewBinding implements Unbinder {
  private TodaySupportAdapter.EBookBuZhou target;

  public TodaySupportAdapter$EBookBuZhou_ViewBinding(TodaySupportAdapter.EBookBuZhou target,
      View source) {
    this.target = target;

    // Both ids must exist in the item layout with matching types. Otherwise the lookup throws and
    // the holder is left partly bound.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    TodaySupportAdapter.EBookBuZhou target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
