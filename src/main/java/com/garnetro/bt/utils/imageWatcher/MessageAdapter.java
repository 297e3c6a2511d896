/*
 * Supplies a RecyclerView with one MessagePicturesLayout row per Data. set replaces the rows, and
 * each bind hands the row's thumbnails, full picture URLs and image indexes to its layout together
 * with the shared callbacks. Bind reads the callback fields as they are at that moment, so
 * callbacks should be set before rows are bound.
 */
package com.garnetro.bt.utils.imageWatcher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of thumbnails (a MessagePicturesLayout) per Data, passing taps to the callbacks.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private final Context context;
    private final List<Data> dataList = new ArrayList<>();
    private MessagePicturesLayout.Callback callback;
    private MessagePicturesLayout.onCommmentImageClick commentImageClick;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns this so the call can be chained after the constructor. Rows bound earlier keep their
     * old callbacks until they are bound again.
     */
    public MessageAdapter setPictureClickCallback(MessagePicturesLayout.Callback callback,
                                                  MessagePicturesLayout.onCommmentImageClick commentImageClick) {
        this.callback = callback;
        this.commentImageClick = commentImageClick;
        return this;
    }

    /** Replaces the rows. */
    public void set(List<Data> list) {
        dataList.clear();
        // A null list leaves the adapter with no rows.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessagePicturesLayout layout = new MessagePicturesLayout(context);
        // The layout splits its measured width into three square cells, and WRAP_CONTENT lets its
        // height follow the number of thumbnail rows.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Data data = dataList.get(position);
        // Holders are reused across positions, so the callbacks are set again on every bind.
        holder.pictures.setCallback(callback, commentImageClick);
        // set removes the previous thumbnails first, so a reused holder shows only this row's
        // pictures.
        holder.pictures.set(data.getPictureThumbList(), data.getPictureList(), data.getImgIndexList());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MessagePicturesLayout pictures;

        ViewHolder(MessagePicturesLayout pictures) {
            super(pictures);
            this.pictures = pictures;
        }
    }
}
