/*
 * Looks up seventeen views of TopicDetailActivity inside a root view, assigns each to the matching
 * activity field, and sets them all back to null on unbind. This binding attaches no click
 * listeners, so icon_back, btn_create_cook and btn_topublic_cook are found here only as fields.
 * unbind therefore has nothing to detach besides the fields, and it may run only once.
 */
package com.garnetro.bt.tab.home.topic;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private TopicDetailActivity target;

  /**
   * Each lookup is required: a missing id or a view of another type makes the constructor throw,
   * and any fields assigned before that point stay set.
   */
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    // keyboardLayout is bound to the view with id kv_bar, so the field name and the id differ.
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", ChatKeyboardLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.img_head_con = Utils.findRequiredViewAsType(source, R.id.img_head_con, "field 'img_head_con'", RelativeLayout.class);
    // The view with id refresh must be a com.scwang.smartrefresh.layout.api.RefreshLayout, or the lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.text_topic_name = Utils.findRequiredViewAsType(source, R.id.text_topic_name, "field 'text_topic_name'", TextView.class);
    target.text_topic_intro = Utils.findRequiredViewAsType(source, R.id.text_topic_intro, "field 'text_topic_intro'", TextView.class);
    target.text_attention = Utils.findRequiredViewAsType(source, R.id.text_attention, "field 'text_attention'", TextView.class);
    target.text_cook = Utils.findRequiredViewAsType(source, R.id.text_cook, "field 'text_cook'", TextView.class);
    target.rl_con_animation = Utils.findRequiredViewAsType(source, R.id.rl_con_animation, "field 'rl_con_animation'", RelativeLayout.class);
    target.empty_con = Utils.findRequiredViewAsType(source, R.id.empty_con, "field 'empty_con'", LinearLayout.class);
    target.btn_create_cook = Utils.findRequiredViewAsType(source, R.id.btn_create_cook, "field 'btn_create_cook'", RelativeLayout.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    // icon_back is stored as a plain ImageView; no listener is attached to it here.
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.toolbar_con = Utils.findRequiredViewAsType(source, R.id.toolbar_con, "field 'toolbar_con'", RelativeLayout.class);
    target.btn_topublic_cook = Utils.findRequiredViewAsType(source, R.id.btn_topublic_cook, "field 'btn_topublic_cook'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local and nulling it first makes a second unbind throw rather than
    // clear the fields again.
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared, since this binding holds no listeners or extra view
    // references.
    target.keyboardLayout = null;
    target.recycler = null;
    target.img_head = null;
    target.img_head_con = null;
    target.refreshLayout = null;
    target.text_topic_name = null;
    target.text_topic_intro = null;
    target.text_attention = null;
    target.text_cook = null;
    target.rl_con_animation = null;
    target.empty_con = null;
    target.btn_create_cook = null;
    target.text_title = null;
    target.icon_back = null;
    target.scrollView = null;
    target.toolbar_con = null;
    target.btn_topublic_cook = null;
  }
}
