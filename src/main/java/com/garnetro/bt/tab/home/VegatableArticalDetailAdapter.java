/*
 * Shows one header row followed by menu, article/video or chef entries, and opens the matching
 * detail screen on tap. setVegaArtiData fills the details list, either replacing or appending, and
 * keeps the latest bean for the header. Adapter position 0 is the header, and position p maps to
 * details index p-1. onBindViewHolder styles each entry by type: types 1 and 3 restore the image
 * size and icon visibility saved in VideoHolder's constructor, while type 2 widens the image to
 * nearly the full screen. Taps go to openDetailByType or openChiefVideo, which look the entry up
 * again by position.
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

public class VegatableArticalDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<VegaTableArticalListBean.Detail> details;
    VegaTableArticalListBean detailBean;
    int adapterType;//1-菜单，2-文集

    public VegatableArticalDetailAdapter(Context context, int adapterType) {
        this.context = context;
        this.adapterType = adapterType;
        // The list starts empty, so before any data arrives the adapter shows only the header row.
        details = new ArrayList<>();
    }

    /**
     * With isClear true the new entries replace the old ones; with false they are appended after
     * them. The header bean is replaced in both cases, so the header reflects the last call.
     */
    public void setVegaArtiData(VegaTableArticalListBean detailBean, boolean isClear) {
        this.detailBean = detailBean;
        if (isClear) {
            details.clear();
        }
        details.addAll(detailBean.getData().getList());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than HEADER or NORMAL would leave holder null, but getItemViewType
        // returns only these two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.vegatable_artical_list_header, parent, false);
            holder = new HeadViewholder(view);
        } else if (viewType == NORMAL) {
            View view = LayoutInflater.from(context).inflate(R.layout.yunying_item, parent, false);
            holder = new VideoHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeadViewholder) {
            // The header type defaults to 2. Because the first test also accepts adapterType 1, an
            // adapter built with type 1 shows the menu label even when the bean's type is 4. With
            // adapterType 2 and bean type 2, the menu label also wins because that branch is
            // checked first. Neither label is set when the type is something else and adapterType
            // is neither 1 nor 2.
            int type = 2;
            if (detailBean != null && detailBean.getData().getFailarmy() != null) {
                type = detailBean.getData().getFailarmy().getType();
            }
            //菜单创建人，文集创建人
            if ((type == 2) | (adapterType == 1)) {
                ((HeadViewholder) holder).publisher.setText("菜单创建人");
            } else if ((type == 4) | (adapterType == 2)) {
                ((HeadViewholder) holder).publisher.setText("文集创建人");
            }

            // Each header field is written only when its value is non-empty; otherwise the view
            // keeps its current content.
            if (detailBean != null && detailBean.getData().getFailarmy() != null) {
                VegaTableArticalListBean.VegaArtiList failarmy = detailBean.getData().getFailarmy();
                if (failarmy != null) {
                    String headUrl = failarmy.getHeadUrl();
                    if (!CommonUtils.isNull(headUrl)) {
                        CommonUtils.GlideCircle(context, headUrl, ((HeadViewholder) holder).tit_icon);
                    }
                    String publisher = failarmy.getPublisher();
                    if (!CommonUtils.isNull(publisher)) {
                        ((HeadViewholder) holder).caiming.setText(publisher);
                    }
                    String name = failarmy.getName();
                    if (!CommonUtils.isNull(name)) {
                        ((HeadViewholder) holder).intro.setText(name);
                    }
                    String subTitle = failarmy.getSubTitle();
                    if (!CommonUtils.isNull(subTitle)) {
                        ((HeadViewholder) holder).title.setText(subTitle);
                    }
                }
            }

        }

        if (holder instanceof VideoHolder) {
            // Entries sit one index behind the adapter position because position 0 is the header.
            // For types 1 and 3 the following lines reset the video icon, the duration view and
            // the image size to the values captured when the holder was created. This undoes what
            // a type 2 bind may have set on a recycled holder.
            int type = details.get(position - 1).getType();
            //菜单，文章／视频
            if ((type == 3) | (type == 1)) {
                ((VideoHolder) holder).video_shipin.setVisibility(((VideoHolder) holder).shipinVisibility);
                ((VideoHolder) holder).video_time.setVisibility(((VideoHolder) holder).timeVisibility);
                ViewGroup.LayoutParams params1 = ((VideoHolder) holder).img.getLayoutParams();
                params1.width = ((VideoHolder) holder).imgWidth;
                params1.height = ((VideoHolder) holder).imgHeight;
                ((VideoHolder) holder).img.setLayoutParams(params1);
                String icon = details.get(position - 1).getIcon();
                if (!CommonUtils.isNull(icon)) {
                    CommonUtils.GlideRoundCorner(context, icon, 7, ((VideoHolder) holder).img);
                }

                String name = details.get(position - 1).getName();
                if (!CommonUtils.isNull(name)) {
                    ((VideoHolder) holder).tit_name.setText(name);
                }
                String intro = details.get(position - 1).getIntro();
                if (!CommonUtils.isNull(intro)) {
                    ((VideoHolder) holder).intro.setText(intro);
                }

                // The duration is shown only when present; otherwise the duration view stays at
                // the initial visibility restored above.
                String videoTime = details.get(position - 1).getVideoTime();

                if (!CommonUtils.isNull(videoTime)) {
                    ((VideoHolder) holder).video_time.setVisibility(View.VISIBLE);
                    ((VideoHolder) holder).video_time.setText(videoTime);
                }

                // open detailpage
                ((VideoHolder) holder).con.setOnClickListener(view -> openDetailByType(type, position, view));

                //厨师
            } else if (type == 2) {
                ((VideoHolder) holder).video_shipin.setVisibility(View.VISIBLE);
                ((VideoHolder) holder).video_time.setVisibility(View.VISIBLE);
                VegaTableArticalListBean.Detail detail = details.get(position - 1);
                if (detail != null) {
                    String videoTime = detail.getVideoTime() + "";
                    if (!CommonUtils.isNull(videoTime)) {
                        ((VideoHolder) holder).video_time.setText(videoTime);
                    }
                    String icon = detail.getIcon();

                    CommonUtils.GlideRoundCorner(context, icon, 7, ((VideoHolder) holder).img);

                    String name = detail.getName();
                    if (!CommonUtils.isNull(name)) {
                        ((VideoHolder) holder).tit_name.setText(name);
                    }

                    String intro = detail.getIntro();
                    if (!CommonUtils.isNull(intro)) {
                        ((VideoHolder) holder).intro.setText(intro);
                    }

                    // Chef entries get an image as wide as the screen minus 36dp, with the height
                    // computed as width/3*2 in integer math. For example, a width of 1000 px gives
                    // 1000/3 = 333, then 666 px. A tap on the entry opens openChiefVideo with the
                    // adapter position.
                    ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) ((VideoHolder) holder).img.getLayoutParams();
                    params2.width = context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context, 36);
                    params2.height = (params2.width) / 3 * 2;
                    ((VideoHolder) holder).img.setLayoutParams(params2);

                    ((VideoHolder) holder).con.setOnClickListener(view -> openChiefVideo(position, view));
                }
            }
        }
    }

    /**
     * The first argument is the entry type and the second is the adapter position, as passed from
     * onBindViewHolder. Type 1 opens ContentDetailActivity and type 3 opens ArticalDetailActivity,
     * and the entry at position-1 sends its number as directoryNumber. The bind code calls this
     * only for types 1 and 3, so an Intent is created on that path.
     */
    void openDetailByType(int id, int type, View view) {
        Intent intent = null;

        if (id == 1) {
            intent = new Intent(context, ContentDetailActivity.class);
        } else if (id == 3) {
            intent = new Intent(context, ArticalDetailActivity.class);
        }

        intent.putExtra("directoryNumber", details.get(type - 1).getNumber());
        context.startActivity(intent);
    }


    /**
     * Opens VideoDetailActivity for a chef entry and passes that entry's number as chiefNumber;
     * the argument is an adapter position, hence the -1.
     */
    void openChiefVideo(int position, View view) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("chiefNumber", details.get(position - 1).getNumber());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header, so an empty list still yields 1.
        return details == null ? 0 : details.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is an entry row.
        return position == 0 ? HEADER
                : NORMAL;
    }

    public static final int NORMAL = 1;
    public static final int HEADER = 0;

    public class HeadViewholder extends RecyclerView.ViewHolder {

        public ImageView tit_icon;    //头像
        public TextView title; // 标题
        public TextView intro;// 简介
        public TextView publisher; // 创建人
        public TextView caiming;// 人名

        public HeadViewholder(View headerView) {
            super(headerView);
            tit_icon = (ImageView) headerView.findViewById(R.id.head);
            // FIT_XY stretches the avatar to fill the view without keeping its aspect ratio.
            tit_icon.setScaleType(ImageView.ScaleType.FIT_XY);
            caiming = (TextView) headerView.findViewById(R.id.caiming);
            publisher = (TextView) headerView.findViewById(R.id.publisher);
            intro = (TextView) headerView.findViewById(R.id.intro);
            title = (TextView) headerView.findViewById(R.id.title);
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView img; //图片
        public TextView video_time;
        public ImageView video_shipin;
        public TextView tit_name;
        public TextView intro;
        public LinearLayout con;
        private int imgWidth, imgHeight, shipinVisibility, timeVisibility;

        public VideoHolder(View itemView) {
            super(itemView);
            video_shipin = (ImageView) itemView.findViewById(R.id.video_shipin);
            video_time = (TextView) itemView.findViewById(R.id.video_time);

            img = (ImageView) itemView.findViewById(R.id.yunying_item_img);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            // The layout's image size and the two icons' starting visibilities are saved here,
            // before any bind changes them, so type 1 and 3 binds can put them back on a recycled
            // holder.
            imgWidth = img.getLayoutParams().width;
            imgHeight = img.getLayoutParams().height;
            shipinVisibility = video_shipin.getVisibility();
            timeVisibility = video_time.getVisibility();
            tit_name = (TextView) itemView.findViewById(R.id.yunying_item_name);
            intro = (TextView) itemView.findViewById(R.id.yunying_item_intro);
            con = (LinearLayout) itemView.findViewById(R.id.recycler_view_test_item_person_view);
        }

    }
}
