/*
 * Connects StudyPlaneDetailFragment's @BindView fields to the views of an inflated layout. The
 * constructor looks up each id in source and assigns the view to the matching field of target.
 * unbind reverses this by nulling every field, and it may run only once per binding.
 */
package com.garnetro.bt.tab.mine;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class StudyPlaneDetailFragment_ViewBinding implements Unbinder {
  private StudyPlaneDetailFragment target;

  public StudyPlaneDetailFragment_ViewBinding(StudyPlaneDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view has another type, so the layout must hold all eleven ids with these classes.
    target.img_intro = Utils.findRequiredViewAsType(source, R.id.img_intro, "field 'img_intro'", ImageView.class);
    target.img_chief = Utils.findRequiredViewAsType(source, R.id.img_chief, "field 'img_chief'", ImageView.class);
    target.ddd = Utils.findRequiredViewAsType(source, R.id.ddd, "field 'ddd'", LinearLayout.class);
    target.recycler_chief = Utils.findRequiredViewAsType(source, R.id.recycler_chief, "field 'recycler_chief'", RecyclerView.class);
    target.pbHor = Utils.findRequiredViewAsType(source, R.id.pbHor, "field 'pbHor'", ProgressBar.class);
    target.text_teacher = Utils.findRequiredViewAsType(source, R.id.text_teacher, "field 'text_teacher'", TextView.class);
    target.detail_scroll = Utils.findRequiredViewAsType(source, R.id.detail_scroll, "field 'detail_scroll'", NestedScrollView.class);
    target.btn_mycook_all = Utils.findRequiredViewAsType(source, R.id.btn_mycook_all, "field 'btn_mycook_all'", TextView.class);
    target.recycler_best = Utils.findRequiredViewAsType(source, R.id.recycler_best, "field 'recycler_best'", RecyclerView.class);
    target.jingxuan_con = Utils.findRequiredViewAsType(source, R.id.jingxuan_con, "field 'jingxuan_con'", LinearLayout.class);
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyPlaneDetailFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used; the fields are then nulled so the
    // fragment no longer holds views from the destroyed layout.
    this.target = null;

    target.img_intro = null;
    target.img_chief = null;
    target.ddd = null;
    target.recycler_chief = null;
    target.pbHor = null;
    target.text_teacher = null;
    target.detail_scroll = null;
    target.btn_mycook_all = null;
    target.recycler_best = null;
    target.jingxuan_con = null;
    target.btn_more = null;
  }
}
