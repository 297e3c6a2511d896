/*
 * Fills the single banner field of a TodaySupportAdapter.BannerHolder from its inflated item view
 * and clears it again on unbind. Unbind works only once per binding instance.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

import ezy.ui.view.BannerView;

public class TodaySupportAdapter$BannerHolder_ViewBinding implements Unbinder {
  private TodaySupportAdapter.BannerHolder target;

  public TodaySupportAdapter$BannerHolder_ViewBinding(TodaySupportAdapter.BannerHolder target,
      View source) {
    this.target = target;

    // The field is named bannerView but the layout id is snap_banner. A missing id, or a view that
    // is not a BannerView, throws here.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.snap_banner, "field 'bannerView'", BannerView.class);
  }

  @Override
  public void unbind() {
    TodaySupportAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
