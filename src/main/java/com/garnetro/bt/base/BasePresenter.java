/*
 * Turns request failures into a message for the user and keeps Icepick-annotated presenter state
 * across the Nucleus save and restore lifecycle. parseException picks the message by exception
 * type.
 */
package com.garnetro.bt.base;

import android.os.Bundle;

import com.garnetro.bt.bean.HttpError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import icepick.Icepick;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;

import nucleus.presenter.RxPresenter;

import retrofit2.HttpException;

/**
 * 主要用来解析错误信息
 *
 */

public class BasePresenter<View> extends RxPresenter<View> {

    @Override protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Restore runs after super.onCreate so saved fields are filled before the presenter is
        // used.
        Icepick.restoreInstanceState(this, savedState);
    }

    @Override protected void onSave(Bundle state) {
        super.onSave(state);
        Icepick.saveInstanceState(this, state);
    }

    public String parseException(Throwable e) {
        Logger.d(e);
        String msg;
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            if (exception.code() == 400 && exception.message().equals("Bad Request")) {
                // Default message, kept whenever the error body can't be read or parsed.
                msg = "请求出错...";
                try {
                    Reader reader = exception.response().errorBody().charStream();
                    Type type = new TypeToken<List<HttpError>>() {
                    }.getType();
                    // The body must be a JSON array of HttpError. An empty list, a missing body or
                    // bad JSON throws, and the default stays.
                    List<HttpError> error = new Gson().fromJson(reader, type);
                    msg = error.get(0).getError();
                } catch (Exception ex) {
                }
            } else {
                // Other HTTP failures show the response's reason phrase.
                msg = exception.message();
            }
        } else if (e instanceof IOException) {
            msg = "请求出错...";
        } else {
            // This may be null when the throwable has no message.
            msg = e.getMessage();
        }
        return msg;
    }
}
