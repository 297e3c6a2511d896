/*
 * Connects the activity's annotated fields and click method to the views in its layout, and clears
 * them again on unbind.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.shizhefei.view.largeimage.LargeImageView;

import noman.weekcalendar.WeekCalendar;

public class DaySingnActivity_ViewBinding implements Unbinder {
  private DaySingnActivity target;

  private View iconShareView;
  private View iconBackView;

  /**
   * Each id is looked up as a required view and cast to its field type, so a missing or
   * wrong-typed view fails here, while the screen is being set up.
   */
  public DaySingnActivity_ViewBinding(final DaySingnActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'icon_share' and method 'onClick'");
    target.icon_share = Utils.castView(view, R.id.icon_share, "field 'icon_share'", ImageView.class);
    iconShareView = view;
    // Both icons send clicks to the activity's single onClick through debounced listeners, so
    // rapid repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tit = Utils.findRequiredViewAsType(source, R.id.tit, "field 'tit'", TextView.class);
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendar.class);
    target.longImg = Utils.findRequiredViewAsType(source, R.id.fragDaySign, "field 'longImg'", LargeImageView.class);
  }

  @Override
  public void unbind() {
    DaySingnActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_share = null;
    target.icon_back = null;
    target.tit = null;
    target.weekCalendar = null;
    target.longImg = null;

    // The listeners are removed so the views no longer hold a reference to the activity.
    iconShareView.setOnClickListener(null);
    iconShareView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
