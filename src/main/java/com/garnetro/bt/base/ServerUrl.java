package com.garnetro.bt.base;

import okhttp3.HttpUrl;

/**
 * The one setting that points the app at another server: the system property "bt.server"
 * (scheme://host:port). When it is set, each server URL the code names keeps its path and query
 * and takes that scheme, host and port; unset, the code's own URLs stay.
 */
public final class ServerUrl {
    private ServerUrl() {
    }

    public static String of(String url) {
        String server = System.getProperty("bt.server");
        HttpUrl target = url == null ? null : HttpUrl.parse(url);
        HttpUrl to = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null || to == null) {
            return url;
        }
        return target.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
