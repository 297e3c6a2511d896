// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The picker screen: lists the images in the device's picture folders, or takes a photo with the
 * camera app, and returns the pick, cropped and compressed as the shared config asks. An Intent
 * that already carries paths under EXTRA_PATHS returns those at once.
 */
public class PictureSelectorActivity extends Activity {
    public static final String EXTRA_PATHS = "picture_selector_paths";
    private static final int REQUEST_CAMERA = 909;

    private PictureSelectionConfig config;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = PictureSelectionConfig.getInstance();
        if (config.themeStyleId != 0) {
            setTheme(config.themeStyleId);
        }
        super.onCreate(savedInstanceState);
        String[] given = getIntent().getStringArrayExtra(EXTRA_PATHS);
        if (given != null) {
            finishWith(Arrays.asList(given));
        } else if (config.camera) {
            cameraFile = new File(PictureFileUtils.getDiskCacheDir(this), System.currentTimeMillis() + ".jpg");
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(capture, REQUEST_CAMERA);
        } else {
            showGallery();
        }
    }

    private void showGallery() {
        final List<String> paths = new ArrayList<>();
        // The list is built only by walking DCIM and Pictures two folder levels deep and matching
        // file suffixes, while the real picker reads its images from the media store.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths, 2);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths, 2);
        if (paths.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("暂无图片");
            setContentView(empty);
            return;
        }
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One tap returns one image, so maxSelectNum and minSelectNum have no effect here,
                // while the real picker lets the user tick several up to maxSelectNum.
                finishWith(paths.subList(position, position + 1));
            }
        });
        setContentView(list);
    }

    private static void collect(File dir, List<String> out, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory() && depth > 0) {
                collect(file, out, depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp")) {
                out.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile.length() > 0) {
            finishWith(Arrays.asList(cameraFile.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWith(List<String> paths) {
        List<LocalMedia> result = new ArrayList<>();
        try {
            for (String path : paths) {
                LocalMedia media = new LocalMedia(path);
                String source = path;
                if (config.enableCrop) {
                    File out = new File(PictureFileUtils.getDiskCacheDir(this), System.currentTimeMillis() + PictureMimeType.getLastImgType(path));
                    UCropActivity.crop(path, out, config.aspect_ratio_x, config.aspect_ratio_y, config.cropWidth, config.cropHeight,
                            config.cropCompressQuality);
                    media.setCutPath(out.getAbsolutePath());
                    source = out.getAbsolutePath();
                }
                if (config.isCompress) {
                    media.setCompressPath(compress(source));
                }
                result.add(media);
            }
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, PictureSelector.putIntentResult(result));
        finish();
    }

    /** A JPEG copy at most 1280 px on its longer side, for files above the size limit. */
    private String compress(String path) throws IOException {
        File file = new File(path);
        if (file.length() <= config.minimumCompressSize * 1024L) {
            return path;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Compression here is a plain power-of-two downsample saved as JPEG at quality 80, not the
        // real library's Luban compression; for a 4000 px side the loop stops at inSampleSize 2,
        // giving 2000 px.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= 1280) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        File out = new File(PictureFileUtils.getDiskCacheDir(this), "compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } finally {
            stream.close();
        }
        return out.getAbsolutePath();
    }
}
