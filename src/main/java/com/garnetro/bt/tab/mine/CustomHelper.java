/*
 * Starts a photo pick through the TakePhoto library, from the camera or from the gallery depending
 * on which view was tapped, with a square crop and compression. onClick builds a fresh output file
 * and applies compression and pick options to the given TakePhoto. Only then does it start the
 * capture or gallery flow, so both settings are in place when that flow runs. The helper keeps the
 * container view only to reach a Context for screen sizes.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.ScreenUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class CustomHelper {
    private View rootView;

    public static CustomHelper of(View containerView) {
        return new CustomHelper(containerView);
    }

    private CustomHelper(View containerView) {
        rootView = containerView;
    }

    public void onClick(View view, TakePhoto takePhoto) {
        // Each call names a new file after the current milliseconds, in a garnetro folder on
        // external storage. The folder is created on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "/" + "garnetro" + "/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        enableCompression(takePhoto);
        configurePhotoOptions(takePhoto);
        // Views other than these two ids start no pick, though the folder and the TakePhoto
        // settings have already been applied.
        switch (view.getId()) {
            case R.id.paizhao:{
                takePhoto.onPickFromCaptureWithCrop(imageUri,buildCropOptions());
                break;
            }
            case R.id.xiangce:{
                takePhoto.onPickFromGalleryWithCrop(imageUri,buildCropOptions());
                break;
            }
        }
    }

    private CropOptions buildCropOptions() {
        Context context = rootView.getContext();
        int screenWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 10);
        CropOptions.Builder builder = new CropOptions.Builder();
        // Equal X and Y aspects give a square crop; the value, screen width minus 10dp, only sets
        // that ratio.
        builder.setAspectX(screenWidth).setAspectY(screenWidth);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void configurePhotoOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void enableCompression(TakePhoto takePhoto) {
        // Limits of 1024000 for size and 600 for pixels are handed to the library's compressor.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(1024000)
                .setMaxPixel(600)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config,false);
    }

}
