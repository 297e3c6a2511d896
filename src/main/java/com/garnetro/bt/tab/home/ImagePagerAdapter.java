/*
 * Turns a list of ForEach banner entries into ViewPager pages, one image view per page, loaded
 * from the entry's icon and opening the entry's target through CommonUtils.setBannerClickIntent on
 * tap. In infinite mode the pager sees a huge page count and each position wraps onto the list, so
 * swiping never reaches an end. The setters change image kind, loading style, clickability and
 * looping for pages created afterwards, and setItems swaps the list and forces every page to
 * rebuild.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.MyCornerImageView;
import com.garnetro.bt.utils.imageWatcher.SquareImageView;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private boolean infinite = true;
    private boolean clickable = true;
    List<ForEach> items;
    Context context;
    private int imageMode = 0;
    private String style;

    public ImagePagerAdapter(List<ForEach> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // In infinite mode the count ignores the list size, unless the list is null or empty.
        if (infinite && items != null && !items.isEmpty()) {
            // Positions then run far beyond the list and instantiateItem wraps them with the
            // modulo; an empty list falls through to size 0, so the modulo never divides by zero.
            return Integer.MAX_VALUE;
        }
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View ret = null;
        ImageView iv = null;
        // Mode 0 builds a corner-rounded view with radius 6 and center crop, mode 1 a square view.
        if (imageMode == 0) {
            iv = new MyCornerImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (iv instanceof MyCornerImageView) {
                ((MyCornerImageView) iv).setRadios(6);
            }
        } else if (imageMode == 1) {
            iv = new SquareImageView(context);
        }
        iv.setClickable(clickable);
        try {
            // Example: with 3 items, position 7 shows item 7 % 3 = 1. An exception in the try is
            // printed and the view is still returned, and one thrown before addView leaves it
            // outside the container.
            final ForEach item = items.get(position % items.size());

            // Style yaunjiao loads with corner radius 6, AnQiHouse goes through GlideNormal, and
            // anything else loads straight through Glide, only when the icon is non-empty.
            if(!TextUtils.isEmpty(style)&&style.equals("yaunjiao")){
                CommonUtils.GlideRoundCorner(context,item.getIcon(),6,iv);
            }else if(!CommonUtils.isNull(style) && style.equals("AnQiHouse")){
                CommonUtils.GlideNormal(context, item.getIcon(), iv);
            } else {
                if (!TextUtils.isEmpty(item.getIcon())) {
                    Glide.with(context).load(item.getIcon()).into(iv);
                }
            }

            container.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CommonUtils.setBannerClickIntent(item, context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        ret = iv;
        return ret;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
        // which is how setItems shows the new list.
        return POSITION_NONE;
    }

    public void setStyle(String style){
         this.style=style;
    }

    public void setItems(List<ForEach> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
