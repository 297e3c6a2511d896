/*
 * Fills a ListView with detail entries, each showing a large rounded image, a name and an intro,
 * and opens a screen chosen by the entry's type when the row is tapped. getView inflates a row or
 * reuses one through the ViewHolder kept in the view's tag, then fills it from the entry at that
 * position. It also sets a click listener built by ChiefDetailClickListener.create from this
 * adapter, the type and the position. openDetailByType maps the type to an activity and passes the
 * entry's number as an extra.
 */
package com.garnetro.bt.tab.category;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.bean.DaRenDetailbean;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.garnetro.bt.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ChiefDetailAdapter extends BaseAdapter {
    Context context;
    List<  DaRenDetailbean.PeopleDetail> details;
    public ChiefDetailAdapter(Context context) {
        this.context = context;
        details = new ArrayList<>();
    }
    /**
     * When a different list is passed, the list held until now is emptied before the new one takes
     * its place. Passing the same list skips the clear, so its content survives. A null list is
     * held as is and yields zero rows.
     */
    public void setList(List<DaRenDetailbean.PeopleDetail> details){
        if (this.details != details) {
            this.details.clear();
        }
         this.details = details;
         notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details==null?0:details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Layout lookups and image sizing run only when a row is first inflated; reused rows get
        // their holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.yunying_item, parent, false);
            holder.main_img = (ImageView) convertView.findViewById(R.id.yunying_item_img);
            holder.main_img.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.name = (TextView) convertView.findViewById(R.id.yunying_item_name);
            holder.intro = (TextView) convertView.findViewById(R.id.yunying_item_intro);
            holder.con = convertView.findViewById(R.id.recycler_view_test_item_person_view);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.main_img.getLayoutParams();
            // The image spans the display width minus 36 dp, and its height is two thirds of the
            // width after integer division: a width of 1000 px gives 1000/3=333, times 2 is 666
            // px.
            params.width = context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context,36);
            params.height = params.width / 3 * 2;
            holder.main_img.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null or empty icon, name and intro clear their view, so a reused row does not keep what
        // it showed before.
        final String icon = details.get(position).getIcon();
        if (!CommonUtils.isNull(icon)) {
            CommonUtils.GlideRoundCorner(context, icon, 5, holder.main_img);
        } else {
            Glide.with(context).clear(holder.main_img);
        }
        String name = details.get(position).getName();
        if (!CommonUtils.isNull(name)) {
            holder.name.setText(name);
        } else {
            holder.name.setText("");
        }
        String intro = details.get(position).getIntro();
        if (!CommonUtils.isNull(intro)) {
            holder.intro.setText(intro);
        } else {
            holder.intro.setText("");
        }
        final int type = details.get(position).getType();
        holder.con.setOnClickListener(ChiefDetailClickListener.create(this, type, position));
        return convertView;
    }
   /*
       点击每个item吊起相应的界面
     */
    void openDetailByType(int type,int position,View view){
        Intent intent = null;
        if (type == 1) {//图文
            intent = new Intent();
            intent.setClass(context, ContentDetailActivity.class);
            intent.putExtra("directoryNumber", details.get(position).getNumber());
        } else if (type == 2) {//视频
            intent = new Intent();
            intent.setClass(context, VideoDetailActivity.class);
            intent.putExtra("chiefNumber", details.get(position).getNumber());
        } else if (type == 3) {//文章
            intent = new Intent();
            intent.setClass(context, ArticalDetailActivity.class);
            intent.putExtra("directoryNumber", details.get(position).getNumber());
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * One holder per inflated row, stored in the row's tag so findViewById runs only once per row.
     */
    public class ViewHolder {
        public TextView name;
        public ImageView main_img;
        public TextView intro;
        public LinearLayout con;
    }
}
