/*
 * Lets the user create or edit a delivery address and save it to the server, with province, city
 * and county picked from a three-level picker. On creation a Handler message starts a background
 * thread that reads the region JSON stored in SPUtils under a key built from
 * MainActivity.remoteVersion. That thread fills three parallel lists, then posts a second message
 * that sets dataLoaded, which gates opening the picker. When the intent carries an existing
 * address with a non-zero id, its detail is fetched and prefilled, and that id is later sent with
 * the save request so it updates that address.
 */
package com.garnetro.bt.tab.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.eBusiness.ProductPlaceListBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SPUtils;
import com.bigkoo.pickerviewAren.utils.JsonBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PlaceChangeActivity extends BaseActivity{
    @BindView(R.id.btn_save)
    TextView btn_save;
    @BindView(R.id.input_Name)
    EditText input_Name;
    @BindView(R.id.input_phone)
    EditText input_phone;
    @BindView(R.id.input_place)
    EditText input_place;
    @BindView(R.id.choose_place)
    TextView choose_place;
    @BindView(R.id.chooseAren)
    RelativeLayout chooseAren;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    /**
     * Parallel to cities and counties: index i here is province i, cities.get(i) holds its city
     * names, and counties.get(i).get(j) holds the county names of city j. The picker relies on
     * these three staying aligned index for index.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    com.bigkoo.pickerviewAren.OptionsPickerView picker;
    private Thread loadThread;

    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> counties = new ArrayList<>();
    private String province;
    private String city;
    private String county;
    /**
     * Zero means a new address and no "id" is sent; initView replaces it with the id of the
     * address being edited.
     */
    private int addressId = 0;

    /**
     * Sent by parseJson when the JSON cannot be read; the handler has no case for 3, so it falls
     * into default and changes nothing.
     */
    private static final int INVALID = 3;//数据错误

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_change);
        ButterKnife.bind(this);
        startLoadingData();
        initView();
    }

    final void onBackClick(View view){
        finish();
    }

    final void onSaveClick(View view){
        submit();
    }

    final void onChooseAreaClick(View view){
        // Clicks before the background parse has posted message 2 are ignored, so the picker is
        // never built from half-filled lists.
        if(dataLoaded){
            CommonUtils.hideKeyboard(this);
            showPicker();
        }
    }

    /**
     * Checks run in a fixed order, address, then name, then phone, so only the first missing item
     * is toasted and nothing is sent.
     */
    private void submit(){
        String placeName = input_Name.getText().toString().trim();
        String phoneNumber = input_phone.getText().toString().trim();
        String placeAdress = input_place.getText().toString().trim();

        // The street text counts as part of the address, so an area picked with an empty street
        // still gives the address toast.
        if(province == null || city == null || county == null || CommonUtils.isNull(placeAdress)){
            showCustomToast("请选择地址");
        }else if(CommonUtils.isNull(placeName)){
            showCustomToast("请输入姓名");
        }else if(CommonUtils.isNull(phoneNumber)){
            showCustomToast("请输入电话");
        }else {
            // 请求
            HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
            Map<String,String> params = new HashMap<String,String>();
            // Only an edit sends "id"; leaving it out asks the server for a new address.
            if(addressId!=0){
                params.put("id",addressId+"");
            }
            params.put("name",placeName);
            params.put("mobile",phoneNumber+"");
            params.put("province",province);
            params.put("city",city);
            params.put("county",county);
            params.put("street",placeAdress);
            // The request runs on an IO thread and the result is observed on the main thread, so
            // finish() and the toast run on the UI thread. Code 0 closes the screen; any other
            // code shows the server's msg if non-empty; network errors and unreadable bodies are
            // only printed.
            homeApi.saveUserAddress(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1(){
                @Override
                public void call(Object responseBody) {
                    handleResponse((ResponseBody)responseBody);
                }
                public void handleResponse(ResponseBody responseBody) {
                    try {
                        String response = responseBody.string();
                        if(!CommonUtils.isNull(response)){
                            JSONObject responseObject = new JSONObject(response);
                            int code = responseObject.getInt("code");
                            String msg = responseObject.getString("msg");
                            if(code == 0){
                                finish();
                            }else {
                                if(!CommonUtils.isNull(msg)){
                                    showCustomToast(msg);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    e.printStackTrace();
                }
            });
        }
    }


    private void initView() {
        // The listener objects below are each built around this activity and attached to the back
        // icon, the save button and the area row.
        input_Name.requestFocus();
        PlaceChangeSaveClickListener saveClickListener = new PlaceChangeSaveClickListener(this);
        icon_back.setOnClickListener(saveClickListener);
        // The "placeChange" extra marks an edit; when it is absent or its id is 0 the form stays
        // empty and is saved as a new address.
        ProductPlaceListBean.PlaceList placeList = (ProductPlaceListBean.PlaceList) getIntent().getSerializableExtra("placeChange");

        if(placeList != null){
            int placeId = placeList.getId();
            if(placeId!=0){
                addressId = placeId;
                loadAddress(placeId);
            }
        }
        PlaceChangeCancelClickListener cancelClickListener = new PlaceChangeCancelClickListener(this);
        btn_save.setOnClickListener(cancelClickListener);
        PlaceChangeSelectClickListener selectClickListener = new PlaceChangeSelectClickListener(this);
        chooseAren.setOnClickListener(selectClickListener);
    }


    /**
     * Prefills the form from the address detail; each field is set only when the server value is
     * non-empty. Setting province, city and county here lets submit pass without reopening the
     * picker.
     */
    private void loadAddress(int placeId) {
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        homeApi.getAddressDetail(placeId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody)responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    if(!CommonUtils.isNull(response)){
                        Gson gson = new Gson();
                        ProductPlaceListBean bean = gson.fromJson(response,ProductPlaceListBean.class);

                        String addressName = bean.getData().getUserAddress().getName();
                        if(!CommonUtils.isNull(addressName)){
                            input_Name.setText(addressName);
                            // Puts the cursor after the name so typing continues at its end.
                            input_Name.setSelection(addressName.length());
                        }
                        if(!CommonUtils.isNull(bean.getData().getUserAddress().getProvince())){
                            province = bean.getData().getUserAddress().getProvince();
                        }
                        if(!CommonUtils.isNull(bean.getData().getUserAddress().getCity())){
                            city = bean.getData().getUserAddress().getCity();
                        }
                        if(!CommonUtils.isNull(bean.getData().getUserAddress().getCounty())){
                            county = bean.getData().getUserAddress().getCounty();
                        }
                        // Missing parts are skipped in the label, e.g. province "A", city null and
                        // county "C" give "AC"; an all-empty result leaves the label unchanged.
                        String place = (province == null ? "" : province)+(city == null ? "" : city)+(county == null ? "" : county);
                        if(!CommonUtils.isNull(place)){
                            choose_place.setText(place);
                        }
                        String adress = bean.getData().getUserAddress().getStreet();
                        if(!CommonUtils.isNull(adress)){
                            input_place.setText(adress);
                        }
                        String phone = bean.getData().getUserAddress().getMobile();
                        if(!CommonUtils.isNull(phone)){
                            input_phone.setText(phone);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    private boolean dataLoaded = false;

    /**
     * The Handler is created with the activity on the main thread, so message 1 is handled there
     * and starts the parse thread.
     */
    private void startLoadingData() {

        handler.sendEmptyMessage(1);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1://开始加载数据
                    // The null check keeps a repeated message 1 from starting a second parse
                    // thread that would append to the same lists again.
                    if(loadThread == null){//子线程中解析省市区数据
                        loadThread = new Thread(new Runnable(){
                            @Override
                            public void run() {
                                parseCityData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2://解析数据完成
                    dataLoaded = true;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Builds the city and county tables from the parsed provinces. Runs on the background thread
     * and ends by posting message 2. A province with no city list gets one "" city holding one ""
     * county, and a city with no counties gets [""], so every index the picker can show exists.
     * Example: a province with cities X (counties P, Q) and Y (none) adds cities [X, Y] and
     * counties [[P, Q], [""]].
     */
    private void parseCityData() {
        ArrayList<JsonBean> data = parseJson(SPUtils.getString("address_json_"+MainActivity.remoteVersion));
        // Assigned before the loop, so provinces and the two tables are filled from the same list.
        provinces = data;
        for (int i=0; i<data.size(); i++){//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> country_AreList = new ArrayList<>();//该省所有区的列表（第三级）
            if(data.get(i).getCityList() == null){
                cityList.add("");
                ArrayList<String> emptyAreaList = new ArrayList<>();
                emptyAreaList.add("");
                country_AreList.add(emptyAreaList);
                cities.add(cityList);
                counties.add(country_AreList);
                continue;
            }
            for (int c=0; c<data.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String CityName = data.get(i).getCityList().get(c).getCityName();
                cityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该市的所有区列表
                if(data.get(i).getCityList().get(c).getCountyList() == null || data.get(i).getCityList().get(c).getCountyList().size() ==0){
                    City_AreaList.add("");
                }else {
                    for (int d=0; d<data.get(i).getCityList().get(c).getCountyList().size(); d++){//该城市对应地区所有数据
                        String Arean = data.get(i).getCityList().get(c).getCountyList().get(d).getCountyName();
                        City_AreaList.add(Arean);//添加该城市所有地区数据
                    }
                }
                country_AreList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            cities.add(cityList);

            /**
             * 添加地区数据
             */
            counties.add(country_AreList);
        }
        // Sent even when the list is empty, for example after a parse failure, so dataLoaded
        // becomes true with empty tables.
        handler.sendEmptyMessage(2);
    }

    /**
     * Expects an object whose "data" object holds a "list" array. Each element is turned back into
     * a string and read by Gson into a JsonBean. On any exception the beans read so far are
     * returned and INVALID is posted.
     */
    public ArrayList<JsonBean> parseJson(String cityInfo) {
        ArrayList<JsonBean> jsonBean = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(cityInfo);
            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
            JSONArray listarry = jsonObject2.getJSONArray("list");
            for (int i = 0; i < listarry.length(); i++) {
                JSONObject order = listarry.getJSONObject(i);
                String objectString = order.toString();
                Gson gson = new Gson();
                JsonBean productBean = gson.fromJson(objectString, JsonBean.class);
                jsonBean.add(productBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(INVALID);
        }
        return jsonBean;
    }



    private void showPicker() {
        // A new picker is built on each call. The three selected indices point into provinces,
        // cities and counties, which is why those lists must stay aligned.
        picker = new com.bigkoo.pickerviewAren.OptionsPickerView.Builder(this, new com.bigkoo.pickerviewAren.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                province = provinces.get(options1).getPickerViewText();
                city = cities.get(options1).get(options2);
                county = counties.get(options1).get(options2).get(options3);

                // An "其他" entry is stored as "" so it adds nothing to the label or the saved
                // address.
                if(city.equals("其他")){
                    city = "";
                }
                if(county.equals("其他")){
                    county = "";
                }
                choose_place.setText(province+city+county);
            }
        }).setTitleText("城市选择").setDividerColor(0xff000000).setTextColorCenter(0xff000000).setContentTextSize(20).setOutSideCancelable(true).build();
        picker.setPicker(provinces,cities,counties);//三级选择器
        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only; a parse already running goes on until parseCityData returns.
        loadThread = null;
    }
}
