// Stand-in for the update-app manager (not served by any registry here): only the members this app calls.
package com.vector.update_app;

import android.app.Activity;

import com.vector.update_app.service.DownloadService;

import java.util.Map;

/** UpdateAppManager under its short names, built by a_3. */
public class a_2 extends UpdateAppManager {
    a_2(Builder builder) {
        super(builder);
    }

    /** Checks for a new version. */
    public void a(b_2 callback) {
        checkNewApp(callback);
    }

    /** Downloads the new version. */
    public void a(final DownloadService.b_2 callback) {
        download(new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                callback.a();
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                callback.a(progress, totalSize);
            }

            @Override
            public void setMax(long totalSize) {
                callback.a(totalSize);
            }

            @Override
            public boolean onFinish(java.io.File file) {
                return callback.a(file);
            }

            @Override
            public void onError(String msg) {
                callback.a(msg);
            }
        });
    }

    /** UpdateAppManager.Builder under its short names. */
    public static class a_3 {
        private final Builder builder = new Builder();

        public a_3 a(Activity activity) {
            builder.setActivity(activity);
            return this;
        }

        public a_3 a(HttpManager httpManager) {
            builder.setHttpManager(httpManager);
            return this;
        }

        public a_3 c(String updateUrl) {
            builder.c(updateUrl);
            return this;
        }

        public a_3 a(boolean post) {
            builder.a(post);
            return this;
        }

        public a_3 a(Map<String, String> params) {
            builder.setParams(params);
            return this;
        }

        public a_3 a(String targetPath) {
            builder.a(targetPath);
            return this;
        }

        public a_2 j() {
            return new a_2(builder);
        }
    }
}
