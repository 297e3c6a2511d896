/*
 * Runs three network calls for the reply-list screen: loading a page of replies, posting a reply
 * to a comment, and reporting a reply. onCreate registers each call under an integer id. Each
 * public method stores its arguments in fields and then starts that id. The registered factory
 * reads those fields when it builds the request, so they must be set before start. Each request
 * subscribes on the IO scheduler and is observed on the Android main thread. A response body that
 * CommonUtils.isNull does not reject is handed to the matching ReplyAllActivity method.
 */
package com.garnetro.bt.tab.home.presenter;

import android.os.Bundle;

import com.garnetro.bt.base.BasePresenter;
import com.garnetro.bt.tab.home.ReplyAllActivity;
import com.garnetro.bt.tab.home.modelapi.ReplayAllModel;
import com.garnetro.bt.utils.CommonUtils;

import java.io.IOException;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplayAllPresenter extends BasePresenter<ReplyAllActivity> {
    /**
     * These request ids are 1, 11 and 13, all distinct. start picks the registered request by this
     * value, so the ids must not collide.
     */
    public static final int GET_REPLAY_ALL = 1;
    @Inject ReplayAllModel replayAllModel;
    public static final int REPEAT_COMMEN = 11;
    public static final int REPORT_COMMEN = 13;

    @Override protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableLatestCache(GET_REPLAY_ALL,
                () -> replayAllModel.getAllReplays(page)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()),
                (activity, responseBody) -> {
                    // The body is read as a string inside try because reading it can throw. Any
                    // failure is only printed, and the activity is left unchanged.
                    try {
                        String result = responseBody.string();
                        if (!CommonUtils.isNull(result)) {
                            activity.setCommentAllList(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, e) -> System.out.print("sss"));

        // replyId must be a decimal integer string, since Integer.parseInt runs each time this
        // request is built. This request and REPORT_COMMEN share replyId, so the most recent
        // setter call decides which id is sent. Failures here show a toast, while the other two
        // requests only print.
        restartableLatestCache(REPEAT_COMMEN,
                () -> replayAllModel.repeatCommen(Integer.parseInt(replyId), repeatContent)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()),
                (activity, responseBody) -> {
                    try {
                        String result = responseBody.string();
                        if (!CommonUtils.isNull(result)) {
                            activity.onSubReplay(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                },
                (activity, e) -> activity.showCustomToast("网络异常，请稍后重试"));

        restartableLatestCache(REPORT_COMMEN,
                () -> replayAllModel.reportCommen(Integer.parseInt(replyId), reportContent)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()),
                (activity, responseBody) -> {
                    try {
                        String result = responseBody.string();
                        if (!CommonUtils.isNull(result)) {
                            activity.setReport(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, e) -> System.out.print("sss"));
    }

    // 回复列表分页
    private int page = 1;
    /**
     * The page is read when the observable is created, not at registration. Calling this again
     * with another page, for example 2, therefore issues a new request for page 2.
     */
    public void setGetReplayAll(int page) {
        this.page = page;
        start(GET_REPLAY_ALL);
    }

    // 回复对评论的回复
    private String repeatContent;
    private String replyId;
    /**
     * commentId is kept as text and parsed only when the request is built. For example, "42"
     * becomes 42.
     */
    public void repeatCommen(String commentId, String content) {
        this.replyId = commentId;
        this.repeatContent = content;
        start(REPEAT_COMMEN);
    }
    // 举报回复
    private String reportContent;
    /**
     * This overwrites the same replyId that repeatCommen uses.
     */
    public void setReportCommen(String commentId, String content) {
        this.replyId = commentId;
        this.reportContent = content;
        start(REPORT_COMMEN);
    }
}
