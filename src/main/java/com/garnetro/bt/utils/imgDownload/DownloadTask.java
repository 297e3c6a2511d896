package com.garnetro.bt.utils.imgDownload;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads one file to a path, split into byte ranges fetched by several threads when the server
 * serves ranges, else in one stream. When the file is done, or the download failed, the listener
 * hears onNextListener on the main thread. ddd() abandons the task: no call follows.
 */
public class DownloadTask {

    public interface OnNextListener {
        void onNextListener();
    }

    private static final String TAG = "DownloadTask";
    private final String url;
    private final int threadCount;
    private final String path;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnNextListener onNextListener;
    private volatile boolean cancelled;

    public DownloadTask(String url, int threadCount, String path) {
        this.url = url;
        this.threadCount = Math.max(1, threadCount);
        this.path = path;
    }

    public void setOnNextListener(OnNextListener onNextListener) {
        this.onNextListener = onNextListener;
    }

    /** Stops the download; its threads end and the listener is not called. */
    public void ddd() {
        cancelled = true;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + url, e);
                    new File(path).delete();
                    finish();
                }
            }
        }, TAG).start();
    }

    private void download() throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        HttpURLConnection probe = open("bytes=0-");
        int code = probe.getResponseCode();
        long length = probe.getContentLengthLong();
        if (code == HttpURLConnection.HTTP_PARTIAL && length > 0 && threadCount > 1) {
            probe.disconnect();
            downloadRanges(file, length);
        } else if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            try {
                out.setLength(0);
                copy(probe, out);
            } finally {
                out.close();
                probe.disconnect();
            }
            finish();
        } else {
            probe.disconnect();
            throw new IOException("HTTP " + code);
        }
    }

    private void downloadRanges(final File file, long length) throws IOException {
        RandomAccessFile sized = new RandomAccessFile(file, "rw");
        sized.setLength(length);
        sized.close();
        final int parts = (int) Math.min(threadCount, length);
        final long block = length / parts;
        final AtomicInteger remaining = new AtomicInteger(parts);
        final AtomicInteger failures = new AtomicInteger();
        for (int i = 0; i < parts; i++) {
            final long from = i * block;
            final long to = i == parts - 1 ? length - 1 : from + block - 1;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpURLConnection connection = open("bytes=" + from + "-" + to);
                        RandomAccessFile out = new RandomAccessFile(file, "rw");
                        try {
                            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                                throw new IOException("HTTP " + connection.getResponseCode());
                            }
                            out.seek(from);
                            copy(connection, out);
                        } finally {
                            out.close();
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "part " + from + "-" + to + " failed: " + url, e);
                        failures.incrementAndGet();
                    }
                    if (remaining.decrementAndGet() == 0) {
                        if (failures.get() > 0) {
                            file.delete();
                        }
                        finish();
                    }
                }
            }, TAG).start();
        }
    }

    private HttpURLConnection open(String range) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Range", range);
        return connection;
    }

    private void copy(HttpURLConnection connection, RandomAccessFile out) throws IOException {
        InputStream in = connection.getInputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while (!cancelled && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }

    private void finish() {
        if (cancelled) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnNextListener listener = onNextListener;
                if (!cancelled && listener != null) {
                    listener.onNextListener();
                }
            }
        });
    }
}
