/*
 * Drives ReplyAllActivity through ReplyApi. onCreate registers three request factories under ids
 * 1, 11 and 13. loadTalkList, reply and report store their arguments in fields before calling load
 * with the matching id, because the factories read those fields only when they run. Reply ids
 * arrive as strings and are parsed with Integer.parseInt inside the factories. Success handlers
 * read the body as a string and pass it on unless CommonUtils.isNull rejects it.
 */
package com.garnetro.bt.tab.home.presenter;

import android.os.Bundle;

import com.garnetro.bt.base.BaseView;
import com.garnetro.bt.tab.home.ReplyAllActivity;
import com.garnetro.bt.tab.home.api.ReplyApi;
import com.garnetro.bt.utils.CommonUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ReplyAllPresenter extends BaseView<ReplyAllActivity> {

    /**
     * Must be set before any factory runs; ReplyAllPresenter_MembersInjector assigns it.
     */
    ReplyApi replyApi;
    private String replyKey;
    /**
     * Kept as text and parsed for each request. For example, "42" becomes 42, while "abc", "" or
     * null make Integer.parseInt throw NumberFormatException from call().
     */
    private String replyIdText;
    private String replyDetailKey;

    /**
     * Starts at 1 and is replaced by each loadTalkList argument. Request 1 reads it when its
     * factory runs.
     */
    private int page=1;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        request(1, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return replyApi.fetchReplies(page)
                                .observeOn(AndroidSchedulers.mainThread())//回调到哪个线程中执行请求返回操作 一般都在主线程
                                .subscribeOn(Schedulers.io());    //在哪个线程中执行请求网络操作  一般都是IO线程
                    }
                },
                ((activity, jokeNetEntity) -> {
                    try {
                        // ResponseBody.string() consumes the body, so it is read exactly once
                        // here.
                        String result=jokeNetEntity.string();
                        if (!CommonUtils.isNull(result)) {
                            activity.onTalkListLoaded(result);

                        }
                    } catch (Exception e) {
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
                return replyApi.fetchReplyList(Integer.parseInt(replyIdText),replyKey)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        }, (activity, jokeNetEntity) -> {
            try {
                String result=jokeNetEntity.string();
                if (!CommonUtils.isNull(result)) {
                    activity.onReplySent(result);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, (activity, throwable) -> {
            // Only a failed reply shows a toast; failures of requests 1 and 13 are printed
            // instead.
            activity.showCustomToast("网络异常，请稍后重试");
        });

        request(13, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                // Shares replyIdText with request 11, so reply and report
                // overwrite each other's id.
                return replyApi.fetchReplyDetail(Integer.parseInt(replyIdText),replyDetailKey)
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


    }

    /**
     * The page number is a request argument while the request id stays 1. For example,
     * loadTalkList(3) fetches page 3 through fetchReplies.
     */
    public void loadTalkList(int page) {
        this.page = page;
        load(1);
    }

    /**
     * tag is stored as replyKey and sent with the parsed id by request 11.
     */
    public void reply(String replyId,String tag) {
        this.replyIdText = replyId;
        this.replyKey = tag;
        load(11);
    }

    public void report(String replyId, String replyKey) {
        this.replyIdText = replyId;
        this.replyDetailKey = replyKey;
        load(13);
    }
}
