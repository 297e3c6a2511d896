/*
 * Binds the product detail screen's views into the activity's fields and sends clicks on eight of
 * those views to the activity's single onClicks handler. The constructor looks up each view by id
 * in the given root, casts it to the field's type and stores it on the target. It also keeps its
 * own reference to every clickable view so that unbind can remove the listeners later. unbind
 * clears all of this and may run only once per binder.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.PullZoomView;

public class EBusinessOriginDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private EBusinessOriginDetailActivity target;

  /**
   * Each of the eight clickable views is held here as well as on the activity, because three of
   * them (share, trans_con, add-to-cart, buy and both comment areas are click-only) have no
   * activity field to reach them through during unbind.
   */
  private View viewIconBack;

  private View viewBtnShop;

  private View viewIconShare;

  private View viewTransCon;

  private View viewBtnAddShopcar;

  private View viewBtnBuys;

  private View viewLlComment;

  private View viewRlComment;

  /**
   * Finds every view under source, so source must already hold the inflated layout; a missing id
   * or a view of the wrong type throws immediately with the quoted description in the message, and
   * no partial state is rolled back.
   */
  public EBusinessOriginDetailActivity_ViewBinding(final EBusinessOriginDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so an error message points at everything
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClicks'");
    // castView checks the found view against ImageView and throws if the layout uses another class
    // for this id.
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    viewIconBack = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a fast double tap reaches onClicks once; all eight
    // listeners share this behaviour.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    // Lookup and cast in one step for fields that need no click listener.
    target.includ_hea = Utils.findRequiredViewAsType(source, R.id.includ_hea, "field 'includ_hea'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ebus_pager, "field 'viewPager'", ViewPager.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'text'", TextView.class);
    target.product_Name = Utils.findRequiredViewAsType(source, R.id.product_Name, "field 'product_Name'", TextView.class);
    target.product_Intro = Utils.findRequiredViewAsType(source, R.id.productIntro, "field 'product_Intro'", TextView.class);
    target.product_Price = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'product_Price'", TextView.class);
    target.product_Price_Gray = Utils.findRequiredViewAsType(source, R.id.productPrice_gray, "field 'product_Price_Gray'", TextView.class);
    target.product_Score = Utils.findRequiredViewAsType(source, R.id.productScore, "field 'product_Score'", TextView.class);
    target.product_SellCount = Utils.findRequiredViewAsType(source, R.id.productSellCount, "field 'product_SellCount'", TextView.class);
    target.freight_Name = Utils.findRequiredViewAsType(source, R.id.freightName, "field 'freight_Name'", TextView.class);
    target.freight_Description = Utils.findRequiredViewAsType(source, R.id.freightDescription, "field 'freight_Description'", TextView.class);
    target.pinglun_Count = Utils.findRequiredViewAsType(source, R.id.user_pinglun_Count, "field 'pinglun_Count'", TextView.class);
    target.haoping = Utils.findRequiredViewAsType(source, R.id.haoping, "field 'haoping'", TextView.class);
    target.pro_detail = Utils.findRequiredViewAsType(source, R.id.pro_detail, "field 'pro_detail'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.star_con = Utils.findRequiredViewAsType(source, R.id.star_con, "field 'star_con'", LinearLayout.class);
    target.user_time = Utils.findRequiredViewAsType(source, R.id.user_time, "field 'user_time'", TextView.class);
    target.user_intro = Utils.findRequiredViewAsType(source, R.id.user_intro, "field 'user_intro'", TextView.class);
    target.recy_pinglun = Utils.findRequiredViewAsType(source, R.id.recy_pinglun, "field 'recy_pinglun'", RecyclerView.class);
    target.user_support = Utils.findRequiredViewAsType(source, R.id.user_support, "field 'user_support'", RecyclerView.class);
    target.recy_tuwen = Utils.findRequiredViewAsType(source, R.id.recy_tuwen, "field 'recy_tuwen'", RecyclerView.class);
    // btn_shop is both stored on the activity as btn_shopCar and wired to onClicks, so the field
    // and the local reference point to the same view.
    view = Utils.findRequiredView(source, R.id.btn_shop, "field 'btn_shopCar' and method 'onClicks'");
    target.btn_shopCar = Utils.castView(view, R.id.btn_shop, "field 'btn_shopCar'", RelativeLayout.class);
    viewBtnShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
    target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
    target.btn_getCard = Utils.findRequiredViewAsType(source, R.id.btn_getCard, "field 'btn_getCard'", LinearLayout.class);
    target.pro_support_con = Utils.findRequiredViewAsType(source, R.id.pro_support_con, "field 'pro_support_con'", LinearLayout.class);
    target.img_shopcar = Utils.findRequiredViewAsType(source, R.id.img_shopcar, "field 'img_shopcar'", ImageView.class);
    target.emplee_price_con = Utils.findRequiredViewAsType(source, R.id.emplee_price_con, "field 'emplee_price_con'", RelativeLayout.class);
    target.emplee_price = Utils.findRequiredViewAsType(source, R.id.emplee_price, "field 'emplee_price'", TextView.class);
    target.detail_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detail_title'", TextView.class);
    target.pzv = Utils.findRequiredViewAsType(source, R.id.pullZoom, "field 'pzv'", PullZoomView.class);
    // Bound only for its click; the activity holds no field for this view, so viewIconShare is the
    // only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.icon_share, "method 'onClicks'");
    viewIconShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.trans_con, "method 'onClicks'");
    viewTransCon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_shopcar, "method 'onClicks'");
    viewBtnAddShopcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buys, "method 'onClicks'");
    viewBtnBuys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClicks'");
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rl_comment, "method 'onClicks'");
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  /**
   * Releases the activity's view fields and detaches every click listener, so the view tree no
   * longer calls back into the activity.
   */
  @Override
  public void unbind() {
    EBusinessOriginDetailActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so that even if a later step throws, the binder counts as
    // unbound.
    this.target = null;

    // Nulls every field the constructor filled; a field added to the constructor must also be
    // cleared here or it will still reference the old view.
    target.icon_back = null;
    target.includ_hea = null;
    target.viewPager = null;
    target.text = null;
    target.product_Name = null;
    target.product_Intro = null;
    target.product_Price = null;
    target.product_Price_Gray = null;
    target.product_Score = null;
    target.product_SellCount = null;
    target.freight_Name = null;
    target.freight_Description = null;
    target.pinglun_Count = null;
    target.haoping = null;
    target.pro_detail = null;
    target.head_img = null;
    target.user_name = null;
    target.star_con = null;
    target.user_time = null;
    target.user_intro = null;
    target.recy_pinglun = null;
    target.user_support = null;
    target.recy_tuwen = null;
    target.btn_shopCar = null;
    target.rl_con = null;
    target.red_point = null;
    target.btn_getCard = null;
    target.pro_support_con = null;
    target.img_shopcar = null;
    target.emplee_price_con = null;
    target.emplee_price = null;
    target.detail_title = null;
    target.pzv = null;

    // Listeners are set to null before dropping each reference, so the views stop holding the
    // anonymous listeners that capture the activity.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewBtnShop.setOnClickListener(null);
    viewBtnShop = null;
    viewIconShare.setOnClickListener(null);
    viewIconShare = null;
    viewTransCon.setOnClickListener(null);
    viewTransCon = null;
    viewBtnAddShopcar.setOnClickListener(null);
    viewBtnAddShopcar = null;
    viewBtnBuys.setOnClickListener(null);
    viewBtnBuys = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
  }
}
