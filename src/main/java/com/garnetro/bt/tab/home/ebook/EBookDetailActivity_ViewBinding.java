/*
 * Wires EBookDetailActivity's view fields and click handling to its layout, and undoes both in
 * unbind. The constructor looks up 27 views by id and assigns 26 of them to the activity's fields.
 * Seven views also get a DebouncingOnClickListener that forwards to the activity's single
 * onClick(View), and each of those seven is kept in a private field here. unbind nulls the
 * activity's fields, then removes every listener through the kept references, and may run only
 * once per instance.
 */
package com.garnetro.bt.tab.home.ebook;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

import pl.droidsonroids.gif.GifImageView;

public class EBookDetailActivity_ViewBinding implements Unbinder {
  private EBookDetailActivity target;

  /**
   * These seven fields hold each view that got a click listener, so unbind can remove it after the
   * activity's fields are nulled; icon_menu has no activity field at all.
   */
  private View viewBtnBuy;

  private View viewRecyBtnMore;

  private View viewWriteSuggest;

  private View viewLeftCon;

  private View viewIconShare;

  private View viewIconBack;

  private View viewIconMenu;

  public EBookDetailActivity_ViewBinding(final EBookDetailActivity target, View source) {
    this.target = target;

    // view is reused for each lookup that needs both a field and a listener: the plain View is
    // found, then cast, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the description string if the id
    // is missing from source or the view has another class, so a layout change that drops or
    // retypes any of these ids fails here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.ebook_title = Utils.findRequiredViewAsType(source, R.id.ebook_title, "field 'ebook_title'", TextView.class);
    // The field anthorAndNum takes the view with id liulanliang; renaming that id in the layout
    // means changing it here, not the field.
    target.anthorAndNum = Utils.findRequiredViewAsType(source, R.id.liulanliang, "field 'anthorAndNum'", TextView.class);
    target.zhekou_pay_con = Utils.findRequiredViewAsType(source, R.id.zhekou_pay_con, "field 'zhekou_pay_con'", LinearLayout.class);
    target.zhekou_con = Utils.findRequiredViewAsType(source, R.id.zhekou_con, "field 'zhekou_con'", LinearLayout.class);
    target.pay_con = Utils.findRequiredViewAsType(source, R.id.pay_con, "field 'pay_con'", LinearLayout.class);
    target.zhekou_text = Utils.findRequiredViewAsType(source, R.id.zhekou_text, "field 'zhekou_text'", TextView.class);
    target.dikou_text = Utils.findRequiredViewAsType(source, R.id.dikou_text, "field 'dikou_text'", TextView.class);
    target.text_intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'text_intro'", TextView.class);
    target.now_price = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'now_price'", TextView.class);
    target.before_price = Utils.findRequiredViewAsType(source, R.id.before_price, "field 'before_price'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shuping_num = Utils.findRequiredViewAsType(source, R.id.shuping_num, "field 'shuping_num'", TextView.class);
    // findRequiredView only checks that the id is present; castView then checks the type against
    // LinearLayout, and both use a description naming the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onClick'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", LinearLayout.class);
    viewBtnBuy = view;
    // DebouncingOnClickListener filters rapid repeat clicks and calls doClick, which passes the
    // clicked view to target.onClick, so one handler on the activity serves all seven sources and
    // tells them apart by the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_try = Utils.findRequiredViewAsType(source, R.id.btn_try, "field 'btn_try'", TextView.class);
    view = Utils.findRequiredView(source, R.id.write_suggest, "field 'write_suggest' and method 'onClick'");
    target.write_suggest = Utils.castView(view, R.id.write_suggest, "field 'write_suggest'", TextView.class);
    viewWriteSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // load_img must be a GifImageView from the pl.droidsonroids.gif library; the type check fails
    // if the layout uses a plain ImageView.
    target.load_img = Utils.findRequiredViewAsType(source, R.id.load_img, "field 'load_img'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.left_con, "field 'left_con' and method 'onClick'");
    target.left_con = Utils.castView(view, R.id.left_con, "field 'left_con'", LinearLayout.class);
    viewLeftCon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.try_and_buy_con = Utils.findRequiredViewAsType(source, R.id.try_and_buy_con, "field 'try_and_buy_con'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'icon_share' and method 'onClick'");
    target.icon_share = Utils.castView(view, R.id.icon_share, "field 'icon_share'", ImageView.class);
    viewIconShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recy_btn_more, "field 'recy_btn_more' and method 'onClick'");
    target.recy_btn_more = Utils.castView(view, R.id.recy_btn_more, "field 'recy_btn_more'", TextView.class);
    viewRecyBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_cheap_card_name = Utils.findRequiredViewAsType(source, R.id.text_cheap_card_name, "field 'text_cheap_card_name'", TextView.class);
    target.get_cheap_car_con = Utils.findRequiredViewAsType(source, R.id.get_cheap_car_con, "field 'get_cheap_car_con'", LinearLayout.class);
    // icon_menu is looked up only for its listener; no activity field receives it, so viewIconMenu
    // is the only reference kept.
    view = Utils.findRequiredView(source, R.id.icon_menu, "method 'onClick'");
    viewIconMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EBookDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views, so any use of them after unbind
    // finds null.
    target.scrollView = null;
    target.recycler = null;
    target.img_head = null;
    target.ebook_title = null;
    target.anthorAndNum = null;
    target.zhekou_pay_con = null;
    target.zhekou_con = null;
    target.pay_con = null;
    target.zhekou_text = null;
    target.dikou_text = null;
    target.text_intro = null;
    target.now_price = null;
    target.before_price = null;
    target.title = null;
    target.shuping_num = null;
    target.btn_buy = null;
    target.btn_try = null;
    target.write_suggest = null;
    target.load_img = null;
    target.left_con = null;
    target.try_and_buy_con = null;
    target.icon_share = null;
    target.icon_back = null;
    target.recy_btn_more = null;
    target.text_cheap_card_name = null;
    target.get_cheap_car_con = null;

    // Each anonymous listener holds target, so setting it to null removes that link from the view;
    // the saved references are used because the activity's fields are already null by now.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewWriteSuggest.setOnClickListener(null);
    viewWriteSuggest = null;
    viewLeftCon.setOnClickListener(null);
    viewLeftCon = null;
    viewIconShare.setOnClickListener(null);
    viewIconShare = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewRecyBtnMore.setOnClickListener(null);
    viewRecyBtnMore = null;
    viewIconMenu.setOnClickListener(null);
    viewIconMenu = null;
  }
}
