// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a SwipeMenuRecyclerView: the adapter's content view over its left and right menus.
 * A sideways drag moves the content and uncovers the menu on the side it leaves; let go past half
 * the menu's width the menu stays open, else it closes. A tap on a button reports it to the list.
 */
final class SwipeMenuLayout extends FrameLayout implements Closeable {
    private final SwipeMenuRecyclerView recyclerView;
    private final View content;
    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private float offset;
    private boolean dragging;

    SwipeMenuLayout(SwipeMenuRecyclerView recyclerView, View content, SwipeMenu left, SwipeMenu right) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.content = content;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        leftMenu = buildMenu(left, Gravity.START);
        rightMenu = buildMenu(right, Gravity.END);
        if (content.getLayoutParams() != null) {
            addView(content);
        } else {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setOffset(0);
    }

    private LinearLayout buildMenu(SwipeMenu menu, int gravity) {
        if (menu.items.isEmpty()) {
            return null;
        }
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.items.size(); i++) {
            final int menuPosition = i;
            final int direction = menu.direction;
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            if (item.backgroundRes != 0) {
                button.setBackground(ContextCompat.getDrawable(context, item.backgroundRes));
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.onMenuItemClick(SwipeMenuLayout.this, menuPosition, direction);
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
        }
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity | Gravity.CENTER_VERTICAL));
        return layout;
    }

    /** Closes the open menu. */
    void close() {
        // This stub snaps the content straight back to the closed position, while the library's
        // SwipeMenuLayout scrolls it closed over a short animation.
        setOffset(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfSideways(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (!dragging && action == MotionEvent.ACTION_MOVE && startDragIfSideways(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!dragging) {
            if (action == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                super.onTouchEvent(ev);
                return true;
            }
            return super.onTouchEvent(ev);
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                setOffset(startOffset + ev.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The release is settled by position alone, so the menu opens only if it was
                // dragged past half its width. The library's version also weighs the speed of a
                // fling, and it animates the menu to its final place.
                float open = offset < 0 ? -menuWidth(rightMenu) : menuWidth(leftMenu);
                setOffset(Math.abs(offset) > Math.abs(open) / 2 ? open : 0);
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfSideways(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                && (offset != 0 || (dx < 0 ? rightMenu : leftMenu) != null)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            recyclerView.closeMenusExcept(this);
        }
        return dragging;
    }

    /** Content moved by offset: negative uncovers the right menu, positive the left. */
    private void setOffset(float value) {
        offset = Math.max(-menuWidth(rightMenu), Math.min(menuWidth(leftMenu), value));
        content.setTranslationX(offset);
        if (rightMenu != null) {
            rightMenu.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            rightMenu.setTranslationX(menuWidth(rightMenu) + offset);
        }
        if (leftMenu != null) {
            leftMenu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            leftMenu.setTranslationX(offset - menuWidth(leftMenu));
        }
    }

    private int menuWidth(LinearLayout menu) {
        if (menu == null) {
            return 0;
        }
        if (menu.getWidth() > 0) {
            return menu.getWidth();
        }
        menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return menu.getMeasuredWidth();
    }
}
