package com.garnetro.bt.tab.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.base.DataBean;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.Banner;
import com.garnetro.bt.tab.home.bean.MainDefaultTextBean;
import com.garnetro.bt.tab.home.bean.OneDayFoodBean;
import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.garnetro.bt.tab.home.modelapi.TabHomeApi;
import com.garnetro.bt.tab.home.presenter.TabHomePresenter;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.MyRefreshHeader;
import com.garnetro.bt.utils.SPUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RequiresPresenter(TabHomePresenter.class)
public class TabHomeFragment extends BaseSupportFragment<TabHomePresenter> implements View.OnClickListener,TabHomeAdapter.AdapterListener ,TodaySupportAdapter.ChefClickListener{

    TabHomeAdapter adapter;
    int pageNum = 1;


    /**
     * Last total read from the message-point response. It is static, so it is shared by all
     * instances and outlives this fragment.
     */
    public static int pointTotal = 0;

    @BindView(R.id.recycler)
    RecyclerView mainRecycler;
    @BindView(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.main_con)
    LinearLayout main_con;
    @BindView(R.id.toolbar_message)
    ImageView toolbar_message;
    @BindView(R.id.noNetPage)
    LinearLayout noNetPage;
    @BindView(R.id.reload)
    TextView reload;
    boolean pendingLoad=false;
    boolean notified=false;
    boolean isRefreshing=false;
    private Context appContext;
    @BindView(R.id.btn_search)
    LinearLayout btn_search;
    @BindView(R.id.text_betty)
    TextView text_betty;
    @BindView(R.id.searchView)
    TextView searchView;
    private MyBroad receiver;
    public String defaultSearchText;
    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



            rootView = inflater.inflate(R.layout.fragment_home_tab,container,false);
            ButterKnife.bind(this,rootView);
            // Creates the adapter. It must run before any network callback below, since they all
            // write into adapter.
            initViews();
            // Replaces the presenter factory before the first getPresenter() call below, so that
            // call builds an injected presenter.
            initPresenterFactory();

            TodaySupportAdapter.setChefClickListener(this);

