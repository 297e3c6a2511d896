/*
 * Adapter base that puts an optional header view at position 0 and an optional load-more footer
 * after the subclass's data items. It converts adapter positions to data positions before handing
 * them to the abstract hooks. It also maps view types to the matching creation hook. Header and
 * footer state lives in shared fields, and getItemCount, isHeader, isFooter and getItemViewType
 * all read them, so those fields must agree. When the adapter is attached to a RecyclerView whose
 * parent is an XRefreshView, it registers a data observer with that view once.
 */
package com.garnetro.bt.utils.recyclerview.recyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnetro.bt.utils.recyclerview.XRefreshView;
import com.garnetro.bt.utils.recyclerview.callback.IFooterCallBack;
import com.garnetro.bt.utils.recyclerview.utils.LogUtils;
import com.garnetro.bt.utils.recyclerview.utils.Utils;

import java.util.Collections;
import java.util.List;

/**
 * 支持自定义header和footer的通用Adapter
 */

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * All codes are negative. getItemViewType itself returns HEADER and FOOTER and passes other
     * positions to getAdapterItemViewType, whose result onCreateViewHolder matches against the
     * remaining codes.
     */
    protected class VIEW_TYPES {
        public static final int FOOTER = -1;
        public static final int HEADER = -3;
        public static final int NORMAL_HEJI = -4;
        public static final int NORMAL_NORMAL = -5;
        public static final int SEARCH_ACTER=-6;
        public static final int FOOD_DAREN=-7;
        public static final int TODAY_SUPPORT=-8;
    }

    //FooterView用户自定义
    protected View customLoadMoreView = null;
    //包裹recyclerview的XRefreshView
    private XRefreshView xRefreshView;

    //是否显示footer,可以通过insideEnableFooter进行设置
    private boolean footerEnabled = true;

    /**
     * When non-null, getStart returns 1, which shifts every data position down by one adapter
     * position.
     */
    protected View customHeaderView = null;
    //是否移除了footer
    private boolean footerRemoved = false;

    /**
     * Registered at most once, guarded by hasAttached in onAttachedToRecyclerView.
     */
    private final RecyclerViewDataObserver recyclerViewDataObserver = new RecyclerViewDataObserver();

    public abstract VH getViewHolder(View view);

    public abstract int getAdapterItemCount();

    public abstract int getAdapterItemViewType(int position);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract VH onCreateHeJiViewHolder(ViewGroup parent, int viewType, boolean isItem);
    public abstract VH onCreateSearchAfterViewHolder(ViewGroup parent, int viewType, boolean isItem);
    public abstract VH onCreateBeauFoodDarenHolder(ViewGroup parent, int viewType);
    public abstract VH onCreateTodaySupportHolder(ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Re-checks footer visibility against the data count each time a holder is created, so an
        // empty list hides the footer.
        updateFooterState(customLoadMoreView, false);
        VH vH;
        if (viewType == VIEW_TYPES.FOOTER) {
            // Header and footer are single shared views, detached from any earlier parent before
            // being wrapped, since a view can have only one parent.
            Utils.removeViewFromParent(customLoadMoreView);
            vH = (VH) getViewHolder(customLoadMoreView);
        } else if (viewType == VIEW_TYPES.HEADER) {
            Utils.removeViewFromParent(customHeaderView);
            vH = (VH) getViewHolder(customHeaderView);
        } else if(viewType== VIEW_TYPES.NORMAL_HEJI){
            vH=onCreateHeJiViewHolder(parent, viewType, true);
        }else if(viewType== VIEW_TYPES.NORMAL_NORMAL){
            vH = (VH) onCreateViewHolder(parent, viewType, true);
        }else if(viewType == VIEW_TYPES.SEARCH_ACTER){
            vH = (VH) onCreateSearchAfterViewHolder(parent, viewType, true);
        }else if(viewType== VIEW_TYPES.FOOD_DAREN){
            vH=onCreateBeauFoodDarenHolder(parent, viewType);
        }else if(viewType== VIEW_TYPES.TODAY_SUPPORT){
            vH=onCreateTodaySupportHolder(parent, viewType);
        }else {
            vH = null;
        }
        return vH;
    }

    /**
     * Does nothing when the footer is disabled or the view is not an IFooterCallBack. A scroll
     * update always shows the footer; otherwise it is shown exactly when the adapter has items.
     * show is called only when the state actually changes.
     */
    private void updateFooterState(View footerView, boolean scrollUpdate) {
        if (footerEnabled) {
            if (null != footerView && footerView instanceof IFooterCallBack) {
                IFooterCallBack footerCall = (IFooterCallBack) footerView;
                if (scrollUpdate) {
                    if (!footerCall.isShowing()) {
                        footerCall.show(true);
                    }
                } else {
                    if (getAdapterItemCount() == 0) {//数据为空
                        if (footerCall.isShowing()) {
                            footerCall.show(false);
                        }
                    } else {//数据不为空
                        if (!footerCall.isShowing()) {
                            footerCall.show(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 内部开关,如果设计上要求去掉footer相关的逻辑,可以调用该方法.
     */
    public void insideEnableFooter(boolean enable) {
        this.footerEnabled = enable;
    }

    public void addFooterView() {
        LogUtils.d("test addFooterView");
        if (footerRemoved) {
            // Runs while footerRemoved is still true, so getItemCount excludes the footer and
            // equals the index the footer will take: with a header and 5 items it inserts at 6.
            notifyItemInserted(this.getItemCount());
            footerRemoved = false;
            updateFooterState(customLoadMoreView, true);
        }
    }

    public boolean isFooterShowing() {
        return ! footerRemoved;
    }

    public void removeFooterView() {
        LogUtils.d("test removeFooterView");
        if (!footerRemoved) {
            // Runs before the flag is set, so getItemCount still counts the footer and
            // getItemCount() - 1 is its index.
            notifyItemRemoved(this.getItemCount() - 1);
            footerRemoved = true;
        }
    }

    /**
     * 判断是否有数据显示
     */
    public boolean isEmpty() {
        return getAdapterItemCount() == 0;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {

        int start = getStart();

        if (!isHeader(position) && !isFooter(position)) {
            // Converts to a data index: with a header, adapter position 3 binds data item 2.
            // Header and footer positions are not passed to the subclass.
            position = position - start;
            onBindViewHolder(holder, position, true);
        }
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        //header或footer占满一行
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In a staggered grid, header and footer span every column while data items span one.
            p.setFullSpan(isFooter(position) || isHeader(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Binds only when the RecyclerView's direct parent is an XRefreshView.
        if (recyclerView.getParent() != null) {
            // 这里只进行一次绑定
            if (recyclerView.getParent() instanceof XRefreshView) {
                xRefreshView = (XRefreshView) recyclerView.getParent();
                if (xRefreshView != null && !recyclerViewDataObserver.hasAttached()) {
                    recyclerViewDataObserver.setData(this, xRefreshView);
                    recyclerViewDataObserver.attach();
                    super.registerAdapterDataObserver(recyclerViewDataObserver);
                }
            }
        }
    }

    /**
     * set footer view
     *
     * @param footerView 实现了IFooterCallBack的view
     */
    public void setCustomLoadMoreView(View footerView) {
        // The view is checked before any field changes, so a rejected view leaves the adapter
        // untouched.
        if (!(footerView instanceof IFooterCallBack)) {
            throw new RuntimeException("footerView must be implementes IFooterCallBack!");
        }
        this.customLoadMoreView = footerView;
        Utils.removeViewFromParent(customLoadMoreView);
        if (xRefreshView != null) {
            if (xRefreshView.getContentView() != null) {
                // Lets the refresh view's content view wire its footer callback to this adapter.
                xRefreshView.getContentView().initFooterCallBack(this, xRefreshView);
            }
        }
        updateFooterState(customLoadMoreView, false);
        // A full refresh, because adding a footer view changes the item count.
        this.notifyDataSetChanged();
    }

    /**
     * set header view
     *
     * @param headerView header view
     */
    public void setHeaderView(View headerView, RecyclerView recyclerView) {
        // Without a RecyclerView the call is ignored and the current header is kept.
        if (recyclerView == null) {
            return;
        }
        Utils.removeViewFromParent(headerView);
        this.customHeaderView = headerView;
        this.notifyDataSetChanged();
    }

    /**
     * set header view
     *
     * @param layoutId header的布局id
     */
    public View setHeaderView(@LayoutRes int layoutId, RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        Context recycleContext = recyclerView.getContext();
        String layoutName = recycleContext.getResources().getResourceTypeName(layoutId);
        // Only ids whose resource type name contains "layout" are accepted; any other id throws.
        if (!layoutName.contains("layout")) {
            throw new RuntimeException(	recycleContext.getResources().getResourceName(layoutId) + " is a illegal layoutid , please check your layout id first !");
        }
        FrameLayout frameLayout = new FrameLayout(recyclerView.getContext());
        // The temporary FrameLayout only supplies layout params for inflation; attachToRoot is
        // false, so the header stays unattached.
        this.customHeaderView = LayoutInflater.from(recycleContext).inflate(layoutId, frameLayout, false);
        this.notifyDataSetChanged();
        return customHeaderView;
    }

    public boolean isFooter(int position) {
        int start = getStart();
        // With a header, 5 items and a footer view, positions 6 and beyond count as footer. This
        // test does not consult footerRemoved.
        return customLoadMoreView != null && position >= (start + getAdapterItemCount());
    }

    public boolean isHeader(int position) {
        return getStart() > 0 && position == 0;
    }


    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    @Override
    public final int getItemViewType(int position) {
        // Removes the header offset before asking the subclass, so the subclass always sees data
        // indices.
        return isHeader(position) ? VIEW_TYPES.HEADER : isFooter(position) ? VIEW_TYPES.FOOTER : getAdapterItemViewType(getStart() > 0 ? position - 1 : position);
    }

    public int getStart() {
        return customHeaderView == null ? 0 : 1;
    }

    @Override
    public final int getItemCount() {

        // A header, 5 items and an unremoved footer give 1 + 5 + 1 = 7.
        int itemCount = getAdapterItemCount() + getStart();
        if (customLoadMoreView != null && !footerRemoved) {
            itemCount = itemCount + 1;
        }
        return itemCount;
    }

    /**
     * 交换两个位置
     */
    public void swapPositions(List<?> data, int fromPosition, int toPosition) {
        // Sends no change notification, so the display reflects the swap only once the caller
        // notifies.
        Collections.swap(data, fromPosition, toPosition);
    }
    /**
     * 添加
     */
    public <T> void insert(List<T> data, T item, int position) {
        data.add(position, item);
        // Reports the insertion after the header offset, so data index 0 appears at adapter
        // position 1 when a header is set.
        notifyItemInserted(this.getStart() + position);
    }

    /**
     * 移除
     */
    public void remove(List<?> data, int position) {
        // The entry is removed from the list and reported at the header-shifted position; nothing
        // is done for an empty list.
        if(data.size()>0) {
            data.remove(position);
            notifyItemRemoved(this.getStart() + position);
        }
    }

    /**
     * 移除所有数据
     */
    public void clear(List<?> data) {
        // The size is captured before clearing, and the removed range begins after the header.
        int sum=data.size();
        int start=this.getStart();
        data.clear();
        notifyItemRangeRemoved(start,sum);
    }
}
