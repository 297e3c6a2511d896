// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any registry
// here): only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

/**
 * Holds one content view (declared inside it in the layout). Pulling the content down from its top
 * shows the header and, pulled past the header's height and let go, starts a refresh; pulling it
 * up from its end shows the footer and starts a load-more the same way. A start calls the
 * listener's onRefresh or onLoadMore with this layout and keeps the header or footer out until
 * finishRefreshing or finishLoadmore. Either can be switched off.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int dragDirection;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Any view is taken here, and only a SinaRefreshView hears of pulling and refreshing, never of
     * the finish; TwinklingRefreshLayout takes an IHeaderView and drives it through all of its
     * callbacks.
     */
    public void setHeaderView(View header) {
        headerView = replaceEdgeView(headerView, header, Gravity.TOP);
    }

    public void setBottomView(View bottom) {
        bottomView = replaceEdgeView(bottomView, bottom, Gravity.BOTTOM);
    }

    /**
     * Only onRefresh and onLoadMore are ever called here; the library also tells its listener of
     * pulls, releases, cancels and finishes.
     */
    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void startRefresh() {
        if (refreshing || loadingMore || !enableRefresh) {
            return;
        }
        refreshing = true;
        View header = header();
        if (header instanceof SinaRefreshView) {
            ((SinaRefreshView) header).onRefreshing();
        }
        placeEdges(edgeHeight(header));
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (refreshing || loadingMore || !enableLoadmore) {
            return;
        }
        loadingMore = true;
        placeEdges(-edgeHeight(bottom()));
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * The content and header snap back at once here, where TwinklingRefreshLayout animates them
     * back.
     */
    public void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            placeEdges(0);
        }
    }

    public void finishLoadmore() {
        if (loadingMore) {
            loadingMore = false;
            placeEdges(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = directionFor(ev.getY() - downY);
                return dragDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = directionFor(dy);
                }
                if (dragDirection != 0) {
                    pull(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    release(dy, ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                dragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int directionFor(float dy) {
        View content = content();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    /** Half the finger's travel, in the drag's direction, up to three header or footer heights. */
    private float pullOffset(float dy) {
        float max = 3f * edgeHeight(dragDirection > 0 ? header() : bottom());
        return dragDirection > 0 ? Math.min(Math.max(dy / 2, 0), max) : Math.max(Math.min(dy / 2, 0), -max);
    }

    private void pull(float dy) {
        float offset = pullOffset(dy);
        if (dragDirection > 0 && header() instanceof SinaRefreshView) {
            ((SinaRefreshView) header()).onPulling(offset >= edgeHeight(header()));
        }
        placeEdges(offset);
    }

    private void release(float dy, boolean up) {
        float offset = pullOffset(dy);
        if (up && dragDirection > 0 && offset >= edgeHeight(header())) {
            startRefresh();
        } else if (up && dragDirection < 0 && -offset >= edgeHeight(bottom())) {
            startLoadMore();
        } else {
            placeEdges(0);
        }
    }

    /** Moves the content by offset and slides the header (offset > 0) or footer (< 0) in with it. */
    private void placeEdges(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : GONE);
            headerView.setTranslationY(offset - edgeHeight(headerView));
        }
        if (bottomView != null) {
            bottomView.setVisibility(offset < 0 ? VISIBLE : GONE);
            bottomView.setTranslationY(edgeHeight(bottomView) + offset);
        }
    }

    private View header() {
        if (headerView == null) {
            setHeaderView(new SinaRefreshView(getContext()));
        }
        return headerView;
    }

    private View bottom() {
        if (bottomView == null) {
            setBottomView(new LoadingView(getContext()));
        }
        return bottomView;
    }

    private View replaceEdgeView(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private int edgeHeight(View edge) {
        if (edge.getMeasuredHeight() == 0) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            edge.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return edge.getMeasuredHeight();
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) {
                return child;
            }
        }
        return null;
    }
}
