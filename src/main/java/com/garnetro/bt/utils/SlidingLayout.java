/*
 * Wraps an activity's root view so that a rightward drag starting near the left edge moves it with
 * the finger. bindActivity must run first, since content and activity are set only there.
 * onInterceptTouchEvent takes the gesture from the children once the drag is clearly horizontal.
 * onTouchEvent repeats that test for gestures no child claimed, moves the content, and on release
 * either slides it off and finishes the activity or snaps it back.
 */
package com.garnetro.bt.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-back: wraps an activity's content so that dragging it right from the left edge slides
 * the screen away, and letting go past a third of the width finishes the activity.
 */
public class SlidingLayout extends FrameLayout {

    private final int touchSlop;
    private Activity activity;
    private View content;
    private float downX;
    private float downY;
    /**
     * True when the down landed in the left tenth of the width, for example below 108 px of 1080.
     */
    private boolean fromEdge;
    private boolean dragging;

    public SlidingLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Moves the activity's window content into this layout. */
    public void bindActivity(Activity activity) {
        this.activity = activity;
        // The decor view's first child is the window's root. It must leave the decor before it can
        // be added here, since a view has only one parent.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                fromEdge = downX < getWidth() / 10f;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Rightward movement past the touch slop that exceeds the vertical movement starts
                // the drag and sends the rest of the gesture to onTouchEvent.
                if (fromEdge && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging && fromEdge && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float mx = event.getX() - downX;
            dragging = mx > touchSlop && mx > Math.abs(event.getY() - downY);
        }
        if (!dragging || content == null) {
            // Claiming a down at the edge keeps the following moves coming here when no child took
            // the gesture.
            return fromEdge && event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only a real lift past a third of the width, 360 px of 1080, finishes the
                // activity; a cancel always snaps back.
                if (dx > getWidth() / 3f && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    content.animate().translationX(getWidth()).setDuration(200)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    activity.finish();
                                    // Removes the default exit animation, since the content has
                                    // already slid away.
                                    activity.overridePendingTransition(0, 0);
                                }
                            }).start();
                } else {
                    content.animate().translationX(0).setDuration(200).setListener(null).start();
                }
                break;
            default:
        }
        return true;
    }
}
