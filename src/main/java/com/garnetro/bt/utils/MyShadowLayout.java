/*
 * Draws a white rounded panel with a drop shadow behind its children. The panel is inset by the
 * shadow radius on every side so the blur stays inside the view, and the children are padded by
 * the same amount so they sit on the panel.
 */
package com.garnetro.bt.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card-like frame: a white rounded panel with a soft grey shadow, its content inset by the
 * shadow's width.
 */
public class MyShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF panel = new RectF();
    private final float shadowRadius;
    private final float cornerRadius;

    public MyShadowLayout(Context context) {
        this(context, null);
    }

    public MyShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        shadowRadius = 5 * density;
        cornerRadius = 6 * density;
        paint.setColor(Color.WHITE);
        // The shadow falls 1 dp below the panel, in black at alpha 0x33.
        paint.setShadowLayer(shadowRadius, 0, density, Color.parseColor("#33000000"));
        // On older Android versions, hardware acceleration does not draw paint shadow layers on
        // shapes, hence the software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default; without this the panel is never painted.
        setWillNotDraw(false);
        int pad = (int) shadowRadius;
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        panel.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(panel, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
