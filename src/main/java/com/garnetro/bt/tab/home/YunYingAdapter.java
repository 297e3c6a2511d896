/*
 * Binds a list of home-page promotion items into a RecyclerView using two row layouts, and opens a
 * detail screen when a row is tapped. setData stores the list. getItemViewType maps each item's
 * numeric type to a layout key, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder fills text, cover and size, then wires the tap to openDetail, which picks the
 * target activity and extras from the same type. Both holders are inner classes and read the
 * adapter's context to size their covers.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.YunYingQuBean;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * @desc: 首页运营位
 */
public class YunYingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for screen metrics, image loading and starting detail activities; the inner holders'
     * constructors also read it.
     */
    private Context context;
    /**
     * Null until setData runs; getItemCount reports zero for null, so the per-position callbacks
     * are not reached before then.
     */
    private List<YunYingQuBean.YunYingItem> items;

    public YunYingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and redraws every row; passing null empties the list.
     */
    public void setData(List<YunYingQuBean.YunYingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Types 2 and 4 map to layout key 1 (the collection row); types 1, 3 and 5 map to key 2. Any
     * other type falls through to the base value 0, which onCreateViewHolder treats like 2.
     * Example: type 4 becomes "4", matches the first test and returns 1.
     */
    @Override
    public int getItemViewType(int position) {
        // getType() is numeric, so appending an empty string turns it into its decimal text for
        // the string comparisons below.
        String type = items.get(position).getType()+"";
        if (!type.equals("")) {
            if (type.equals("2") | type.equals("4")) {
                return 1;
            } else if (type.equals("1") | type.equals("3")) {
                return 2;
            } else if (type.equals("5")) {
                return 2;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only key 1 gets the collection layout; keys 2 and 0 both use the single-item layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yunying_item_heji, parent, false);
            holder = new HejiViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yunying_item, parent, false);
            holder = new YunYingViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so one bad item leaves its row
        // partly bound instead of stopping the list.
        try {
            final YunYingQuBean.YunYingItem item = items.get(position);
            if (holder instanceof YunYingViewHolder) {
                YunYingViewHolder yunYingHolder = (YunYingViewHolder) holder;
                // Only an isVideo value of 1 shows the video icon and duration; every other value
                // hides both.
                String isV = item.getIsVideo() + "";
                if (isV != null && isV.equals("1")) {
                    ((YunYingViewHolder) holder).videoIcon.setVisibility(View.VISIBLE);
                    ((YunYingViewHolder) holder).videoTime.setVisibility(View.VISIBLE);
                    String time = item.getVideoTime();
                    // An empty duration is written as blank text so a reused holder does not keep
                    // the previous item's time.
                    if (!CommonUtils.isNull(time)) {
                        ((YunYingViewHolder) holder).videoTime.setText(time);
                    } else {
                        ((YunYingViewHolder) holder).videoTime.setText("");
                    }
                } else {
                    ((YunYingViewHolder) holder).videoIcon.setVisibility(View.GONE);
                    ((YunYingViewHolder) holder).videoTime.setVisibility(View.GONE);
                }

                // 封面宽高比
                ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) ((YunYingViewHolder) holder).coverImage.getLayoutParams();
                // Cover width is the screen width minus a 36dp inset, and the height is two thirds
                // of it, dividing first: a 972 px width gives 972 / 3 * 2 = 648. This replaces the
                // 13/18 height the holder constructor set.
                linearLayoutParams.width = (context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context, 36));
                linearLayoutParams.height = linearLayoutParams.width / 3 * 2;
                ((YunYingViewHolder) holder).coverImage.setLayoutParams(linearLayoutParams);

                // Each optional field is hidden when empty and shown again when present, because
                // holders are reused across items.
                if (!CommonUtils.isNull(item.getName())) {
                    yunYingHolder.nameText.setVisibility(View.VISIBLE);
                    yunYingHolder.nameText.setText(item.getName());
                } else {
                    yunYingHolder.nameText.setVisibility(View.GONE);
                }

                if (!CommonUtils.isNull(item.getIntro())) {
                    yunYingHolder.introText.setVisibility(View.VISIBLE);
                    yunYingHolder.introText.setText(item.getIntro());
                } else {
                    yunYingHolder.introText.setVisibility(View.GONE);
                }

                // The cover loads through CommonUtils.GlideRoundCorner with a corner value of 4;
                // without an icon the image is hidden.
                if (!CommonUtils.isNull(item.getIcon())) {
                    yunYingHolder.coverImage.setVisibility(View.VISIBLE);
                    CommonUtils.GlideRoundCorner(yunYingHolder.itemView.getContext(), item.getIcon(), 4, yunYingHolder.coverImage);
                } else {
                    yunYingHolder.coverImage.setVisibility(View.GONE);
                }

                // The listener is replaced on every bind and captures the final item, so a tap
                // opens the item this holder showed last.
                yunYingHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        openDetail(item.getType(), item.getNumber());
                    }
                });

            } else if (holder instanceof HejiViewHolder) {
                HejiViewHolder hejiHolder = (HejiViewHolder) holder;
                // Same two-thirds sizing, applied to the frame around the cover rather than to the
                // image, which the holder sets to FIT_XY so it fills the frame.
                ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) hejiHolder.coverContainer.getLayoutParams();
                linearLayoutParams.width = (context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context, 36));
                linearLayoutParams.height = linearLayoutParams.width / 3 * 2;
                hejiHolder.coverContainer.setLayoutParams(linearLayoutParams);

                if (!CommonUtils.isNull(item.getName())) {
                    hejiHolder.nameText.setVisibility(View.VISIBLE);
                    hejiHolder.nameText.setText(item.getName());
                } else {
                    hejiHolder.nameText.setVisibility(View.GONE);
                }

                // The subtitle is blanked rather than hidden, so its space stays in the layout.
                if (!CommonUtils.isNull(item.getSubTitle())){
                    hejiHolder.subTitle.setText(item.getSubTitle());
                } else {
                    hejiHolder.subTitle.setText("");
                }

                // The collection row shows the item's remark, not its intro, in the intro text
                // view.
                if (!CommonUtils.isNull(item.getRemark())) {
                    hejiHolder.introText.setVisibility(View.VISIBLE);
                    hejiHolder.introText.setText(item.getRemark());
                } else {
                    hejiHolder.introText.setVisibility(View.GONE);
                }

                if (!CommonUtils.isNull(item.getIcon())) {
                    hejiHolder.coverImage.setVisibility(View.VISIBLE);
                    CommonUtils.GlideRoundCorner(hejiHolder.itemView.getContext(), item.getIcon(), 4, hejiHolder.coverImage);
                } else {
                    hejiHolder.coverImage.setVisibility(View.GONE);
                }

                hejiHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        openDetail(item.getType(), item.getNumber());
                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the destination from the item type. Type 1 opens ContentDetailActivity and type 3
     * opens ArticalDetailActivity, both with directoryNumber. Types 2 and 4 open
     * VegatableArticalDetailActivity with promoteNumber and a tag of 1 or 2. Type 5 opens
     * VideoDetailActivity with chiefNumber, and any other type does nothing.
     */
    private void openDetail(int type, String number) {
        switch (type) {
            case 1:
                Intent intent1 = new Intent(context, ContentDetailActivity.class);
                intent1.putExtra("directoryNumber", number);
                context.startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(context, VegatableArticalDetailActivity.class);
                if (type != 0) {
                    intent2.putExtra("promoteNumber", number);
                }
                intent2.putExtra("tag", 1);
                context.startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(context, ArticalDetailActivity.class);
                intent3.putExtra("directoryNumber", number);
                context.startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(context, VegatableArticalDetailActivity.class);
                // Type 4 adds promoteNumber only when the number is not empty, so the target may
                // receive just the tag.
                if (!CommonUtils.isNull(number)) {
                    intent4.putExtra("promoteNumber", number);
                }
                intent4.putExtra("tag", 2);
                context.startActivity(intent4);
                break;
            case 5:   // 视频
                Intent intent5 = new Intent(context, VideoDetailActivity.class);
                intent5.putExtra("chiefNumber", number);
                context.startActivity(intent5);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Single-item row with title, intro, cover, video icon and duration; cardView is the tap
     * target.
     */
    public class YunYingViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView introText;
        public ImageView coverImage;
        public View cardView;
        View bottomLine;
        public ImageView videoIcon;
        public TextView videoTime;

        public YunYingViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.yunying_item_name);
            introText = itemView.findViewById(R.id.yunying_item_intro);
            coverImage = itemView.findViewById(R.id.yunying_item_img);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            videoIcon = itemView.findViewById(R.id.video_shipin);
            videoTime = itemView.findViewById(R.id.video_time);

            // Sets a provisional cover height of 13/18 of the inset width, e.g. 972 / 18 * 13 =
            // 702; onBindViewHolder later replaces it with the two-thirds value.
            ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) coverImage.getLayoutParams();
            linearLayoutParams.height = (context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context, 36));
            linearLayoutParams.height = linearLayoutParams.height / 18 * 13;
            coverImage.setLayoutParams(linearLayoutParams);

            this.cardView = itemView.findViewById(R.id.card_view);
        }
    }

    /**
     * Collection row with a cover image inside a sized frame, a title, a subtitle and a remark;
     * rootView is the tap target.
     */
    public class HejiViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView introText;
        public ImageView coverImage;
        public View bottomLine;
        public View rootView;
        public FrameLayout coverContainer;
        public TextView subTitle;

        public HejiViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.yunying_heji_name_text);
            introText = itemView.findViewById(R.id.yunying_heji_text);
            coverImage = itemView.findViewById(R.id.yunying_heji_img);
            coverContainer = itemView.findViewById(R.id.yunying_heji_con);
            coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            rootView = itemView.findViewById(R.id.heji_rootview);
            this.subTitle = itemView.findViewById(R.id.sub_tit);

            // 设置封面宽高比
            ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) coverContainer.getLayoutParams();
            // Same provisional 13/18 height as the other holder, set here on the cover frame;
            // binding overrides it.
            linearLayoutParams.height = (context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context, 36));
            linearLayoutParams.height = linearLayoutParams.height / 18 * 13;
            coverContainer.setLayoutParams(linearLayoutParams);

        }

    }


}
