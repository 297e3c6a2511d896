// Stand-in for EasyBlur (not served by any registry here): only the members this app calls.
package com.zhouwei.blurlibrary;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap: scales it down by the scale factor, runs a two-pass box blur of the radius over
 * it, and scales it back to the source size.
 */
public class EasyBlur {
    public enum BlurPolicy {
        RS_BLUR, FAST_BLUR
    }

    private Bitmap bitmap;
    private int radius = 10;
    private int scale = 8;

    private EasyBlur() {
    }

    public static EasyBlur with(Context context) {
        return new EasyBlur();
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public EasyBlur radius(int radius) {
        this.radius = radius;
        return this;
    }

    public EasyBlur scale(int scale) {
        this.scale = scale;
        return this;
    }

    /** Both policies run the same box blur here. */
    public EasyBlur policy(BlurPolicy policy) {
        return this;
    }

    public Bitmap blur() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int factor = Math.max(1, scale);
        int smallWidth = Math.max(1, width / factor);
        int smallHeight = Math.max(1, height / factor);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, smallWidth, smallHeight, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[smallWidth * smallHeight];
        small.getPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        int[] pass = new int[pixels.length];
        int r = Math.max(0, radius);
        boxBlur(pixels, pass, smallWidth, smallHeight, r, 1, smallWidth);
        boxBlur(pass, pixels, smallHeight, smallWidth, r, smallWidth, 1);
        small.setPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /**
     * One pass along each line: each output pixel averages the 2r+1 pixels around it on the line,
     * edge pixels repeating. step walks along a line and lineStep from line to line.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0;
            int red = 0;
            int green = 0;
            int blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (a / window) << 24 | (red / window) << 16 | (green / window) << 8 | (blue / window);
                int leaving = in[start + clamp(i - r, length) * step];
                int entering = in[start + clamp(i + r + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                green += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                blue += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
