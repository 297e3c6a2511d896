/*
 * Binds the comment screen's views to EbusinessAllCommentActivity fields and routes three clicks
 * to its onClick. The constructor looks up each view by id under source and casts it to the
 * field's type. For the two tabs and the back icon it also keeps the View and attaches a debounced
 * listener that forwards to target.onClick. unbind reverses this once: it clears target, nulls the
 * view fields, then detaches and drops each stored listener view.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EbusinessAllCommentActivity_ViewBinding implements Unbinder {
  private EbusinessAllCommentActivity target;

  /**
   * Kept so that unbind can detach the click listener; the same view is also stored in
   * target.btnAll.
   */
  private View btnAllView;

  private View btnImageView;

  private View iconBackView;

  public EbusinessAllCommentActivity_ViewBinding(final EbusinessAllCommentActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'",
        com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.haoping = Utils.findRequiredViewAsType(source, R.id.haoping, "field 'haoping'", TextView.class);
    // One lookup serves both the field and the click binding, and the message names both, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", TextView.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'onClick'");
    target.btnImage = Utils.castView(view, R.id.btn_image, "field 'btnImage'", TextView.class);
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.star_con = Utils.findRequiredViewAsType(source, R.id.star_con, "field 'star_con'", LinearLayout.class);
    // The back icon has no field on the activity, so this stored view is the only way unbind can
    // reach it.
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
    EbusinessAllCommentActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.haoping = null;
    target.btnAll = null;
    target.btnImage = null;
    target.star_con = null;

    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
