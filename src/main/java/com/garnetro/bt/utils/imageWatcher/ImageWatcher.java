/*
 * Shows a list of picture URLs in a black, full-size overlay holding a ViewPager and a bottom
 * "n/count" hint. Helper collects the error image, hint mode and Loader, then builds the view
 * hidden and adds it to the activity's content view. show installs a new pager adapter, turns to
 * the chosen page and makes the overlay visible. Each page starts from its thumbnail's drawable,
 * which the Loader's callbacks replace. A tap on a page, or handleBackPressed, hides the overlay
 * and drops the adapter.
 */
package com.garnetro.bt.utils.imageWatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen picture viewer laid over an activity: the pictures page sideways, a tap or the
 * back key closes it. The caller's Loader fetches each picture.
 */
public class ImageWatcher extends FrameLayout {

    /** Fetches url and reports to the callback. */
    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    /**
     * The Loader calls these for one page's ImageView; a null placeholder or error drawable leaves
     * the current picture.
     */
    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    /** Builds an ImageWatcher and lays it, hidden, over the activity's content. */
    public static class Helper {
        private final Activity activity;
        private int errorImageRes;
        private int hintMode;
        private Loader loader;

        private Helper(Activity activity) {
            this.activity = activity;
        }

        public static Helper with(Activity activity) {
            return new Helper(activity);
        }

        public Helper setErrorImageRes(int errorImageRes) {
            this.errorImageRes = errorImageRes;
            return this;
        }

        /** 0 shows no position hint; any other value shows "position/count". */
        public Helper setHintMode(int hintMode) {
            this.hintMode = hintMode;
            return this;
        }

        public Helper setLoader(Loader loader) {
            this.loader = loader;
            return this;
        }

        public ImageWatcher create() {
            ImageWatcher watcher = new ImageWatcher(activity, errorImageRes, hintMode, loader);
            // Adding the watcher to the content frame last puts it above the existing content,
            // filling it.
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(watcher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return watcher;
        }
    }

    private final int errorImageRes;
    private final int hintMode;
    private final Loader loader;
    private final ViewPager pager;
    private final TextView hint;

    private ImageWatcher(Context context, int errorImageRes, int hintMode, Loader loader) {
        super(context);
        this.errorImageRes = errorImageRes;
        this.hintMode = hintMode;
        this.loader = loader;
        setBackgroundColor(Color.BLACK);
        // Clickable, so taps on the black background go no further to the views underneath.
        setClickable(true);
        // Stays hidden until show.
        setVisibility(GONE);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(16);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hintParams.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        addView(hint, hintParams);
        // Keeps the hint in step as the user pages.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHint(position);
            }
        });
    }

    /**
     * Opens the viewer on urls at position (kept inside the list); each page shows its
     * thumbnail's picture until the full one arrives.
     */
    public void show(ImageView thumb, final List<ImageView> thumbList, final List<String> urlList, int position) {
        // A null list counts as empty, and an empty one leaves the viewer closed.
        final List<String> urls = urlList == null ? new ArrayList<String>() : urlList;
        if (urls.isEmpty()) {
            return;
        }
        // A new adapter on each call, so the previous pages are dropped.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                final ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Shows the thumbnail at the same index first; a short thumbList or a null entry
                // leaves the page empty until loading.
                if (thumbList != null && index < thumbList.size() && thumbList.get(index) != null) {
                    image.setImageDrawable(thumbList.get(index).getDrawable());
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                container.addView(image);
                if (loader != null) {
                    // The callback writes into this page's own ImageView; with no loader the
                    // thumbnail stays.
                    loader.load(container.getContext(), urls.get(index), new LoadCallback() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            image.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            if (placeholder != null) {
                                image.setImageDrawable(placeholder);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (errorDrawable != null) {
                                image.setImageDrawable(errorDrawable);
                            } else if (errorImageRes != 0) {
                                image.setImageResource(errorImageRes);
                            }
                        }
                    });
                }
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        // Clamps into range: position 5 with 3 URLs opens page 2, and -1 opens page 0.
        int start = Math.max(0, Math.min(position, urls.size() - 1));
        // Passing false turns to the page without the paging animation.
        pager.setCurrentItem(start, false);
        updateHint(start);
        setVisibility(VISIBLE);
        // Raises the watcher above views added to the content after create.
        bringToFront();
    }

    private void updateHint(int position) {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // Shown only when hintMode isn't 0 and there are at least two pictures; page index 0 of 3
        // reads "1/3".
        hint.setVisibility(hintMode != 0 && count > 1 ? VISIBLE : GONE);
        hint.setText((position + 1) + "/" + count);
    }

    private void dismiss() {
        setVisibility(GONE);
        // Clearing the adapter makes the ViewPager remove its page views until the next show.
        pager.setAdapter(null);
    }

    /** Closes the viewer if it is open; true when it was. */
    public boolean handleBackPressed() {
        // Meant for the activity's back handling: true means the key closed the viewer and needs
        // no further action.
        if (getVisibility() == VISIBLE) {
            dismiss();
            return true;
        }
        return false;
    }
}
