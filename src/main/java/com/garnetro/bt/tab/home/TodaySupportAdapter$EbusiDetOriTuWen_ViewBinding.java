/*
 * Binds the one image view of a TodaySupportAdapter.EbusiDetOriTuWen and clears it on unbind. A
 * second unbind throws.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$EbusiDetOriTuWen_ViewBinding implements Unbinder {
  private TodaySupportAdapter.EbusiDetOriTuWen target;

  public TodaySupportAdapter$EbusiDetOriTuWen_ViewBinding(
      TodaySupportAdapter.EbusiDetOriTuWen target, View source) {
    this.target = target;

    // The item layout must hold an ImageView with id imageView, or construction throws before the
    // holder is usable.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TodaySupportAdapter.EbusiDetOriTuWen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
