// Stand-in for LargeImageView (not served by any registry here): only the members this app calls.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a long image across the view's width at its own height. The scale hook's limits are kept;
 * the view shows the image at its fitted scale and does not zoom.
 */
public class LargeImageView extends ImageView {
    public interface CriticalScaleValueHook {
        /** Smallest scale for an image of this size. */
        float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale);

        /** Largest scale for an image of this size. */
        float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale);
    }

    private CriticalScaleValueHook hook;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_START);
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook hook) {
        this.hook = hook;
    }

    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }
}
