// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureSelectionConfig;

/**
 * The picker chain: fills the shared config and starts the picker screen for a result. Options of
 * the real picker's own display (preview, zoom, gif, camera tile) are taken and left unused: the
 * stand-in screen has no such display.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final PictureSelectionConfig config;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.config = PictureSelectionConfig.start(mimeType, camera);
    }

    /** Theme of the picker screen. */
    public PictureSelectionModel a(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    /** Most images to pick. */
    public PictureSelectionModel b(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Fewest images to pick. */
    public PictureSelectionModel c(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    /** Images above this many KB are compressed. */
    public PictureSelectionModel d(int minimumCompressSize) {
        config.minimumCompressSize = minimumCompressSize;
        return this;
    }

    /** Crop aspect ratio. */
    public PictureSelectionModel a(int aspectX, int aspectY) {
        config.t = aspectX;
        config.u = aspectY;
        return this;
    }

    /** Crop the picked image. */
    public PictureSelectionModel a(boolean enableCrop) {
        config.enableCrop = enableCrop;
        return this;
    }

    /** Compress the picked image. */
    public PictureSelectionModel e(boolean compress) {
        config.compress = compress;
        return this;
    }

    public PictureSelectionModel b(boolean unused) {
        return this;
    }

    public PictureSelectionModel c(boolean unused) {
        return this;
    }

    public PictureSelectionModel d(boolean unused) {
        return this;
    }

    public PictureSelectionModel f(boolean unused) {
        return this;
    }

    public PictureSelectionModel g(boolean unused) {
        return this;
    }

    public PictureSelectionModel h(boolean unused) {
        return this;
    }

    public PictureSelectionModel i(boolean unused) {
        return this;
    }

    /** Opens the picker; its pick comes back to onActivityResult under requestCode. */
    public void e(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
