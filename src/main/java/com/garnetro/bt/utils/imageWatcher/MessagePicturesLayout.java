package com.garnetro.bt.utils.imageWatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment's thumbnails in a grid of three columns; a tap hands the tapped thumbnail, all
 * thumbnails and the full pictures' URLs to the Callback, which opens the viewer.
 */
public class MessagePicturesLayout extends ViewGroup {

    /** Told when a thumbnail is tapped; tag is the tapped picture's position as text. */
    public interface Callback {
        void onThumbPictureClick(ImageView thumb, List<ImageView> thumbList, List<String> picList, String tag);
    }

    /** Told when a picture of an editable comment is to be removed, or one added at index. */
    public interface onCommmentImageClick {
        void iconDeleteImage(String url, List<String> urls, int position);

        void addImageToView(List<String> urls, int index, String id);
    }

    private static final int COLUMNS = 3;
    private final int spacing;
    private final List<ImageView> thumbViews = new ArrayList<>();
    private List<String> pictureUrls = new ArrayList<>();
    private Callback callback;
    private onCommmentImageClick commentImageClick;

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setCallback(Callback callback, onCommmentImageClick commentImageClick) {
        this.callback = callback;
        this.commentImageClick = commentImageClick;
    }

    /**
     * Shows the thumbnails; urls are the full pictures in the same order, and each thumbnail's id
     * is its picture's image index when imgIndexes are given.
     */
    public void set(List<String> thumbs, List<String> urls, List<Integer> imgIndexes) {
        removeAllViews();
        thumbViews.clear();
        pictureUrls = urls == null ? new ArrayList<String>() : urls;
        if (thumbs == null) {
            return;
        }
        for (int i = 0; i < thumbs.size(); i++) {
            final int position = i;
            final ImageView thumb = new SquareImageView(getContext());
            thumbViews.add(thumb);
            if (imgIndexes != null) {
                thumb.setId(imgIndexes.get(i));
            }
            addView(thumb);
            String thumbUrl = thumbs.get(i) != null ? thumbs.get(i) : (i < pictureUrls.size() ? pictureUrls.get(i) : null);
            Glide.with(getContext()).load(thumbUrl).into(thumb);
            thumb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onThumbPictureClick(thumb, thumbViews, pictureUrls, String.valueOf(position));
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int x = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int y = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            child.layout(x, y, x + cell, y + cell);
        }
    }
}
