/*
 * Looks up the views of MyCommunityActivity inside a root view and stores them in the activity's
 * fields, then detaches them again on unbind. The constructor does every lookup at once and throws
 * on the first missing or mistyped view. Two views, btn_topic_detail and icon_back, also get click
 * listeners that call the activity's onClick. unbind may run only once; afterwards the activity's
 * bound fields are null.
 */
package com.garnetro.bt.tab.home.topic;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyCommunityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private MyCommunityActivity target;

  /**
   * Kept only so unbind can remove the click listener from btn_topic_detail.
   */
  private View btnTopicDetailView;

  private View iconBackView;

  /**
   * The source must already hold every id looked up here, so the activity's layout has to be
   * inflated first.
   */
  public MyCommunityActivity_ViewBinding(final MyCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", ChatKeyboardLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rl_con_animation = Utils.findRequiredViewAsType(source, R.id.rl_con_animation, "field 'rl_con_animation'", RelativeLayout.class);
    target.btn_create_cook = Utils.findRequiredViewAsType(source, R.id.btn_create_cook, "field 'btn_create_cook'", RelativeLayout.class);
    // btn_topic_detail is both a field and a click target, so the view is fetched once untyped,
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_topic_detail, "field 'btn_topic_detail' and method 'onClick'");
    target.btn_topic_detail = Utils.castView(view, R.id.btn_topic_detail, "field 'btn_topic_detail'", ImageView.class);
    btnTopicDetailView = view;
    // The debouncing listener drops rapid repeat clicks; each click that passes goes to the
    // activity's single onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text_hot = Utils.findRequiredViewAsType(source, R.id.text_hot, "field 'text_hot'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.ll_hori_con = Utils.findRequiredViewAsType(source, R.id.ll_hori_con, "field 'll_hori_con'", LinearLayout.class);
    // icon_back only gets a click listener and is stored in no activity field.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboardLayout = null;
    target.tablayout = null;
    target.toolbar = null;
    target.viewpager = null;
    target.rl_con_animation = null;
    target.btn_create_cook = null;
    target.btn_topic_detail = null;
    target.title = null;
    target.text_hot = null;
    target.appBarLayout = null;
    target.ll_hori_con = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // anonymous listeners that reference the activity.
    btnTopicDetailView.setOnClickListener(null);
    btnTopicDetailView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
