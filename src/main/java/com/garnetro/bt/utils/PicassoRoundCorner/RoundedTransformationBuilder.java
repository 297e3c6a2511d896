/*
 * The builder holds one flag. build captures it into an anonymous Picasso Transformation, whose
 * transform and key both use the captured value.
 */
package com.garnetro.bt.utils.PicassoRoundCorner;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Builds a Picasso transformation that shapes a picture; oval(true) draws it inside an oval the
 * size of the picture, which is a circle for square avatars.
 */
public class RoundedTransformationBuilder {

    private boolean oval;

    public RoundedTransformationBuilder oval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public Transformation build() {
        // Copied so that later calls to oval() do not change transformations already built.
        final boolean isOval = oval;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                if (!isOval) {
                    return source;
                }
                Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                // A 200x200 source becomes a circle 200 px across; a 300x200 source becomes an
                // ellipse.
                new Canvas(result).drawOval(new RectF(0, 0, source.getWidth(), source.getHeight()), paint);
                // Picasso expects the source to be recycled when a different bitmap is returned;
                // the unchanged path returns the source without recycling it.
                source.recycle();
                return result;
            }

            @Override
            public String key() {
                // Gives Picasso's cache separate keys for the oval and plain results.
                return "rounded(oval=" + isOval + ")";
            }
        };
    }
}
