// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib.config;

/**
 * The picker's settings, one shared instance that each picker chain fills in and the crop screen
 * reads back (field names as the app reads them).
 */
public final class PictureSelectionConfig {
    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    public int mimeType = a_2.TYPE_IMAGE;
    public boolean camera;
    public int themeStyleId;
    public int maxSelectNum = 9;
    public int minSelectNum;
    /** Minimum size in KB above which a picked image is compressed. */
    public int minimumCompressSize = 100;
    public boolean enableCrop;
    public boolean compress;
    /** Crop aspect ratio x and y. */
    public int t;
    public int u;
    /** Largest crop result width and height, 0 for none. */
    public int w;
    public int x;
    /** Crop settings handed on to the crop options. */
    public int J = 90;
    public boolean K;
    public int h;
    public boolean L;
    public boolean R_2 = true;
    public boolean O;
    public boolean N = true;
    public boolean l;
    public boolean M = true;
    public boolean I = true;

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig a() {
        return INSTANCE;
    }

    private void reset() {
        camera = false;
        themeStyleId = 0;
        maxSelectNum = 9;
        minSelectNum = 0;
        minimumCompressSize = 100;
        enableCrop = false;
        compress = false;
        t = 0;
        u = 0;
        w = 0;
        x = 0;
    }

    /** Starts a picker chain: the defaults, with the given media type and source. */
    public static PictureSelectionConfig start(int mimeType, boolean camera) {
        INSTANCE.reset();
        INSTANCE.mimeType = mimeType;
        INSTANCE.camera = camera;
        return INSTANCE;
    }
}
