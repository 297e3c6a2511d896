/*
 * Lists cooking-tip categories fetched from the network. onCreate binds the views, then initViews
 * sets the back button, the vertical layout manager and an empty adapter, and only then is the
 * request started. The adapter must exist before the request because the response callback fills
 * it. The response is parsed on the main thread: code 0 fills the list, -1000 opens the login
 * screen, and any other code shows the server message.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.CookSkillBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 小技巧界面
 */
public class TabHomeTipsActivity extends BaseActivity {

    /**
     * Filled in by TabHomeTipsActivity_ViewBinding when ButterKnife.bind runs.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    /**
     * Created in initViews and filled later by handleResponse.
     */
    CookSkillAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_home_cook_skill);
        // Binding has to come before initViews, which uses recycler and icon_back.
        ButterKnife.bind(this);
        initViews();
        loadCookSkills();
    }

    /**
     * 网络加载 小技巧列表
     */
    private void loadCookSkills() {
        // A new Retrofit service instance is created for each load.
        HomeApi homeApi=(HomeApi) CommonUtils.getRetrofit().create(HomeApi.class);
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so they can update views and show toasts directly.
        homeApi.getTipsCategoryList("").observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // A network error leaves the list empty and shows the user a message.
                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        showCustomToast("加载失败，请检查网络后重试");
                    }

                    // The subscriber is raw, so each emitted item is cast to the OkHttp
                    // ResponseBody that the API returns.
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    // The body is read with string(), which consumes it, so it can be read only
                    // once. Any parse error or null data section is printed and the list stays as
                    // it was.
                    public void handleResponse(ResponseBody o) {
                        try {
                            String string=o.string();
                            if(!CommonUtils.isNull(string)){
                                Gson gson  = new Gson();
                                CookSkillBean cookSkillBean = gson.fromJson(string, CookSkillBean.class);
                                if (cookSkillBean != null) {
                                    if(cookSkillBean.getCode()==0){
                                        // A null list leaves the adapter as it was instead of
                                        // clearing it.
                                        List<CookSkillBean.CookList> list=cookSkillBean.getData().getList();
                                        if(list!=null){
                                            adapter.setData(list);
                                        }
                                    }else if(cookSkillBean.getCode()==-1000){
                                        // The "login" extra with value "finish" is handed to
                                        // LoginActivity; what it does there is decided by that
                                        // class.
                                        Intent intent = new Intent(mActivity, LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);
                                    }else {
                                        String msg=cookSkillBean.getMsg();
                                        // Empty or null messages are skipped, so an unknown error
                                        // code with no message shows nothing.
                                        if(!CommonUtils.isNull(msg)){
                                            showCustomToast(msg);
                                        }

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
     * The RecyclerView gets its layout manager and adapter here, before any data arrives.
     */
    private void initViews() {
        icon_back.setOnClickListener(new TipsActivityClickListener(this));
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        adapter=new CookSkillAdapter(this);
        recycler.setAdapter(adapter);
    }

    /**
     * 返回
     */
    final void onBackClicked(View view) {
        finish();
    }

}
