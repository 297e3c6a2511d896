/*
 * RecyclerView adapter that shows magazine entries as grid cells with a cover image and a title,
 * restyling each cell's views when its holder is created. Binding sets the title and image and
 * attaches a MagazineClickListener for the item. A tap comes back through onItemClicked, which
 * passes the item's id to the OnMagazineSelectedListener if one is set. ButterKnife fills the
 * GridViewHolder fields through the generated binding class, and the image height becomes 4/5 of
 * its width once layout gives it a width.
 */
package com.garnetro.bt.tab.category;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.garnetro.bt.tab.origin.MagazineOriginalBean;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class tabdialogAdapter extends RecyclerView.Adapter{
    Context context;
    List<MagazineOriginalBean.MagazineTwo> items;
    private OnMagazineSelectedListener listener;

    public void setOnMagazineSelectedListener(OnMagazineSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createGridViewHolder builds the only holder type.
        bindGridViewHolder((GridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridViewHolder(parent, viewType);
    }

    public GridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, so RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.magazine_origin_item, parent, false);
        return new GridViewHolder(view);
    }

    /**
     * An empty title empties the name view, and an empty icon clears the image.
     */
    public void bindGridViewHolder(GridViewHolder holder, int position) {
        MagazineOriginalBean.MagazineTwo item = items.get(position);
        String str = "";
        if(!TextUtils.isEmpty(item.getTitle())){
            str = item.getTitle();
            holder.name.setText(str);
            Log.e("dialog","---tit-"+str+"---");
        } else {
            holder.name.setText("");
        }
        if(!TextUtils.isEmpty(item.getIcon())){
            Glide.with(context).load(item.getIcon()).into(holder.img_head);
        } else {
            Glide.with(context).clear(holder.img_head);
        }
        // The title strip gets the same light background on every bind.
        holder.name_con.setBackgroundColor(Color.parseColor("#f7f7f7"));
        // A new listener on each bind ties a recycled cell to the item it now shows.
        holder.itemView.setOnClickListener(new MagazineClickListener(this, item));
    }
    /**
     * Ignores the view; only the item's id reaches the listener, and nothing happens when no
     * listener is set.
     */
    final void onItemClicked(MagazineOriginalBean.MagazineTwo item,View v){
        if(listener!=null){
            listener.onIdSelected(item.getId());
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
    public class GridViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img)
        public ImageView img_head;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.intro)
        TextView intro;
        @BindView(R.id.free_read_icon)
        TextView free_read_icon;
        @BindView(R.id.name_con)
        public LinearLayout name_con;
        public GridViewHolder(View itemView) {
            super(itemView);
            // Fields must be bound before the styling below touches name, intro and img_head.
            ButterKnife.bind(this, itemView);
            name.setGravity(Gravity.CENTER_HORIZONTAL);
            // 10dp side and 15dp bottom padding, converted to pixels for this context's density.
            int normalLeft = (int) CommonUtils.dpToPixel(10,context);
            int normalBottom = (int) CommonUtils.dpToPixel(15,context);
            name.setPadding(normalLeft,0,normalLeft,normalBottom);
            name.setLineSpacing(5,0);
            // The intro view is hidden, so cells show only image and title.
            intro.setVisibility(View.GONE);
            name.setMaxLines(2);
            // setTextSize with a bare number uses scaled pixels.
            name.setTextSize(13);
            name.setTextColor(Color.parseColor("#FF606363"));
            // once laid out, give the image a 5:4 width-to-height ratio
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) img_head.getLayoutParams();
            img_head.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = img_head.getWidth();
                    // Integer division runs first: a width of 303 gives 60*4 = 240, the same as a
                    // width of 300.
                    int height = (width/5)*4;
                    layoutParams.height=height;
                    img_head.setLayoutParams(layoutParams);
                    itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

    }
    public interface OnMagazineSelectedListener {
        void onIdSelected(int id);
    }
}
