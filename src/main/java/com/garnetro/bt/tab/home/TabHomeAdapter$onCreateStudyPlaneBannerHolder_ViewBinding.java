/*
 * Binds the six views of TabHomeAdapter.onCreateStudyPlaneBannerHolder (a ViewPager, two
 * RelativeLayouts, a point container and two ImageViews) and nulls them in unbind. viewpager and
 * ll_point_con use the same ids as the banner binding, so a change to those ids affects both
 * holders.
 */
package com.garnetro.bt.tab.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class TabHomeAdapter$onCreateStudyPlaneBannerHolder_ViewBinding implements Unbinder {
  private TabHomeAdapter.onCreateStudyPlaneBannerHolder holder;

  /**
   * Fails on the first of the six ids that source lacks or that holds another view class, before
   * later fields are set.
   */
  public TabHomeAdapter$onCreateStudyPlaneBannerHolder_ViewBinding(TabHomeAdapter.onCreateStudyPlaneBannerHolder holder,
      View source) {
    this.holder = holder;

    holder.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    holder.rl_pager = Utils.findRequiredViewAsType(source, R.id.rl_pager, "field 'rl_pager'", RelativeLayout.class);
    holder.rl_topic = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'rl_topic'", RelativeLayout.class);
    holder.ll_point_con = Utils.findRequiredViewAsType(source, R.id.ll_point_con, "field 'll_point_con'", LinearLayout.class);
    holder.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    holder.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabHomeAdapter.onCreateStudyPlaneBannerHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Guards against a double unbind, since the check above throws once this is null.
    this.holder = null;

    holder.viewpager = null;
    holder.rl_pager = null;
    holder.rl_topic = null;
    holder.ll_point_con = null;
    holder.imageView = null;
    holder.left_img = null;
  }
}
