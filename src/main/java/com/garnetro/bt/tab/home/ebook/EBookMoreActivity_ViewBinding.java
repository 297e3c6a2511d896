/*
 * Butter Knife binder for EBookMoreActivity: the constructor looks up each view by id in source,
 * casts it to the field's type and writes it into the activity's package-visible field, and unbind
 * nulls those same fields. The findRequiredView calls throw if a view is missing or has the wrong
 * type, naming the field in the message.
 */
package com.garnetro.bt.tab.home.ebook;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class EBookMoreActivity_ViewBinding implements Unbinder {
  private EBookMoreActivity target;

  public EBookMoreActivity_ViewBinding(EBookMoreActivity target, View source) {
    // The target is kept only so that unbind can clear it later.
    this.target = target;

    target.recyclerChoice = Utils.findRequiredViewAsType(source, R.id.recycler_renqi, "field 'recyclerChoice'", RecyclerView.class);
    target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_remen, "field 'recyclerHot'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'scrollView'", NestedScrollView.class);
    target.text_con = Utils.findRequiredViewAsType(source, R.id.text_con, "field 'text_con'", LinearLayout.class);
    target.text_intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'text_intro'", TextView.class);
    target.btn_detail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btn_detail'", TextView.class);
    target.line_con = Utils.findRequiredViewAsType(source, R.id.line_con, "field 'line_con'", LinearLayout.class);
    target.pager_con = Utils.findRequiredViewAsType(source, R.id.pager_con, "field 'pager_con'", RelativeLayout.class);
    target.tool_bar_con = Utils.findRequiredViewAsType(source, R.id.tool_bar_con, "field 'tool_bar_con'", LinearLayout.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    // This field is a plain View, so it is looked up without a type cast.
    target.mengceng_top = Utils.findRequiredView(source, R.id.mengceng_top, "field 'mengceng_top'");
    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    EBookMoreActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerChoice = null;
    target.recyclerHot = null;
    target.refreshLayout = null;
    target.viewpager = null;
    target.scrollView = null;
    target.text_con = null;
    target.text_intro = null;
    target.btn_detail = null;
    target.line_con = null;
    target.pager_con = null;
    target.tool_bar_con = null;
    target.text_title = null;
    target.mengceng_top = null;
    target.icon_back = null;
  }
}
