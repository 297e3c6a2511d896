// Stand-in for OkGo (not served by any registry here): only the members this app calls.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

/** Starts requests on one shared okhttp client. */
public final class OkGo {
    static final OkHttpClient CLIENT = new OkHttpClient();

    private OkGo() {
    }

    /** A GET request for url. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(CLIENT, url);
    }
}
