/*
 * Shows one day's meals from cached JSON in a horizontal list. The day is picked by an index given
 * at construction and stored in the fragment arguments. onCreateView inflates and binds the
 * layout, finds the RecyclerView, restores the index from the arguments and then calls
 * loadDayMeals. That method parses the cache and sets the layout manager and adapter according to
 * a style value in the same JSON. The overridden lifecycle and visibility callbacks report to the
 * GrowingIO VdsAgent after calling super.
 */
package com.garnetro.bt.tab.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.OneDayFoodBean;
import com.garnetro.bt.utils.SPUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * The index constructor is why lint's ValidFragment warning is suppressed. It also keeps the index
 * in the arguments, so a fragment the system recreates through the empty constructor reads it back.
 */
@SuppressLint("ValidFragment")
@Instrumented
public class TabHomeOneDayFoodFragemtn extends Fragment {
    private View rootView;

    /**
     * Assigned by findRecyclerView rather than by a ButterKnife annotation, so it is null until
     * onCreateView has inflated the layout.
     */
    RecyclerView recyclerView;

    /**
     * Position in the cached day list; stays 0 when no arguments were set.
     */
    int index = 0;
    public TabHomeOneDayFoodFragemtn() {
    }

    public TabHomeOneDayFoodFragemtn(int index) {
        this.index=index;
        Bundle arguments=new Bundle();
        arguments.putInt("index",index);
        setArguments(arguments);
    }

    /**
     * Order matters: the view must be found and the index restored before loadDayMeals, which
     * reads both.
     */
    public View onCreateView(LayoutInflater libraryInflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = libraryInflater.inflate(R.layout.fragment_tab_home_one_day_food_fragemtn, container, false);
        ButterKnife.bind(this,rootView);
        findRecyclerView();
        // A fragment made through the empty constructor with no arguments keeps index 0 and shows
        // the first day.
        if(getArguments()!=null){
            index=getArguments().getInt("index");
        }
        loadDayMeals();
        return rootView;
    }

    /**
     * 从缓存中获取一日三餐内容-展示
     */
    private void loadDayMeals() {
        // Any failure is printed and swallowed, so the list simply stays empty: a missing or
        // unparseable cache, a null data section, or an index past the end of the list.
        try {
            if(recyclerView!=null){
                // The JSON is read from shared preferences under the key "oneDayHome", which is
                // stored elsewhere.
                String oneDayHomeBean=SPUtils.getString("oneDayHome");
                Gson gson = new Gson();
                final OneDayFoodBean oneDayFoodBean = gson.fromJson(oneDayHomeBean,OneDayFoodBean.class);
                // For example, index 2 selects the third day. An index not below the list size
                // throws IndexOutOfBoundsException, which the catch below handles.
                final OneDayFoodBean.OneFoodList oneFoodList=oneDayFoodBean.getData().getList().get(index);
                // Only styles 1 and 2 are handled; any other value leaves the RecyclerView with no
                // layout manager and no adapter.
                int style=oneDayFoodBean.getData().getIndexConfig().getStyle();
                if(style==1){
                    // Style 1 turns horizontal scrolling off, while style 2 keeps the default
                    // manager.
                    LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity()){
                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    };
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    // Style 1 passes 5 as the adapter's third argument and style 2 passes 6; the
                    // meaning of that number lies inside TodaySupportAdapter.
                    TodaySupportAdapter todaySupportAdapter=new TodaySupportAdapter(getActivity(),oneFoodList.getDaysMealsDirectoryList(),5);
                    recyclerView.setAdapter(todaySupportAdapter);
                }else if(style==2){
                    LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    TodaySupportAdapter todaySupportAdapter=new TodaySupportAdapter(getActivity(),oneFoodList.getDaysMealsDirectoryList(),6);
                    recyclerView.setAdapter(todaySupportAdapter);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void findRecyclerView() {
        recyclerView=(RecyclerView) rootView.findViewById(R.id.recycler);
    }

    /**
     * The four overrides below call super first and then pass the same event to VdsAgent for
     * analytics.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
