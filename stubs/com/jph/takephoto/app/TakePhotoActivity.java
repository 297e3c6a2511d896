// Stand-in for TakePhoto (not served by any registry here): only the members this app calls.
package com.jph.takephoto.app;

import android.app.Activity;

/** Base of the screens that take photos. The app's subclasses pick photos on their own. */
public class TakePhotoActivity extends Activity {
}
