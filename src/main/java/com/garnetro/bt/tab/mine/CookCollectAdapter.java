/*
 * Binds collected recipe folders (CookBook items) into list rows whose layout and content depend
 * on both the adapter-wide mode and how many entries a folder's directory list holds. The two
 * hooks overridden from BaseAdapter2 forward to getLayoutForItem and bindCookBook.
 * getLayoutForItem picks a horizontal layout variant in mode 1 and a vertical one otherwise.
 * bindCookBook then fills the texts and up to five cover images to match that layout. Taps reach
 * the single CollectClickListener in one of two ways: from the star button in mode 1, or in mode 2
 * from the whole row through CookItemClickListener and onCookClick.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

@SuppressWarnings("ALL")
public class CookCollectAdapter extends BaseAdapter2 {

    /**
     * Pixel size that CommonUtils.dpToPixel returns for 1 with the adapter's context; it is
     * computed once in the constructor and used as the unit for row padding.
     */
    private float unitPadding;
    //1：横向布局，带收藏按钮；2：显示菜谱数量，整个条目可点击
    private int mode = 0;
    /**
     * Single receiver for both click paths; it may stay null, in which case taps do nothing.
     */
    private CollectClickListener listener;

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, int position) {
        // Both hooks cast the item to CookBook, so only CookBook objects may be handed to this
        // adapter; anything else throws ClassCastException here.
        bindCookBook(viewHolder, (CookBook) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutForItem(position, (CookBook) item);
    }

    public CookCollectAdapter(Context context) {
        super(context);
        unitPadding = CommonUtils.dpToPixel(1, context);
    }

    /**
     * Receives the tapped star ImageView from mode 1 rows, but a null view when a mode 2 row is
     * tapped through onCookClick, so implementations must check the view before using it.
     */
    public interface CollectClickListener {
        void onCollectClick(CookBook cookBook, ImageView view);
    }

    public void setListener(CollectClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read by both getLayoutForItem and bindCookBook, so a row's layout and its binding only match
     * if the mode does not change between the two calls. Any value other than 1 and 2 behaves like
     * the default 0.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Fills one row in three steps: texts chosen by mode and by whether the directory list is
     * empty, then cover images chosen by list size, then click wiring for modes 1 and 2. Every
     * view id it touches must exist in the layout that getLayoutForItem chose for the same item.
     */
    protected void bindCookBook(BaseViewHolder holder, CookBook cb, int position) {
        List<CookBook> food = cb.getDirectoryList();

        // Null and empty directory lists share this branch. Modes 1 and 2 fall back to the fixed
        // title 我的收藏 when the menu name is empty, mode 2 shows a count of 0, and mode 0 sets no
        // text at all.
        if (food == null || food.size() == 0) {
            if (mode == 1) {
                if (!TextUtils.isEmpty(cb.getMenuName()))
                    holder.setText(R.id.text_name, cb.getMenuName());
                else
                    holder.setText(R.id.text_name, "我的收藏");
            } else if (mode == 2) {
                if (!TextUtils.isEmpty(cb.getMenuName()))
                    holder.setText(R.id.text_title, cb.getMenuName());
                else
                    holder.setText(R.id.text_title, "我的收藏");
                holder.setText(R.id.text_intro, "0道菜谱");
            }
        } else {
            if (mode == 1 || mode == 2) {
                TextView tv = null;
                if (mode == 1)
                    tv = (TextView) holder.findView(R.id.text_name);
                else if (mode == 2) {
                    tv = (TextView) holder.findView(R.id.text_title);
                    // Mode 2 shows getDirectoryCount rather than the list size, so a count of 12
                    // reads 12道菜谱 while at most five covers are drawn.
                    holder.setText(R.id.text_intro, cb.getDirectoryCount() + "道菜谱");
                }
                holder.setText(tv, cb.getMenuName());
                // Bold is applied only when the list has entries.
                tv.getPaint().setFakeBoldText(true);
            } else {
                // Mode 0 uses the folder's name and intro instead of the menu name.
                holder.setText(R.id.text_title, cb.getName());
                holder.setText(R.id.text_intro, cb.getIntro());
            }
        }
        // Bottom padding is 15 units of unitPadding, e.g. 45 px when unitPadding is 3.0; the cast
        // drops any fraction.
        holder.itemView.setPadding(0, 0, 0, (int) (15 * unitPadding));
        // A null list and sizes 0 and 1 use the single imageView; the empty case clears it with a
        // null bitmap so a recycled row drops its old cover. Sizes 2 to 5 fill image_one onward in
        // list order, and larger lists match no branch, so no cover is loaded.
        if (food == null || food.size() == 1 || food.size() == 0) {  //单品
            if (food != null && food.size() != 0) {
               holder.loadImage(R.id.imageView, food.get(0).getDirectoryIcon());
            } else {
                ((ImageView) holder.findView(R.id.imageView)).setImageBitmap(null);
            }
        } else if (food.size() == 2) {
            holder.loadImage(R.id.image_one, food.get(0).getDirectoryIcon());
            holder.loadImage(R.id.image_two, food.get(1).getDirectoryIcon());
        } else if (food.size() == 3) {
            holder.loadImage(R.id.image_one, food.get(0).getDirectoryIcon());
            holder.loadImage(R.id.image_two, food.get(1).getDirectoryIcon());
            holder.loadImage(R.id.image_three, food.get(2).getDirectoryIcon());
        } else if (food.size() == 4) {
            holder.loadImage(R.id.image_one, food.get(0).getDirectoryIcon());
            holder.loadImage(R.id.image_two, food.get(1).getDirectoryIcon());
            holder.loadImage(R.id.image_three, food.get(2).getDirectoryIcon());
            holder.loadImage(R.id.image_four, food.get(3).getDirectoryIcon());
        } else if (food.size() == 5) {
            holder.loadImage(R.id.image_one, food.get(0).getDirectoryIcon());
            holder.loadImage(R.id.image_two, food.get(1).getDirectoryIcon());
            holder.loadImage(R.id.image_three, food.get(2).getDirectoryIcon());
            holder.loadImage(R.id.image_four, food.get(3).getDirectoryIcon());
            holder.loadImage(R.id.image_five, food.get(4).getDirectoryIcon());
        }
        if (mode == 1) {  //我的收藏
            ImageView brn = (ImageView) holder.findView(R.id.btn_collect);
            // A collection value of 1 shows the selected star and 2 shows the unselected icon; any
            // other value leaves the ImageView's current image in place.
            int type = cb.getCollection();
            if (type == 1)
                brn.setImageResource(R.mipmap.icon_star_sel);
            else if (type == 2)
                brn.setImageResource(R.mipmap.icon_collect_nor);
            // A new listener is set on every bind, replacing the one from the row's previous item,
            // and it captures this bind's CookBook.
            brn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (listener != null) {
                        listener.onCollectClick(cb, (ImageView) view);
                    }
                }
            });
        } else if (mode == 2) {
            // Mode 2 makes the whole row clickable; mode 0 sets no click listener here.
            holder.itemView.setOnClickListener(new CookItemClickListener(this, cb));
        }

    }

    /**
     * Row taps from CookItemClickListener land here and go out through the same
     * CollectClickListener with a null view, since no star button is involved.
     */
    final void onCookClick(CookBook cookBook, View view) {
        if (listener != null) {
            listener.onCollectClick(cookBook, null);
        }
    }


    /**
     * Maps the list size to a layout with the same number of image slots that bindCookBook fills.
     * Mode 1 picks the horizontal variants and every other mode the vertical ones; null and empty
     * lists both get the one-image layout.
     */
    protected int getLayoutForItem(int position, CookBook cb) {
        List<CookBook> food = cb.getDirectoryList();
        // This default is kept when the size is above five, in either orientation.
        int layoutResId = R.layout.layout_item_cook_collect_one;
        if (mode == 1) {  //水平
            if (food == null || food.size() == 0) {
                layoutResId = R.layout.layout_item_cook_collect_one_hori;
            } else if (food.size() == 1) {
                layoutResId = R.layout.layout_item_cook_collect_one_hori;
            } else if (food.size() == 2) {
                layoutResId = R.layout.layout_item_cook_collect_two_hori;
            } else if (food.size() == 3) {
                layoutResId = R.layout.layout_item_cook_collect_three_hori;
            } else if (food.size() == 4) {
                layoutResId = R.layout.layout_item_cook_collect_four_hori;
            } else if (food.size() == 5) {
                layoutResId = R.layout.layout_item_cook_collect_five_hoti;
            }
        } else {   //垂直
            if (food == null || food.size() == 0 || food.size() == 1) {
                layoutResId = R.layout.layout_item_cook_collect_one;
            } else if (food.size() == 2) {
                layoutResId = R.layout.layout_item_cook_collect_two;
            } else if (food.size() == 3) {
                layoutResId = R.layout.layout_item_cook_collect_three;
            } else if (food.size() == 4) {
                layoutResId = R.layout.layout_item_cook_collect_four;
            } else if (food.size() == 5) {
                layoutResId = R.layout.layout_item_cook_collect_five;
            }
        }
        return layoutResId;
    }
}
