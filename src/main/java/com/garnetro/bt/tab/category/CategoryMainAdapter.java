/*
 * Lists category names in a RecyclerView in which the first row is drawn as selected, and reports
 * tapped rows to an onLeftRecyclerClick listener. Each view holder records its row's default text
 * size, background and marker visibility when it is created. Binding a non-first row restores
 * those defaults, which matters when the same view was earlier styled as the selected row. Binding
 * position 0 also stores that row's views in the selected* fields, and each click passes both the
 * tapped row's views and those stored views to the listener.
 */
package com.garnetro.bt.tab.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class CategoryMainAdapter extends RecyclerView.Adapter<CategoryMainAdapter.LeftViewHolder> {
    List<String> items;
    Context context;
    public CategoryMainAdapter(List<String> items,Context context) {
        this.items = items;
        this.context = context;
    }
    public interface onLeftRecyclerClick{
        void onLeftClick(int position,View containerView,TextView nameView,TextView selectedNameView,View selectedItemView,View indexView,View selectedIndexView);
    }

    onLeftRecyclerClick leftClickListener;
    public void setLeftClick(onLeftRecyclerClick listener){
        this.leftClickListener = listener;
    }

    @Override
    public LeftViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.category_left_item, viewGroup, false);
        return new LeftViewHolder(convertView);
    }
     /**
      * Views of the row last bound at position 0, handed to the listener on each click; they stay
      * null until position 0 has been bound.
      */
     TextView selectedNameView;
    View selectedItemView;
    View selectedIndexView;
    @Override
    public void onBindViewHolder(final LeftViewHolder holder, final int position) {
        String name = items.get(position);
        if(position==0){
            selectedNameView = holder.nameView;
            selectedItemView = holder.itemView;
            selectedIndexView = holder.indexView;
            // The one-argument setTextSize uses scaled pixels (sp), while the restore branch
            // passes COMPLEX_UNIT_PX because getTextSize returns pixels.
            holder.nameView.setTextSize(18);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white_ffffff));
            holder.indexView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
            // newDrawable gives this row its own drawable built from the saved constant state,
            // instead of one Drawable object being set on several views.
            holder.itemView.setBackgroundDrawable(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable(context.getResources()));
            holder.indexView.setVisibility(holder.defaultIndexVisibility);
        }
        // An empty name clears the existing text; items must not hold null, since equals
        // is called on the name.
        if(!name.equals("")) {
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(leftClickListener!=null){
                    // position is the one captured when this row was bound.
                    leftClickListener.onLeftClick(position,holder.itemView,holder.nameView,selectedNameView,selectedItemView,holder.indexView,selectedIndexView);
                }
            }
        });
    }

    class LeftViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View indexView;
        float defaultTextSize;
        Drawable.ConstantState defaultBackground;
        int defaultIndexVisibility;
        public LeftViewHolder(View convertView) {
            super(convertView);
            nameView = convertView.findViewById(R.id.text_four);
            indexView = convertView.findViewById(R.id.index_four);
            // Read before any binding restyles the view, so these hold the layout's own values.
            defaultTextSize = nameView.getTextSize();
            Drawable background = convertView.getBackground();
            defaultBackground = background == null ? null : background.getConstantState();
            defaultIndexVisibility = indexView.getVisibility();
        }
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    /**
     * Replaces the held reference and rebinds all rows; on bind, position 0 of the new list
     * becomes the selected row.
     */
    public void setList(List<String> datas){
        items = datas;
        notifyDataSetChanged();
    }
}
