// Stand-in for OkGo (not served by any registry here): only the members this app calls.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

/** OkGo under its short name: starts requests on one shared okhttp client. */
public final class a_2 {
    static final OkHttpClient CLIENT = new OkHttpClient();

    private a_2() {
    }

    /** A GET request for url. */
    public static <T> GetRequest<T> a(String url) {
        return new GetRequest<>(CLIENT, url);
    }
}
