// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.content.res.TypedArray;

/** Theme attribute helpers. */
public final class AttrsUtils {
    private AttrsUtils() {
    }

    /** The colour that the context's theme gives the attribute, 0 when it gives none. */
    public static int getTypeValueColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
