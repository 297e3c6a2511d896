/*
 * Lists the places returned by HomeApi.getAddressList, lets the user pick one to hand back to the
 * screen that opened this one, or tick one as the default. The list is fetched in onResume and fed
 * to a PlaceListAdapter, whose callbacks reach PlaceSelectHandler; picking a place builds an
 * Intent chosen by the source extra, while ticking one posts to saveUserAddress and, on success,
 * reloads the list. initView must run before any load, since the load callbacks use the adapter
 * and views it sets up.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.PlaceChangeActivity;
import com.garnetro.bt.tab.home.TryUsePerfectInfoActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ProductPlaceListActivity extends BaseActivity {
    @BindView(R.id.choose_place)
    ListView myListView;
    @BindView(R.id.product_place)
    TextView product_place;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.nullPage)
    TextView nullPage;

    private PlaceListAdapter adapter;

    // screen that opened this list, decides where a chosen place is sent
    private String source;
    /**
     * Id of the current place from the launching Intent, handed to the adapter; it becomes null
     * when the extra is missing, since getStringExtra replaces the empty default.
     */
    private String placeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_place_list);
        // Binding must precede initView, which uses the bound views.
        ButterKnife.bind(this);

        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from another screen,
        // such as PlaceChangeActivity.
        loadPlaceList();
    }

    private void initView(){
        // The extra keyed TryUsePerfectInfoActivity carries the caller's name, which
        // PlaceSelectHandler compares against three known values.
        source = getIntent().getStringExtra("TryUsePerfectInfoActivity");
        placeId = getIntent().getStringExtra("placeId");
        adapter = new PlaceListAdapter(this);
        adapter.setCurrentId(placeId);
        // The adapter reports row selections and checkbox taps to this handler.
        adapter.setSelectListener(new PlaceSelectHandler());
        myListView.setDividerHeight(0);
        myListView.setAdapter(adapter);
        product_place.setOnClickListener(new ProductPlaceBackListener(this));
        icon_back.setOnClickListener(new ProductPlaceClickListener(this));

    }

    final void onChangePlaceClick(View view){
        IntentTo(PlaceChangeActivity.class,false);
    }

    final void onBackClick(View view){
        finish();
    }

    private void loadPlaceList(){
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        // The request runs on an io thread and results arrive on the main thread, so the callbacks
        // may touch views directly.
        homeApi.getAddressList("").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handlePlaceList((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    public void handlePlaceList(ResponseBody body) {
                        try {
                            // Any read, parse or missing-data failure is caught below and only
                            // printed, leaving the views as they were.
                            String result = body.string();
                            Gson gs = new Gson();
                            ProductPlaceListBean bean = gs.fromJson(result, ProductPlaceListBean.class);
                            // A null bean or a non-zero code changes nothing on screen.
                            if (bean != null && bean.getCode() == 0) {
                                List<ProductPlaceListBean.PlaceList> lists = bean.getData().getList();
                                // A null or empty list shows the empty page instead, e.g. zero
                                // places gives nullPage VISIBLE and the list GONE.
                                if(lists != null && lists.size() > 0){
                                    adapter.setPlaces(lists);
                                    nullPage.setVisibility(View.GONE);
                                    myListView.setVisibility(View.VISIBLE);
                                }else{
                                    nullPage.setVisibility(View.VISIBLE);
                                    myListView.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The placeId parameter shadows the activity field, so the extras below carry the selected
     * place's id, not the one this screen was opened with.
     */
    public class PlaceSelectHandler implements PlaceListAdapter.PlaceSelectListener {

        @Override
        public void onPlaceSelected(int placeId, String placeName, String placeAddress) {
            Intent intent = null;
            // Only the three known source values lead anywhere; for any other or a null source no
            // screen is started and this activity stays open.
            if (source != null && source.equals("TryUsePerfectInfoActivity")){
                intent = new Intent(mActivity, TryUsePerfectInfoActivity.class);
            }else if (source != null && source.equals("EbusinessOrderConfirmActivity")){
                intent = new Intent(mActivity, EbusinessOrderConfirmActivity.class);
                // The order screen additionally receives intentTag place_change.
                intent.putExtra("intentTag", "place_change");
            }else if (source != null && source.equals("webViewClientActivity")){
                // The web-view caller gets only the id and a whereFrom marker, not the name or
                // address, and this list closes itself right after.
                Intent intent2 = new Intent(mActivity, WebViewClientActivity.class);
                intent2.putExtra("placeId", placeId+"");
                intent2.putExtra("whereFrom", "placeId");
                startActivity(intent2);
                finish();
                return;
            }
            if (intent == null) {
                return;
            }
            // The int id is sent as a string, e.g. 12 becomes "12".
            intent.putExtra("placeId", placeId+"");
            intent.putExtra("placeName", placeName);
            intent.putExtra("placeAddress", placeAddress);
            startActivity(intent);
        }

        @Override
        public void onPlaceChecked(CheckBox checkBox, int placeId) {
            // Ticking makes that place the default on the server; the checkbox state itself is not
            // read here.
            setDefaultPlace(placeId);
        }
    }

    private void setDefaultPlace(int id){
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        Map map = new HashMap<>();
        // Both values go out as strings, e.g. id 7 gives "7" and status gives "1".
        map.put("id", id+"");
        map.put("status",1+"");
        homeApi.saveUserAddress(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleDefaultResult((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        showCustomToast("网络异常，请稍后重试");
                        // After the toast the rows are redrawn from the adapter's data, which this
                        // failed request did not change.
                        adapter.notifyDataSetChanged();
                    }

                    public void handleDefaultResult(ResponseBody body) {
                        try {
                            String result = body.string();
                            if (!CommonUtils.isNull(result)) {
                                JSONObject object = new JSONObject(result);
                                // getInt and getString throw when code or msg is missing, so a
                                // reply without msg skips the reload even when code is 0.
                                int statusCode = object.getInt("code");
                                String msg = object.getString("msg");
                                if (statusCode == 0) {
                                    // Success reloads the whole list rather than one row, so the
                                    // adapter's data comes straight from the server again.
                                    loadPlaceList();
                                } else if (!CommonUtils.isNull(msg)) {
                                    // A server message is shown only for a non-zero code.
                                    showCustomToast(msg);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
