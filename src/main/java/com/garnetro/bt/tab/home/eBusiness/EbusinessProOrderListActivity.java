/*
 * Shows a list of orders, passed in by the starting intent, in a vertical RecyclerView using
 * MyEbusinessSearchAdapter in its "ebusi_orderList" item type. onCreate binds the views, builds
 * the adapter and only then loads the items. The back icon finishes the activity.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class EbusinessProOrderListActivity extends BaseActivity {
	@BindView(R.id.recycler)
	RecyclerView recycler;
	private MyEbusinessSearchAdapter orderAdapter;
	private String anqiHouseFlag;
	String listTag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ebusiness_pro_order_list);
		ButterKnife.bind(this);
		initRecyclerView();
		loadOrders();


	}

	/**
	 * Takes the list stored under the "dd" extra and hands it to the adapter. It needs
	 * orderAdapter, so it must run after initRecyclerView.
	 */
	private void loadOrders() {
		Bundle b = getIntent().getExtras();
		List data = (List) b.get("dd");
		orderAdapter.setItems(data);

	}


	/**
	 * 初始化list
	 */
	private void initRecyclerView() {
		anqiHouseFlag = getIntent().getStringExtra("AnQiHouse");
		RecyclerView.LayoutManager layoutManager = new
				LinearLayoutManager((getBaseContext()));
		((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
		recycler.setLayoutManager(layoutManager);
		orderAdapter = new MyEbusinessSearchAdapter(this);
		orderAdapter.setItemType("ebusi_orderList");
		// The adapter's source is set only when the "AnQiHouse" extra is non-null and equals
		// "AnQiHouse"; otherwise the adapter keeps its default source.
		if(!CommonUtils.isNull(anqiHouseFlag) && anqiHouseFlag.equals("AnQiHouse")){
			orderAdapter.setSource("AnQiHouse");
		}
		recycler.setAdapter(orderAdapter);

	}

	@OnClick({R.id.icon_back})
	@Instrumented
	public void onClick(View view){
		// Reports the click to the GrowingIO agent before the id switch handles it.
		VdsAgent.onClick(this, view);
		switch (view.getId()){
			case R.id.icon_back:
				finish();
				break;
		}
	}

}
