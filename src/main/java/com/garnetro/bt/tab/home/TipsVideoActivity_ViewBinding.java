/*
 * Binds the layout's views to the fields of TipsVideoActivity and sends taps on play_icon,
 * icon_share, icon_coll and icon_back to its onClick through debouncing click listeners. The
 * constructor finds each view and fails if a required one is missing or has the wrong type. unbind
 * undoes all of this once, clearing the fields and removing the listeners.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.dueeeke.videoplayer.player.IjkVideoView;

public class TipsVideoActivity_ViewBinding implements Unbinder {
  private TipsVideoActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewIconColl;

  private View viewPlayIcon;

  private View viewIconShare;

  /**
   * icon_back has no field on the activity; it is bound only for its click.
   */
  private View viewIconBack;

  public TipsVideoActivity_ViewBinding(final TipsVideoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when the id is missing from the layout.
    target.statusbar = Utils.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    view = Utils.findRequiredView(source, R.id.play_icon, "field 'play_icon' and method 'onClick'");
    target.play_icon = Utils.castView(view, R.id.play_icon, "field 'play_icon'", ImageView.class);
    viewPlayIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'icon_share' and method 'onClick'");
    target.icon_share = Utils.castView(view, R.id.icon_share, "field 'icon_share'", ImageView.class);
    viewIconShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.main_head = Utils.findRequiredViewAsType(source, R.id.main_head, "field 'main_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_coll, "field 'icon_coll' and method 'onClick'");
    target.icon_coll = Utils.castView(view, R.id.icon_coll, "field 'icon_coll'", ImageView.class);
    viewIconColl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'ijkVideoView'", IjkVideoView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TipsVideoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbar = null;
    target.play_icon = null;
    target.video_layout = null;
    target.icon_share = null;
    target.main_head = null;
    target.icon_coll = null;
    target.ijkVideoView = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewPlayIcon.setOnClickListener(null);
    viewPlayIcon = null;
    viewIconShare.setOnClickListener(null);
    viewIconShare = null;
    viewIconColl.setOnClickListener(null);
    viewIconColl = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
