/*
 * Stretches a top view while the page is pulled down at scroll position 0, and animates it back on
 * release. onTouchEvent tracks the gesture in startY and zooming, and changes the view's height
 * through setZoomHeight, which also reports to the listener. springBack animates from the
 * stretched height back to originHeight. findZoomView resolves the zoom and header views lazily on
 * first use, and onScrollChanged shifts the header for parallax.
 */
package com.garnetro.bt.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A NestedScrollView whose top picture stretches when the page is pulled down at its top and
 * springs back on release. The stretched view is the one tagged "zoom", else the first child of
 * the content; with parallax on, the view tagged "header" (else the zoom view) scrolls at half
 * speed.
 */
public class PullZoomView extends NestedScrollView {

    /**
     * onPullZoom gets the resting height and the new height on every change, including each spring
     * frame; onZoomFinish is reported on the last spring frame.
     */
    public interface OnPullZoomListener {
        void onPullZoom(int originHeight, int currentHeight);

        void onZoomFinish();
    }

    private boolean isParallax = true;
    private boolean isZoomEnable = true;
    private float sensitive = 1.5f;
    private int zoomTime = 500;
    private OnPullZoomListener onPullZoomListener;

    /**
     * Resolved once by findZoomView and then kept; headerView is resolved in the same pass.
     */
    private View zoomView;
    private View headerView;
    /**
     * The zoom view's height at rest, taken when a pull starts.
     */
    private int originHeight;
    private float startY;
    /**
     * True from the first downward move at the top until release, or until the pull returns to its
     * start point.
     */
    private boolean zooming;
    private ValueAnimator springAnimator;

    public PullZoomView(Context context) {
        super(context);
    }

    public PullZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsParallax(boolean isParallax) {
        this.isParallax = isParallax;
    }

    public void setIsZoomEnable(boolean isZoomEnable) {
        this.isZoomEnable = isZoomEnable;
    }

    /** How many pixels of pull make one pixel of stretch; larger is stiffer. */
    public void setSensitive(float sensitive) {
        this.sensitive = sensitive;
    }

    /** Duration of the spring back, in milliseconds. */
    public void setZoomTime(int zoomTime) {
        this.zoomTime = zoomTime;
    }

    public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
        this.onPullZoomListener = onPullZoomListener;
    }

    private View findZoomView() {
        if (zoomView == null) {
            zoomView = findViewWithTag("zoom");
            if (zoomView == null && getChildCount() > 0) {
                View content = getChildAt(0);
                // With no tagged view, the first child of the scroll view's content is used, or
                // the content itself when it is not a ViewGroup with children.
                zoomView = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                        ? ((ViewGroup) content).getChildAt(0) : content;
            }
            headerView = findViewWithTag("header");
            if (headerView == null) {
                headerView = zoomView;
            }
        }
        return zoomView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (isParallax && findZoomView() != null && headerView != null) {
            // Scrolling up 200 px moves the header down 100 px, so it rises at half speed;
            // negative scroll values are treated as 0.
            headerView.setTranslationY(Math.max(0, t) / 2f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A child may take the down event, so the pull's start is noted here as well.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isZoomEnable && findZoomView() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!zooming) {
                        if (getScrollY() == 0 && ev.getY() > startY) {
                            // The pull counts from the last position before it began.
                            zooming = true;
                            // A pull during the spring stops it and keeps the earlier
                            // originHeight, since the current height is still stretched.
                            if (springAnimator != null && springAnimator.isRunning()) {
                                springAnimator.cancel();
                            } else {
                                originHeight = zoomView.getHeight();
                            }
                        } else {
                            startY = ev.getY();
                            break;
                        }
                    }
                    // With sensitive 1.5, a 90 px pull stretches a 400 px view to 460 px.
                    int pulled = (int) ((ev.getY() - startY) / sensitive);
                    // Moving back above the start point restores the resting height and hands the
                    // event to normal scrolling.
                    if (pulled <= 0) {
                        setZoomHeight(originHeight);
                        zooming = false;
                        break;
                    }
                    setZoomHeight(originHeight + pulled);
                    // Consuming the move keeps the scroll view from scrolling while the view
                    // stretches.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (zooming) {
                        zooming = false;
                        springBack();
                        return true;
                    }
                    break;
                default:
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
        if (onPullZoomListener != null) {
            onPullZoomListener.onPullZoom(originHeight, height);
        }
    }

    private void springBack() {
        // Starts from the current pixel height, which setZoomHeight always set during the pull.
        // Afterwards the view keeps originHeight as a fixed pixel height.
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getLayoutParams().height, originHeight);
        animator.setDuration(zoomTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
                if (animation.getAnimatedFraction() >= 1f && onPullZoomListener != null) {
                    onPullZoomListener.onZoomFinish();
                }
            }
        });
        // Kept so that a new pull can cancel it.
        springAnimator = animator;
        animator.start();
    }
}
