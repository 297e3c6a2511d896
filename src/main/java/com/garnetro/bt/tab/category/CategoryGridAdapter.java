/*
 * RecyclerView adapter that works in one of two modes chosen by the mode string. In "out_adapter"
 * mode each row is a titled section from mainItems, and its inner RecyclerView gets a fresh
 * adapter of this same class in default mode that shows the section's sub list as a three-column
 * grid. In default mode each row is one square cell from gridItems with a name and an icon. The
 * ItemClickListener is called only from onGridItemClick, and the nested adapters' listener opens
 * MainSearchActivity.
 */
package com.garnetro.bt.tab.category;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.bean.CategoryVagetableBean;
import com.garnetro.bt.tab.home.MainSearchActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级分类GridAdapter
 */

public class CategoryGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Default-mode data, held by reference, so the list passed to setGridItems is the one read
     * when binding.
     */
    List<CategoryVagetableBean.VagetableList> gridItems = new ArrayList<>();
    List<CategoryVagetableBean.VagetableListMain> mainItems = new ArrayList<>();
    private Context context;

    /**
     * Read on every create, bind and count call, but setMode does not refresh the list, so set it
     * before the adapter is attached or before the next set*Items call.
     */
    private String mode;

    private ItemClickListener itemClickListener;

    public CategoryGridAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener clickListener) {

        itemClickListener = clickListener;
    }

    // "out_adapter" 时显示带标题的分组，每组内嵌一个九宫格
    public void setMode(String mode) {

        this.mode = mode;
    }

    /**
     * Stores the given list itself and refreshes all rows. An empty list is ignored, so the rows
     * already shown stay; a null list throws NullPointerException at items.size().
     */
    public void setMainItems(List<CategoryVagetableBean.VagetableListMain> items) {
        if (items.size() > 0) {
            if (mainItems == null) {
                mainItems = new ArrayList<>();
            }
            mainItems = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Same rules as setMainItems: an empty list keeps the previous cells, a null one throws, and a
     * non-empty one is kept by reference.
     */
    public void setGridItems(List<CategoryVagetableBean.VagetableList> items) {
        if (items.size() > 0) {
            if (gridItems == null)
                gridItems = new ArrayList<>();
            gridItems = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (!TextUtils.isEmpty(mode) && mode.equals("out_adapter")) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.layout_title_recyclerview, parent, false);
            viewHolder = new MainGridViewHolder(convertView);
        } else {
            View convertView = LayoutInflater.from(context).inflate(R.layout.category_grid_item, parent, false);
            viewHolder = new GridViewHolder(convertView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            if (!TextUtils.isEmpty(mode) && mode.equals("out_adapter")) {
                if (holder instanceof MainGridViewHolder) {
                    MainGridViewHolder gridViewHolder = (MainGridViewHolder) holder;
                    final CategoryVagetableBean.VagetableListMain listMain = mainItems.get(position);
                    try {
                        final List<CategoryVagetableBean.VagetableList> list = listMain.getSubList();
                        TextView title = gridViewHolder.cate_text;
                        String name = listMain.getName();
                        // The title is cleared when CommonUtils.isNull reports it missing, so a
                        // recycled row does not keep the previous section's name.
                        if (!CommonUtils.isNull(name)) {
                            title.setText(name);
                        } else {
                            title.setText("");
                        }
                        RecyclerView mRecy = gridViewHolder.tate_recy;
                        // A new three-column layout manager and adapter are built on each bind,
                        // replacing what the recycled holder had; nested scrolling is off so the
                        // outer list does the scrolling.
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                        layoutManager.setSmoothScrollbarEnabled(true);
                        layoutManager.setAutoMeasureEnabled(true);
                        mRecy.setLayoutManager(layoutManager);
                        mRecy.setHasFixedSize(true);
                        mRecy.setNestedScrollingEnabled(false);
                        CategoryGridAdapter adapter = new CategoryGridAdapter(context);
                        // A null sub list makes setGridItems throw; the catch below then leaves
                        // the previous adapter on this grid.
                        adapter.setGridItems(list);
                        mRecy.setAdapter(adapter);
                        adapter.setItemClickListener(new ItemClickListener() {
                            @Override
                            public void onItemClick(int pos, int number, int type) {
                                // For example, a cell number of 12 starts MainSearchActivity with
                                // extra "number" = "12" and "showWhich" = 1.
                                if (number != 0) {
                                    Intent intent = new Intent(context, MainSearchActivity.class);
                                    intent.putExtra("number", number + "");
                                    intent.putExtra("showWhich", 1);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (holder instanceof GridViewHolder) {
                    final GridViewHolder gridViewHolder = (GridViewHolder) holder;
                    final int type = gridItems.get(position).getType();
                    // getNubmer must hold a decimal integer. Otherwise the number is taken as 0,
                    // so a click on this cell does nothing.
                    int parsedNumber = 0;
                    try {
                        parsedNumber = Integer.parseInt(gridItems.get(position).getNubmer());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    final int number = parsedNumber;

                    // The listener keeps this cell's type, number and position as they were at
                    // bind time; a rebind replaces it.
                    gridViewHolder.grid_container.setOnClickListener(new GridClickListener(this, type, number, position));

                    String text = gridItems.get(position).getName();
                    String imgUrl = gridItems.get(position).getIcon();
                    // Text and icon are set together, and only when CommonUtils.isNull finds
                    // neither missing, otherwise both are cleared. The icon is drawn with corner value 5.
                    if (!CommonUtils.isNull(text) && !CommonUtils.isNull(imgUrl)) {
                        gridViewHolder.textView.setText(text);
                        CommonUtils.GlideRoundCorner(context, imgUrl, 5, gridViewHolder.imageView);
                    } else {
                        gridViewHolder.textView.setText("");
                        Glide.with(context).clear(gridViewHolder.imageView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the listener only when both type and number are non-zero and a listener is set.
     * Example: type 2 with number 12 at position 4 gives onItemClick(4, 12, 2), while a number
     * string "abc" parsed to 0 gives no call.
     */
    final void onGridItemClick(int type, int number, int position, View view) {

        if(type!= 0 && number!= 0){
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, number, type);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same mode test as onBindViewHolder, so the count matches the list it reads; a
        // null list counts as 0.
        int count = 0;
        if (!TextUtils.isEmpty(mode) && mode.equals("out_adapter")) {
            if (mainItems != null)
                count = mainItems.size();
        } else {
            if (gridItems != null)
                count = gridItems.size();
        }
        return count;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.grid_text)
        public TextView textView;

        @BindView(R.id.grid_img)
        public ImageView imageView;
        @BindView(R.id.grid_container)
        public LinearLayout grid_container;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //item view 动态设置宽高一样
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // The listener removes itself after one pass, so the height is fixed to the
                    // first measured width and later width changes are not followed.
                    ViewGroup.LayoutParams p = itemView.getLayoutParams();
                    p.height = itemView.getWidth();
                    itemView.setLayoutParams(p);
                    itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Receives the adapter position, the parsed cell number and the cell type, in that order.
     */
    public interface ItemClickListener {
        void onItemClick(int pos, int number, int type);
    }

    public class MainGridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cate_text)
        TextView cate_text;
        @BindView(R.id.tate_recy)
        RecyclerView tate_recy;

        public MainGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
