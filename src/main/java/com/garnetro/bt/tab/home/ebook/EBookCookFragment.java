/*
 * Shows one e-book item as a vertical list inside EBookReadActivity, and releases its images when
 * it leaves. onAttach reads the book number and local-cache flag from the host, and bind, from
 * EBookItemBinder, stores the item and its position. onCreateView then binds the views, starts
 * ImmersionBar, registers on the default EventBus and hands the item and id to EBookCookAdapter. A
 * tap on ll_con posts the string "ebookReadAnimation" on the bus. onDetach clears the adapter's
 * image views and bitmaps, empties the view tree, unregisters and destroys ImmersionBar, while the
 * other lifecycle overrides report to VdsAgent.
 */
package com.garnetro.bt.tab.home.ebook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class EBookCookFragment extends Fragment implements EBookItemBinder {

    @BindView(R.id.cook_cook_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.ll_con)
    LinearLayout ll_con;
    private View rootView;
    private HomeEBookBean.EBookItem ebookItem;
    private String ebookId;
    private EBookReadActivity activity;
    private boolean isReadMode;
    private int position;

    EBookCookAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ebook_cook,container,false);
        ButterKnife.bind(this,rootView);
        ImmersionBar.with(this).init();
        // EventBus throws if the same object is registered twice, so this check lets onCreateView
        // run again on one instance without failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initViews();
        return rootView;
    }

    private void initViews() {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new EBookCookAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // ebookItem is non-null here only if bind ran before this view was created; ebookId was
        // already set in onAttach, which precedes onCreateView.
        adapter.setData(ebookItem,ebookId);
        ll_con.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Every @Subscribe method taking a String on the default bus gets this message,
                // including getMessage below.
                EventBus.getDefault().post("ebookReadAnimation");
            }
        });
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity, so this fragment can only
        // be attached to EBookReadActivity.
        activity = (EBookReadActivity) context;
        ebookId = activity.bookNumber;
        isReadMode = activity.hasLocalCache;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String message) {

    }


    @Override
    public void bind(HomeEBookBean.EBookItem eBookItem,int pos) {
        this.ebookItem = eBookItem;
        this.position = pos;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        ebookItem = null;
        // Images are released while the views are still attached, and clearViews then detaches
        // everything under rootView.
        releaseResources();
        clearViews(rootView);
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
    }


    private void releaseResources() {
        //图片资源释放
        try {
            // Each pass has its own catch, so an exception in the image-view pass is printed and
            // the bitmap pass and releaseViews still run.
            List<ImageView> imvs = adapter.getImageViews();
            if (imvs != null) {
                for (int i = 0; i < imvs.size(); i++) {
                    ImageView imageView = imvs.get(i);
                    // Glide.clear cancels any pending load for the view, and the setters after it
                    // drop the bitmap, drawable, resource and background it still holds.
                    Glide.with(imageView.getContext().getApplicationContext()).clear(imageView);
                    imageView.setImageBitmap(null);
                    imageView.setImageDrawable(null);
                    imageView.setImageResource(0);
                    imageView.setBackground(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            List<Bitmap> bitmaps = adapter.getBitmaps();
            if (bitmaps != null) {
                for (int j = 0; j < bitmaps.size(); j++) {
                    Bitmap bitmap = bitmaps.get(j);
                    // Null entries and bitmaps that were already recycled are skipped.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            adapter.releaseViews();
        }
    }


    /**
     * Walks the tree depth first: children are cleared before their parent calls removeAllViews,
     * because after removal getChildCount is 0 and they would never be reached.
     */
    private void clearViews(View view) {

        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
            ((ImageView) view).setImageDrawable(null);
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearViews(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This and the next three overrides call super first, then report the same event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
