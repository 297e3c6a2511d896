/*
 * Binds MagazineDetailActivity's views by id into its fields and routes clicks on the expand
 * label, the try-read button and the buy button to its onClick; unbind reverses all of it. The
 * three clickable views are also kept here so unbind can detach their listeners. The head image,
 * text fields, grid, back icon and read button are bound as fields only, so the activity sets
 * their click handling itself. Calling unbind a second time throws.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class MagazineDetailActivity_ViewBinding implements Unbinder {
  private MagazineDetailActivity target;

  private View zhankaiView;

  private View tryReadNowView;

  private View buyNowView;

  public MagazineDetailActivity_ViewBinding(final MagazineDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, naming the
    // field from its description string; note that the peroidNum id fills the peroidText field.
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.magaName = Utils.findRequiredViewAsType(source, R.id.magaName, "field 'magaName'", TextView.class);
    target.isNew = Utils.findRequiredViewAsType(source, R.id.isNew, "field 'isNew'", TextView.class);
    target.peroidText = Utils.findRequiredViewAsType(source, R.id.peroidNum, "field 'peroidText'", TextView.class);
    target.magaPri = Utils.findRequiredViewAsType(source, R.id.magaPri, "field 'magaPri'", TextView.class);
    target.intro_detail = Utils.findRequiredViewAsType(source, R.id.intro_detail, "field 'intro_detail'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.zhankai, "field 'zhankai' and method 'onClick'");
    target.zhankai = Utils.castView(view, R.id.zhankai, "field 'zhankai'", TextView.class);
    zhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.try_read_now, "field 'try_read_now' and method 'onClick'");
    target.try_read_now = Utils.castView(view, R.id.try_read_now, "field 'try_read_now'", TextView.class);
    tryReadNowView = view;
    // setReadClick in the activity can later replace this listener; unbind's
    // setOnClickListener(null) clears whichever listener is set by then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_now, "field 'buy_now' and method 'onClick'");
    target.buy_now = Utils.castView(view, R.id.buy_now, "field 'buy_now'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.read_now = Utils.findRequiredViewAsType(source, R.id.read_now, "field 'read_now'", TextView.class);
  }

  @Override
  public void unbind() {
    MagazineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.head_img = null;
    target.magaName = null;
    target.isNew = null;
    target.peroidText = null;
    target.magaPri = null;
    target.intro_detail = null;
    target.recycler = null;
    target.zhankai = null;
    target.try_read_now = null;
    target.buy_now = null;
    target.icon_back = null;
    target.read_now = null;

    zhankaiView.setOnClickListener(null);
    zhankaiView = null;
    tryReadNowView.setOnClickListener(null);
    tryReadNowView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
