/*
 * Binds the views of a recipe preview layout into fields of a CookCreatePreviewActivity and routes
 * four buttons to its onClick, following ButterKnife's Unbinder contract. The constructor runs
 * with the inflated layout root. For each view it looks the view up by resource id, casts it,
 * stores it on the target and, for buttons, attaches a debounced click listener. It also keeps its
 * own references to the four clickable views, since three of them have no field on the activity.
 * unbind undoes this once: it clears the target's fields and detaches every listener.
 */
package com.garnetro.bt.tab.mine;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CookCreatePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private CookCreatePreviewActivity target;

  private View btnCancleView;

  /**
   * The publish, back-to-edit and delete views have no field on the activity, so these private
   * references are the only way unbind can reach them to remove their listeners.
   */
  private View btnPublishView;

  private View btnBackEidtView;

  private View btnDeleteView;

  public CookCreatePreviewActivity_ViewBinding(final CookCreatePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.cook_status = Utils.findRequiredViewAsType(source, R.id.cook_status, "field 'cook_status'", TextView.class);
    target.content_name = Utils.findRequiredViewAsType(source, R.id.content_name, "field 'content_name'", TextView.class);
    target.content_intro = Utils.findRequiredViewAsType(source, R.id.content_intro, "field 'content_intro'", TextView.class);
    target.content_auther = Utils.findRequiredViewAsType(source, R.id.content_auther, "field 'content_auther'", TextView.class);
    target.text_nanyi = Utils.findRequiredViewAsType(source, R.id.text_nanyi, "field 'text_nanyi'", TextView.class);
    target.text_shijian = Utils.findRequiredViewAsType(source, R.id.text_shijian, "field 'text_shijian'", TextView.class);
    target.text_kouwei = Utils.findRequiredViewAsType(source, R.id.text_kouwei, "field 'text_kouwei'", TextView.class);
    target.chief_head = Utils.findRequiredViewAsType(source, R.id.chief_head, "field 'chief_head'", ImageView.class);
    target.cook_qingdan = Utils.findRequiredViewAsType(source, R.id.cook_qingdan, "field 'cook_qingdan'", LinearLayout.class);
    target.cook_fangfa = Utils.findRequiredViewAsType(source, R.id.cook_fangfa, "field 'cook_fangfa'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The field text_title is filled from the view with id text_titledd, so the layout must keep
    // that id.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_titledd, "field 'text_title'", TextView.class);
    target.cook_tips_con = Utils.findRequiredViewAsType(source, R.id.cook_tips_con, "field 'cook_tips_con'", LinearLayout.class);
    target.cook_tips = Utils.findRequiredViewAsType(source, R.id.cook_tips, "field 'cook_tips'", LinearLayout.class);
    // A single lookup serves both the btn_cancle field and its listener, which is why the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onClick'");
    target.btn_cancle = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancle'", ImageView.class);
    btnCancleView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap produces a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button forwards to the same target.onClick, so the activity must tell the buttons
        // apart by the id of v.
        target.onClick(v);
      }
    });
    target.bottom_con = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'bottom_con'", LinearLayout.class);
    // Stored as a plain View with no cast, so any view type with this id satisfies it.
    target.toolbar_back = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back'");
    // This view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_eidt, "method 'onClick'");
    btnBackEidtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CookCreatePreviewActivity target = this.target;
    // A second call reaches this check because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from using the views after unbind; any later access
    // will see null.
    target.add_img = null;
    target.cook_status = null;
    target.content_name = null;
    target.content_intro = null;
    target.content_auther = null;
    target.text_nanyi = null;
    target.text_shijian = null;
    target.text_kouwei = null;
    target.chief_head = null;
    target.cook_qingdan = null;
    target.cook_fangfa = null;
    target.scrollView = null;
    target.text_title = null;
    target.cook_tips_con = null;
    target.cook_tips = null;
    target.btn_cancle = null;
    target.bottom_con = null;
    target.toolbar_back = null;

    // The listeners capture target, so removing them stops these views from holding a reference to
    // the activity.
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    btnBackEidtView.setOnClickListener(null);
    btnBackEidtView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
