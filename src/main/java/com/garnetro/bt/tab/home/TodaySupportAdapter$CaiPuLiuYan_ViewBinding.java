/*
 * Looks up eleven views inside an inflated item view and stores them in the fields of a
 * TodaySupportAdapter.CaiPuLiuYan, so the holder can fill them without searching again. Unbind
 * nulls the same fields. The constructor must run before the holder reads its views, and unbind
 * may run only once.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatTextView;

import com.garnetro.bt.R;

public class TodaySupportAdapter$CaiPuLiuYan_ViewBinding implements Unbinder {
  private TodaySupportAdapter.CaiPuLiuYan target;

  /**
   * Lookups run in order. If a required id is missing or has the wrong type, the exception stops
   * construction with the earlier fields set and the later ones still null.
   */
  public TodaySupportAdapter$CaiPuLiuYan_ViewBinding(TodaySupportAdapter.CaiPuLiuYan target,
      View source) {
    this.target = target;

    target.detail_talk_img = Utils.findRequiredViewAsType(source, R.id.detail_talk_img, "field 'detail_talk_img'", ImageView.class);
    target.detail_talk_tit = Utils.findRequiredViewAsType(source, R.id.detail_talk_tit, "field 'detail_talk_tit'", TextView.class);
    // The field detail_talk_sub reads the view with id detail_talk_subtit, not an id of the same
    // name.
    target.detail_talk_sub = Utils.findRequiredViewAsType(source, R.id.detail_talk_subtit, "field 'detail_talk_sub'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.detail_talk_con, "field 'container'", RelativeLayout.class);
    target.detail_talk_zan = Utils.findRequiredViewAsType(source, R.id.detail_talk_zan, "field 'detail_talk_zan'", RelativeLayout.class);
    target.zan_text = Utils.findRequiredViewAsType(source, R.id.zan_text, "field 'zan_text'", TextView.class);
    target.zan_img = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zan_img'", ImageView.class);
    // Both detail_talk_intro and text_intro are cast to ChatTextView, so the layout must use that
    // class at these ids; a plain TextView would fail the lookup.
    target.detail_talk_intro = Utils.findRequiredViewAsType(source, R.id.detail_talk_intro, "field 'detail_talk_intro'", ChatTextView.class);
    target.text_intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'text_intro'", ChatTextView.class);
    target.tag_auther = Utils.findRequiredViewAsType(source, R.id.tag_auther, "field 'tag_auther'", TextView.class);
    target.rl_intro_con = Utils.findRequiredViewAsType(source, R.id.rl_intro_con, "field 'rl_intro_con'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the null-outs, so a second
    // call hits the null check and throws.
    TodaySupportAdapter.CaiPuLiuYan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_talk_img = null;
    target.detail_talk_tit = null;
    target.detail_talk_sub = null;
    target.container = null;
    target.detail_talk_zan = null;
    target.zan_text = null;
    target.zan_img = null;
    target.detail_talk_intro = null;
    target.text_intro = null;
    target.tag_auther = null;
    target.rl_intro_con = null;
  }
}
