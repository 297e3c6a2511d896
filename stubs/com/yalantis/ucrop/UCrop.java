// Stand-in for uCrop (not served by any registry here): only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** The crop request: source, destination, ratio, size limit and options, started for a result. */
public class UCrop {
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_Y = "com.yalantis.ucrop.MaxSizeY";
    static final String EXTRA_QUALITY = "com.yalantis.ucrop.CompressionQuality";
    static final String EXTRA_TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
    static final String EXTRA_STATUS_COLOR = "com.yalantis.ucrop.StatusBarColor";
    static final String EXTRA_TITLE_COLOR = "com.yalantis.ucrop.ToolbarWidgetColor";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Aspect ratio of the crop; 0 keeps the source's. */
    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_X, x);
        extras.putFloat(EXTRA_ASPECT_Y, y);
        return this;
    }

    /** Largest width and height of the result; 0 for none. */
    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_X, width);
        extras.putInt(EXTRA_MAX_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    /** Opens the crop screen; its result comes back to onActivityResult under requestCode. */
    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), requestCode);
    }

    /**
     * Crop options. The stand-in crops at the centre with no frame to drag, so the options of the
     * real crop view (free style, circle, frame, grid, gestures) are taken and left unused.
     */
    public static class Options {
        final Bundle bundle = new Bundle();

        /** JPEG quality of the result, 0 to 100. */
        public void setCompressionQuality(int quality) {
            bundle.putInt(EXTRA_QUALITY, quality);
        }

        public void setToolbarColor(int toolbarColor) {
            bundle.putInt(EXTRA_TOOLBAR_COLOR, toolbarColor);
        }

        public void setStatusBarColor(int statusBarColor) {
            bundle.putInt(EXTRA_STATUS_COLOR, statusBarColor);
        }

        public void setToolbarWidgetColor(int titleColor) {
            bundle.putInt(EXTRA_TITLE_COLOR, titleColor);
        }

        public void setCropFrameColor(int color) {
        }

        public void setCircleDimmedLayer(boolean isCircle) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setDragFrameEnabled(boolean isDragFrame) {
        }

        public void setScaleEnabled(boolean scaleEnabled) {
        }

        public void setRotateEnabled(boolean rotateEnabled) {
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }
    }
}
