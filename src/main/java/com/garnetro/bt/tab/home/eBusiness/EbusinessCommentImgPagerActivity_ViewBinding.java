/*
 * Connects the comment image pager activity's five view fields to views looked up by id in the
 * given root, and clears them on unbind.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EbusinessCommentImgPagerActivity_ViewBinding implements Unbinder {
  private EbusinessCommentImgPagerActivity target;

  /**
   * The title field is bound to R.id.title_text; a missing or wrongly typed view throws with the
   * field named.
   */
  public EbusinessCommentImgPagerActivity_ViewBinding(EbusinessCommentImgPagerActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.icon_delete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'icon_delete'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null; afterwards the
   * activity holds none of these views.
   */
  @Override
  public void unbind() {
    EbusinessCommentImgPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.icon_back = null;
    target.icon_delete = null;
    target.title = null;
    target.text = null;
  }
}
