// Stand-in for BannerView (not served by any registry here): only the members this app calls.
package ezy.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: one page per item, each made by the view factory, paged by a ViewPager that turns to
 * the next page every few seconds once started, and back to the first after the last.
 */
public class BannerView<T> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    /** Makes the page for an item. */
    public interface ViewFactory<T> {
        View create(T item, int position, ViewGroup parent);
    }

    private final ViewPager pager;
    private final List<T> items = new ArrayList<>();
    private ViewFactory<T> factory;
    private boolean running;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = items.size();
            if (running && count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return factory == null ? 0 : items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = factory.create(items.get(position), position, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewFactory(ViewFactory<T> factory) {
        this.factory = factory;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setDataList(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        pager.getAdapter().notifyDataSetChanged();
    }

    /** Starts turning the pages. */
    public void start() {
        removeCallbacks(turn);
        running = true;
        postDelayed(turn, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
