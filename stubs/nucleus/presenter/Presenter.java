// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.presenter;

import android.os.Bundle;

/**
 * Outlives its view's instances: the view's NucleusAppCompatActivity or NucleusSupportFragment
 * creates it once, attaches itself while resumed, and destroys it when the view finishes for good.
 * Subclasses hook onCreate, onSave, onTakeView, onDropView and onDestroy.
 */
public class Presenter<View> {
    private View view;

    protected void onCreate(Bundle savedState) {
    }

    protected void onDestroy() {
    }

    protected void onSave(Bundle state) {
    }

    protected void onTakeView(View view) {
    }

    protected void onDropView() {
    }

    /** The attached view, or null while none is. */
    public View getView() {
        return view;
    }

    public void create(Bundle savedState) {
        onCreate(savedState);
    }

    public void destroy() {
        onDestroy();
    }

    public void save(Bundle state) {
        onSave(state);
    }

    public void takeView(View view) {
        this.view = view;
        onTakeView(view);
    }

    public void dropView() {
        onDropView();
        this.view = null;
    }
}
