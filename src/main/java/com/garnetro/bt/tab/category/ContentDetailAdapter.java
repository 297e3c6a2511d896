/*
 * Shows recipe steps in a ListView, plus one extra last row for the finished-dish picture given by
 * headUrl. setList supplies the steps and that URL together. getCount reports one row more than
 * there are steps, and getView uses position == steps.size() to tell the extra row from a step
 * row. Step rows get a click listener from ContentDetailClickListener.create, and
 * dispatchItemClick forwards a position to the optional onItemClick listener.
 */
package com.garnetro.bt.tab.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ContentDetailAdapter extends BaseAdapter {
    Context context;
    List<ContentDetailBean.CookBookList> steps;
    String headUrl;
    public interface onItemClick{
        void onItemClick(int position);
    }

    onItemClick itemClickListener;
    public void setOnItemClick(onItemClick listener){
        this.itemClickListener = listener;
    }

    public ContentDetailAdapter(Context context) {
        this.context = context;
        steps = new ArrayList<>();
    }
   public void setList(List<ContentDetailBean.CookBookList> steps,String headUrl){
        this.steps = steps;
        this.headUrl = headUrl;
        notifyDataSetChanged();
   }

    @Override
    public int getCount() {
        // The +1 is the finished-picture row: 3 steps give 4 rows, with positions 0 to 2 for the
        // steps and 3 for the picture. A null list gives 0 rows and no picture row.
        return steps==null?0:steps.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.yunying_item, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.yunying_item_name);
            holder.introView = (TextView) convertView.findViewById(R.id.yunying_item_intro);
            // Step text may wrap to up to 10 lines in this view.
            holder.introView.setMaxLines(10);
            holder.imageView = (ImageView) convertView.findViewById(R.id.yunying_item_img);
            holder.containerView = (LinearLayout) convertView.findViewById(R.id.recycler_view_test_item_person_view);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams();
            // Image height is 13/18 of the display width minus 36 dp, dividing first: 1000 px
            // gives 1000/18=55, times 13 is 715 px. Width stays as the layout sets it.
            params.height = (context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context,36))/18*13;
            holder.imageView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
              if(position==steps.size()){
                   // The picture row removes any listener left over from a step row this view
                   // showed before, so tapping it dispatches nothing.
                   holder.containerView.setOnClickListener(null);
                   if(headUrl!=null&& !CommonUtils.isNull(headUrl)){
                       if(!CommonUtils.isNull(headUrl)){
                           holder.imageView.setVisibility(View.VISIBLE);
                           CommonUtils.GlideNormal(context,headUrl,holder.imageView);
                       }else{
                           holder.imageView.setVisibility(View.GONE);
                       }
                       // The picture row's title is set, and its intro hidden, only when headUrl
                       // is present.
                       holder.titleView.setText("成品图");
                       holder.introView.setVisibility(View.GONE);
                   }
              }else {
                  String imgUrl = steps.get(position).getImg();
                  // A step with no image or no content hides that view, and shows it again
                  // otherwise, because a reused row may have hidden it.
                  if (!CommonUtils.isNull(imgUrl)) {
                      holder.imageView.setVisibility(View.VISIBLE);
                      CommonUtils.GlideNormal(context, imgUrl, holder.imageView);
                  } else {
                      holder.imageView.setVisibility(View.GONE);
                  }
                  String content = steps.get(position).getContent();
                  if (!CommonUtils.isNull(content)) {
                      holder.introView.setVisibility(View.VISIBLE);
                      holder.introView.setText(content);
                  } else {
                      holder.introView.setVisibility(View.GONE);
                  }
                  holder.containerView.setOnClickListener(ContentDetailClickListener.create(this, position));
                  // Titles count from 1: position 0 of 4 steps reads "步骤 1/4".
                  holder.titleView.setText("步骤 " + (position + 1) + "/" + steps.size());
              }
        return convertView;
    }
   /**
    * Does nothing when no listener has been set through setOnItemClick.
    */
   void dispatchItemClick(int position,View view){
       if(itemClickListener!=null){
           itemClickListener.onItemClick(position);
       }
   }

    public class ViewHolder {
        TextView titleView;
        TextView introView;
        ImageView imageView;
        LinearLayout containerView;
    }
}
