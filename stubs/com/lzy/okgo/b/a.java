// Stand-in for OkGo (not served by any registry here): only the members this app calls.
package com.lzy.okgo.b;

import com.lzy.okgo.model.a_2;

import okhttp3.Response;

/**
 * A request's callback: the body is converted on the network thread; onSuccess or onError and
 * then onFinish come on the main thread.
 */
public abstract class a<T> {
    /** Turns the HTTP response into the body; runs on the network thread. */
    public abstract T convertResponse(Response response) throws Throwable;

    public abstract void onSuccess(a_2<T> response);

    public void onError(a_2<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    public void onFinish() {
    }
}
