/*
 * Connects EbusinessSearchActivity's view fields to views found under a given root, and sends
 * clicks on six of those views to the activity's single onClick method. The constructor finds each
 * view by resource id and fails at once if one is missing or has the wrong type. It keeps each
 * clickable view in a field so unbind can later detach its listener. unbind clears both the
 * activity's view fields and those listeners, and may run only once per instance.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.flowlayout.FlowTagLayout;

public class EbusinessSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private EbusinessSearchActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the btn_search view has no
   * activity field and is held only by searchButtonView.
   */
  private View insteadEditView;
  private View iconDeleteView;
  private View iconBackView;
  private View btnQingkongView;
  private View shopcarConView;
  private View searchButtonView;

  public EbusinessSearchActivity_ViewBinding(EbusinessSearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException quoting the field description if the id is
    // absent under source or the view has another type, so a layout change fails at bind time
    // instead of leaving a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.search_pager = Utils.findRequiredViewAsType(source, R.id.search_pager, "field 'search_pager'", ScrollView.class);
    target.detail_con = Utils.findRequiredViewAsType(source, R.id.detail_con, "field 'detail_con'", LinearLayout.class);
    target.hisTagLayout = Utils.findRequiredViewAsType(source, R.id.history_flow_layout, "field 'hisTagLayout'", FlowTagLayout.class);
    target.hotTagLayout = Utils.findRequiredViewAsType(source, R.id.hot_flow_layout, "field 'hotTagLayout'", FlowTagLayout.class);
    target.seatchEdit = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'seatchEdit'", EditText.class);
    View view;
    // A view that is both a field and a click target is found once, cast separately, and stored
    // for unbind; the description names the method too, so an error also reports which handler
    // lost its view.
    view = Utils.findRequiredView(source, R.id.instead_edit, "field 'instead_edit' and method 'onClick'");
    target.instead_edit = Utils.castView(view, R.id.instead_edit, "field 'instead_edit'", TextView.class);
    insteadEditView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // pending, so a quick double tap reaches onClick once; every listener passes the clicked view,
    // and the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.search_title = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'search_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_inout_icon_delete, "field 'icon_delete' and method 'onClick'");
    target.icon_delete = Utils.castView(view, R.id.search_inout_icon_delete, "field 'icon_delete'", ImageView.class);
    iconDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_qingkong, "field 'btn_qingkong' and method 'onClick'");
    target.btn_qingkong = Utils.castView(view, R.id.flow_qingkong, "field 'btn_qingkong'", TextView.class);
    btnQingkongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.nullPa = Utils.findRequiredViewAsType(source, R.id.nullPa, "field 'nullPa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopcar_con, "field 'shopcar_con' and method 'onClick'");
    target.shopcar_con = Utils.castView(view, R.id.shopcar_con, "field 'shopcar_con'", RelativeLayout.class);
    shopcarConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
    // The animContainer field is bound from id ddd, and its description says 'ddd', so an error
    // here names the id rather than the field.
    target.animContainer = Utils.findRequiredViewAsType(source, R.id.ddd, "field 'ddd'", RelativeLayout.class);
    // Click-only binding: the search button is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EbusinessSearchActivity target = this.target;
    // target is cleared before any field is touched, so a repeated call finds null and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.search_pager = null;
    target.detail_con = null;
    target.hisTagLayout = null;
    target.hotTagLayout = null;
    target.seatchEdit = null;
    target.instead_edit = null;
    target.search_title = null;
    target.icon_delete = null;
    target.icon_back = null;
    target.btn_qingkong = null;
    target.nullPa = null;
    target.shopcar_con = null;
    target.red_point = null;
    target.animContainer = null;

    // The anonymous listeners capture target, so removing them from the retained views stops those
    // views from keeping the activity reachable.
    insteadEditView.setOnClickListener(null);
    insteadEditView = null;
    iconDeleteView.setOnClickListener(null);
    iconDeleteView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    btnQingkongView.setOnClickListener(null);
    btnQingkongView = null;
    shopcarConView.setOnClickListener(null);
    shopcarConView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
