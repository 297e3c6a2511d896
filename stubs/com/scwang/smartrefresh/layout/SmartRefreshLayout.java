// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
// registry here): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (declared inside it in the layout). Pulling the content down from its top
 * past the header's height and letting go starts a refresh; pulling it up from its end starts a
 * load-more, as does scrolling a RecyclerView content to its end while auto load-more is on. A
 * start calls the refresh or load-more listener with this layout and keeps the header or footer
 * out until finishRefresh or finishLoadMore ends it. Load-more is on once its listener is set,
 * unless switched off; after finishLoadMoreWithNoMoreData no load-more starts until the next
 * refresh ends.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private View headerView;
    private TextView footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private Boolean enableLoadMore;
    private boolean autoLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        setHeaderView(header.getView());
        return this;
    }

    private void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Ends the refresh; more data may come again. */
    @Override
    public RefreshLayout finishRefresh() {
        noMoreData = false;
        if (refreshing) {
            refreshing = false;
            placeEdges(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            placeEdges(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    private void startRefresh() {
        if (refreshing || loadingMore || !enableRefresh) {
            return;
        }
        refreshing = true;
        View header = header();
        if (header.getTag() == this) {
            ((TextView) header).setText("正在刷新...");
        }
        placeEdges(edgeHeight(header));
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (refreshing || loadingMore || !loadMoreEnabled() || noMoreData) {
            return;
        }
        loadingMore = true;
        footer().setText("正在加载...");
        placeEdges(-edgeHeight(footer()));
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private boolean loadMoreEnabled() {
        return enableLoadMore != null ? enableLoadMore : loadMoreListener != null;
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
        if (dy < -touchSlop && loadMoreEnabled() && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    /** Half the finger's travel, in the drag's direction, up to three header or footer heights. */
    private float pullOffset(float dy) {
        float max = 3f * edgeHeight(dragDirection > 0 ? header() : footer());
        return dragDirection > 0 ? Math.min(Math.max(dy / 2, 0), max) : Math.max(Math.min(dy / 2, 0), -max);
    }

    private void pull(float dy) {
        float offset = pullOffset(dy);
        if (dragDirection > 0 && header().getTag() == this) {
            ((TextView) header()).setText(offset >= edgeHeight(header()) ? "释放立即刷新" : "下拉可以刷新");
        }
        if (dragDirection < 0) {
            footer().setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        }
        placeEdges(offset);
    }

    private void release(float dy, boolean up) {
        float offset = pullOffset(dy);
        if (up && dragDirection > 0 && offset >= edgeHeight(header())) {
            startRefresh();
        } else if (up && dragDirection < 0 && -offset >= edgeHeight(footer()) && !noMoreData) {
            startLoadMore();
        } else {
            placeEdges(0);
        }
    }

    /** Moves the content by offset and slides the header (offset > 0) or footer (< 0) in with it. */
    private void placeEdges(float offset) {
        // The content, header and footer jump straight to the new offset by translation, with no
        // animation, unlike SmartRefreshLayout, which animates them back or out to where they
        // rest.
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : GONE);
            headerView.setTranslationY(offset - edgeHeight(headerView));
        }
        if (footerView != null) {
            footerView.setVisibility(offset < 0 ? VISIBLE : GONE);
            footerView.setTranslationY(edgeHeight(footerView) + offset);
        }
    }

    /** The header given to setRefreshHeader, or a text line made here, tagged with this layout. */
    private View header() {
        if (headerView == null) {
            TextView text = edgeText();
            text.setTag(this);
            setHeaderView(text);
        }
        return headerView;
    }

    private TextView footer() {
        if (footerView == null) {
            footerView = edgeText();
            footerView.setVisibility(GONE);
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return footerView;
    }

    private TextView edgeText() {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(0xFF666666);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        return text;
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
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }
}
