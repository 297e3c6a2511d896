// Stand-in for ImmersionBar (com.gyf.barlibrary:barlibrary, not served by any registry here): only
// the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Status-bar settings for an activity, a fragment's activity or a dialog, kept per owner until
 * destroy. init applies them to the window: the content is laid out under a status bar of the
 * chosen colour (transparent by default), with dark or light icons, optionally hidden; the title
 * bar view, if named, grows by the status bar's height so its content stays below it.
 */
public class ImmersionBar {
    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();
    private static final Set<View> PADDED_TITLE_BARS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private final Object owner;
    private final Activity activity;
    private final Window window;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private int titleBarId;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Object owner, Activity activity, Window window) {
        this.owner = owner;
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return forOwner(activity, activity, activity.getWindow());
    }

    /** A fragment's bar acts on its activity's window; a detached fragment's bar does nothing. */
    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        return forOwner(fragment, activity, activity != null ? activity.getWindow() : null);
    }

    /**
     * The dialogTag argument is ignored in this stub, and the dialog alone keys its settings; in
     * ImmersionBar the tag goes into the name under which the dialog's settings are kept.
     */
    public static ImmersionBar with(Activity activity, Dialog dialog, String dialogTag) {
        return forOwner(dialog, activity, dialog.getWindow());
    }

    /**
     * Only the API level is checked here; ImmersionBar also reports dark status bar icons as
     * supported on MIUI 6 and Flyme 4 or later, which it sets by those systems' own means.
     */
    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static ImmersionBar forOwner(Object owner, Activity activity, Window window) {
        ImmersionBar bar = BARS.get(owner);
        if (bar == null || bar.window != window) {
            bar = new ImmersionBar(owner, activity, window);
            BARS.put(owner, bar);
        }
        return bar;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        if (activity != null) {
            statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        }
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
        return this;
    }

    public ImmersionBar titleBar(int titleBarViewId) {
        this.titleBarId = titleBarViewId;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!fitsSystemWindows) {
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkFont && isSupportStatusBarDarkFont()) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setSystemUiVisibility(visibility);
        View titleBar = titleBarId != 0 ? window.findViewById(titleBarId) : null;
        if (titleBar != null && !fitsSystemWindows && PADDED_TITLE_BARS.add(titleBar)) {
            int statusBarHeight = statusBarHeight();
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                titleBar.setLayoutParams(params);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    public void destroy() {
        BARS.remove(owner);
    }

    private int statusBarHeight() {
        int id = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : 0;
    }
}
