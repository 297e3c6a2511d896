/*
 * Implements the update library's HttpManager with one shared OkHttp client. asyncGet and
 * asyncPost build a request and pass it to enqueue. enqueue reads the whole body on OkHttp's
 * background thread and then posts either onResponse or onError to the main-thread handler.
 * download streams the body into a file and posts progress, then the file or the error, the same
 * way. Only 2xx responses count as success.
 */
package com.garnetro.bt.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update manager's HTTP access: the version check as GET or form POST, and the download of
 * the new package into a file with progress. Every callback is delivered on the main thread.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * Shared by all instances, so every request uses the same connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp calls back on its own threads; every result is re-posted through this handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, final HttpManager.Callback callBack) {
        // Query parameters are added through the builder, which percent-encodes them.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final HttpManager.Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field, since FormBody.Builder.add needs a non-null
            // value.
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private void enqueue(Request request, final HttpManager.Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // String.valueOf turns a missing message into the text "null", so onError never
                // receives null.
                mainHandler.post(() -> callBack.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read here, off the main thread, because reading it is blocking
                    // I/O and the response is closed before the callback runs.
                    body = response.body() == null ? "" : response.body().string();
                } catch (final IOException e) {
                    response.close();
                    mainHandler.post(() -> callBack.onError(String.valueOf(e.getMessage())));
                    return;
                }
                final int code = response.code();
                response.close();
                // A 404, for example, arrives as onError("HTTP 404"), and its body is dropped.
                mainHandler.post(() -> {
                    if (code >= 200 && code < 300) {
                        callBack.onResponse(body);
                    } else {
                        callBack.onError("HTTP " + code);
                    }
                });
            }
        });
    }

    /**
     * Saves url as path/fileName, reporting onBefore, then progress from 0 to 1 with the total
     * size, then the file or the error.
     */
    @Override
    public void download(String url, String path, String fileName, final HttpManager.FileCallback callback) {
        // Called directly on the caller's thread, before the request is sent.
        callback.onBefore();
        final File file = new File(path, fileName);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    final long total = body.contentLength();
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // No progress is reported when the server gives no length
                            // (contentLength -1). For 20000 bytes, reads of 8192 report about
                            // 0.41, then 0.82, then 1.0.
                            if (total > 0) {
                                // A new final value per chunk, so each posted message carries its
                                // own fraction.
                                final float progress = done / (float) total;
                                mainHandler.post(() -> callback.onProgress(progress, total));
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // Posted after every progress message; the handler runs messages in order, so
                    // the file arrives after the last progress.
                    mainHandler.post(() -> callback.onResponse(file));
                } catch (final IOException e) {
                    mainHandler.post(() -> callback.onError(String.valueOf(e.getMessage())));
                } finally {
                    // Closing the response on every path releases the connection, also when
                    // opening the file failed before the inner try.
                    response.close();
                }
            }
        });
    }
}