            // When offline, only the no-network page shows and reload gets the click. Nothing is
            // requested until reload is tapped with a connection.
            if(!CommonUtils.isNetworkConnected(mActivity)){
            main_con.setVisibility(View.GONE);
            noNetPage.setVisibility(View.VISIBLE);
            reload.setOnClickListener(this);
        }else{
            // Page 1 is asked for with the app version name, which is "" if the package lookup
            // failed.
            getPresenter().loadData(1,""+getVersionName(appContext));
            loadPointTotal();
            this.setupSubjects();
            main_con.setVisibility(View.VISIBLE);
            noNetPage.setVisibility(View.GONE);
            loadXinXiLiu();
        }
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }

            // The receiver is registered on the host activity, and onDestroy unregisters this same
            // object from it.
            registerBroadcast();


        return  rootView;
    }
    private void setupSubjects(){}

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for getVersionName(). onAttach runs before onCreateView, so the field is set by the
    // time it is read there.
    this.appContext = context;
  }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataBean msg) {

      System.out.println("");
    }

  /**
   * Requests the feed with argument 3. A non-zero code, an empty body or a parse failure is
   * dropped without a message.
   */
  private void loadXinXiLiu() {

    CommonUtils.getRetrofitTwo().create(TabHomeApi.class).getXinXiLiu(3).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        System.out.print("sss");
      }

      @Override
      public void onNext(Object responseBody) {
        handleBody((ResponseBody) responseBody);
      }
      public void handleBody(ResponseBody responseBody) {
        try{
          // An OkHttp body can be read only once, so the text is taken here and parsed from the
          // string.
          String json = responseBody.string();
          if (!CommonUtils.isNull(json)) {
            XinXiLiuBean bean = new Gson().fromJson(json,XinXiLiuBean.class);

            int errCode = bean.getCode();
            if (errCode == 0) {

              // The bean is not shown at once. It is handed to the adapter as a callback that ends
              // in showXinXiLiu.
              adapter.setClickListener(new HomeNewsCallback(TabHomeFragment.this, bean));
            }
          }
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Reacts only to the action "broadcast", and any sender using that action triggers a
   * message-icon refresh here.
   */
  private void registerBroadcast() {
    if (receiver != null) {
      return;
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction("broadcast");
    receiver = new MyBroad();
    mActivity.registerReceiver(receiver,filter);

  }

  public void showXinXiLiu(XinXiLiuBean nwsBean){

      adapter.setWebBean(nwsBean);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    mActivity.unregisterReceiver(receiver);
    try{
      // Message 1 is removed before the handler field is cleared, so nothing queued fires after
      // destroy. The try covers a handler that is already null.
      adapter.autoScrollHandler.removeMessages(1);
      adapter.autoScrollHandler = null;

    }catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * On code 0, stores the unread total and then updates the icon, in that order, because the icon
   * reads the stored value, not pointTotal. Any other code shows the server msg if one is present.
   */
  private void loadPointTotal(){
          CommonUtils.getRetrofit().create(TabHomeApi.class).getMessagePoint("").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                  System.out.print("sss");
              }

              @Override
              public void onNext(Object responseBody) {
              handleBody((ResponseBody) responseBody);
              }
              public void handleBody(ResponseBody responseBody) {
                  try{
                      String json = responseBody.string();
                      JSONObject jsonObject = new JSONObject(json);
                      int errCode = jsonObject.getInt("code");
                      if (errCode == 0) {
                          JSONObject jd = jsonObject.getJSONObject("data");
                          pointTotal = jd.getInt("total");
                          // The key is the token with "point" appended, so counts are kept per
                          // token. For example, token "abc" gives key "abcpoint".
                          SharedPreferencesUtil.setStringPref(mActivity,getToken()+"point",pointTotal+"");
                          refreshMessageIcon(false);
                          sendBroadCast();

                      }else{
                        String info = jsonObject.getString("msg");
                        if(!CommonUtils.isNull(info)){
                          showCustomToast(info);
                        }
                      }
                  }catch (Exception e){
                    e.printStackTrace();
                 }
              }
          });
  }
  /**
   * isClick first writes "0", so the plain icon shows. A missing or empty value leaves the icon as
   * it is. Zero or negative gives the plain icon, and above zero the focus icon. Non-numeric text
   * throws inside the try and leaves the icon unchanged.
   */
  private void refreshMessageIcon(boolean isClick) {
  try{
      if(isClick){

          SharedPreferencesUtil.setStringPref(mActivity,getToken()+"point","0");

      }

      String point = SharedPreferencesUtil.getStringPref(mActivity,getToken()+"point");
      if(point!=null&&!point.equals("")){
          int num = Integer.parseInt(point);
          if(num == 0){
              toolbar_message.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xiaoxi_black));
          }else{
              if(num>0){
                  toolbar_message.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xiaoxi_black_focus));
              }else{
                  toolbar_message.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xiaoxi_black));
              }
          }
      }
  }catch (Exception e){
    e.printStackTrace();
  }

  }

  @Override
  public void onResume() {
      super.onResume();

      // Re-reads the stored count on every resume, so changes made while another screen was on top
      // show up.
      refreshMessageIcon(false);
  }

  /**
   * Returns "" when the package info cannot be read.
   */
  public String getVersionName(Context context) {
        //获取packagemanager的实例
        String version = "";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
    private void initViews() {
      com.gyf.barlibrary.ImmersionBar.with(this.getActivity()).statusBarColor(R.color.gray_F2F3F5).init();
        btn_search.setOnClickListener(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        MyRefreshHeader refreshHeader = new MyRefreshHeader(getActivity());
        refreshLayout.setRefreshHeader(refreshHeader);
        RefreshListener refreshListener = new RefreshListener();
        refreshLayout.setOnRefreshListener(refreshListener);
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        toolbar_message.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        mainRecycler.setLayoutManager(manager);
        // The host must be MainActivity. Any other activity makes this cast throw.
        adapter = new TabHomeAdapter((MainActivity) getActivity());
        mainRecycler.setAdapter(adapter);
        adapter.setAdapterListener(this);
        text_betty.getPaint().setFakeBoldText(true);
    }

  @Override
  public void onTextClick(View view, String id, int position) {
    followUser((TextView)view,id ,position);
  }

  /**
   * Wraps the base factory so every presenter is injected through App's api component before use.
   * This needs an attached activity whose application is App.
   */
  private void initPresenterFactory() {
        final PresenterFactory<TabHomePresenter> factory = super.getPresenterFactory();
        this.setPresenterFactory(() -> {
            TabHomePresenter presenter = factory.createPresenter();
            ((App) getActivity().getApplication()).getApiComponent().inject(presenter);

            return presenter;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beautiful_food_more:
                startActivity(new Intent(getActivity(), MoreDaRenActivity.class));
                break;
            case R.id.btn_search:

                startActivity(new Intent(getActivity(), MainSearchActivity.class));
                break;

            case R.id.reload:
                if(!CommonUtils.isNetworkConnected(mActivity)){
                    main_con.setVisibility(View.GONE);
                    noNetPage.setVisibility(View.VISIBLE);
                    showCustomToast(getResources().getString(R.string.meiwang));

                }else{
                    getPresenter().loadData(1,""+getVersionName(appContext));
                    loadPointTotal();
                    main_con.setVisibility(View.VISIBLE);
                    noNetPage.setVisibility(View.GONE);
                    loadXinXiLiu();
                }

                break;
            case R.id.toolbar_message:
                openMessageList();

                break;
        }
    }

    /**
     * Resets the stored count and icon before opening the list, then broadcasts so other listeners
     * for the same count can refresh.
     */
    private void openMessageList() {
        refreshMessageIcon(true);
        startActivity(new Intent(getActivity(), MainMessageListActivity.class));
        sendBroadCast();
    }

  public void showSearchKeyword(String info){
    if(!CommonUtils.isNull(info)){
      adapter.setSuperFoolerJson(info);
    }
  }

  public void showBanner(Banner banner) {
      adapter.setTopBanner(banner);
  }

  public void updateBanner(Banner banner) {
    adapter.setSecondBanner(banner);
  }

  public void showTodaySupport(TodaySupportBean supportBean) {
    adapter.setTodaySupport(supportBean);
  }

  public void updateTodaySupport(TodaySupportBean supportBean) {

    adapter.setTodaySupport2(supportBean);
  }

    /**
     * The old cached JSON is removed before the new one is written under "oneDayHome".
     */
    public void showOneDayFood(OneDayFoodBean oneDayFoodBean, String json) {
        adapter.setOneDayFood(oneDayFoodBean);
        SPUtils.remove("oneDayHome");
        SPUtils.putString("oneDayHome",json);
    }

  public void showSuperFloor(TodaySupportBean supportBean) {
        adapter.setSubjectOneBean(supportBean);
    }


    /**
     * A null or empty list does nothing. Otherwise the same list goes to floors 5 to 10 with index
     * i, so i=2 calls setFloor7Content(list, 2).
     */
    public void showTodayFoodItems(TodaySupportBean bean) {
     List<TodaySupportBean.Content> list=  bean.getData().getList();
      if(list!=null &&list.size()>0){
          for(int i=0;i<6;i++){
              if(i == 0){
                  adapter.setFloor5Content(list, 0);
              }
              if(i == 1){
                  adapter.setFloor6Content(list, 1);
              }
              if(i == 2){
                  adapter.setFloor7Content(list, 2);
              }
              if(i == 3){
                  adapter.setFloor8Content(list, 3);
              }
              if(i == 4){
                  adapter.setFloor9Content(list, 4);
              }
              if(i == 5){
                  adapter.setFloor10Content(list, 5);
              }
          }
      }
    }

  /**
   * An empty default name leaves both the hint text and defaultSearchText at their previous
   * values.
   */
  public void showDefaultSearch(MainDefaultTextBean bean) {
    if(bean.getData() != null && bean.getData().getDefaults()!=null){
      String str = bean.getData().getDefaults().getName();
      if(!CommonUtils.isNull(str)){
        defaultSearchText = str;
        searchView.setText(str);
      }
      String url = bean.getData().getDefaults().getUrl();
      if(!CommonUtils.isNull(url)){
      }

    }
  }

  public class MyBroad extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {

      if(intent.getAction().equals("broadcast")) {
        refreshMessageIcon(false);
        Log.e("sss", "home");
      }
    }
  }

  public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
        @Override
        public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            // A pull-to-refresh starts paging again at 1 and resets the adapter's count before
            // reloading page 1 and the feed.
            pageNum = 1;
            isRefreshing = true;
          loadXinXiLiu();
            adapter.resetCount();
                getPresenter().loadData(1,getVersionName(appContext));
            refreshLayout.finishRefresh();
        }
    }
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

                // pageNum only grows here. The refresh listener is what sets it back to 1.
                pageNum++;
                isRefreshing = false;
                refreshLayout.finishLoadMore();

        }
    }


    /**
     * view must be a TextView, because the reply handler casts it. Status 1 marks it followed and
     * status 2 marks it unfollowed. Any other status leaves it unchanged.
     */
    private void followUser(final View view, String id, final int position) {

        final String codeId = id;
        CommonUtils.getRetrofit().create(HomeApi.class).attentionChef("" + codeId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                System.out.print("ss");
            }
            @Override
            public void onNext(Object responseBody) {
                handleBody((ResponseBody)responseBody);
            }

            public void handleBody(ResponseBody responseBody)  {
                try {
                    String json = responseBody.string();
                    JSONObject jsonObject = new JSONObject(json);
                    int errCode = jsonObject.getInt("code");
                    // getString throws if "msg" is absent, so even a successful reply without msg
                    // skips the status handling and only reaches the JSONException catch.
                    String info = jsonObject.getString("msg");
                    if (errCode == 0) {
                        JSONObject ja = jsonObject.getJSONObject("data");
                        int status = ja.getInt("status");

                        TextView textView= (TextView)view;
                        if(status == 1){
                            showCustomToast("关注成功");
                            textView.setText("已关注");
                            textView.setTextColor(getResources().getColor(R.color.gray_d1d1d6));
                            textView.setBackground(null);
                        }else if(status == 2){
                            showCustomToast("取消成功");
                            textView.setText("关注");
                            textView.setTextColor(getResources().getColor(R.color.black_373431));
                            textView.setBackground(getResources().getDrawable(R.drawable.shape_blackstoke_radios3));

                        }


                    }else if(errCode == -1000){
                        if(!CommonUtils.isNull(info)){
                            showCustomToast(info);
                        }
                        Intent intent = new Intent(mActivity,LoginActivity.class);
                        intent.putExtra("login","finish");
                        startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.slide_bottom_in,0);

                    }else{
                        if(!CommonUtils.isNull(info)){
                            showCustomToast(info);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                  e.printStackTrace();
                }

            }
        });
    }
}
