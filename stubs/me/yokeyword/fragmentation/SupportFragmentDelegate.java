// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry here): only the
// members this app calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Lifecycle partner of an ISupportFragment. It tracks whether the fragment is really on screen
 * (resumed, not hidden, visible to the user, and inside a visible parent) and reports the changes
 * through onLazyInitView (the first time only), onSupportVisible and onSupportInvisible. The
 * callbacks that the fragment forwards back here are the library's empty defaults.
 */
public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ISupportActivity supportActivity;
    private FragmentAnimator fragmentAnimator;
    private Bundle savedState;
    private boolean visible;
    private boolean lazyInitDone;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extend Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        if (!(activity instanceof ISupportActivity)) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must impl ISupportActivity!");
        }
        supportActivity = (ISupportActivity) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        updateVisibility();
    }

    public void onPause() {
        setVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisibility();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisibility();
    }

    public void onDestroyView() {
        setVisible(false);
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
    }

    /** No custom animation: the transaction's own (none) is used. */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void enqueueAction(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return visible;
    }

    /** By default a fragment animates as its activity does. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportActivity != null ? supportActivity.getFragmentAnimator() : new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /**
     * A result goes to the fragment that started this one for a result; this app starts none that
     * way, so there is no receiver.
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    /**
     * A new bundle is handed over when the fragment is started again in single-task mode; this app
     * starts no fragment that way.
     */
    public void putNewBundle(Bundle newBundle) {
    }

    /** Not consumed: the activity handles the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    private void updateVisibility() {
        Fragment parent = fragment.getParentFragment();
        boolean parentVisible = !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
        setVisible(fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint() && parentVisible);
    }

    private void setVisible(boolean nowVisible) {
        if (visible == nowVisible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().updateVisibility();
                }
            }
        }
    }
}
