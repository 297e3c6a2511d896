/*
 * Looks up the views of MyMakeCookDetailActivity inside a root view, assigns twelve of them to
 * activity fields and attaches click listeners to five, then undoes all of this in unbind. Every
 * listener calls the activity's one onClick method, so that method receives the clicked view and
 * must tell the five apart itself. The constructor throws on the first missing or mistyped view.
 * unbind may run only once and leaves the bound fields null and the five clickable views without
 * listeners.
 */
package com.garnetro.bt.tab.home.topic;

import android.support.v7.widget.RecyclerView;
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

public class MyMakeCookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value is what makes a second unbind throw.
   */
  private MyMakeCookDetailActivity target;

  /**
   * This view and the four below are held only so unbind can clear their click listeners.
   */
  private View btnAllMessageView;

  private View iconBackView;

  private View rlIconMessageView;

  private View rlBtnZanView;

  private View rlIconShareView;

  /**
   * Every required lookup throws if its id is absent from source or has another type, so the
   * layout must contain all of them.
   */
  public MyMakeCookDetailActivity_ViewBinding(final MyMakeCookDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_top = Utils.findRequiredViewAsType(source, R.id.recycler_top, "field 'recycler_top'", RecyclerView.class);
    // The field recycler_liuyan is bound to the view with id recycler_bottom, so the field name
    // and the id differ.
    target.recycler_liuyan = Utils.findRequiredViewAsType(source, R.id.recycler_bottom, "field 'recycler_liuyan'", RecyclerView.class);
    // btn_all_message is both a field and a click target: it is fetched once untyped, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_all_message, "field 'btn_all_message' and method 'onClick'");
    target.btn_all_message = Utils.castView(view, R.id.btn_all_message, "field 'btn_all_message'", TextView.class);
    btnAllMessageView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.message_empty_con = Utils.findRequiredViewAsType(source, R.id.message_empty_con, "field 'message_empty_con'", LinearLayout.class);
    target.rl_con_animation = Utils.findRequiredViewAsType(source, R.id.rl_con_animation, "field 'rl_con_animation'", RelativeLayout.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", ChatKeyboardLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_zan = Utils.findRequiredViewAsType(source, R.id.btn_zan, "field 'btn_zan'", ImageView.class);
    target.zan_count = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zan_count'", TextView.class);
    target.icon_message = Utils.findRequiredViewAsType(source, R.id.icon_message, "field 'icon_message'", ImageView.class);
    target.message_count = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'message_count'", TextView.class);
    target.text_liuyan = Utils.findRequiredViewAsType(source, R.id.text_liuyan, "field 'text_liuyan'", TextView.class);
    // icon_back, rl_icon_message, rl_btn_zan and rl_icon_share are bound for clicks only and
    // assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_icon_message, "method 'onClick'");
    rlIconMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_zan, "method 'onClick'");
    rlBtnZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_icon_share, "method 'onClick'");
    rlIconShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local and nulling it first makes a second call throw instead of
    // clearing everything twice.
    MyMakeCookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_top = null;
    target.recycler_liuyan = null;
    target.btn_all_message = null;
    target.message_empty_con = null;
    target.rl_con_animation = null;
    target.keyboardLayout = null;
    target.title = null;
    target.btn_zan = null;
    target.zan_count = null;
    target.icon_message = null;
    target.message_count = null;
    target.text_liuyan = null;

    // Each listener is removed before its reference is dropped, so none of the five views keeps a
    // listener that points at the activity.
    btnAllMessageView.setOnClickListener(null);
    btnAllMessageView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    rlIconMessageView.setOnClickListener(null);
    rlIconMessageView = null;
    rlBtnZanView.setOnClickListener(null);
    rlBtnZanView = null;
    rlIconShareView.setOnClickListener(null);
    rlIconShareView = null;
  }
}
