/*
 * Shows product orders as five swipeable tabs, each holding its own ProductOrderListFragment, with
 * SlidingTabLayout linking the tab strip to a ViewPager. onCreate binds the views through
 * ButterKnife before initViews runs, so the bound fields are set when initViews reads them.
 * initViews also stores the launching intent's "forWhich" extra in fromSource. When that value
 * equals "fromWXPayResult", both back paths call ActivityCollector.finishAll() instead of
 * finishing only this screen.
 */
package com.garnetro.bt.tab.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.eBusiness.ProductOrderListFragment;
import com.garnetro.bt.utils.ActivityCollector;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyProductOrderListActivity extends BaseActivity {
  @BindView(R.id.icon_back)
  ImageView icon_back;
  @BindView(R.id.ebus_pager)
  ViewPager    viewPager;
  @BindView(R.id.slideTab)
  SlidingTabLayout slidingTab;

  private String[]             tabTitles;
  private ArrayList<Fragment> fragments;
  private int tabIndex = 1;
  public  boolean  canGoBack    = true;
  private String fromSource;// fromWXPayResult

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_product_order_list);
    ButterKnife.bind(this);
    initViews();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  private void initViews() {
    fromSource = getIntent().getStringExtra("forWhich");
    icon_back.setOnClickListener(new OrderListClickListener(this));

    tabTitles = new String[] { "全部", "待支付", "待发货", "已发货", "待评价"};
    fragments = new ArrayList<>();
    // The bound of 5 keeps each fragment at the same index as its title in tabTitles, and the loop
    // index becomes the fragment's "status" argument, so tab 0 gets status 0 through tab 4 with
    // status 4.
    for (int i = 0; i <5; i++) {
      ProductOrderListFragment  orderListFragment = new ProductOrderListFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("status",i);
      orderListFragment.setArguments(bundle);
      fragments.add(orderListFragment);

    }
    // With five pages and a limit of three, only the first and last tabs are ever far enough apart
    // for one to be dropped while the other is showing.
    viewPager.setOffscreenPageLimit(3);
    slidingTab.setViewPager(viewPager, tabTitles,this, fragments);

  }




  final  void onBackClick(View view){
    if(!TextUtils.isEmpty(fromSource) &&fromSource.equals("fromWXPayResult")){
      ActivityCollector.finishAll();
    }else {
      finish();
    }

  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if(keyCode==KeyEvent.KEYCODE_BACK && (!TextUtils.isEmpty(fromSource) &&fromSource.equals("fromWXPayResult"))){
      ActivityCollector.finishAll();
       // Returning true consumes this back press, so the superclass never handles it.
       return true;
     }
    return super.onKeyDown(keyCode, event);
   }
 }
