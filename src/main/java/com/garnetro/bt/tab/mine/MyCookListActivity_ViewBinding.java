/*
 * Binds MyCookListActivity to its layout. The constructor assigns eleven view fields from source
 * and wires btn_up_cook and icon_back to the activity's onClick. btn_up_cook is both a stored
 * field and a click source, so it is found once with findRequiredView and then cast; icon_back is
 * only a click source and is never stored on the activity. unbind nulls every field the
 * constructor set and removes both listeners, and a second call throws.
 */
package com.garnetro.bt.tab.mine;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.R;

public class MyCookListActivity_ViewBinding implements Unbinder {
  private MyCookListActivity target;

  private View viewBtnUpCook;

  private View viewIconBack;

  public MyCookListActivity_ViewBinding(final MyCookListActivity target, View source) {
    this.target = target;

    View view;
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", ChatKeyboardLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The view at R.id.refresh must implement the smartrefresh RefreshLayout interface, otherwise
    // the typed lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.text_tag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'text_tag'", TextView.class);
    // The description names both the field and the method, so the error for a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.btn_up_cook, "field 'btn_up_cook' and method 'onClick'");
    // castView checks that the view already found is a TextView and throws if it is not.
    target.btn_up_cook = Utils.castView(view, R.id.btn_up_cook, "field 'btn_up_cook'", TextView.class);
    viewBtnUpCook = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables after the previous
    // one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.top_con = Utils.findRequiredViewAsType(source, R.id.top_con, "field 'top_con'", RelativeLayout.class);
    target.rl_con_animation = Utils.findRequiredViewAsType(source, R.id.rl_con_animation, "field 'rl_con_animation'", RelativeLayout.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", LinearLayout.class);
    target.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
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
    // Reads target and then nulls it, so a second call fails the null check and throws.
    MyCookListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboardLayout = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.text_tag = null;
    target.btn_up_cook = null;
    target.text_title = null;
    target.top_con = null;
    target.rl_con_animation = null;
    target.nullPage = null;
    target.rl_con = null;

    // Clearing the listeners drops the anonymous classes, which hold the activity, from the
    // buttons.
    viewBtnUpCook.setOnClickListener(null);
    viewBtnUpCook = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
