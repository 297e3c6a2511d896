// Stand-in for uCrop (not served by any registry here): only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;

/**
 * The crop screen: cuts the largest centred rectangle of the asked ratio out of the source
 * (downloading it first when it is an http address), writes it to the destination and returns.
 * The crop rectangle goes out on EventBus as a MessageEvent tagged "CookBookCreate", which the recipe
 * editor reads to build its image-processing URL; the result also carries the source file and the
 * cropped copy as picker media.
 */
public class UCropActivity extends Activity {
    public static final String CROP_EVENT_TAG = "CookBookCreate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        TextView title = new TextView(this);
        title.setText("裁剪");
        title.setBackgroundColor(extras.getInt(UCrop.EXTRA_TOOLBAR_COLOR, 0xFF333333));
        title.setTextColor(extras.getInt(UCrop.EXTRA_TITLE_COLOR, 0xFFFFFFFF));
        setContentView(title);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent result = null;
                try {
                    result = cropFrom(extras);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Intent data = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            postCropped(data);
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private int[] rect;

    private Intent cropFrom(Bundle extras) throws IOException {
        Uri input = extras.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        String source = input.getPath();
        if ("http".equals(input.getScheme()) || "https".equals(input.getScheme())) {
            File local = new File(getCacheDir(), "ucrop_source_" + System.currentTimeMillis());
            InputStream in = new URL(input.toString()).openStream();
            try {
                copy(in, local);
            } finally {
                in.close();
            }
            source = local.getAbsolutePath();
        }
        File out = new File(output.getPath());
        rect = cut(source, out, extras.getFloat(UCrop.EXTRA_ASPECT_X), extras.getFloat(UCrop.EXTRA_ASPECT_Y),
                extras.getInt(UCrop.EXTRA_MAX_X), extras.getInt(UCrop.EXTRA_MAX_Y),
                extras.getInt(UCrop.EXTRA_QUALITY, 90));
        LocalMedia media = new LocalMedia(source);
        media.setCutPath(out.getAbsolutePath());
        return PictureSelector.putIntentResult(Collections.singletonList(media))
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output);
    }

    private void postCropped(Intent data) {
        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
        post(rect, media.getCutPath());
        setResult(RESULT_OK, data);
    }

    /** Crops src into dest as the picker's crop step does, and posts the rectangle. */
    public static void crop(String src, File dest, float aspectX, float aspectY, int maxWidth,
                            int maxHeight, int quality) throws IOException {
        post(cut(src, dest, aspectX, aspectY, maxWidth, maxHeight, quality), dest.getAbsolutePath());
    }

    private static void post(int[] rect, String croppedPath) {
        MessageEvent event = new MessageEvent(CROP_EVENT_TAG);
        event.setCrop(rect[0], rect[1], rect[2], rect[3]);
        event.setMessage(croppedPath);
        EventBus.getDefault().post(event);
    }

    /** Writes the centred crop and returns its x, y, width and height in the source. */
    private static int[] cut(String src, File dest, float aspectX, float aspectY, int maxWidth,
                             int maxHeight, int quality) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) {
            throw new IOException("not an image: " + src);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                cropWidth = Math.max(1, Math.round(height * aspectX / aspectY));
            } else {
                cropHeight = Math.max(1, Math.round(width * aspectY / aspectX));
            }
        }
        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight);
        if (maxWidth > 0 && maxHeight > 0 && (cropWidth > maxWidth || cropHeight > maxHeight)) {
            float scale = Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                    Math.max(1, Math.round(cropHeight * scale)), true);
        }
        dest.getParentFile().mkdirs();
        OutputStream stream = new FileOutputStream(dest);
        try {
            Bitmap.CompressFormat format = dest.getName().toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            cropped.compress(format, quality, stream);
        } finally {
            stream.close();
        }
        return new int[]{x, y, cropWidth, cropHeight};
    }

    private static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
    }
}
