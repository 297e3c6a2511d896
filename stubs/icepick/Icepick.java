// Stand-in for Icepick (frankiesardo:icepick, not served by any registry here): only the members
// this app calls.
package icepick;

import android.os.Bundle;

/**
 * Icepick saves and restores the fields a class marks with its @State annotation. No class in this
 * app marks any field, so there is nothing to write to or read from the bundle.
 */
public class Icepick {
    public static <T> void saveInstanceState(T target, Bundle state) {
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
    }
}
