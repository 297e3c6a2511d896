/*
 * Clips the drawn image to a rounded rectangle the size of the view. radius stays 0, and nothing
 * is clipped, until setRadios is given a positive dp value.
 */
package com.garnetro.bt.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a rounded rectangle; the corner radius is set in dp.
 */
public class MyCornerImageView extends ImageView {

    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public MyCornerImageView(Context context) {
        super(context);
    }

    public MyCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadios(int radiusDp) {
        radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            // Clipping before super.onDraw applies it to the image; the background, which
            // View.draw paints before onDraw, is not clipped.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
