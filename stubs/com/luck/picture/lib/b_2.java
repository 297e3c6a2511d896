// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** PictureSelector under its short name. */
public class b_2 extends PictureSelector {
    private b_2(Activity activity) {
        super(activity);
    }

    public static b_2 a(Activity activity) {
        return new b_2(activity);
    }

    public static List<LocalMedia> a(Intent data) {
        return obtainMultipleResult(data);
    }
}
