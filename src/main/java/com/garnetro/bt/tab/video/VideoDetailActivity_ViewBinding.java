/*
 * Binds VideoDetailActivity's view fields from its layout and routes seven clickable views to the
 * activity's single onClick, which must tell them apart by view id. Three of these views
 * (share_text, icon_back, chief_con) are also stored in activity fields; the other four are click
 * targets only. Each clickable view is also kept here because its listener captures the activity,
 * and unbind must detach it after nulling the fields. Binding happens once, in the constructor,
 * and unbind may run only once.
 */
package com.garnetro.bt.tab.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.PullZoomView;
import com.dueeeke.videoplayer.player.IjkVideoView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private VideoDetailActivity target;

  /**
   * References to the seven clicked views, kept only so unbind can remove their listeners. The
   * activity has no fields for the four click-only views.
   */
  private View shareTextView;

  private View iconBackView;

  private View chiefConView;

  private View showBtnView;

  private View messageBtnView;

  private View moreConView;

  private View collectBtnView;

  /**
   * Lookups run in the order below. A missing or mistyped required view throws at that point,
   * before any later bindings or listeners are set.
   */
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView fetches it as a plain View so it can be
    // cast for the field and also given a listener.
    View view;
    target.content_name = Utils.findRequiredViewAsType(source, R.id.content_name, "field 'content_name'", TextView.class);
    target.content_intro = Utils.findRequiredViewAsType(source, R.id.content_intro, "field 'content_intro'", TextView.class);
    target.content_auther = Utils.findRequiredViewAsType(source, R.id.content_auther, "field 'content_auther'", TextView.class);
    target.text_nanyi = Utils.findRequiredViewAsType(source, R.id.text_nanyi, "field 'text_nanyi'", TextView.class);
    target.text_shijian = Utils.findRequiredViewAsType(source, R.id.text_shijian, "field 'text_shijian'", TextView.class);
    target.text_kouwei = Utils.findRequiredViewAsType(source, R.id.text_kouwei, "field 'text_kouwei'", TextView.class);
    target.chief_head = Utils.findRequiredViewAsType(source, R.id.chief_head, "field 'chief_head'", ImageView.class);
    // The field and id names differ here: ijkVideoView comes from player, and likewise collectText
    // from collect_text, keyboardLayout from kv_bar and pzv from pullZoom.
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'ijkVideoView'", IjkVideoView.class);
    target.cook_qingdan_con = Utils.findRequiredViewAsType(source, R.id.cook_qingdan_con, "field 'cook_qingdan_con'", LinearLayout.class);
    target.cook_qingdan = Utils.findRequiredViewAsType(source, R.id.cook_qingdan, "field 'cook_qingdan'", LinearLayout.class);
    target.cook_cook_con = Utils.findRequiredViewAsType(source, R.id.cook_cook_con, "field 'cook_cook_con'", LinearLayout.class);
    target.cook_fangfa = Utils.findRequiredViewAsType(source, R.id.cook_fangfa, "field 'cook_fangfa'", RecyclerView.class);
    target.cook_tips_con = Utils.findRequiredViewAsType(source, R.id.cook_tips_con, "field 'cook_tips_con'", LinearLayout.class);
    target.cook_tips = Utils.findRequiredViewAsType(source, R.id.cook_tips, "field 'cook_tips'", LinearLayout.class);
    target.common_more = Utils.findRequiredViewAsType(source, R.id.common_more, "field 'common_more'", TextView.class);
    target.write_comment = Utils.findRequiredViewAsType(source, R.id.write_comment, "field 'write_comment'", RelativeLayout.class);
    target.collectText = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'collectText'", TextView.class);
    target.collect_img = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collect_img'", ImageView.class);
    // The description names both the field and the method, so a missing view reports which
    // bindings failed.
    view = Utils.findRequiredView(source, R.id.share_text, "field 'shareText' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned to the field.
    target.shareText = Utils.castView(view, R.id.share_text, "field 'shareText'", ImageView.class);
    shareTextView = view;
    // DebouncingOnClickListener debounces rapid repeated clicks before forwarding them. Every
    // listener in this class forwards to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.includ_header = Utils.findRequiredViewAsType(source, R.id.includ_header, "field 'includ_header'", RelativeLayout.class);
    target.tool_bar_con = Utils.findRequiredViewAsType(source, R.id.tool_bar_con, "field 'tool_bar_con'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chief_con, "field 'chief_con' and method 'onClick'");
    target.chief_con = Utils.castView(view, R.id.chief_con, "field 'chief_con'", LinearLayout.class);
    chiefConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycler_liuyan = Utils.findRequiredViewAsType(source, R.id.recycler_liuyan, "field 'recycler_liuyan'", RecyclerView.class);
    target.recycler_best = Utils.findRequiredViewAsType(source, R.id.recycler_best, "field 'recycler_best'", RecyclerView.class);
    target.btn_mycook_all = Utils.findRequiredViewAsType(source, R.id.btn_mycook_all, "field 'btn_mycook_all'", TextView.class);
    target.bottom_con = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'bottom_con'", LinearLayout.class);
    target.btn_leave_message = Utils.findRequiredViewAsType(source, R.id.btn_leave_message, "field 'btn_leave_message'", TextView.class);
    target.text_best_empty = Utils.findRequiredViewAsType(source, R.id.text_best_empty, "field 'text_best_empty'", TextView.class);
    target.rl_con_animation = Utils.findRequiredViewAsType(source, R.id.rl_con_animation, "field 'rl_con_animation'", RelativeLayout.class);
    target.scroll_con = Utils.findRequiredViewAsType(source, R.id.scroll_con, "field 'scroll_con'", HorizontalScrollView.class);
    target.btn_shwo = Utils.findRequiredViewAsType(source, R.id.btn_shwo, "field 'btn_shwo'", TextView.class);
    target.text_tag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'text_tag'", TextView.class);
    target.liuyan_tag = Utils.findRequiredViewAsType(source, R.id.liuyan_tag, "field 'liuyan_tag'", TextView.class);
    target.message_empty_con = Utils.findRequiredViewAsType(source, R.id.message_empty_con, "field 'message_empty_con'", LinearLayout.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", ChatKeyboardLayout.class);
    target.pzv = Utils.findRequiredViewAsType(source, R.id.pullZoom, "field 'pzv'", PullZoomView.class);
    // From here on, the views are bound for clicks only and have no activity field, so each lookup
    // names only the method.
    view = Utils.findRequiredView(source, R.id.show_btn, "method 'onClick'");
    showBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_btn, "method 'onClick'");
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_con, "method 'onClick'");
    moreConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_btn, "method 'onClick'");
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These clears mirror the constructor's field assignments; a field added there must also be
    // cleared here.
    target.content_name = null;
    target.content_intro = null;
    target.content_auther = null;
    target.text_nanyi = null;
    target.text_shijian = null;
    target.text_kouwei = null;
    target.chief_head = null;
    target.ijkVideoView = null;
    target.cook_qingdan_con = null;
    target.cook_qingdan = null;
    target.cook_cook_con = null;
    target.cook_fangfa = null;
    target.cook_tips_con = null;
    target.cook_tips = null;
    target.common_more = null;
    target.write_comment = null;
    target.collectText = null;
    target.collect_img = null;
    target.shareText = null;
    target.includ_header = null;
    target.tool_bar_con = null;
    target.icon_back = null;
    target.title = null;
    target.chief_con = null;
    target.recycler_liuyan = null;
    target.recycler_best = null;
    target.btn_mycook_all = null;
    target.bottom_con = null;
    target.btn_leave_message = null;
    target.text_best_empty = null;
    target.rl_con_animation = null;
    target.scroll_con = null;
    target.btn_shwo = null;
    target.text_tag = null;
    target.liuyan_tag = null;
    target.message_empty_con = null;
    target.keyboardLayout = null;
    target.pzv = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer keep the activity reachable. The stored view references are then
    // released.
    shareTextView.setOnClickListener(null);
    shareTextView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    chiefConView.setOnClickListener(null);
    chiefConView = null;
    showBtnView.setOnClickListener(null);
    showBtnView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    moreConView.setOnClickListener(null);
    moreConView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
  }
}
