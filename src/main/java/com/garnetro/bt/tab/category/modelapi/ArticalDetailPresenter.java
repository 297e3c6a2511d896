/*
 * Posts comments and replies on the article detail screen. A caller first stores its arguments in
 * fields through setCommen or repeatCommen, then starts the matching restartable registered in
 * onCreate. That restartable's factory builds the request from those fields, runs it on an IO
 * thread and delivers the body on the main thread. A body that is not empty goes to the
 * ArticalDetailActivity view: refreshComments after a post, handleCommentResult after a reply.
 */
package com.garnetro.bt.tab.category.modelapi;

import android.os.Bundle;

import com.garnetro.bt.base.BasePresenter;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.utils.CommonUtils;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ArticalDetailPresenter extends BasePresenter<ArticalDetailActivity> {
    /**
     * Restartable ids passed to both restartableLatestCache and start; the two values differ so
     * each request keeps its own restartable.
     */
    public static final int START_SEND_COMMEN=10;
    public static final int REPEAT_COMMEN=11;
    @Inject
    ArticalDetailModel articalDetailModel;
    /**
     * Arguments for the next request, written just before start because the factory reads them
     * only when it builds the Observable.
     */
    private String commenContent;
    private String directoryNumber;
    private int repeatId;
    private String repeatContent;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory runs when the restartable starts, so the request uses whatever the fields
        // hold at that moment; the second lambda receives the view and the response body.
        restartableLatestCache(START_SEND_COMMEN, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                return sendCommenRequest();
            }
        },
                (callBack, body) -> {
                    try {
                        // string() reads the whole body and can throw IOException; if
                        // CommonUtils.isNull reports the text as empty, the view is not called.
                        String response = body.string();
                        if (!CommonUtils.isNull(response)) {
                            callBack.refreshComments(response);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                },
                (callback, error) -> {
                    System.out.print("sss");
                });

        restartableLatestCache(REPEAT_COMMEN, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                return repeatCommenRequest();
            }
        },
                (callBack, body) -> {
                    try {
                        String response = body.string();
                        if (!CommonUtils.isNull(response)) {
                            callBack.handleCommentResult(response);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                },
                (callback, error) -> {
                    System.out.print("sss");
                });
    }
    /**
     * The order matters: the fields must be assigned before start, or the factory would send the
     * previous comment.
     */
    public void setCommen(String directoryNumber,String commenContent){
        this.commenContent=commenContent;
        this.directoryNumber=directoryNumber;
        start(START_SEND_COMMEN);
    }

    public void repeatCommen(int repeatId,String content){
        this.repeatId=repeatId;
        this.repeatContent=content;
        start(REPEAT_COMMEN);
    }



    /**
     * subscribeOn moves the network call onto the IO scheduler wherever it sits in the chain,
     * while observeOn sends results to the Android main thread.
     */
    private Observable<ResponseBody> repeatCommenRequest() {
       return articalDetailModel.repeatCommen(repeatId,repeatContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    private Observable<ResponseBody> sendCommenRequest() {
        return articalDetailModel.sendCommen(directoryNumber,commenContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


}
