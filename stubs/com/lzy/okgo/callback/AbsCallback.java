// Stand-in for OkGo (not served by any registry here): only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * A request's callback: the body is converted on the network thread; onSuccess or onError and
 * then onFinish come on the main thread.
 */
public abstract class AbsCallback<T> {
    /** Turns the HTTP response into the body; runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    public void onFinish() {
    }
}
