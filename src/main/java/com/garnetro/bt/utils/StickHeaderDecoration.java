/*
 * Draws sticky group headers for a RecyclerView whose adapter is a TodaySupportAdapter.
 * getItemOffsets reserves a gap of mItemHeaderHeight above each item the adapter reports as a
 * group start, and onDraw paints a white bar with that group's name into the gap. onDrawOver then
 * paints a bar pinned to the top of the list for the first visible item's group. When the next
 * item starts a new group, the pinned bar is pushed upward by the incoming header. Each callback
 * returns early for any other adapter type, and onDrawOver also requires a LinearLayoutManager
 * because it casts to one.
 */
package com.garnetro.bt.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garnetro.bt.tab.home.TodaySupportAdapter;

public class StickHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header height in pixels (50dp). It is used both as the top offset reserved above a group
     * start and as the height of each painted bar.
     */
    private int mItemHeaderHeight;
    private int mTextPaddingLeft;
    private Paint mItemHeaderPaint;
    private Paint mLinePaint;
    private Paint mTextPaint;
    private Rect mTextRect;

    public StickHeaderDecoration(Context context) {
        mItemHeaderHeight = dp2px(context, 50f);
        // 0dp, so header text starts at the canvas's left edge, ignoring the list's left padding.
        mTextPaddingLeft = dp2px(context, 0f);
        mTextRect = new Rect();
        mItemHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mItemHeaderPaint.setColor(Color.WHITE);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(CommonUtils.dpToPixel(21,context));
        mTextPaint.setColor(Color.BLACK);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //不是同一个适配器
        if (!(parent.getAdapter() instanceof TodaySupportAdapter)) return;

        TodaySupportAdapter adapter = (TodaySupportAdapter) parent.getAdapter();

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            //当前View在适配器中的位置
            int position = parent.getChildLayoutPosition(view);
            //查看当前位置是否是需要添加悬浮栏的位置
            boolean isStartOfGroup = adapter.isGroupStart(position);
            //item View右边的位置
            int right = parent.getWidth() - parent.getPaddingRight();
            //当前需要绘制悬浮栏的矩形
            if (isStartOfGroup) {
                // Fills exactly the gap that getItemOffsets reserved, from the view's top minus
                // the header height down to the view's top.
                c.drawRect(0, view.getTop() - mItemHeaderHeight, right, view.getTop(), mItemHeaderPaint);
                mTextPaint.getTextBounds(adapter.getGroupName2(position), 0, adapter.getGroupName2(position).length(), mTextRect);
                // The baseline is the bar's top plus half the bar plus half the measured text
                // height, which centres the text vertically. For example, with a 150px bar and
                // 60px text bounds, the baseline sits 105px below the bar top.
                c.drawText(adapter.getGroupName2(position), mTextPaddingLeft, view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2, mTextPaint);
            }
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof TodaySupportAdapter)) return;
        //获取适配器
        TodaySupportAdapter adapter = (TodaySupportAdapter) parent.getAdapter();
        //获取第一个View在适配器中的位置
        int firstVisibleItemPos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        //根据位置查找ViewHolder
        RecyclerView.ViewHolder firstHolder = firstVisibleItemPos == RecyclerView.NO_POSITION
                ? null : parent.findViewHolderForAdapterPosition(firstVisibleItemPos);
        // There is no holder when nothing is visible or the first item is not laid out yet, and
        // then no pinned header is drawn.
        if (firstHolder == null) return;
        View firstView = firstHolder.itemView;

        // If the item after the first visible one opens a new group, the pinned header must give
        // way to that group's header as it scrolls up.
        boolean isStickHeaderStart =  adapter.isGroupStart(firstVisibleItemPos + 1);
        int right = parent.getWidth() - parent.getPaddingRight();
        if (isStickHeaderStart) {
            int x = 0;
            int y = 0;
            // The bar is clipped to the first view's bottom. For example, with a 150px header and
            // a first view whose bottom is at 100px, the bar ends at 100px and the text baseline
            // moves up by the 50px difference, so the header slides off with the outgoing group.
            int headerBottom = Math.min(mItemHeaderHeight, firstView.getBottom());
            c.drawRect(x, y + firstView.getTop() - mItemHeaderHeight, right, y + headerBottom, mItemHeaderPaint);
            mTextPaint.getTextBounds(adapter.getGroupName2(firstVisibleItemPos), 0, adapter.getGroupName2(firstVisibleItemPos).length(), mTextRect);
            c.drawText(adapter.getGroupName2(firstVisibleItemPos), x + mTextPaddingLeft,
                    y + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - headerBottom), mTextPaint);
        } else {
            int x = 0;
            int y = 0;
            // Otherwise the full-height bar stays fixed at the top of the list.
            c.drawRect(x, y, right, y + mItemHeaderHeight, mItemHeaderPaint);
            mTextPaint.getTextBounds(adapter.getGroupName2(firstVisibleItemPos), 0, adapter.getGroupName2(firstVisibleItemPos).length(), mTextRect);
            c.drawText(adapter.getGroupName2(firstVisibleItemPos), x + mTextPaddingLeft, y + mItemHeaderHeight / 2 + mTextRect.height() / 2, mTextPaint);
        }
        c.save();

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof TodaySupportAdapter)) return;

        TodaySupportAdapter adapter = (TodaySupportAdapter) parent.getAdapter();

        //获取当前itemView在适配器中的位置
        int position = parent.getChildLayoutPosition(view);

        //查看当前位置是否是需要添加悬浮栏的位置
        boolean isStartOfGroup = adapter.isGroupStart(position);
        //只在需要添加悬浮栏的位置，设置上边界偏移值
        if (isStartOfGroup) {
            // Only group starts get extra top space. Every other item is reset to 0 so that a
            // recycled Rect keeps no stale offset.
            outRect.top = mItemHeaderHeight;
        } else {
            outRect.top = 0;
        }
    }

    private int dp2px(Context context, float value) {
        // Converts dp to pixels, rounded to the nearest pixel. For example, at density 3.0, 50dp
        // gives 150.5, which becomes 150.
        return (int) (context.getResources().getDisplayMetrics().density * value + 0.5f);
    }

}
