/*
 * Shows a chef's profile page with a header and two tabbed lists, and lets the user follow or
 * unfollow the chef. onCreate binds views, reads the chef id from the intent into chiefId and
 * requests the chef's details. The response fills the header and stores the chef's number in
 * chiefNumber, and only when that stream completes are the two tab fragments created with chiefId
 * in their arguments. The follow button sends chiefNumber to the follow endpoint, restyles itself
 * from the returned status, then re-fetches the follower count by chiefId. So a follow tap relies
 * on the detail response having set chiefNumber first.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhouwei.blurlibrary.EasyBlur;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DaRenDetailActivity extends BaseActivity {
    /**
     * Read from the intent extra; sent with both detail requests and handed to both tab fragments.
     */
    private String chiefId="";
    /**
     * Filled from the detail response; it is the value the follow request sends.
     */
    private String chiefNumber="";
    private String chiefName="";
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout slidingTab;
    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_fensi)
    TextView text_fensi;
    @BindView(R.id.chief_intro)
    TextView chief_intro;
    @BindView(R.id.btn_guanzhu)
    TextView btn_guanzhu;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.head_con)
    RelativeLayout head_con;


    private int screenHeight;
    private int tabHeightPx;

    /**
     * Set in initData before any request starts, so it is ready when setupTabs runs on completion.
     */
    private String[] tabTitles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_da_ren_detail);
        ButterKnife.bind(this);
        initData();
        loadChefDetail();
    }

    private void setupTabs() {
        // Both fragments get the same chiefId in their own bundle under the key "mChiefId".
        ArrayList<Fragment> mFragments = new ArrayList<>();
        Fragment fragment1=ChiefAllCookFragment.newInstance("");
        Bundle b1=new Bundle();
        b1.putString("mChiefId",chiefId);
        fragment1.setArguments(b1);
        mFragments.add(fragment1);

        Fragment fragment2= ChiefAllRecipeFragment.newInstance("");
        Bundle b2=new Bundle();
        b2.putString("mChiefId",chiefId);
        fragment2.setArguments(b2);
        mFragments.add(fragment2);

        // With exactly two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // Titles and fragments are paired by index, so the first title labels the first fragment.
        slidingTab.setViewPager(viewPager, tabTitles, this, mFragments);
        slidingTab.setTextBold(2);
    }

    private void initData() {
        // If the extra is missing, chiefId is null, and the "" + chiefId concatenation in the
        // request then sends the text "null".
        chiefId=getIntent().getStringExtra("chefNumber");
        tabTitles = new String[]{"作品", "菜谱"};
        screenHeight = CommonUtils.getScreenHeight(this);
        tabHeightPx = (int) CommonUtils.dpToPixel(35,getBaseContext());
    }

    private void loadChefDetail(){
        // subscribeOn(io) runs the request off the main thread. observeOn(mainThread) delivers the
        // callbacks on the main thread, which the view updates in handleResponse require.
        CommonUtils.getRetrofit().create(HomeApi.class).getChefUserDetail(""+chiefId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Runs only after the stream ends without an error. After onError the tabs
                        // are never set up.
                        setupTabs();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }
                    void handleResponse(ResponseBody responseBody){
                        try {
                            // A response body can be read only once, so the whole text is taken
                            // here and parsed from this string.
                            final String response = responseBody.string();
                            if (!TextUtils.isEmpty(response)) {
                                ContentDetailBean bean = com.alibaba.fastjson.JSONObject.parseObject(response, ContentDetailBean.class);
                                // A null bean, or missing data or chef, throws here and lands in
                                // the outer catch, leaving the header unchanged and the toast
                                // unshown.
                                if (bean.getCode() == 0) {
                                    ContentDetailBean.CookBook chef=bean.getData().getChef();
                                    //更新id
                                    chiefNumber=chef.getNumber();
                                    if (!TextUtils.isEmpty(chef.getName())){
                                        text_name.setText(chef.getName());
                                        chiefName=chef.getName();
                                    }
                                    if (!TextUtils.isEmpty(chef.getHeading())){
                                        CommonUtils.GlideCircle(getBaseContext(),chef.getHeading(),head_img);
                                    }
                                    if (!TextUtils.isEmpty(chef.getIntro())){
                                        chief_intro.setText(chef.getIntro());
                                    }
                                    // Has its own try, so a failure while building the count text
                                    // does not stop the follow state and background below from
                                    // being applied.
                                    try {
                                        text_fensi.setText(chef.getAttentionCount()+"关注");
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    //userChefStatus	用户厨师关联状态 1 关注 2 取消关注
                                    int userChefStatus=chef.getUserChefStatus();
                                    // Status 1 shows the followed style and 2 shows the follow
                                    // prompt. Any other value leaves the button as the layout drew
                                    // it.
                                    if (userChefStatus==1){
                                        btn_guanzhu.setText("已关注");
                                        btn_guanzhu.setTextColor(getResources().getColor(R.color.gray_ccc8c4));
                                        btn_guanzhu.setBackground(getResources().getDrawable(R.drawable.shape_guanzhu_graystoke_radios));
                                    }else if (userChefStatus==2){
                                        btn_guanzhu.setText("+ 关注");
                                        btn_guanzhu.setTextColor(getResources().getColor(R.color.white_ffffff));
                                        btn_guanzhu.setBackground(getResources().getDrawable(R.drawable.shape_whitestoke_radios));
                                    }
                                    String heading=chef.getHeading();
                                    if (!TextUtils.isEmpty(heading)){
                                        //加载背景
                                        Glide.with(DaRenDetailActivity.this)
                                                .asBitmap()
                                                .load(heading)
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                        applyBlur(bitmap,transition);
                                                    }

                                                    public void applyBlur(Bitmap bmp,final Transition<? super Bitmap> transition){
                                                        Bitmap mbmp= EasyBlur.with(DaRenDetailActivity.this)
                                                                .bitmap(bmp)
                                                                .radius(10)
                                                                .scale(10)
                                                                .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                                                .blur();
                                                        // Called from onResourceReady on the main thread, so
                                                        // the image view can be set directly.
                                                        back_img.setImageBitmap(mbmp);
                                                    }
                                                });

                                    }
                                }else {
                                    // A non-zero code shows the server's message as a toast.
                                    showCustomToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_guanzhu})
    @Instrumented
    public void onClick(View v) {
        // VdsAgent is told of the click before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_guanzhu:
                //关注/取消关注
                followChef();
                break;
        }
    }

    private void followChef() {
        // Sends chiefNumber, not chiefId. The server's reply decides whether this call followed or
        // unfollowed the chef.
        CommonUtils.getRetrofit().create(HomeApi.class).attentionChef("" + chiefNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    void handleResponse(ResponseBody responseBody) {
                        try {
                            final String response = responseBody.string();
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // getString throws when msg is absent, so a reply without msg skips
                            // every branch below, success included, and falls into the catch.
                            String msg=jsonObject.getString("msg");
                            if (code == 0) {
                                int status=jsonObject.getJSONObject("data").getInt("status");
                                // The returned status, not the button's current text, chooses the
                                // new style, with the same 1 and 2 meaning as in the detail
                                // response.
                                if (status==1){
                                    Toast toast = Toast.makeText(getBaseContext(), "关注成功", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                    btn_guanzhu.setText("已关注");
                                    btn_guanzhu.setTextColor(getResources().getColor(R.color.gray_ccc8c4));
                                    btn_guanzhu.setBackground(getResources().getDrawable(R.drawable.shape_guanzhu_graystoke_radios));
                                }else if (status==2){
                                    Toast toast = Toast.makeText(getBaseContext(), "取消成功", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                    btn_guanzhu.setText("+ 关注");
                                    btn_guanzhu.setTextColor(getResources().getColor(R.color.white_ffffff));
                                    btn_guanzhu.setBackground(getResources().getDrawable(R.drawable.shape_whitestoke_radios));
                                }
                                // Refreshes the follower count after the change, looking the chef
                                // up by chiefId rather than chiefNumber.
                                loadChefInfo(chiefId,false);
                            }else if (code==-1000){
                                Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                                Intent intent=new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("login","finish");
                                startActivity(intent);
                            }else if (!CommonUtils.isNull(msg)){
                                Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the chef again and rewrites only the follower count in text_fensi.
     */
    private void loadChefInfo(String chefNo, boolean refresh) {
        CommonUtils.getRetrofit().create(HomeApi.class).getChefDetail(chefNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }
                    void handleResponse(ResponseBody responseBody){
                        try {
                            final String response = responseBody.string();
                            if (!TextUtils.isEmpty(response)) {
                                ContentDetailBean bean = com.alibaba.fastjson.JSONObject.parseObject(response, ContentDetailBean.class);
                                // A null bean or a non-zero code leaves the count as it was.
                                if (bean != null&&bean.getCode()==0) {
                                    String followNum=""+bean.getData().getChef().getAttentionCount();
                                    if (!TextUtils.isEmpty(followNum)){
                                        text_fensi.setText("粉丝"+followNum);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
