/*
 * Connects CommentAllActivity to CommentApi. onCreate registers six request factories under page
 * (initially 1) and 11 to 15. Each public method stores its arguments in fields and then calls
 * load with the matching id. The factories read those fields only when they run, so every method
 * writes its fields before calling load. Each success handler reads the body as a string and
 * passes any result that CommonUtils.isNull accepts to one activity callback. commentId is shared
 * by requests 11 to 14, so the most recent setter decides which comment any of them targets.
 */
package com.garnetro.bt.tab.home.presenter;

import android.os.Bundle;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseView;
import com.garnetro.bt.tab.home.CommentAllActivity;
import com.garnetro.bt.tab.home.api.CommentApi;
import com.garnetro.bt.utils.CommonUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class CommentAllPresenter extends BaseView<CommentAllActivity> {
    /**
     * Read in onCreate as the id of the first request (1) and read again by loadComments. Changing it
     * after onCreate makes load(page) pass an id other than the one registered.
     */
    public int page = 1;
    private int topicId;
    /**
     * Written by replyComment, reportComment, supportComment and deleteComment; read by requests
     * 11, 12, 13 and 14.
     */
    private int commentId;
    private int deleteCommentId;
    private String topicKey;
    private String sortKey;
    private String keyword;
    /**
     * Holds postComment's code argument, which request 15 sends as the second argument of
     * fetchCommentsByKey.
     */
    private String tag;
    private String replyKey;
    /**
     * This class never assigns it, so it must be set before any factory runs, or call() throws
     * NullPointerException.
     */
    CommentApi commentApi;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Registered under page as it is at this point, which is 1 unless the field was changed
        // earlier.
        request(page, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return commentApi.fetchComments(topicId,topicKey)
                                .observeOn(AndroidSchedulers.mainThread())//回调到哪个线程中执行请求返回操作 一般都在主线程
                                .subscribeOn(Schedulers.io());    //在哪个线程中执行请求网络操作  一般都是IO线程
                    }
                },
                ((activity, jokeNetEntity) -> {
                    try {
                        // ResponseBody.string() reads the whole body in one go and may throw
                        // IOException. The catch prints the error, and the activity is not called.
                        String result=jokeNetEntity.string();
                        // A result that CommonUtils.isNull rejects is dropped without any activity
                        // callback.
                        if (!CommonUtils.isNull(result)) {
                            activity.onCommentsLoaded(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }),
                (activity, throwable) -> {
                    // A failed list request is only printed to standard output, and the activity
                    // receives no call.
                    System.out.print("sss");
                }
        );

        request(11, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                // Sends commentId with replyKey; both are set by replyComment.
                return commentApi.fetchCommentsSorted(commentId,replyKey)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        }, (activity, jokeNetEntity) -> {
            try {
                String result=jokeNetEntity.string();
                if (!CommonUtils.isNull(result)) {
                    activity.onCommentAdded(result);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, (activity, throwable) -> {
            // On failure the user sees a toast with the text of the R.string.meiwang resource.
            activity.showCustomToast(activity.getResources().getString(R.string.meiwang));
        });

        request(15, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                // The only request that does not use commentId. It sends keyword and tag, which
                // postComment stores.
                return commentApi.fetchCommentsByKey(keyword,tag)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        }, (activity, jokeNetEntity) -> {
            try {
                String result=jokeNetEntity.string();
                if (!CommonUtils.isNull(result)) {
                    activity.onCommentPosted(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, (activity, throwable) -> {
            activity.showCustomToast(activity.getResources().getString(R.string.meiwang));
        });

        request(12, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                return commentApi.fetchCommentCount(commentId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        }, (activity, jokeNetEntity) -> {
            try {
                String result=jokeNetEntity.string();
                if (!CommonUtils.isNull(result)) {
                    activity.onSupportResult(result);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, (activity, throwable) -> {
            System.out.print("sss");
        });

        request(13, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                // sortKey is written only by reportComment, so it keeps its last value between
                // reports.
                return commentApi.fetchCommentReplies(commentId,sortKey)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        }, (activity, jokeNetEntity) -> {
            try {
                String result=jokeNetEntity.string();
                if (!CommonUtils.isNull(result)) {
                    activity.onReportResult(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, (activity, throwable) -> {
            System.out.print("sss");
        });

        request(14, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                // Sends commentId. deleteComment also copies the same value into deleteCommentId
                // so the success handler can report which id was requested.
                return commentApi.fetchCommentDetail(commentId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        }, (activity, jokeNetEntity) -> {
            try {
                String result=jokeNetEntity.string();
                if (!CommonUtils.isNull(result)) {
                    // deleteCommentId is set only by deleteComment, so other setters do not
                    // change the id passed here.
                    activity.onCommentDeleted(result,deleteCommentId);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, (activity, throwable) -> {
            System.out.print("sss");
        });


    }


    /**
     * Stores the topic values and then starts the request registered under page. For example,
     * loadComments(5, "x") leads to getCommentList(5, "x", 1) through fetchComments.
     */
    public void loadComments(int topicId, String topicKeyword) {
        this.topicId = topicId;
        this.topicKey = topicKeyword;
        load(page);
    }

    public void deleteComment(int commentId) {
        this.commentId = commentId;
        this.deleteCommentId = commentId;
        load(14);
    }

    public void reportComment(int commentId, String sortKey) {
        this.commentId = commentId;
        this.sortKey = sortKey;
        load(13);
    }

    public void replyComment(int commentId, String replyKey) {
        this.commentId = commentId;
        this.replyKey = replyKey;
        load(11);
    }

    /**
     * Only commentId changes, because request 12 reads nothing else.
     */
    public void supportComment(int commentId) {
        this.commentId = commentId;
        load(12);
    }


    /**
     * code is stored in tag and keyword in keyword, matching the fetchCommentsByKey(keyword, tag)
     * order in request 15.
     */
    public void postComment(String keyword, String code) {
        this.tag=code;
        this.keyword = keyword;
        load(15);
    }
}
