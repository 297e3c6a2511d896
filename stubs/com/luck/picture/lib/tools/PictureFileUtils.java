// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/** The picker's cache folder, where cropped and compressed copies go. */
public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    static File dir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the cached copies. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = dir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Path of the cache folder. */
    public static String getDiskCacheDir(Context context) {
        return dir(context).getAbsolutePath();
    }
}
