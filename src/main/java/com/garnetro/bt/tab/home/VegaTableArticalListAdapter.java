/*
 * Feeds a RecyclerView with one header row followed by article and video rows from a
 * VegaTableArticalListBean. setData stores the latest bean for the header and appends or replaces
 * the rows, and each bind reads items at position minus one because the header takes position 0.
 * Item rows attach ArticalOpenClickListener for types 1 and 3 or VideoDetailOpenClickListener for
 * type 2. Those listeners call back into openDetail or openVideoDetail, which start the matching
 * detail activity with the item's number. The constructor's context inflates layouts, loads images
 * and starts activities.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.VegaTableArticalListBean;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class VegaTableArticalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
     /**
      * Detail rows shown after the header; adapter position p maps to items.get(p - 1), so row 1
      * shows index 0.
      */
     List<VegaTableArticalListBean.Detail> items;
     /**
      * Most recent bean passed to setData; only its failarmy section feeds the header, and it
      * stays null until the first setData call, which the header binding allows for.
      */
     VegaTableArticalListBean listBean;
     Context context;
     /**
      * Picks the header label together with the failarmy type: 1 always gives the 菜单创建人 label, and
      * 2 gives the 文集创建人 label unless that type is 2.
      */
     int mode;

    public VegaTableArticalListAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        items = new ArrayList<>();
    }

    /**
     * A refresh replaces the rows with the new page, while any other call appends it; e.g. two
     * pages of 10 with isRefresh false leave 20 rows, and a later refresh leaves 10.
     * listBean.getData().getList() must be non-null for addAll. notifyDataSetChanged rebinds every
     * row, including the header, which reads the new listBean.
     */
    public void setData(VegaTableArticalListBean listBean, boolean isRefresh) {
        this.listBean = listBean;
        if (isRefresh) {
            items.clear();
        }
        items.addAll(listBean.getData().getList());
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the header layout and 1 the item layout; getItemViewType returns only
        // these two values.
        RecyclerView.ViewHolder holder =null;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.vegatable_artical_list_header, parent, false);
            holder = new HeaderViewHolder(view);
        }else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.yunying_item, parent, false);
            holder = new YunyingItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof HeaderViewHolder) {
        // ty falls back to 2 when there is no bean or no failarmy, so before the first setData the
        // header shows 菜单创建人. The checks run in order, so mode 1 or ty 2 wins first: mode 2 with
        // ty 2 still shows 菜单创建人, and mode 0 with ty 4 shows 文集创建人. Any other pair leaves the
        // label as inflated or recycled.
        int ty = listBean==null || listBean.getData().getFailarmy() == null ?2:listBean.getData().getFailarmy().getType();
        if(mode == 1 || ty == 2){
            ((HeaderViewHolder) holder).publisherText.setText("菜单创建人");
        }else if(mode == 2 || ty == 4){
            ((HeaderViewHolder) holder).publisherText.setText("文集创建人");
        }


            // Each header field is set only when CommonUtils.isNull rejects its value, so a
            // missing value keeps whatever text or image the view already held.
            if(listBean !=null && listBean.getData().getFailarmy()!=null){
            VegaTableArticalListBean.VegaArtiList failarmy = listBean.getData().getFailarmy();
            if(failarmy!=null){
                String headUrl = failarmy.getHeadUrl();
                if(!CommonUtils.isNull(headUrl)){
                    CommonUtils.GlideCircle(context, headUrl ,((HeaderViewHolder) holder).headImage);
                }
                String publisher = failarmy.getPublisher();
                if(!CommonUtils.isNull(publisher)){
                    ((HeaderViewHolder) holder).caimingText.setText(publisher);
                }

                String name = failarmy.getName();
                if(!CommonUtils.isNull(name)){
                    ((HeaderViewHolder) holder).introText.setText(name);
                }
                String subTitle = failarmy.getSubTitle();
                if(!CommonUtils.isNull(subTitle)){
                    ((HeaderViewHolder) holder).titleText.setText(subTitle);
                }

            }
        }

    }

        if (holder instanceof YunyingItemViewHolder) {

            // Types 1 and 3 bind an article row and type 2 a video row. Any other type skips both
            // branches, so it sets no listener and only resizes the image below.
            int type = items.get(position - 1).getType();
            if(type == 1 ||type == 3) {
                ((YunyingItemViewHolder) holder).videoIcon.setVisibility(View.GONE);
                    // The image is hidden when the item has no icon, so text-only articles take no
                    // image space.
                    String icon = items.get(position - 1).getIcon();
                    if(!CommonUtils.isNull(icon)){
                        ((YunyingItemViewHolder) holder).itemImage.setVisibility(View.VISIBLE);
                        CommonUtils.GlideRoundCorner(context, icon , 7, ((YunyingItemViewHolder) holder).itemImage);
                    }else{
                        ((YunyingItemViewHolder) holder).itemImage.setVisibility(View.GONE);
                    }

                String name = items.get(position - 1).getName();
                if(!CommonUtils.isNull(name)){
                    ((YunyingItemViewHolder) holder).itemName.setText(name);
                }
                String intro = items.get(position - 1).getIntro();
                if(!CommonUtils.isNull(intro)){
                    ((YunyingItemViewHolder) holder).itemIntro.setText(intro);
                }
                String videoTime = items.get(position - 1).getVideoTime();
                if(!CommonUtils.isNull(videoTime)){
                    ((YunyingItemViewHolder) holder).videoTime.setVisibility(View.VISIBLE);
                    ((YunyingItemViewHolder) holder).videoTime.setText(videoTime);
                }
                ((YunyingItemViewHolder) holder).itemContainer.setOnClickListener(new ArticalOpenClickListener(this , type, position));
            }else if (type == 2) {
                ((YunyingItemViewHolder) holder).videoIcon.setVisibility(View.VISIBLE);
                ((YunyingItemViewHolder) holder).itemImage.setVisibility(View.VISIBLE);
                ((YunyingItemViewHolder) holder).videoTime.setVisibility(View.VISIBLE);
                // Returning on a null item also skips the image sizing at the end of this method.
                VegaTableArticalListBean.Detail  video = items.get(position - 1);
                if (video == null) return;
                String time = "" + video.getVideoTime();
                if(!CommonUtils.isNull(time)){
                    ((YunyingItemViewHolder) holder).videoTime.setText(time);
                }
                // Unlike the article branch, this one loads the icon without an isNull check and
                // keeps the image visible.
                String itemRemote= video.getIcon();
                CommonUtils.GlideRoundCorner(context, itemRemote , 7, ((YunyingItemViewHolder) holder).itemImage);

                String name = video.getName();
                if(!CommonUtils.isNull(name)){
                    ((YunyingItemViewHolder) holder).itemName.setText(name);
                }
                String intro = video.getIntro();
                if(!CommonUtils.isNull(intro)){
                    ((YunyingItemViewHolder) holder).itemIntro.setText(intro);
                }
                ((YunyingItemViewHolder) holder).itemContainer.setOnClickListener(new VideoDetailOpenClickListener(this, position));
            }

            int screenWidth = context.getResources().getDisplayMetrics().widthPixels; //full screen

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((YunyingItemViewHolder) holder).itemImage.getLayoutParams();
            // Width is the screen width minus 36dp, and height is two thirds of it, with the
            // integer division done before the multiply. If the screen is 1080px and dip2px gives
            // 108, width 972 gives height 324 * 2 = 648; a width of 1000 would give 333 * 2 = 666.
            params.width = screenWidth - ScreenUtil.dip2px(context, 36.0F);
            params.height = params.width / 3 * 2;
            ((YunyingItemViewHolder) holder).itemImage.setLayoutParams(params);
        }
    }

     /**
      * Called from ArticalOpenClickListener with the bound type and adapter position: type 1
      * starts ContentDetailActivity and type 3 starts ArticalDetailActivity. Each gets the number
      * of items[position - 1] under directoryNumber.
      */
     final void openDetail(int type, int position, View v) {
        Intent intent = null;
        if(type == 1){
         intent = new Intent(context, ContentDetailActivity.class );
        }else if(type == 3){
         intent = new Intent(context, ArticalDetailActivity.class );
        }

        intent.putExtra("directoryNumber", items.get(position - 1).getNumber());
        context.startActivity(intent);

     }

     /**
      * Called from VideoDetailOpenClickListener; it starts VideoDetailActivity with the number of
      * items[position - 1] under the chiefNumber key, using the position captured at bind time.
      */
     final void openVideoDetail(int position, View v) {
        Intent intent = new Intent(context , VideoDetailActivity.class) ;
        intent.putExtra("chiefNumber", items.get(position - 1).getNumber());
        context.startActivity(intent);
     }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still yields a count of 1 and shows the
        // header alone.
        return items == null ? 0 :items.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header; every other position is an item row.
        if (position == 0)
            return 0;

        return 1;
    }


    /**
     * Header views are looked up once per holder; FIT_XY stretches the avatar to the view bounds.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

       public ImageView headImage;    //头像
       public TextView caimingText;   //菜名
        public TextView publisherText;
       public TextView introText;     //简介
       public TextView titleText;

        public HeaderViewHolder(View view) {
            super(view);

               headImage = (ImageView) view.findViewById(R.id.head);
               headImage.setScaleType(ImageView.ScaleType.FIT_XY);
               caimingText = (TextView) view.findViewById(R.id.caiming);
            publisherText = (TextView) view.findViewById(R.id.publisher);
               introText = (TextView) view.findViewById(R.id.intro);
               titleText = (TextView) view.findViewById(R.id.title);//标题

        }
    }

    /**
     * Item views are looked up once per holder; each bind sets itemContainer's click listener and
     * resizes itemImage.
     */
    public class YunyingItemViewHolder extends RecyclerView.ViewHolder{

        public ImageView itemImage; //图像
        public ImageView videoIcon;    //是否是视频
        public TextView videoTime;    //视频时间
        public TextView itemName;
        public TextView itemIntro;     //简介
        public LinearLayout itemContainer;

        public YunyingItemViewHolder(View itemView) {
            super(itemView);

            videoIcon = (ImageView) itemView.findViewById(R.id.video_shipin);
            videoTime = (TextView) itemView.findViewById(R.id.video_time);
            itemImage = (ImageView) itemView.findViewById(R.id.yunying_item_img);
            itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
            itemName = (TextView) itemView.findViewById(R.id.yunying_item_name);
            itemIntro = (TextView) itemView.findViewById(R.id.yunying_item_intro);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.recycler_view_test_item_person_view);
        }

    }

}
