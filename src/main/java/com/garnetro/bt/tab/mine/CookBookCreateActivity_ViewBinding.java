/*
 * Looks up the views of a recipe-editing screen in a given root view and stores them in fields of
 * CookBookCreateActivity. It also attaches a click listener to eighteen of them that forwards
 * every tap to the activity's single onClick(View). The constructor does all lookups and wiring at
 * once; unbind() then clears the activity's view fields and detaches each listener. Each view that
 * receives a listener is also kept in a private field here, because unbind() needs it to remove
 * the listener, even for views the activity never stores. unbind() may be called only once per
 * instance.
 */
package com.garnetro.bt.tab.mine;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.flowlayout.FlowTagLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CookBookCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set by the constructor and cleared by unbind(), whose null check on
   * this field is what rejects a second unbind() call.
   */
  private CookBookCreateActivity target;

  /**
   * Each viewXxx field keeps a view that got a click listener so unbind() can call
   * setOnClickListener(null) on it; all eighteen are assigned in the constructor, and since
   * required lookups throw when an id is missing, none is null once construction succeeds.
   */
  private View viewCookTitle;

  private View viewTextInputStory;

  private View viewCookTime;

  private View viewCookDegree;

  private View viewCookTaste;

  private View viewUpCook;

  private View viewLook;

  private View viewAddCook;

  private View viewMethodAdjust;

  private View viewTipsAdd;

  private View viewCutHeadImg;

  private View viewDeleteHeadImg;

  private View viewDeleteCook;

  private View viewCancel;

  private View viewAddHeaderImg;

  private View viewCookMethod;

  private View viewCookCategory;

  private View viewMethodAdd;

  /**
   * Runs every lookup against source, so source must be the inflated root containing all the
   * listed ids; target is final because each anonymous listener captures it.
   */
  public CookBookCreateActivity_ViewBinding(final CookBookCreateActivity target, View source) {
    this.target = target;

    View view;
    // The only optional lookup: findOptionalViewAsType leaves text_title null instead of throwing
    // when R.id.text_titledd is absent from the layout, so the activity must null-check this
    // field; the id differs from the field name.
    target.text_title = Utils.findOptionalViewAsType(source, R.id.text_titledd, "field 'text_title'", TextView.class);
    // Required lookups throw IllegalStateException naming the quoted field when the id is missing
    // or the view has another type, so a layout change surfaces here at bind time rather than as a
    // later NullPointerException.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nescrollView, "field 'scrollView'", NestedScrollView.class);
    target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", EditText.class);
    target.edit_con = Utils.findRequiredViewAsType(source, R.id.edit_con, "field 'edit_con'", LinearLayout.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.scroll_content = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scroll_content'", LinearLayout.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", TextView.class);
    // Views that are both stored and clickable use two steps: findRequiredView fetches the untyped
    // view, castView checks its type for the field, and the same view is kept in viewCookTitle for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.cook_title, "field 'cook_title' and method 'onClick'");
    target.cook_title = Utils.castView(view, R.id.cook_title, "field 'cook_title'", TextView.class);
    viewCookTitle = view;
    // DebouncingOnClickListener calls doClick only while clicks are not blocked, so a rapid second
    // tap that arrives before the main thread re-enables clicks is dropped. Every listener in this
    // constructor forwards to the same target.onClick, which therefore has to tell the sources
    // apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_input_story = Utils.findRequiredViewAsType(source, R.id.edit_input_story, "field 'edit_input_story'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_input_story, "field 'text_input_story' and method 'onClick'");
    target.text_input_story = Utils.castView(view, R.id.text_input_story, "field 'text_input_story'", TextView.class);
    viewTextInputStory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cook_time, "field 'cook_time' and method 'onClick'");
    target.cook_time = Utils.castView(view, R.id.cook_time, "field 'cook_time'", TextView.class);
    viewCookTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cook_degree, "field 'cook_degree' and method 'onClick'");
    target.cook_degree = Utils.castView(view, R.id.cook_degree, "field 'cook_degree'", TextView.class);
    viewCookDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cook_taste, "field 'cook_taste' and method 'onClick'");
    target.cook_taste = Utils.castView(view, R.id.cook_taste, "field 'cook_taste'", TextView.class);
    viewCookTaste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views, like the recycler ids after them, are only stored as fields; taps on them are
    // not routed through this class.
    target.ddddd = Utils.findRequiredViewAsType(source, R.id.ddddd, "field 'ddddd'", TextView.class);
    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", FlowTagLayout.class);
    target.cook_qingdan_recycler = Utils.findRequiredViewAsType(source, R.id.cook_qingdan_recycler, "field 'cook_qingdan_recycler'", SwipeRecyclerView.class);
    target.cook_method_recycler = Utils.findRequiredViewAsType(source, R.id.cook_method_recycler, "field 'cook_method_recycler'", SwipeRecyclerView.class);
    target.tips_recycler = Utils.findRequiredViewAsType(source, R.id.tips_recycler, "field 'tips_recycler'", SwipeRecyclerView.class);
    target.btn_move_cook = Utils.findRequiredViewAsType(source, R.id.btn_move_cook, "field 'btn_move_cook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_method_adjust, "field 'btn_method_adjust' and method 'onClick'");
    target.btn_method_adjust = Utils.castView(view, R.id.btn_method_adjust, "field 'btn_method_adjust'", TextView.class);
    viewMethodAdjust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_tips_adjust gets a field but no listener, unlike btn_method_adjust just above, so a
    // click on it reaches the activity only through a listener set elsewhere.
    target.btn_tips_adjust = Utils.findRequiredViewAsType(source, R.id.btn_tips_adjust, "field 'btn_tips_adjust'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tips_add, "field 'btn_tips_add' and method 'onClick'");
    target.btn_tips_add = Utils.castView(view, R.id.btn_tips_add, "field 'btn_tips_add'", TextView.class);
    viewTipsAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_emojy_con = Utils.findRequiredViewAsType(source, R.id.head_emojy_con, "field 'head_emojy_con'", LinearLayout.class);
    target.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_cut_head_img, "field 'icon_cut_head_img' and method 'onClick'");
    target.icon_cut_head_img = Utils.castView(view, R.id.icon_cut_head_img, "field 'icon_cut_head_img'", ImageView.class);
    viewCutHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete_head_img, "field 'icon_delete_head_img' and method 'onClick'");
    target.icon_delete_head_img = Utils.castView(view, R.id.icon_delete_head_img, "field 'icon_delete_head_img'", ImageView.class);
    viewDeleteHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_cook, "field 'btn_delete_cook' and method 'onClick'");
    target.btn_delete_cook = Utils.castView(view, R.id.btn_delete_cook, "field 'btn_delete_cook'", TextView.class);
    viewDeleteCook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cook_tips_con = Utils.findRequiredViewAsType(source, R.id.cook_tips_con, "field 'cook_tips_con'", LinearLayout.class);
    target.anyi_qindan_con = Utils.findRequiredViewAsType(source, R.id.anyi_qindan_con, "field 'anyi_qindan_con'", LinearLayout.class);
    target.bottom_con = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'bottom_con'", LinearLayout.class);
    // From here on the views are wired for clicks only: the activity has no field for btn_cancle
    // and the following ids, so the private view fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_header_img, "method 'onClick'");
    viewAddHeaderImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cookmethod, "method 'onClick'");
    viewCookMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look, "method 'onClick'");
    viewLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up_cook, "method 'onClick'");
    viewUpCook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cook_categore, "method 'onClick'");
    viewCookCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cook, "method 'onClick'");
    viewAddCook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_method_add, "method 'onClick'");
    viewMethodAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings in two phases: it first nulls every view field on the activity, then
   * detaches each stored listener and drops the stored view. Detaching matters because each
   * listener holds the activity, so a view that outlives the screen would otherwise keep it
   * reachable.
   */
  @Override
  public void unbind() {
    CookBookCreateActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the teardown marks the instance as unbound even if a later step
    // throws.
    this.target = null;

    // text_title is nulled like the others even though it may never have been found.
    target.text_title = null;
    target.scrollView = null;
    target.edit_input = null;
    target.edit_con = null;
    target.add_img = null;
    target.scroll_content = null;
    target.head_img = null;
    target.btn_save = null;
    target.cook_title = null;
    target.edit_name = null;
    target.edit_input_story = null;
    target.text_input_story = null;
    target.cook_time = null;
    target.cook_degree = null;
    target.cook_taste = null;
    target.ddddd = null;
    target.flow_layout = null;
    target.cook_qingdan_recycler = null;
    target.cook_method_recycler = null;
    target.tips_recycler = null;
    target.btn_move_cook = null;
    target.btn_method_adjust = null;
    target.btn_tips_adjust = null;
    target.btn_tips_add = null;
    target.head_emojy_con = null;
    target.rl_con = null;
    target.icon_cut_head_img = null;
    target.icon_delete_head_img = null;
    target.btn_delete_cook = null;
    target.cook_tips_con = null;
    target.anyi_qindan_con = null;
    target.bottom_con = null;

    // Every listener field is dereferenced without a null check, which relies on the constructor
    // having assigned all eighteen.
    viewCookTitle.setOnClickListener(null);
    viewCookTitle = null;
    viewTextInputStory.setOnClickListener(null);
    viewTextInputStory = null;
    viewCookTime.setOnClickListener(null);
    viewCookTime = null;
    viewCookDegree.setOnClickListener(null);
    viewCookDegree = null;
    viewCookTaste.setOnClickListener(null);
    viewCookTaste = null;
    viewMethodAdjust.setOnClickListener(null);
    viewMethodAdjust = null;
    viewTipsAdd.setOnClickListener(null);
    viewTipsAdd = null;
    viewCutHeadImg.setOnClickListener(null);
    viewCutHeadImg = null;
    viewDeleteHeadImg.setOnClickListener(null);
    viewDeleteHeadImg = null;
    viewDeleteCook.setOnClickListener(null);
    viewDeleteCook = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAddHeaderImg.setOnClickListener(null);
    viewAddHeaderImg = null;
    viewCookMethod.setOnClickListener(null);
    viewCookMethod = null;
    viewLook.setOnClickListener(null);
    viewLook = null;
    viewUpCook.setOnClickListener(null);
    viewUpCook = null;
    viewCookCategory.setOnClickListener(null);
    viewCookCategory = null;
    viewAddCook.setOnClickListener(null);
    viewAddCook = null;
    viewMethodAdd.setOnClickListener(null);
    viewMethodAdd = null;
  }
}
