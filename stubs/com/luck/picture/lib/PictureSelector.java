// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Entry of the picker: gallery or camera, and the picked media read back from the result. */
public class PictureSelector {
    static final String EXTRA_RESULT = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Picks from the gallery. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    /** Takes a photo with the camera. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /** The media in a picker or crop result; empty when there is none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            Object media = data.getSerializableExtra(EXTRA_RESULT);
            if (media instanceof List) {
                result.addAll((List<LocalMedia>) media);
            }
        }
        return result;
    }

    /** A result Intent that carries the media. */
    public static Intent putIntentResult(List<LocalMedia> media) {
        return new Intent().putExtra(EXTRA_RESULT, new ArrayList<>(media));
    }
}
