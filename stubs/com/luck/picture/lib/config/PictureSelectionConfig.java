// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib.config;

/**
 * The picker's settings, one shared instance that each picker chain fills in and the crop screen
 * reads back (field names as the app reads them).
 */
public final class PictureSelectionConfig {
    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    public int mimeType = PictureMimeType.TYPE_IMAGE;
    public boolean camera;
    public int themeStyleId;
    public int maxSelectNum = 9;
    public int minSelectNum;
    /** Minimum size in KB above which a picked image is compressed. */
    public int minimumCompressSize = 100;
    public boolean enableCrop;
    public boolean isCompress;
    /** Crop aspect ratio x and y. */
    public int aspect_ratio_x;
    public int aspect_ratio_y;
    /** Largest crop result width and height, 0 for none. */
    public int cropWidth;
    public int cropHeight;
    /** Crop settings handed on to the crop options. */
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public int cropFrameColor;
    public boolean showCropGrid = true;
    public boolean isDragFrame = true;
    public boolean scaleEnabled = true;
    public boolean rotateEnabled = true;
    public int cropCompressQuality = 90;
    public boolean hideBottomControls = true;
    public boolean freeStyleCropEnabled;

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig getInstance() {
        return INSTANCE;
    }

    private void reset() {
        camera = false;
        themeStyleId = 0;
        maxSelectNum = 9;
        minSelectNum = 0;
        minimumCompressSize = 100;
        enableCrop = false;
        isCompress = false;
        aspect_ratio_x = 0;
        aspect_ratio_y = 0;
        cropWidth = 0;
        cropHeight = 0;
    }

    /** Starts a picker chain: the defaults, with the given media type and source. */
    public static PictureSelectionConfig start(int mimeType, boolean camera) {
        INSTANCE.reset();
        INSTANCE.mimeType = mimeType;
        INSTANCE.camera = camera;
        return INSTANCE;
    }
}
