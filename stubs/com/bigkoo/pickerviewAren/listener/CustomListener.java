// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerviewAren.listener;

import android.view.View;

/** Binds the views of a picker's custom layout once it is inflated. */
public interface CustomListener {
    void customLayout(View view);
}
