/*
 * Connects a content detail screen's network calls to its activity. onCreate registers nine
 * request ids with BaseView. Each id gets three parts: a factory that builds a CommentListApi
 * call, a success handler that reads the reply and passes it to a ContentDetailActivity callback,
 * and an error handler. The public methods store their arguments in fields and then call
 * startRequest with one id. A factory reads those fields only when it runs, so every field it
 * needs must be written first. Several ids read the same fields, so the most recent setter decides
 * what the next request sends.
 */
package com.garnetro.bt.tab.home.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseView;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.api.CommentListApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func0;
import com.alibaba.fastjson.JSON;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @explain: 资讯内容详情
 */

public class ContentDetailPresenter extends BaseView<ContentDetailActivity> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Id 7 sends only contentId. It passes the "code" and "msg" values from the JSON reply to
        // handleResultCode, so the activity decides what each code means.
        registerRequest(7, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        // subscribeOn(Schedulers.io()) makes the HTTP call off the main thread,
                        // and observeOn(mainThread) delivers the reply back on it. That is why the
                        // handlers can call the activity and show toasts directly. Every factory
                        // below repeats this pair.
                        return api.addComment(contentId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        // ResponseBody.string() reads the whole body into memory, can be consumed
                        // only once, and throws IOException. The catch below absorbs that like any
                        // other failure in this handler.
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing "code" or "msg" key throws JSONException. The catch
                            // (Exception) absorbs it, so handleResultCode is not called.
                            activity.handleResultCode(jsonObject.getInt("code"), jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        // Id 15 is started by loadFoodProducts, which sets contentId just before. Its reply is
        // parsed with Gson into ContentDetailBean rather than read through JSONObject.
        registerRequest(15, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.addReply(contentId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            Gson gson = new Gson();
                            // Gson.fromJson can return null. A null bean, data or list makes the
                            // chain below throw NullPointerException. The catch (Exception) turns
                            // that into a printed stack trace, with no dialog and no toast.
                            ContentDetailBean bean = gson.fromJson(result, ContentDetailBean.class);
                            // Code 0 with a non-empty list goes to showCookBookSelectDialog, and code 0
                            // with an empty list does nothing. Any other code shows msg as a
                            // toast, but only when msg is non-empty.
                            if (bean.getCode() == 0) {
                                if (bean.getData().getList().size() > 0) {
                                    activity.showCookBookSelectDialog(bean.getData().getList());
                                }
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    Toast mToast = Toast.makeText(activity.getBaseContext(), bean.getMsg(), Toast.LENGTH_SHORT);
                                    mToast.show();
                                    VdsAgent.showToast(mToast);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        // Id 9 is started by loadComments and sends pageSize and then contentId. Only a reply with
        // code 0 reaches onCommentListLoaded. Any other code is dropped without telling the user.
        registerRequest(9, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.fetchComments(pageSize, contentId)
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
                                    activity.onCommentListLoaded(bean);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        // Id 10 is started by postComment. Its raw reply string goes to onCommentPosted unparsed,
        // so the activity owns the JSON handling. When the request fails, the R.string.meiwang
        // text is shown as a custom toast instead of only being printed.
        registerRequest(10, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.fetchCommentsByKey(contentId, replyId)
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> activity.showCustomToast(activity.getResources().getString(R.string.meiwang)));
        // Id 11 is started by replyComment. Like id 10, it passes the raw reply to the activity
        // and shows the R.string.meiwang toast when the request fails.
        registerRequest(11, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        // content holds the text from replyComment. pageIndex is shared with ids 12,
                        // 13 and 14, so the last load method that set it decides the page sent.
                        return api.fetchCommentsSorted(pageIndex, content)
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> activity.showCustomToast(activity.getResources().getString(R.string.meiwang)));
        // Id 12 is started by supportComment and sends nothing but pageIndex. onSupportResult
        // receives the raw reply.
        registerRequest(12, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.fetchCommentCount(pageIndex)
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        // Id 13 is started by reportComment and sends pageIndex together with commentText, the
        // text that method stored.
        registerRequest(13, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.fetchCommentReplies(pageIndex, commentText)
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
        // Id 14 is started by deleteComment. The request uses pageIndex, but the handler passes
        // deletePageIndex, which the other page-taking methods never overwrite.
        registerRequest(14, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.fetchCommentDetail(pageIndex)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            // deletePageIndex is set only by deleteComment, so it holds the page
                            // that this delete was started for.
                            activity.onCommentDeleted(result, deletePageIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
        // Id 16 is started by loadCookBooks and sends only contentId. onCookBooksLoaded receives
        // the raw reply.
        registerRequest(16, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return api.searchComments(contentId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (activity, body) -> {
                    try {
                        String result = body.string();
                        if (!CommonUtils.isNull(result)) {
                            activity.onCookBooksLoaded(result);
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
     * Second copy of the delete page, read when the reply to id 14 arrives. Example:
     * deleteComment(3) followed by supportComment(5) before the delete answers leaves pageIndex at
     * 5 and this field at 3, so onCommentDeleted still gets 3. Only one page is kept. After
     * deleteComment(3) and then deleteComment(4), any reply handled from then on gets 4.
     */
    private int deletePageIndex;

    /**
     * Writes both page fields before starting id 14, so the request and its handler agree on the
     * page at that moment.
     */
    public void deleteComment(int page) {
        this.pageIndex = page;
        this.deletePageIndex = page;
        startRequest(14);
    }

    /**
     * Written only by reportComment and read only by the factory for id 13.
     */
    private String commentText;

    /**
     * Sets pageIndex and commentText before id 13 starts, because its factory reads both when it
     * runs.
     */
    public void reportComment(int page, String text) {
        this.pageIndex = page;
        this.commentText = text;
        startRequest(13);
    }

    /**
     * Written only by loadComments and sent as the first argument of id 9.
     */
    private int pageSize;
    /**
     * Read by ids 7, 9, 10, 15 and 16. loadComments, loadCookBooks, postComment and
     * loadFoodProducts each overwrite it, so each of those requests uses the value from the latest
     * such call.
     */
    private String contentId;

    /**
     * Stores both arguments before starting id 9, whose factory reads them when it runs.
     */
    public void loadComments(String contentId, int pageSize) {
        this.contentId = contentId;
        this.pageSize = pageSize;
        startRequest(9);
    }

    /**
     * Id 16 needs only contentId, so this is the one field set.
     */
    public void loadCookBooks(String contentId) {
        this.contentId = contentId;
        startRequest(16);
    }

    /**
     * Written only by postComment and read only by the factory for id 10, where it is paired with
     * contentId.
     */
    private String replyId;

    /**
     * Sets replyId and contentId together, so id 10 never pairs a new reply id with a content id
     * left by an earlier call.
     */
    public void postComment(String contentId, String replyId) {
        this.replyId = replyId;
        this.contentId = contentId;
        startRequest(10);
    }

    private String content;

    /**
     * Starts id 11 with the text kept in content. reportComment keeps its text in commentText and
     * uses id 13, so the two texts stay separate.
     */
    public void replyComment(int page, String report) {
        this.pageIndex = page;
        this.content = report;
        startRequest(11);
    }

    /**
     * Id 12 needs only the page, so this sets pageIndex and starts it.
     */
    public void supportComment(int page) {
        this.pageIndex = page;
        startRequest(12);
    }

    /**
     * Never assigned in this class. Every factory dereferences it when its request is built, so it
     * must be filled before the first startRequest call.
     */
    CommentListApi api;

    /**
     * Starts id 15. Its handler may open showCookBookSelectDialog, or show the server's msg as a
     * toast.
     */
    public void loadFoodProducts(String contentId) {
        this.contentId = contentId;
        startRequest(15);
    }
}
