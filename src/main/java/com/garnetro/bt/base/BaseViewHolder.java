/*
 * Row holder that caches child views by id and offers chainable setters for text, images,
 * visibility and click listeners. findView looks each id up in the row once and keeps the result
 * in a SparseArray, so repeated binds of a recycled row skip findViewById. Image loads go through
 * CommonUtils with the context passed in by the adapter. setChildClickListener links a
 * BaseAdapter2.ChildClickListener to this holder so its clicks can report the row position.
 */
package com.garnetro.bt.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.utils.CommonUtils;

/**
 * Base ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder{
    private final SparseArray<View> views;//存放view
    private Context context;

    public BaseViewHolder(View itemView , Context context){
        super(itemView);
        views = new SparseArray<>();
        this.context = context;
    }

    /**
     * helper 父类of find view
     *
     * @param viewId
     * @param <TView>
     * @return
     */
    public <TView extends View> TView findView(int viewId) {
        // A null result from findViewById is stored too, and since get returns null for it, a
        // missing id is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId , view);
        }
        // Unchecked cast: the caller's target type decides TView, so a mismatched view type fails
        // with ClassCastException at the call site.
        return (TView) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = findView(viewId);
        // A null or empty value clears the text, so a recycled row keeps nothing from an
        // earlier item.
        if (!TextUtils.isEmpty(value)){
            view.setText(value);
        } else {
            view.setText("");
        }
        return this;
    }

    /**
     * Same empty-clears rule as the id-based overload, for a view the caller already holds.
     */
    public BaseViewHolder setText(TextView view, CharSequence value) {
        if (!TextUtils.isEmpty(value)){
            view.setText(value);
        } else {
            view.setText("");
        }
        return this;
    }

    public BaseViewHolder loadImage(int viewId, String imgUrl) {
        ImageView view = findView(viewId);
        CommonUtils.GlideNormal(context, imgUrl, view);
        return this;
    }
    public BaseViewHolder loadRoundImage(int viewId, String imgUrl,int round){
        ImageView view = findView(viewId);
        CommonUtils.GlideRoundCorner(context, imgUrl, round, view);
        return this;
    }
    public BaseViewHolder loadCircleImage(int viewId, String imgUrl){
        ImageView view = findView(viewId);
        CommonUtils.GlideCircle(context, imgUrl, view);
        return this;
    }
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
    public BaseViewHolder setOnClickListener2(int viewId, View.OnClickListener listener){
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置子症的listener
     * @param viewId
     * @param listener
     * @return
     */
    public BaseViewHolder setChildClickListener(int viewId,  BaseAdapter2.ChildClickListener listener) {
        View view = findView(viewId);
        // Stores this holder on the listener so its onClick can read the position; one listener
        // instance attached to several rows keeps only the last holder.
        listener.viewHolder = this;
        view.setOnClickListener(listener);
        return this;
    }
    /**
     * 设置子症的listener
     * @param view
     * @param listener
     * @return
     */
    public BaseViewHolder setChildClickListener(View view,  BaseAdapter2.ChildClickListener listener) {
        listener.viewHolder = this;
        view.setOnClickListener(listener);
        return this;
    }

}
