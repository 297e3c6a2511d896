/*
 * Wires an ImgPreviewActivity to its image-preview layout. The constructor finds each required
 * view by id, casts it, assigns it to an activity field and attaches debounced click listeners to
 * five views, all of which call the activity's onClick. Three of the clickable views also get
 * activity fields; the other two are held only here. unbind, which may be called only once, clears
 * the fields and then detaches each listener.
 */
package com.garnetro.bt.tab.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.R;

public class ImgPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and nulled by unbind; its null value is the only guard against a
   * second unbind.
   */
  private ImgPreviewActivity target;

  private View btnDeleteView;

  private View btnDetailView;

  private View iconBackView;

  /**
   * rl_btn_zan and rl_icon_message are bound only for clicks, so unbind can reach them only
   * through these two fields.
   */
  private View rlBtnZanView;

  private View rlIconMessageView;

  public ImgPreviewActivity_ViewBinding(final ImgPreviewActivity target, View source) {
    this.target = target;

    View view;
    // The field keyboardLayout comes from id kv_bar; the lookup throws if that id is missing or
    // the view is not a ChatKeyboardLayout.
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", ChatKeyboardLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    // One lookup feeds both the btn_delete field and its listener, so the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
    btnDeleteView = view;
    // All five listeners call target.onClick, and the activity chooses the action from the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottom_con = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'bottom_con'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_detail, "field 'btn_detail' and method 'onClick'");
    target.btn_detail = Utils.castView(view, R.id.btn_detail, "field 'btn_detail'", TextView.class);
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zan_count = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zan_count'", TextView.class);
    target.message_count = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'message_count'", TextView.class);
    target.rl_con_animation = Utils.findRequiredViewAsType(source, R.id.rl_con_animation, "field 'rl_con_animation'", RelativeLayout.class);
    target.toolbar_con = Utils.findRequiredViewAsType(source, R.id.toolbar_con, "field 'toolbar_con'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_zan gets no listener here; the click handler is attached to the separate rl_btn_zan view
    // instead.
    target.btn_zan = Utils.findRequiredViewAsType(source, R.id.btn_zan, "field 'btn_zan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_zan, "method 'onClick'");
    rlBtnZanView = view;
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
  }

  @Override
  public void unbind() {
    ImgPreviewActivity target = this.target;
    // This check fires on a repeat call, because the first call nulled this.target before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboardLayout = null;
    target.viewPager = null;
    target.text_name = null;
    target.btn_delete = null;
    target.bottom_con = null;
    target.btn_detail = null;
    target.zan_count = null;
    target.message_count = null;
    target.rl_con_animation = null;
    target.toolbar_con = null;
    target.icon_back = null;
    target.btn_zan = null;

    // Each listener captures the activity, so setting it to null removes the view's path back to
    // the activity; the stored View reference is dropped right after.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    rlBtnZanView.setOnClickListener(null);
    rlBtnZanView = null;
    rlIconMessageView.setOnClickListener(null);
    rlIconMessageView = null;
  }
}
