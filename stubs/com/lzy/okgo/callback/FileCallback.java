// Stand-in for OkGo (not served by any registry here): only the members this app calls.
package com.lzy.okgo.callback;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Saves the body into a folder (by default "download" on external storage) under the URL's last
 * path segment.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String destName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code());
        }
        String dir = destDir != null ? destDir
                : new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath();
        String name = destName;
        if (name == null) {
            // The file name comes only from the URL's last path segment, whereas OkGo's own
            // converter first looks at the Content-Disposition header.
            name = Uri.parse(response.request().url().toString()).getLastPathSegment();
        }
        if (name == null) {
            name = "download_" + System.currentTimeMillis();
        }
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
