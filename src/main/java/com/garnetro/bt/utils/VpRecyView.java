/*
 * A vertically scrolling list that snaps item by item and turns scrolling into page changes. On
 * each scroll state change it compares the first visible index with the stored `position`. When it
 * differs, it finds that item's video player and control views and passes them, with the matching
 * CookBook entry from a CookBookAdapter2, to the registered listener. When the stored position is
 * the last entry of the adapter's list, it asks the listener for the next page. Touch dispatch
 * also keeps parent views from intercepting.
 */
package com.garnetro.bt.utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.CookBookAdapter2;
import com.dueeeke.videoplayer.player.IjkVideoView;

import java.util.List;

public class VpRecyView extends RecyclerView {
    /**
     * Last reported first-visible index. It starts at 0, so no page change fires while item 0 is
     * still first.
     */
    private int position = 0;
    public VpRecyView(Context context) {
        super(context);
        init();
    }

    public VpRecyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VpRecyView( Context context, AttributeSet attrs,  int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by every constructor. It installs the layout manager, snap helper, divider and scroll
     * listener.
     */
    private void init() {

        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        this.setLayoutManager(layoutmanager);

        // snaps the list so that one page stays in view
        LinearSnapHelper linesnapHelper = new LinearSnapHelper();
        linesnapHelper.attachToRecyclerView(this);

        this.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( RecyclerView recyclerView,  int newState) {
                // This runs on every scroll state change, not only when scrolling stops, so both
                // checks below repeat while the list moves.
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutmanager = recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (layoutmanager instanceof LinearLayoutManager) {
                    try {
                        int p = ((LinearLayoutManager) layoutmanager).findFirstVisibleItemPosition();
                        // The stored position is updated before the views are looked up. If the
                        // lookup returns early, the same index is not retried on later state
                        // changes.
                        if (position != p) {
                            position = p;
                            View view = ((LinearLayoutManager) layoutmanager).findViewByPosition(position);
                            if (view == null) {
                                // Returning here, or at the null check below, also skips the
                                // last-page check further down.
                                return;
                            }
                            IjkVideoView ijkPlayer = view.findViewById(R.id.ijkplayer);
                            TextView textTime = view.findViewById(R.id.text_time);
                            TextView text_total_time = view.findViewById(R.id.text_total_time);
                            SeekBar seekBar = view.findViewById(R.id.seekBar);
                            View frontView = view.findViewById(R.id.front_view);
                            LinearLayout bottom_container = view.findViewById(R.id.bottom_container);
                            LinearLayout ll_top_bottom_con = view.findViewById(R.id.ll_top_bottom_con);
                            RelativeLayout rl_contro_con = view.findViewById(R.id.rl_contro_con);
                            TextView textview = view.findViewById(R.id.textview);
                            RelativeLayout rl_progress_con = view.findViewById(R.id.rl_progress_con);
                            ImageView btn_img = view.findViewById(R.id.btn_img);
                            ProgressBar loading_progress = view.findViewById(R.id.loading_progress);
                            if (view == null || ijkPlayer == null || textTime == null || text_total_time == null || seekBar == null || frontView == null || bottom_container == null || ll_top_bottom_con == null) {
                                return;
                            }

                            if (onpagerChageListener != null) {
                                // This cast and list lookup assume a CookBookAdapter2 whose list
                                // covers `position`. A ClassCastException or
                                // IndexOutOfBoundsException is caught below and only printed.
                                onpagerChageListener.onPagerChage(position, ijkPlayer, textview,ll_top_bottom_con, bottom_container, textTime, text_total_time, seekBar, frontView, rl_contro_con, btn_img, (ContentDetailBean.CookBook) ((CookBookAdapter2) adapter).getDataList().get(position), rl_progress_con, loading_progress);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // reaching the last page asks for the next one
                if(adapter instanceof CookBookAdapter2){
                  List<ContentDetailBean.CookBook> dataList = ((CookBookAdapter2) adapter).getDataList();
                  if(dataList!=null&&dataList.size()>0){
                      // Example: with 10 entries, a stored position of 9 calls toRequestNextpage
                      // on each state change, so the listener may be asked more than once.
                      if (position==dataList.size()-1 && onpagerChageListener != null){
                          onpagerChageListener.toRequestNextpage();
                      }
                  }
                }

            }
        });


    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent ev) {
        // keep parent views from taking over the touch stream
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnPagerPosition(int position) {
        // Only scrolls; `position` is not updated, so the next scroll state change reports the new
        // item if it differs.
        this.getLayoutManager().scrollToPosition(position);
    }

    public int getOnPagerPosition() {
        // Relies on the LinearLayoutManager set in init. RecyclerView returns NO_POSITION (-1)
        // when no item is visible.
        return ((LinearLayoutManager) this.getLayoutManager()).findFirstVisibleItemPosition();
    }

    public void setOnPagerChageListener( onPagerChageListener onpagerChageListener) {
        this.onpagerChageListener = onpagerChageListener;
    }

    public interface onPagerChageListener {
        /**
         * Receives the new first-visible index, that item's player and control views looked up by
         * id, and its CookBook entry.
         */
        void onPagerChage( int position, IjkVideoView ijkPlayer, TextView textview,  LinearLayout ll_top_bottom_con,  LinearLayout bottom_container,  TextView textTime,  TextView text_total_time,  SeekBar seekBar,  View view,  RelativeLayout rl_contro_con, ImageView btn_img,  ContentDetailBean.CookBook cookBook, RelativeLayout rl_progress_con,ProgressBar loading_progress);
        /**
         * Called while the stored position is the last entry of the adapter's list.
         */
        void toRequestNextpage();
    }

    /**
     * Until set, scrolling updates `position` but no callback fires.
     */
    private onPagerChageListener onpagerChageListener;
}
