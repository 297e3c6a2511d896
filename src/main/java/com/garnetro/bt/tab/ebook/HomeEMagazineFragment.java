/*
 * Shows magazines grouped by year in one vertical list. onCreateView inflates the layout, binds
 * the RecyclerView, gives it a layout manager and starts a single request for the magazine list.
 * The response is parsed into a flat list of StickBean rows and handed to a new
 * TodaySupportAdapter. The request's Subscription is kept so onDestroyView can cancel it if the
 * view goes away first. Lifecycle and visibility changes are passed on to VdsAgent.
 */
package com.garnetro.bt.tab.ebook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.origin.MagazineOriginalBean;
import com.garnetro.bt.tab.origin.StickBean;
import com.garnetro.bt.tab.origin.TabMagazineApi;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

@Instrumented
public class HomeEMagazineFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView and cleared by the binding's unbind, so it is null
     * before onCreateView runs.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private View rootView;
    private int itemSpacing;
    /**
     * Kept only so onDestroyView can unsubscribe. Each onCreateView replaces it with the new
     * request.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_emagazine, container, false);
        // Binding must happen before initRecycler, which calls methods on the bound recycler.
        ButterKnife.bind(this, rootView);
        initRecycler();
        // Started after initRecycler, so the recycler already has its layout manager when the
        // response sets the adapter.
        loadMagazines();
        return rootView;
    }

    private void loadMagazines() {
        // The call runs on an io thread and its callbacks run on the main thread, so onNext can
        // touch the recycler directly.
        subscription = CommonUtils.getRetrofit().create(TabMagazineApi.class)
                .getTabMagazineList("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The Subscriber is untyped, so each emitted item is cast to the raw
                        // ResponseBody here.
                        parseBody((ResponseBody) o);
                    }

                    public void parseBody(ResponseBody result) {
                        try {
                            // Reads the whole body as text. An empty body leaves the recycler
                            // without an adapter.
                            String json = result.string();
                            if (!TextUtils.isEmpty(json)) {
                                Gson gson = new Gson();
                                MagazineOriginalBean resultEntity = gson.fromJson(json, MagazineOriginalBean.class);
                                if (resultEntity != null) {
                                    int code = resultEntity.getCode();
                                    // Any code other than 0 also leaves the recycler without an
                                    // adapter.
                                    if (code == 0) {
                                        // Per year: a header row, then rows of two magazines, then one footer row at the end
                                        List<StickBean> stickBeanList = new ArrayList<>();
                                        List<MagazineOriginalBean.Journal>
                                                journalList = resultEntity.getData().getList();
                                        for (int i = 0; i < journalList.size(); i++) {
                                            MagazineOriginalBean.Journal journal = journalList.get(i);
                                            String year = journal.getYear();
                                            List<MagazineOriginalBean.MagazineTwo> magazineTwoList = journal.getList();
                                            // A header row carries only the year and has both
                                            // magazine slots null.
                                            StickBean stickBean0 = new StickBean(null, null, year);
                                            stickBean0.setShowWhich(1);

                                            stickBeanList.add(stickBean0);

                                            // A year whose list is null or empty gets only its
                                            // header row.
                                            if (magazineTwoList != null && magazineTwoList.size() > 0) {
                                                // Magazines are paired two at a time. For example,
                                                // five magazines give forLength 2 and rows (0,1) and
                                                // (2,3), and the odd one at index 4 becomes its own
                                                // row with a null second slot.
                                                int forLength = magazineTwoList.size() / 2;
                                                for (int j = 0; j < forLength; j++) {
                                                    int base = j * 2;
                                                    StickBean stickBean = new StickBean(magazineTwoList.get(base), magazineTwoList.get(base + 1), year);
                                                    stickBean.setShowWhich(2);
                                                    stickBeanList.add(stickBean);
                                                }
                                                if (magazineTwoList.size() % 2 == 1) {
                                                    StickBean stickBean = new StickBean(magazineTwoList.get(magazineTwoList.size() - 1), null, year);
                                                    stickBean.setShowWhich(2);
                                                    stickBeanList.add(stickBean);
                                                }
                                            }
                                        }

                                        // A single footer row with an empty year closes the whole
                                        // list, not each year.
                                        StickBean stickBean = new StickBean(null, null, "");
                                        stickBean.setShowWhich(3);
                                        stickBeanList.add(stickBean);


                                        // The same list goes to the constructor and to
                                        // setStickList. The new adapter replaces whatever the
                                        // recycler showed before.
                                        TodaySupportAdapter adapter = new TodaySupportAdapter<StickBean>(getActivity(), stickBeanList, 27);
                                        adapter.setStickList(stickBeanList);
                                        recycler.setAdapter(adapter);
                                    }
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        itemSpacing = (int) CommonUtils.dpToPixel(1, getActivity());
    }

    @Override
    public void onDestroyView() {
        // Skips the call when no request was made or it has already finished. Otherwise
        // unsubscribing stops a late response from reaching views that belong to the destroyed
        // layout.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Each of these overrides calls super first and then reports the same event to VdsAgent.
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
