/*
 * Shows a parent product category as swipeable child-category tabs with a cart badge. onCreate
 * binds views, reads the requested category number and store flag from the intent, and sets up the
 * fragment list. It then requests the category tree; the response builds one
 * EbusinessCategoryFragment per child and selects the tab that matches the requested number. Each
 * onResume refetches the cart count, using the employee cart when the AnQiHouse flag is set and
 * the user's employee value is 1. Clicks and the back key open search, the cart or MainActivity.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EbusinessCategoryActivity extends BaseActivity {
    @BindView(R.id.red_point)
    TextView red_point;
    @BindView(R.id.ebus_pager)
    ViewPager viewPager;
    @BindView(R.id.slideTab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.shopcar_con)
    RelativeLayout shopcar_con;
    @BindView(R.id.ddd)
    RelativeLayout ddd;
    @BindView(R.id.text)
    TextView text;
    /**
     * Parallel arrays filled by showCategory: index i holds the number and title of the i-th child
     * category and matches the i-th fragment and tab.
     */
    private String[] categoryNumbers;
    private String[] categoryNames;
    private ArrayList<Fragment> fragments;
    private String parentCategoryName;
    /**
     * Category number from the intent; it is sent with the category request and compared against
     * each child to pick the tab shown first.
     */
    private String number;

    /**
     * This and anQiHouse are both read from the AnQiHouse extra; onResume checks anQiHouse, while
     * the search and cart clicks check this one.
     */
    private String anQiHouseFlag = "";
    public String anQiHouse;
    /**
     * Stays 0 unless initData reads the current user's employee value; only 1 switches to the
     * employee cart behaviour.
     */
    private int employee = 0;

    /**
     * Set from the tomain extra by enableSliding; the value tomain makes back navigation open
     * MainActivity.
     */
    public String toMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_category);
        // Binding must come before initData, which configures viewPager.
        ButterKnife.bind(this);
        number = getIntent().getStringExtra("number");
        anQiHouseFlag = getIntent().getStringExtra("AnQiHouse");
        // initData creates the fragments list that the category response appends to, so it has to
        // run before loadCategory.
        initData();
        loadCategory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: opened with AnQiHouse by a user with employee 1 takes the employee count, while
        // a missing extra or employee 0 takes the ordinary count. Running on every resume
        // refreshes the badge when the screen returns to the front.
        if(CommonUtils.isNull(anQiHouse) || !anQiHouse.equals("AnQiHouse") || employee != 1){
            refreshRedPoint();
        }else {
            refreshEmployeeRedPoint();
        }
    }

    /**
     * Fetches the employee cart total on an IO thread and updates red_point on the main thread. A
     * non-zero code shows the server msg as a toast, and parse failures are only logged.
     */
    private void refreshEmployeeRedPoint(){
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getEmployeeCartCount("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(Object object) {
                handleResponse((ResponseBody) object);
            }

            public void handleResponse(ResponseBody object){
                try{
                    String string = object.string();
                    if(!CommonUtils.isNull(string)){
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        if(code == 0){
                            JSONObject data = jsonObject.getJSONObject("data");
                            int count = data.getInt("employeeCartProductCount");
                            // Badge rules: 0 hides it, 1 to 99 shows the number at size 12, and
                            // anything larger shows 99+ at size 9; for example, 150 shows 99+.
                            if(count ==  0){
                                red_point.setVisibility(View.GONE);
                            }else {
                                red_point.setVisibility(View.VISIBLE);
                                if(count>99){
                                    red_point.setText("99+");
                                    red_point.setTextSize(9);
                                }else {
                                    red_point.setText(count+"");
                                    red_point.setTextSize(12);
                                }
                            }
                        }else {
                            String msg = jsonObject.getString("msg");
                            if(!CommonUtils.isNull(msg)){
                                Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the children of the category number on an IO thread and parses the body with Gson
     * on the main thread. Only code 0 reaches showCategory; errors leave the tabs empty.
     */
    private void loadCategory() {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getProductCategory(number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {

                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody o) {
                try {
                    String string = o.string();
                    if (!TextUtils.isEmpty(string)) {
                        Gson gson = new Gson();
                        HomeEbusinessBean bean = gson.fromJson(string, HomeEbusinessBean.class);
                        if (bean != null && bean.getCode() == 0) {
                            showCategory(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads data and category without null checks; if either is missing, the exception is caught
     * and logged by the caller's handleResponse.
     */
    private void showCategory(HomeEbusinessBean bean) {
        parentCategoryName = bean.getData().getCategory().getParentCategoryName();
        // An empty parent name leaves the header text unchanged and also keeps the search button
        // from opening search.
        if (!TextUtils.isEmpty(parentCategoryName)) {
            text.setText(parentCategoryName);
        }
        List<HomeEbusinessBean.NoticeMsg> childList = bean.getData().getCategory().getChildList();
        // With no children, no tabs or fragments are created and the pager stays empty.
        if (childList != null && childList.size() > 0) {
            categoryNumbers = new String[childList.size()];
            categoryNames = new String[childList.size()];
            // Index of the tab to open: the loop keeps the last child whose number equals the
            // requested one, or 0 when none match. Example: number 12 against children 10, 12, 15
            // selects index 1.
            int select = 0;
            for (int i = 0; i < childList.size(); i++) {
                categoryNumbers[i] = childList.get(i).getCategoryNumber();
                categoryNames[i] = childList.get(i).getCategoryName();
                // If number is null, the equals call throws and is caught; the selection stays at
                // 0 while the loop goes on building tabs.
                try {
                    if (number.equals(categoryNumbers[i])) {
                        select = i;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each fragment receives its child's number and title as tabNum and tabTit.
                Bundle bundle = new Bundle();
                bundle.putString("tabNum", categoryNumbers[i]);
                bundle.putString("tabTit", categoryNames[i]);
                EbusinessCategoryFragment fragment = EbusinessCategoryFragment.newInstance(bundle);
                fragments.add(fragment);
            }
            // Tabs, titles and pages line up by index, and the selection is applied only after the
            // pages exist.
            slidingTab.setViewPager(viewPager, categoryNames, this, fragments);
            slidingTab.setCurrentTab(select);
        }
    }

    /**
     * Any failure reading the current user leaves employee at 0, the non-employee path.
     */
    private void initData() {
        try{
            employee = App.getInstance().getCurrentUser().getData().getUser().getEmployee();
        }catch (Exception e){
            e.printStackTrace();
        }
        anQiHouse = getIntent().getStringExtra("AnQiHouse");

        fragments = new ArrayList<>();
        // Keeps two pages on each side of the current one alive, so nearby category fragments are
        // not rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Same request flow and toast handling as refreshEmployeeRedPoint, but for the regular cart's
     * count field. Negative counts leave the badge as it was, and any positive count is shown in
     * full at the existing text size.
     */
    public void refreshRedPoint(){
        CommonUtils.getRetrofit().create(HomeApi.class).getCartCount("")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() { }
                @Override
                public void onError(Throwable e) {
                    System.out.print("sss");
                }
                @Override
                public void onNext(Object object) {
                    handleResponse((ResponseBody) object);
                }
                public void handleResponse(ResponseBody object){
                    try{
                        String string = object.string();
                        if(!CommonUtils.isNull(string)){
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            if(code == 0){
                                JSONObject data = jsonObject.getJSONObject("data");
                                int count = data.getInt("count");
                                if(count >= 0 ){
                                    if(count == 0){
                                        red_point.setVisibility(View.GONE);
                                    }else {
                                        red_point.setVisibility(View.VISIBLE);
                                        red_point.setText(count +"");
                                    }
                                }
                            }else {
                                String msg = jsonObject.getString("msg");
                                if(!CommonUtils.isNull(msg)){
                                    Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * Returns true only when no tomain extra is present, and as a side effect stores that extra in
     * toMain for the back handling below.
     */
    @Override
    public boolean enableSliding() {
        toMain = getIntent().getStringExtra("tomain");
        return toMain == null;
    }

    /**
     * All three ids share this handler; it is reached through the binding class's debounced
     * listeners.
     */
    @OnClick({R.id.icon_back, R.id.icon_searchss, R.id.shopcar_con})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            default:
                break;
            case R.id.icon_back:
                // When opened with tomain, back first opens MainActivity and registers this
                // activity with ActivityCollector; in every case the screen then finishes.
                if(!CommonUtils.isNull(toMain) && toMain.equals("tomain")) {
                    IntentTo(MainActivity.class, false);
                    ActivityCollector.addActivity(this);
                }
                finish();
                break;
            case R.id.icon_searchss:
                // Search opens only once a parent category name has loaded, and that name is
                // passed as the name extra.
                if (parentCategoryName!=null && !TextUtils.isEmpty(parentCategoryName)) {
                    Intent intent = new Intent(getBaseContext(), EbusinessSearchActivity.class);
                    intent.putExtra("name", parentCategoryName);
                    // The store flag is forwarded only under the same condition onResume uses for
                    // the employee badge, so search and cart stay in employee mode.
                    if(!CommonUtils.isNull(anQiHouseFlag) && anQiHouseFlag.equals("AnQiHouse") && employee == 1){
                        intent.putExtra("AnQiHouse", "AnQiHouse");
                    }
                    startActivity(intent);
                }
                break;
            case R.id.shopcar_con:
                Intent intent = new Intent(getBaseContext(), ShopCarListActivity.class);
                if(!CommonUtils.isNull(anQiHouseFlag) && anQiHouseFlag.equals("AnQiHouse") && employee == 1){
                    intent.putExtra("AnQiHouse", "AnQiHouse");
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // With tomain, the back key opens MainActivity and returns true, which consumes the event
        // so the default back handling does not run; the activity is not finished here.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(!CommonUtils.isNull(toMain) && toMain.equals("tomain")){
                IntentTo(MainActivity.class, false);
                ActivityCollector.addActivity(this);
                return  true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
