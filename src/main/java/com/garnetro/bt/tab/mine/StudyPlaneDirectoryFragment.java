/*
 * Shows a study plan's table of contents as a paged list and drives the host activity's join/start
 * button. onCreateView binds the views, reads the plan number and loads page 1. Each load-more
 * advances the shared page counter and appends the next page to the adapter. Each directory
 * response also refreshes the cover image and sets the button's label and listener from the plan's
 * join status. Joining switches the button to the start action; starting fetches where to begin
 * and opens the matching detail screen, asking first when there is an earlier position to resume.
 */
package com.garnetro.bt.tab.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import android.support.v7.app.AlertDialog;
import com.alibaba.fastjson.JSON;
import org.greenrobot.eventbus.EventBus;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyPlaneDirectoryFragment extends BaseSupportFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    private StudyPlanDirectoryAdapter adapter;
    /**
     * Plan number sent with every request; it stays empty until initViews reads the "study_num"
     * argument.
     */
    private String studyNum ="";
    private View rootView;
    private StudyPlanActivity activity;
    /**
     * Last page requested, starting at 1; load-more increments it, and a failed request can roll
     * it back.
     */
    private int page = 1;
    /**
     * Plan from the latest successful directory response; it is null before then, and the join
     * success handler updates its join status in place.
     */
    private ContentDetailBean.CookBook studyPlan;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Views are bound before initViews because it configures recycler and refreshLayout.
        // initViews runs before the first load because it sets studyNum and creates the adapter
        // that the response handler fills.
        rootView = inflater.inflate(R.layout.fragment_study_plane_directory,container,false);
        ButterKnife.bind(this,rootView);
        initViews();
        loadDirectory(page);
        return rootView;
    }

    /**
     * The parameter is the page being requested; inside the subscriber `page` means this value,
     * and the field is reached as StudyPlaneDirectoryFragment.this.page. The request runs on the
     * io scheduler and results arrive on the main thread, so the handler may touch views.
     */
    private void loadDirectory(final int page) {
        CommonUtils.getSnsRetrofit().create(HomeApi.class)
                .getStudyPlanDirectoryList(studyNum, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
                // Rolls back only when the counter still equals this request's page, so a failure
                // never undoes a newer load-more. For example, if page 3 fails while the field is
                // already 4, the field stays 4. Page 1 is never rolled back.
                if (page > 1 && StudyPlaneDirectoryFragment.this.page == page) {
                    StudyPlaneDirectoryFragment.this.page = page - 1;
                }
            }

            @Override
            public void onNext( ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            void handleResponse( ResponseBody responseBody){
                try {
                    // string() reads the whole body. Any parse or field-access failure below lands
                    // in the catch, and unlike onError it does not roll back the page counter.
                    String json = responseBody.string();
                    if (!TextUtils.isEmpty(json)) {
                        ContentDetailBean bean = JSON.parseObject(json, ContentDetailBean.class);
                        // Code 0 means success; any other code shows the server's msg text.
                        if(bean.getCode()==0){
                            studyPlan = bean.getData().getStudyPlan();
                            String studyPlanConverUrl = studyPlan.getStudyPlanConverUrl();
                            if(!TextUtils.isEmpty(studyPlanConverUrl)) {
                                CommonUtils.GlideNormal(getActivity(),studyPlanConverUrl,activity.head_img);
                            }
                            // Each page's entries are appended to what the adapter already holds,
                            // and the plan and button are passed to the adapter again on every
                            // page.
                            List<ContentDetailBean.CookBook> studyPlanSectionNodulusContent = bean.getData().getStudyPlanSectionNodulusContent();
                            adapter.setStudyPlan(studyPlan);
                            adapter.setJoinButton(activity.btn_study);
                            adapter.addDataList(studyPlanSectionNodulusContent);
                            // An empty list on a later page ends paging: a notice is shown and
                            // load-more is switched off. An empty first page leaves load-more on.
                            if (studyPlanSectionNodulusContent != null && studyPlanSectionNodulusContent.size() == 0 && page!=1){
                                showCustomToast("没有更多数据啦~");
                                refreshLayout.setEnableLoadMore(false);
                            }
                            // The button is reset from the server's status on every page, which
                            // replaces any listener set earlier.
                            int status = studyPlan.getStudyPlanJoinStatus();
                            updateJoinButton(status);
                        }else {
                            showCustomToast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        // Requires a "study_num" argument and a StudyPlanActivity host; the cast throws
        // ClassCastException for any other activity. The host's btn_study and head_img are used
        // later.
        studyNum = getArguments().getString("study_num");
        activity = (StudyPlanActivity) getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(manager);
        RefreshLoadMoreListener listener = new RefreshLoadMoreListener();
        // Only load-more is wired here; no refresh listener is set.
        refreshLayout.setOnLoadMoreListener(listener);
        adapter = new StudyPlanDirectoryAdapter(getActivity(),1);
        recycler.setAdapter(adapter);

    }

    private void updateJoinButton(int status) {
        // Status 1 shows the join label with the join listener. Every other status shows the start
        // label, including 2, which a successful join sets.
        if(status==1){
            activity.btn_study.setText("加入学习");
            activity.btn_study.setOnClickListener(new DirectoryHeaderClickListener(this));
        }else{
            activity.btn_study.setText("立即学习");
            activity.btn_study.setOnClickListener(new DirectoryActionClickListener(this));
        }
    }


    /**
     * Package-visible entry points that forward to the join and start requests.
     */
    final void onJoinClicked(View view){
        joinStudyPlan();
    }

    final void onStartClicked(View view){
        startStudy();
    }

    /**
     * On success the plan is marked joined locally without reloading the directory.
     */
    private void joinStudyPlan(){
        CommonUtils.getSnsRetrofit().create(HomeApi.class)
                .joinStudyPlan(studyNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new JoinSubscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
                // Network or HTTP failures show a retry notice and leave the button unchanged.
                showCustomToast("网络异常，请稍后重试");
            }

            @Override
            public void onNext( ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            void handleResponse( ResponseBody responseBody){
                try {
                    String json = responseBody.string();
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        if(code==0){
                            showCustomToast("加入成功");
                            // Status 2 falls into the non-1 branch of updateJoinButton, so the
                            // start label stays after the next page load.
                            studyPlan.setStudyPlanJoinStatus(2);
                            adapter.setStudyPlan(studyPlan);
                            activity.btn_study.setText("立即学习");
                            // `this` here is the JoinSubscriber, not the fragment, so the listener
                            // is given the subscriber's onStartClicked.
                            activity.btn_study.setOnClickListener(new DirectoryFooterClickListener(this));
                        }else if(code == -1000){
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.putExtra("login","finish");
                            startActivity(intent);
                        }else {
                            showCustomToast(object.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Implements JoinSubscriber's abstract hook by forwarding to the fragment's
            // startStudy.
            final void onStartClicked(View view){
                startStudy();
            }
        });
    }

    /** The join request's subscriber, whose start click DirectoryFooterClickListener calls. */
    abstract class JoinSubscriber extends Subscriber<ResponseBody> {
        abstract void onStartClicked(View view);
    }

    /**
     * The response carries firstContent, the plan's starting entry, and content, the last studied
     * entry. studyStatus 1 opens the start directly, 2 asks whether to resume at content, and any
     * other status does nothing. Code -1000 opens login as in the join request.
     */
    public void startStudy() {
        CommonUtils.getSnsRetrofit().create(HomeApi.class)
                .startStudyPlanLearn(studyNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only printed; nothing is shown to the user.
                System.out.println("sss");
            }

            @Override
            public void onNext(final ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            void handleResponse(final ResponseBody responseBody){
                try {
                    String json = responseBody.string();
                    if (!TextUtils.isEmpty(json)) {
                        ContentDetailBean bean = JSON.parseObject(json, ContentDetailBean.class);
                        if(bean.getCode()==0) {
                            ContentDetailBean.CookBook firstContent = bean.getData().getFirstContent();
                            final int studyStatus = bean.getData().getStudyStatus();
                            final String contentNumber = firstContent.getContentNumber();
                            final int contentType = firstContent.getContentType();
                            // content is read on every successful response, before studyStatus is
                            // checked.
                            ContentDetailBean.CookBook cookBook=bean.getData().getContent();
                            final int cType=cookBook.getContentType();
                            final String cNumber=cookBook.getContentNumber();
                            final String cName=cookBook.getContentName();
                            if (studyStatus == 1) {
                                openContent(contentType, contentNumber);
                            } else if (studyStatus == 2) {
                                // The dialog has an empty title; "是" resumes at the last entry
                                // named in the message, and "否" opens firstContent.
                                String title="";
                                String msg="检测到您上次学习到 \""+cName+"\" 是否继续学习？";
                                showConfirmDialog(title, msg, "是", new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        openContent(cType, cNumber);
                                    }
                                }, "否", new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        openContent(contentType, contentNumber);
                                    }
                                });
                            }
                        }else if (bean.getCode() == -1000) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.putExtra("login","finish");
                            startActivity(intent);
                        }else {
                            showCustomToast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps a content type to its detail screen: 1 opens ContentDetailActivity and 3 opens
     * ArticalDetailActivity, both with directoryNumber; 2 opens VideoDetailActivity with
     * chiefNumber. Any other type starts nothing.
     */
    private void openContent(int contentType, String contentNumber) {
        Intent intent=null;
        if(contentType==1){
            intent= new Intent(getContext(),ContentDetailActivity.class);
            intent.putExtra("directoryNumber",contentNumber);
        }else if(contentType==2){
            intent= new Intent(getContext(),VideoDetailActivity.class);
            intent.putExtra("chiefNumber",contentNumber);
        }else if(contentType==3){
            intent= new Intent(getContext(),ArticalDetailActivity.class);
            intent.putExtra("directoryNumber",contentNumber);
        }
        if(intent!=null){
            startActivity(intent);
        }
    }


    /**
     * 确定选择框
     */
    public void showConfirmDialog( String s, String replace, String positiveText,  DialogInterface.OnClickListener positiveClick,  String negativeText,  DialogInterface.OnClickListener negativeClick) {
        // getButton returns the buttons only after show(), so the colours are set after the dialog
        // is shown.
        AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).setTitle(s).setMessage(replace).setPositiveButton(positiveText, positiveClick).setNegativeButton(negativeText, negativeClick).show();
        Button btn = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setTextColor(Color.BLACK);
        Button btn1 = mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btn1.setTextColor(Color.BLACK);
    }

    public class RefreshLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        @Override
        public void onLoadMore( com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            // The page is advanced before the request. A failed load moves it back, so the next
            // load-more asks for the same page again.
            page++;
            loadDirectory(page);
            // finishLoadMore runs right after the request is sent, so the loading indicator stops
            // without waiting for the response.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
