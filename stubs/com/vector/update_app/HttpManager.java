// Stand-in for the update-app manager (not served by any registry here): only the members this app calls.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

/** The HTTP side that the app hands to the update manager: the version request and the APK download. */
public interface HttpManager {
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads url into path/fileName, reporting progress as a fraction of total. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
