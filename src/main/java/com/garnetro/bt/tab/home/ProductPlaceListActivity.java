/*
 * Shows the user's saved places. onCreate binds the views with ButterKnife and attaches a
 * ProductPlaceListAdapter. Every onResume requests the places through
 * TabHomeApi.getUserAllPlaceList on an IO thread, parses the JSON with Gson and hands the list to
 * the adapter on the main thread. Picking a place starts ProductBuyingActivity with its id, name
 * and address. The product_place area opens PlaceChangeActivity, and the back icon finishes the
 * screen. One Subscription field tracks the request in flight; it is cancelled before each new
 * load and in onDestroy.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.eBusiness.ProductPlaceListBean;
import com.garnetro.bt.tab.home.modelapi.TabHomeApi;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductPlaceListActivity extends BaseActivity {

    @BindView(R.id.choose_place)
    ListView myListView;
    @BindView(R.id.addNew)
    TextView addNew;
    @BindView(R.id.product_place)
    RelativeLayout product_place;
    @BindView(R.id.icon_back)
    ImageView icon_back;

    ProductPlaceListAdapter adapter;

    private Subscription placesSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_place_list);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Reloads each time the screen returns, so places added or edited in PlaceChangeActivity
     * appear without extra signalling.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPlaces();
    }

    /**
     * Unsubscribing before super.onDestroy stops a late response from reaching the adapter of a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (placesSubscription != null) {
            placesSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initViews() {
        adapter = new ProductPlaceListAdapter(this);
        adapter.setOnItemClick(new onClicks());
        myListView.setDividerHeight(0);
        myListView.setAdapter(adapter);
        product_place.setOnClickListener(v -> openPlaceChange(v));
        icon_back.setOnClickListener(v->onBackClick(v));

    }

    void openPlaceChange(View v) {
        IntentTo(PlaceChangeActivity.class, false);
    }
    void onBackClick(View v){
        finish();
    }

    /**
     * Cancels any earlier request so that only one response at a time can update the adapter.
     */
    private void loadPlaces() {
        if (placesSubscription != null) {
            placesSubscription.unsubscribe();
        }
        // subscribeOn runs the network call on the IO scheduler, and observeOn delivers results on
        // the main thread where the adapter may be touched. The Subscriber is raw, so onNext
        // receives Object and must cast it to ResponseBody.
        placesSubscription = CommonUtils.getRetrofit().create(TabHomeApi.class).getUserAllPlaceList("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object responseBody) {
                        parseResponse((ResponseBody) responseBody);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    // Reads the body as a string and parses it with Gson. Only a response whose
                    // code is 0 updates the adapter. Bad JSON, a null data section or any other
                    // exception is printed, and the list already shown stays in place.
                    public void parseResponse(ResponseBody body) {
                        try {
                            String resultString = body.string();

                            ProductPlaceListBean bean = new Gson().fromJson(resultString, ProductPlaceListBean.class);
                            if (bean != null && bean.getCode() == 0) {

                                List<ProductPlaceListBean.PlaceList> list = bean.getData().getList();

                                adapter.setList(list);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Receives a chosen place from ProductPlaceListAdapter. It sends the int id as a String under
     * "placeId", alongside "placeName" and "placeAddress".
     */
    public class onClicks implements ProductPlaceListAdapter.onItemClick {


        @Override
        public void onItemClick(int id, String placeName, String placeAddress) {
            Intent intent = new Intent(mActivity, ProductBuyingActivity.class);
            intent.putExtra("placeId", id + "");
            intent.putExtra("placeName", placeName );
            intent.putExtra("placeAddress", placeAddress);
            startActivity(intent);

        }
    }


}
