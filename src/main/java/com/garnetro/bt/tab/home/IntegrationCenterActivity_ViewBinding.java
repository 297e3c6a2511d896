/*
 * Wires IntegrationCenterActivity's views to its fields and its click handler, and undoes that
 * wiring again. The constructor looks up each required view by id inside the given root view,
 * casts it and stores it on the target. Three views (the sign button, the see-more text and the
 * back icon) also get a debouncing listener that forwards to target.onclick. Their View references
 * are kept here so that unbind can detach those listeners. unbind may be called once after
 * construction; a second call throws.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class IntegrationCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private IntegrationCenterActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored on
   * target.btn_tosign.
   */
  private View btnToSignView;

  private View seeMoreView;

  private View iconBackView;

  /**
   * Each required lookup throws if the id is missing from source or the view has another type, and
   * the quoted description goes into the message, so the layout must contain every one of these
   * ids before the activity can bind.
   */
  public IntegrationCenterActivity_ViewBinding(final IntegrationCenterActivity target,
      View source) {
    this.target = target;

    View view;
    target.my_score = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'my_score'", TextView.class);
    // Looked up as a plain View first, because the same object both gets a listener and is cast
    // into the field.
    view = Utils.findRequiredView(source, R.id.btn_tosign, "field 'btn_tosign' and method 'onclick'");
    target.btn_tosign = Utils.castView(view, R.id.btn_tosign, "field 'btn_tosign'", Button.class);
    btnToSignView = view;
    // The debouncing listener drops a repeat click that arrives before it resets, so a double tap
    // calls onclick once; all three clickable views share the single onclick method, which has to
    // tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.img_h1 = Utils.findRequiredViewAsType(source, R.id.img_h1, "field 'img_h1'", ImageView.class);
    target.qikan_h1 = Utils.findRequiredViewAsType(source, R.id.qikan_h1, "field 'qikan_h1'", TextView.class);
    target.maga_pri_h1 = Utils.findRequiredViewAsType(source, R.id.maga_pri_h1, "field 'maga_pri_h1'", TextView.class);
    target.maga_old_pri_h1 = Utils.findRequiredViewAsType(source, R.id.maga_old_pri_h1, "field 'maga_old_pri_h1'", TextView.class);
    target.img_h2 = Utils.findRequiredViewAsType(source, R.id.img_h2, "field 'img_h2'", ImageView.class);
    target.qikan_h2 = Utils.findRequiredViewAsType(source, R.id.qikan_h2, "field 'qikan_h2'", TextView.class);
    target.maga_pri_h2 = Utils.findRequiredViewAsType(source, R.id.maga_pri_h2, "field 'maga_pri_h2'", TextView.class);
    target.maga_old_pri_h2 = Utils.findRequiredViewAsType(source, R.id.maga_old_pri_h2, "field 'maga_old_pri_h2'", TextView.class);
    target.img_er_h1 = Utils.findRequiredViewAsType(source, R.id.img_er_h1, "field 'img_er_h1'", ImageView.class);
    target.qikan__er_h1 = Utils.findRequiredViewAsType(source, R.id.qikan__er_h1, "field 'qikan__er_h1'", TextView.class);
    target.maga_pri_er_h1 = Utils.findRequiredViewAsType(source, R.id.maga_pri_er_h1, "field 'maga_pri_er_h1'", TextView.class);
    target.maga_old_pri_er_h1 = Utils.findRequiredViewAsType(source, R.id.maga_old_pri_er_h1, "field 'maga_old_pri_er_h1'", TextView.class);
    target.img_er_h2 = Utils.findRequiredViewAsType(source, R.id.img_er_h2, "field 'img_er_h2'", ImageView.class);
    target.qikan_er_h2 = Utils.findRequiredViewAsType(source, R.id.qikan_er_h2, "field 'qikan_er_h2'", TextView.class);
    target.maga_pri_er_h2 = Utils.findRequiredViewAsType(source, R.id.maga_pri_er_h2, "field 'maga_pri_er_h2'", TextView.class);
    target.maga_old_pri_er_h2 = Utils.findRequiredViewAsType(source, R.id.maga_old_pri_er_h2, "field 'maga_old_pri_er_h2'", TextView.class);
    target.img_invitation = Utils.findRequiredViewAsType(source, R.id.img_invitation, "field 'img_invitation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.seemore, "field 'seeMore' and method 'onclick'");
    target.seeMore = Utils.castView(view, R.id.seemore, "field 'seeMore'", TextView.class);
    seeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.header_con = Utils.findRequiredViewAsType(source, R.id.header_con, "field 'header_con'", RelativeLayout.class);
    target.maga_one_con = Utils.findRequiredViewAsType(source, R.id.maga_one_con, "field 'maga_one_con'", LinearLayout.class);
    target.maga_two_con = Utils.findRequiredViewAsType(source, R.id.maga_two_con, "field 'maga_two_con'", LinearLayout.class);
    // The back icon has no field on the target, only the click binding, so its View is held solely
    // in iconBackView.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onclick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields are reset means a later call sees null and throws
    // instead of clearing twice.
    IntegrationCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_score = null;
    target.btn_tosign = null;
    target.scrollView = null;
    target.img_h1 = null;
    target.qikan_h1 = null;
    target.maga_pri_h1 = null;
    target.maga_old_pri_h1 = null;
    target.img_h2 = null;
    target.qikan_h2 = null;
    target.maga_pri_h2 = null;
    target.maga_old_pri_h2 = null;
    target.img_er_h1 = null;
    target.qikan__er_h1 = null;
    target.maga_pri_er_h1 = null;
    target.maga_old_pri_er_h1 = null;
    target.img_er_h2 = null;
    target.qikan_er_h2 = null;
    target.maga_pri_er_h2 = null;
    target.maga_old_pri_er_h2 = null;
    target.img_invitation = null;
    target.seeMore = null;
    target.header_con = null;
    target.maga_one_con = null;
    target.maga_two_con = null;

    // Listeners are detached so the views no longer hold anonymous listeners that capture the
    // activity.
    btnToSignView.setOnClickListener(null);
    btnToSignView = null;
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
