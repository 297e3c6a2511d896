// Stand-in for QRCodeEncoder (not served by any registry here): only the members this app calls;
// the encoding is handed on to ZXing.
package com.github.yoojia.qrcode.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/** Draws text as a black-on-white QR code bitmap. */
public class QRCodeEncoder {
    private final int width;
    private final int height;
    private final int padding;
    private final int margin;

    private QRCodeEncoder(Builder builder) {
        width = builder.width;
        height = builder.height;
        padding = builder.padding;
        margin = builder.margin;
    }

    /** The QR code of the text; null when it cannot be encoded. */
    public Bitmap encode(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        int codeWidth = Math.max(1, width - 2 * padding);
        int codeHeight = Math.max(1, height - 2 * padding);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < codeHeight && y < matrix.getHeight(); y++) {
            for (int x = 0; x < codeWidth && x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    pixels[(y + padding) * width + x + padding] = Color.BLACK;
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The builder. */
    public static class Builder {
        int width = 256;
        int height = 256;
        int padding;
        int margin = 4;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /** White border around the code, in pixels. */
        public Builder paddingPx(int padding) {
            this.padding = padding;
            return this;
        }

        /** Quiet zone around the code, in modules. */
        public Builder marginPt(int margin) {
            this.margin = margin;
            return this;
        }

        public QRCodeEncoder build() {
            return new QRCodeEncoder(this);
        }
    }
}
