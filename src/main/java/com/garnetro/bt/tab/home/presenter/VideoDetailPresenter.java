/*
 * Connects a video detail screen's network calls to its activity through BaseView's request
 * registry. onCreate registers ten ids. Each one pairs a SearchApi call factory with a success
 * handler that passes the reply to a VideoDetailActivity callback, and with an error handler.
 * Public methods write their arguments into fields and then call startRequest with one id, and the
 * factory reads those fields only when it runs. api is filled by
 * VideoDetailPresenterMembersInjector, and videoId and pageIndex are each read by several ids, so
 * the latest writer decides what the next request sends.
 */
package com.garnetro.bt.tab.home.presenter;

import android.os.Bundle;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseView;
import com.garnetro.bt.tab.home.api.SearchApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func0;
import com.alibaba.fastjson.JSON;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @explain:视频列表详情
 */

public class VideoDetailPresenter extends BaseView<VideoDetailActivity> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory runs when the request starts and reads videoId at that moment. loadChefWorks,
        // loadComments, sendComment or loadBuyFoodList must set videoId before id 7 starts.
        registerRequest(7, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        // subscribeOn(Schedulers.io()) moves the HTTP call off the main thread,
                        // and observeOn(mainThread) brings the reply back to it, so each handler
                        // can call the activity directly. Every factory below repeats this pair.
                        return api.addSearchHistory(videoId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        // string() reads the whole body once and throws IOException. Only
                        // IOException and JSONException are caught in this handler.
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            // If the "code" or "msg" key is missing, getInt or getString throws
                            // JSONException. That is caught below, so handleErrorCode is not
                            // called.
                            activity.handleErrorCode(jsonObject.getInt("code"), jsonObject.getString("msg"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        // Id 15 is started by loadBuyFoodList. Gson.fromJson can return null, and a null bean,
        // data or list throws NullPointerException inside the try. The catch (Exception) turns
        // that into a printed stack trace.
        registerRequest(15, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.addSearchTag(videoId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            Gson gson = new Gson();
                            ContentDetailBean bean = gson.fromJson(result, ContentDetailBean.class);
                            // Only code 0 with a non-empty list reaches showBuyDialog. Any other
                            // code, or an empty list, leaves the activity untouched.
                            if (bean.getCode() == 0) {
                                if (bean.getData().getList().size() > 0) {
                                    activity.showBuyDialog(bean.getData().getList());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        registerRequest(8, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.fetchSearchResults(shareType, shareId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            Gson gson = new Gson();
                            ShareContentBean bean = gson.fromJson(result, ShareContentBean.class);
                            if (bean != null) {
                                if (bean.getCode() == 0) {
                                }
                            }
                        }
                        System.out.print("sss");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        // Id 9 is started by loadComments and sends videoId and then commentPage, and only code 0
        // reaches onCommentsLoaded. This handler catches only IOException, so an unchecked
        // exception from Gson or from onCommentsLoaded leaves the handler.
        registerRequest(9, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.fetchSearchPage(videoId, commentPage)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            Gson gson = new Gson();
                            DetailCommenListBean bean = gson.fromJson(result, DetailCommenListBean.class);
                            if (bean != null) {
                                if (bean.getCode() == 0) {
                                    activity.onCommentsLoaded(bean);
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        // The raw reply to id 10 goes to onCommentPosted unparsed. When the request fails, the
        // R.string.meiwang text is shown as a custom toast.
        registerRequest(10, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        // sendComment sets replyId and videoId immediately before id 10 starts.
                        return api.fetchSearchByKey(videoId, replyId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            activity.onCommentPosted(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> activity.showCustomToast(activity.getResources().getString(R.string.meiwang)));
        // Id 11 is started by replyComment and sends pageIndex with reportContent. Like id 10, a
        // failure shows the R.string.meiwang toast.
        registerRequest(11, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.fetchSearchSorted(pageIndex, reportContent)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            activity.onReplyPosted(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> activity.showCustomToast(activity.getResources().getString(R.string.meiwang)));
        // Id 12 is started by supportComment and sends only pageIndex. onSupportResult receives
        // the raw reply.
        registerRequest(12, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.fetchSearchCount(pageIndex)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            activity.onSupportResult(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        // Id 13 is started by reportComment and sends pageIndex with reportReason. Its handler
        // catches any Exception, not only IOException.
        registerRequest(13, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.fetchSearchDetail(pageIndex, reportReason)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            activity.onReportResult(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        // Id 14 is started by deleteComment. The request uses pageIndex, while the handler reports
        // deletedPage, which the other page setters leave alone.
        registerRequest(14, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.fetchSearchItem(pageIndex)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            // deletedPage is read when the response arrives. Only deleteComment
                            // sets it, so the other load methods do not change it.
                            activity.onCommentDeleted(result, deletedPage);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        // Id 16 is started by loadChefWorks and sends only videoId. onMyCookBooksLoaded receives
        // the raw reply.
        registerRequest(16, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.searchHotWords(videoId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            activity.onMyCookBooksLoaded(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
    }

    /**
     * This page value is shared by ids 11 to 14. deleteComment, reportComment, replyComment and
     * supportComment all overwrite it.
     */
    private int pageIndex;

    /**
     * Example: deleteComment(2) followed by replyComment(7, text) before the delete answers leaves
     * pageIndex at 7 and this field at 2, so onCommentDeleted receives 2. A second deleteComment
     * before a reply is handled replaces this value.
     */
    private int deletedPage;

    /**
     * Writes pageIndex for the request and deletedPage for the handler in one step before starting
     * id 14.
     */
    public void deleteComment(int page) {
        this.pageIndex = page;
        this.deletedPage = page;
        startRequest(14);
    }

    /**
     * Read by ids 7, 9, 10, 15 and 16. loadChefWorks, loadComments, sendComment and
     * loadBuyFoodList write it, so each of those requests sends the videoId from the most recent
     * of these calls.
     */
    private String videoId;

    /**
     * Sets videoId, the only field the factory for id 16 reads, then starts it.
     */
    public void loadChefWorks(String videoId) {
        this.videoId = videoId;
        startRequest(16);
    }

    /**
     * Written only by reportComment and read only by the factory for id 13.
     */
    private String reportReason;

    /**
     * Sets pageIndex and reportReason before id 13 starts, because its factory reads both when it
     * runs.
     */
    public void reportComment(int page, String report) {
        this.pageIndex = page;
        this.reportReason = report;
        startRequest(13);
    }

    private int shareType;
    private String shareId;

    /**
     * Written only by loadComments and sent with videoId by id 9. pageIndex plays no part in that
     * request.
     */
    private int commentPage;

    /**
     * Stores both values before starting id 9, since its factory reads them when it runs.
     */
    public void loadComments(String videoId, int commentPage) {
        this.videoId = videoId;
        this.commentPage = commentPage;

        startRequest(9);
    }

    /**
     * Written only by sendComment and read only by the factory for id 10.
     */
    private String replyId;

    public void sendComment(String videoId, String replyId) {
        this.replyId = replyId;
        this.videoId = videoId;
        startRequest(10);
    }

    private String reportContent;

    /**
     * Starts id 11 with reportContent. reportComment keeps its text in reportReason and uses id 13,
     * so the two texts stay separate, but both methods share pageIndex.
     */
    public void replyComment(int page, String report) {
        this.pageIndex = page;
        this.reportContent = report;
        startRequest(11);
    }

    /**
     * Id 12 needs only the page, so this sets pageIndex alone.
     */
    public void supportComment(int page) {
        this.pageIndex = page;
        startRequest(12);
    }

    /**
     * Set by VideoDetailPresenterMembersInjector.injectMembers and dereferenced by every factory,
     * so injection must happen before the first startRequest.
     */
    SearchApi api;

    /**
     * Starts id 15, the request whose success handler calls showBuyDialog.
     */
    public void loadBuyFoodList(String videoId) {
        this.videoId = videoId;
        startRequest(15);
    }
}
