/*
 * Connects a TodaySupportAdapter.onHeadHolder to four views, two images and two text views. The
 * constructor assigns them by id lookup under the root, and unbind nulls them once.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TodaySupportAdapter$onHeadHolder_ViewBinding implements Unbinder {
  private TodaySupportAdapter.onHeadHolder target;

  /**
   * A missing id or a wrong view class makes a lookup throw IllegalStateException, naming the
   * field.
   */
  public TodaySupportAdapter$onHeadHolder_ViewBinding(TodaySupportAdapter.onHeadHolder target,
      View source) {
    this.target = target;

    target.tag_film = Utils.findRequiredViewAsType(source, R.id.tag_film, "field 'tag_film'", ImageView.class);
    target.viewo_img = Utils.findRequiredViewAsType(source, R.id.viewo_img, "field 'viewo_img'", ImageView.class);
    target.video_tit = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_tit'", TextView.class);
    target.video_intro = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_intro'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second call hit the null check and throw.
    TodaySupportAdapter.onHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag_film = null;
    target.viewo_img = null;
    target.video_tit = null;
    target.video_intro = null;
  }
}
