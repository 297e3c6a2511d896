/*
 * Binds the activity's views by id into its fields and sends the clicks of four views (cancel,
 * both back icons and the ll_check row) to the activity's onClick, each through a
 * DebouncingOnClickListener. findRequiredView and findRequiredViewAsType throw if an id is absent
 * or of the wrong type, so the layout must contain every id bound here. unbind reverses the
 * constructor: it nulls every field set there and detaches the four listeners.
 */
package com.garnetro.bt.tab.home.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.flowlayout.FlowTagLayout;

public class ImgUpSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is the guard that makes a second unbind throw.
   */
  private ImgUpSearchActivity target;

  /**
   * Kept only so that unbind can remove the click listeners it set.
   */
  private View searchQuxiaoView;
  private View iconBackView;
  private View iconBackTwoView;
  private View llCheckView;

  /**
   * source is the root view searched for each id. Binding happens inside the constructor, so the
   * fields are set once it returns.
   */
  public ImgUpSearchActivity_ViewBinding(final ImgUpSearchActivity target, View source) {
    this.target = target;

    View view;
    target.hotTagLayout = Utils.findRequiredViewAsType(source, R.id.hot_flow_layout, "field 'hotTagLayout'", FlowTagLayout.class);
    target.hisTagLayout = Utils.findRequiredViewAsType(source, R.id.history_flow_layout, "field 'hisTagLayout'", FlowTagLayout.class);
    target.flow_qingkong = Utils.findRequiredViewAsType(source, R.id.flow_qingkong, "field 'flow_qingkong'", TextView.class);
    target.search_detail = Utils.findRequiredViewAsType(source, R.id.search_detail, "field 'search_detail'", LinearLayout.class);
    target.mMyScrollView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mMyScrollView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.instead_edit_two = Utils.findRequiredViewAsType(source, R.id.instead_edit_two, "field 'instead_edit_two'", TextView.class);
    target.ll_page_imgup_cookselect = Utils.findRequiredViewAsType(source, R.id.ll_page_imgup_cookselect, "field 'll_page_imgup_cookselect'", LinearLayout.class);
    target.toolbar_main = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbar_main'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.searchpager, "field 'scrollView'", ScrollView.class);
    target.checkbox_no = Utils.findRequiredViewAsType(source, R.id.checkbox_no, "field 'checkbox_no'", CheckBox.class);
    target.seatchEdit = Utils.findRequiredViewAsType(source, R.id.search, "field 'seatchEdit'", EditText.class);
    target.search_title = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'search_title'", RelativeLayout.class);
    // This view serves both as a field and as a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.search_quxiao, "field 'search_quxiao' and method 'onClick'");
    target.search_quxiao = Utils.castView(view, R.id.search_quxiao, "field 'search_quxiao'", TextView.class);
    searchQuxiaoView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before they are forwarded to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dddd = Utils.findRequiredViewAsType(source, R.id.dddd, "field 'dddd'", TextView.class);
    // The back icons and the ll_check row are not stored in activity fields. They only get click
    // listeners.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back_two, "method 'onClick'");
    iconBackTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImgUpSearchActivity target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer refers to the bound views.
    target.hotTagLayout = null;
    target.hisTagLayout = null;
    target.flow_qingkong = null;
    target.search_detail = null;
    target.mMyScrollView = null;
    target.refreshLayout = null;
    target.instead_edit_two = null;
    target.ll_page_imgup_cookselect = null;
    target.toolbar_main = null;
    target.scrollView = null;
    target.checkbox_no = null;
    target.seatchEdit = null;
    target.search_title = null;
    target.search_quxiao = null;
    target.dddd = null;

    // Each stored view drops its listener, so clicks no longer reach the activity.
    searchQuxiaoView.setOnClickListener(null);
    searchQuxiaoView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    iconBackTwoView.setOnClickListener(null);
    iconBackTwoView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
  }
}
