/*
 * Binds CookBook items into list rows, using one of five layouts picked by the view type fixed at
 * construction. bindItem fills each recycled row's views, lays out its image grid and shortens
 * long text to two lines with an inline expand link. Taps either start a detail activity directly
 * or are passed to the optional ItemActionListener with the row's item and position.
 * setSourceActivity and setSourceType change which controls a card shows and which extras
 * openMyCookList sends, and bindItem reads them each time it runs. The listener field is read only
 * when a tap happens.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.ContentDetailBean.CookBook;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.topic.TopicDetailActivity;
import com.garnetro.bt.tab.mine.ImgPreviewActivity;
import com.garnetro.bt.tab.mine.MyCookListActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.CutImageView;
import com.garnetro.bt.utils.DateUtil;
import com.garnetro.bt.utils.ScreenUtil;
import com.ruffian.library.widget.RRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CookBookAdapter3 extends BaseAdapter2 {
    /**
     * Both layoutForType and bindItem compare this against the type constants below, so one value
     * picks both the layout and the binding branch. A value that matches none of them gives layout
     * id 0.
     */
    private int viewType = -1;

    /**
     * Type codes accepted by the constructor. They are compared only against viewType.
     */
    private int typeImgText = 1;
    private int typeMyCook = 2;
    private int typeNineGrid = 3;
    private int typeMyDetail = 4;
    private int typeYunying = 5;
    private int typeJingxuan = 6;

    private float unitPx = 0;
    private int screenWidth = 0;


    /**
     * Plays two roles. It is compared with activity names to hide or show card controls, and when
     * sourceType is 1 openMyCookList sends it as the "cookNum" extra.
     */
    private String sourceActivity;
    private int sourceType; //1:学习方案
    /**
     * May stay null. Each callback checks it at tap time, so it can be set before or after rows
     * are bound.
     */
    private ItemActionListener listener;

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        // Items must be CookBook instances; any other type fails this cast.
        bindItem(holder, (CookBook) data, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // The layout depends only on viewType, never on position or item, so every row of one
        // adapter uses the same layout.
        return layoutForType(position, (CookBook) item);
    }

    public CookBookAdapter3(Context context, int type) {
        super(context);
        // One dp in pixels. At density 2.75 this is 2.75, and the sizes below that scale by
        // unitPx are truncated only after multiplying.
        unitPx = CommonUtils.dpToPixel(1, context);
        screenWidth = CommonUtils.getScreenWidth(context);
        this.viewType = type;
    }

    /**
     * Rows are recycled, so most optional views are set to both their shown and their hidden state
     * here. Otherwise one item's text or visibility would show on another item's row.
     */
    protected void bindItem(BaseViewHolder holder, CookBook d, int position) {
        if (viewType == typeImgText) {
            holder.setText(R.id.text_name, d.getProduceContent());//标题
            holder.setText(R.id.pro_name, d.getUserName()); //名字
            //用户头像
            final ImageView imageView = (ImageView) holder.findView(R.id.img_bottom);
            //加载用户头像
            if (!TextUtils.isEmpty(d.getUserHeadUrl())) {
                CommonUtils.GlideCircle(mContext, d.getUserHeadUrl(), imageView);
            } else {
                imageView.setImageResource(R.mipmap.icon_userpic_nologin);
            }
            //图片展示
            final ImageView topImageView = (ImageView) holder.findView(R.id.img_top);
            // Fixed thumbnail size of 149 x 120 dp, scaled through unitPx.
            ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) topImageView.getLayoutParams();
            itemLayoutParams.width = (int) (149 * unitPx);
            itemLayoutParams.height = (int) (120 * unitPx);
            topImageView.setLayoutParams(itemLayoutParams);
            // get(0) throws on an empty or null image list. The catch clears the drawable so a
            // reused row does not keep the last item's thumbnail.
            try {
                String url = d.getImgList().get(0).getThumbImgUrl();
                CommonUtils.GlideNormal(mContext, url, topImageView);
                topImageView.setScaleType(ImageView.ScaleType.CENTER);
            } catch (Exception e) {
                e.printStackTrace();
                topImageView.setImageDrawable(null);
            }
            RRelativeLayout rl_con = (RRelativeLayout) holder.findView(R.id.rl_con);
            ViewGroup.MarginLayoutParams lay = (ViewGroup.MarginLayoutParams) rl_con.getLayoutParams();
            lay.rightMargin = (int) (10 * unitPx);
            rl_con.setLayoutParams(lay);
            holder.itemView.setOnClickListener(new CookBookSelectClickListener(CookBookAdapter3.this, d));
        } else if (viewType == typeMyCook || viewType == typeJingxuan || viewType == typeMyDetail) {
            //关注用户头像
            final ImageView imageView = (ImageView) holder.findView(R.id.detail_talk_img);
            CommonUtils.GlideCircle(mContext, d.getUserHeadUrl(), imageView);
            imageView.setOnClickListener(new CookBookOpenClickListener(CookBookAdapter3.this, d));
            //查看厨书详情
            TextView btn_to_detail = (TextView) holder.findView(R.id.btn_to_detail);
            // A non-empty directory name shows the link with a 10dp square arrow. An empty one
            // hides the link and clears its text.
            if (!TextUtils.isEmpty(d.getDirectoryName())) {
                btn_to_detail.setVisibility(View.VISIBLE);
                holder.setText(btn_to_detail, d.getDirectoryName());
                setDrawableRight(btn_to_detail, (int) (10 * unitPx), R.mipmap.icon_jiantou_right_red);
            } else {
                btn_to_detail.setVisibility(View.GONE);
                btn_to_detail.setText("");
            }
            //设置厨书的文字内容
            TextView textView = (TextView) holder.findView(R.id.text_intro);
            if (!TextUtils.isEmpty(d.getProduceContent())) {
                // setLetterSpacing exists only from API 21 on, so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    textView.setLetterSpacing(0.1f);
                }
                // Adds 1px to each line and scales line height by 1.2.
                textView.setLineSpacing(1f, 1.2f);
                textView.setVisibility(View.VISIBLE);
                holder.setText(textView, d.getProduceContent());
                // When open is false, ellipsizeText shortens the text after layout. When it is
                // true, the full text set just above stays. The expand link sets open to true, so
                // a row bound again later stays expanded.
                boolean b = d.getOpen();
                if (!b) {// 二级展开
                    ellipsizeText(textView, d);
                }
            } else {
                textView.setVisibility(View.GONE);
            }

            TextView username = (TextView) holder.findView(R.id.detail_talk_tit);
            holder.setText(username, d.getUserName());
            username.setOnClickListener(new CookBookActionClickListener(CookBookAdapter3.this, d, holder));

            // createTime is formatted with DateUtil.getDateToString using the pattern shown.
            holder.setText((TextView) holder.findView(R.id.detail_talk_subtit), DateUtil.getDateToString(d.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
            holder.setOnClickListener2(R.id.btn_to_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindDirectoryClick(d, v);
                }
            });
            //赞数量
            final int supportStatus = d.getSupportStatus();
            final TextView zanCount = (TextView) holder.findView(R.id.zan_count);
            final ImageView zanIcon = (ImageView) holder.findView(R.id.btn_zan);
            int zanCountValue = d.getProduceSupportCount();
            // Counts above 99 read "99+". Unlike the comment count below, 0 is shown as "0".
            if (zanCountValue > 99) {
                zanCount.setText("99+");
            } else {
                zanCount.setText("" + zanCountValue);
            }
            // Only statuses 1 and 2 change the icon and color. Any other value leaves what the
            // view last showed.
            if (supportStatus == 1) {//已经点赞
                zanIcon.setImageResource(R.mipmap.icon_zan_red);
                zanCount.setTextColor(Color.parseColor("#FF77274F"));
            } else if (supportStatus == 2) {//未点赞
                zanIcon.setImageResource(R.mipmap.icon_zan_gray);
                zanCount.setTextColor(Color.parseColor("#FF8D8D8D"));
            }
            //评论数量
            TextView message_count = (TextView) holder.findView(R.id.message_count);//评论
            int commentCount = d.getCommentCount();
            // Counts above 99 show as "99+". A count of 0 clears the text.
            if (commentCount > 99) {
                message_count.setText("99+");
            } else if (commentCount != 0) {
                message_count.setText("" + commentCount);
            } else {
                message_count.setText("");
            }

            //设置话题
            TextView topic = (TextView) holder.findView(R.id.text_huati);//话题
            if (!TextUtils.isEmpty(d.getTopicName())) {
                topic.setVisibility(View.VISIBLE);
                topic.setText("" + d.getTopicName());
            } else {
                topic.setText("");
                topic.setVisibility(View.GONE);
            }
            //开始点击事件
            holder.setOnClickListener2(R.id.rl_icon_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemAction(d, holder, v);
                }
            });
            // The comment-count TextView is passed as v instead of the tapped view, so the
            // listener receives the view that displays the count.
            holder.setOnClickListener2(R.id.rl_icon_message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyPositionAction(d, holder.getAdapterPosition(), message_count);
                }
            });
            // Likes are the one callback with a non-null target: the heart icon as target and the
            // count text as v.
            holder.setOnClickListener2(R.id.rl_btn_zan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemAction(d, zanIcon, zanCount, holder.getAdapterPosition());
                }
            });
            holder.setOnClickListener2(R.id.text_huati, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topicNumber", d.getTopicNumber());
                    intent.putExtra("topicName", d.getTopicName());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run when mContext is not an
                    // Activity. Every launch in this adapter adds it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            holder.setOnClickListener2(R.id.rl_top_click, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemAction(d, holder, v);
                }
            });
            // Only MyCook cards shown from MyCookListActivity hide the follow button and show
            // delete. The delete listener gets the position captured at bind time, not the adapter
            // position at tap time.
            if (viewType == typeMyCook) {
                if (!TextUtils.isEmpty(sourceActivity) && sourceActivity.equals("MyCookListActivity")) {//来自厨书列表，隐藏控件
                    holder.setVisible(R.id.check_status, false);
                    holder.setVisible(R.id.btn_delete, true).setOnClickListener2(R.id.btn_delete, new CookBookPositionSelectClickListener(CookBookAdapter3.this, d, position));
                }
            }
            // All three card types that reach this branch share the image grid. The list passed
            // here is the same one later read again through book.getImgList().
            bindImageGrid(d.getImgList(), holder, position, d);
            // Jingxuan first hides the topic and shows the bottom bar. For the
            // MyMakeCookDetailActivity source it then hides the bar again and shows the topic only
            // if it has a name.
            if (viewType == typeJingxuan) {
                topic.setVisibility(View.GONE);
                holder.setVisible(R.id.bottom_line, true);
                holder.setVisible(R.id.bottom_btn_con, true);
                final TextView check_status = (TextView) holder.findView(R.id.check_status);//关注发菜用户
                check_status.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(sourceActivity) && sourceActivity.equals("MyMakeCookDetailActivity")) {//来自我的发菜详情，隐藏控件
                    holder.setVisible(R.id.bottom_line, false);
                    holder.setVisible(R.id.bottom_btn_con, false);

                    // On the current user's own posts the follow button and the menu button are
                    // hidden. Other users' posts show both, and the menu gets a listener with the
                    // bind-time position.
                    if (App.getInstance().getMyUserId() == d.getUserId()) {
                        holder.setVisible(R.id.check_status, false);
                        holder.setVisible(R.id.btn_sangedian, false);
                    } else {
                        holder.setVisible(R.id.check_status, true);
                        holder.setVisible(R.id.btn_sangedian, true).setOnClickListener2(R.id.btn_sangedian, new CookBookPositionOpenClickListener(CookBookAdapter3.this, d, position));
                    }

                    if (!TextUtils.isEmpty(d.getTopicName())) {
                        topic.setVisibility(View.VISIBLE);
                    } else {
                        topic.setVisibility(View.GONE);
                    }
                }
                //是否关注
                int chiefStatus = d.getUserChefStatus();
                //1,已关注 2,未关注
                if (chiefStatus == 1) {
                    check_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_graysolid_yuanjiao_1ab5b8bb));
                    check_status.setText("已关注");
                    check_status.setTextColor(Color.parseColor("#FFB5B8BB"));
                } else if (chiefStatus == 2) {
                    check_status.setText("+关注");
                    check_status.setTextColor(Color.parseColor("#FF77274F"));
                    check_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_zisesolid_yuanjiao_1a77274f));
                }
                check_status.setOnClickListener(new CookBookActionOpenClickListener(CookBookAdapter3.this, d, holder));
            }
        } else if (viewType == typeYunying) {
            ImageView imageView = (ImageView) holder.findView(R.id.yunying_item_img);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            TextView title = (TextView) holder.findView(R.id.yunying_item_name);
            TextView subTitle = (TextView) holder.findView(R.id.yunying_item_intro);

            LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.recycler_view_test_item_person_view);
            RelativeLayout rl_img_con = (RelativeLayout) holder.findView(R.id.rl_img_con);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) rl_img_con.getLayoutParams();
            // Width is the screen width minus 36dp. Height is two thirds of it, dividing first:
            // 1044 gives 348 * 2 = 696, while 1043 gives 347 * 2 = 694.
            itemLayoutParams.width = dm.widthPixels - ScreenUtil.dip2px(mContext, 36);
            itemLayoutParams.height = itemLayoutParams.width / 3 * 2;
            rl_img_con.setLayoutParams(itemLayoutParams);

            // As in the image-and-text branch, an empty image list throws and the image is
            // cleared. A null URL skips loading instead.
            try {
                String url = ((CookBook) d.getImgList().get(0)).getThumbImgUrl();
                if (!CommonUtils.isNull(url))
                    CommonUtils.GlideRoundCorner(mContext, url, 5, imageView);
            } catch (Exception e) {
                e.printStackTrace();
                imageView.setImageDrawable(null);
            }
            // A null or empty title or intro is set to "" so the recycled row shows no stale text.
            String t = d.getDirectoryName();
            if (!CommonUtils.isNull(t)) {
                title.setText(t);
            } else {
                title.setText("");
            }
            String s = d.getProduceContent();
            if (!CommonUtils.isNull(s)) {
                subTitle.setText(s);
            } else {
                subTitle.setText("");
            }
            // The whole card gets the directory listener right away at bind time, keyed by the
            // item's directory type.
            bindDirectoryClick(d, linearLayout);
        }
    }

    /**
     * "forWhich" defaults to "DetailActivity" with the item's directory number. sourceType 1
     * replaces both, sending "StudyPlane" and sourceActivity as the cook number.
     */
    final void openMyCookList(CookBook b, View v) {
        Intent intent = new Intent(mContext, MyCookListActivity.class);
        intent.putExtra("forWhich", "DetailActivity");
        if (sourceType == 1) {
            intent.putExtra("cookNum", sourceActivity);
            intent.putExtra("forWhich", "StudyPlane");
        } else
            intent.putExtra("cookNum", b.getDirectoryNumber());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    final void openChefDetail(CookBook b, View v) {
        Intent intent = new Intent(mContext, DaRenDetailActivity.class);
        // The user id is sent as a String extra, made by appending it to an empty string.
        intent.putExtra("chefNumber", b.getUserId() + "");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * The four notify methods differ only in where the position comes from: the holder at call
     * time or a number passed in. Each one passes a null target.
     */
    final void notifyItemAction(CookBook book, BaseViewHolder holder, View v) {
        if (listener != null)
            listener.onItemAction(book, null, v, holder.getAdapterPosition());
    }

    final void notifyPositionAction(CookBook book, int position, View v) {
        if (listener != null)
            listener.onItemAction(book, null, v, position);
    }

    final void notifyIndexAction(CookBook book, int index, View v) {
        if (listener != null)
            listener.onItemAction(book, null, v, index);
    }

    final void notifyHolderAction(CookBook book, BaseViewHolder holder, View v) {
        if (listener != null)
            listener.onItemAction(book, null, v, holder.getAdapterPosition());
    }

    /**
     * Uses the full imgUrl rather than the thumbnail and skips empty URLs. The result can
     * therefore be shorter than the input, and later images then sit at lower indices.
     */
    private ArrayList<ForEach> buildImageItems(List<CookBook> cookBooks) {
        ArrayList<ForEach> imageItems = new ArrayList<>();
        for (int i = 0; i < cookBooks.size(); i++) {
            String s = cookBooks.get(i).getImgUrl();
            if (!TextUtils.isEmpty(s)) {
                ForEach item = new ForEach();
                item.setIcon(cookBooks.get(i).getImgUrl());
                imageItems.add(item);
            }
        }
        return imageItems;
    }

    /**
     * The single image uses the large view. Any other count uses the nine-cell grid, whose shown
     * cells are sized to a third of the row width once it is laid out.
     */
    private void bindImageGrid(List<CookBook> cookBooks, BaseViewHolder holder, final int position, final CookBook book) {
        List<ImageView> imageViews = new ArrayList<>();//创建集合，把imageview放进去
        CutImageView img_only_one = (CutImageView) holder.findView(R.id.img_only_one);//一张图片的布局
        img_only_one.setVisibility(View.GONE);
        RelativeLayout rl_nine_con = (RelativeLayout) holder.findView(R.id.rl_nine_con);//九宫格图片布局
        img_only_one.setVisibility(View.GONE);
        CutImageView img_one = (CutImageView) holder.findView(R.id.img_one);
        imageViews.add(img_one);
        CutImageView img_two = (CutImageView) holder.findView(R.id.img_two);
        imageViews.add(img_two);
        CutImageView img_three = (CutImageView) holder.findView(R.id.img_three);
        imageViews.add(img_three);
        CutImageView img_four = (CutImageView) holder.findView(R.id.img_four);
        imageViews.add(img_four);
        CutImageView img_five = (CutImageView) holder.findView(R.id.img_five);
        imageViews.add(img_five);
        CutImageView img_six = (CutImageView) holder.findView(R.id.img_six);
        imageViews.add(img_six);
        CutImageView img_seven = (CutImageView) holder.findView(R.id.img_seven);
        imageViews.add(img_seven);
        CutImageView img_eight = (CutImageView) holder.findView(R.id.img_eight);
        imageViews.add(img_eight);
        CutImageView img_nine = (CutImageView) holder.findView(R.id.img_nine);
        imageViews.add(img_nine);
        //初始化九宫格每个imageview
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(View.GONE);
            imageViews.get(i).setImageBitmap(null);
        }

        // A size of 0 falls to the else branch: the grid container is shown with every cell
        // hidden.
        int size = cookBooks.size();
        if (size == 1) {
            img_only_one.setVisibility(View.VISIBLE);
            rl_nine_con.setVisibility(View.GONE);
            //设置大图
            String iconUrl = cookBooks.get(0).getThumbImgUrl();
            CommonUtils.GlideRoundCorner(mContext, iconUrl, 5, img_only_one);
            //只有一张图片时，点击事件
            final ArrayList<ForEach> imageItems = new ArrayList<>();
            String str = cookBooks.get(0).getImgUrl();
            if (!TextUtils.isEmpty(str)) {
                ForEach item = new ForEach();
                item.setIcon(cookBooks.get(0).getImgUrl());
                imageItems.add(item);
            }
            if (img_only_one.getVisibility() == View.VISIBLE)
                img_only_one.setOnClickListener(new CookBookListSelectClickListener(CookBookAdapter3.this, imageItems, book));

        } else {
            img_only_one.setVisibility(View.GONE);
            rl_nine_con.setVisibility(View.VISIBLE);
            // For counts 2, 3 and 5 to 9, image i goes to cell i; inside the loop i < size always
            // holds, so those hide-branches are not reached.
            for (int i = 0; i < size; i++) {
                ImageView target = imageViews.get(i);
                String url = cookBooks.get(i).getThumbImgUrl();
                // 规则：图排列
                if (size == 2) {
                    if (i < size) {
                        target.setVisibility(View.VISIBLE);
                        CommonUtils.GlideRoundCorner(mContext, url, 5, target);
                    } else {
                        target.setVisibility(View.GONE);
                    }
                } else if (size == 3) {
                    if (i < size) {
                        target.setVisibility(View.VISIBLE);
                        CommonUtils.GlideRoundCorner(mContext, url, 5, target);
                    } else {
                        target.setVisibility(View.GONE);
                    }
                } else if (size == 4) {
                    // Four images form a 2x2 block in cells 0, 1, 3 and 4, leaving cell 2 hidden.
                    // Image 2 is drawn in cell 3 and image 3 in cell 4.
                    if (i == 0 || i == 1) {
                        target.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        target.setVisibility(View.GONE);
                        //四张图时排成两行，第三张图放到下一行第一个位置
                        target = imageViews.get(3);
                        target.setVisibility(View.VISIBLE);
                    } else if (i == 3) {
                        target = imageViews.get(4);
                        target.setVisibility(View.VISIBLE);
                    }
                    CommonUtils.GlideRoundCorner(mContext, url, 5, target);
                } else if (size == 5) {
                    if (i < size) {
                        target.setVisibility(View.VISIBLE);
                        CommonUtils.GlideRoundCorner(mContext, url, 5, target);
                    } else {
                        target.setVisibility(View.GONE);
                    }
                } else if (size == 6) {
                    if (i < size) {
                        target.setVisibility(View.VISIBLE);
                        CommonUtils.GlideRoundCorner(mContext, url, 5, target);
                    } else {
                        target.setVisibility(View.GONE);
                    }
                } else if (size == 7) {
                    if (i < size) {
                        target.setVisibility(View.VISIBLE);
                        CommonUtils.GlideRoundCorner(mContext, url, 5, target);
                    } else {
                        target.setVisibility(View.GONE);
                    }
                } else if (size == 8) {
                    if (i < size) {
                        target.setVisibility(View.VISIBLE);
                        CommonUtils.GlideRoundCorner(mContext, url, 5, target);
                    } else {
                        target.setVisibility(View.GONE);
                    }
                } else if (size == 9) {
                    target.setVisibility(View.VISIBLE);
                    CommonUtils.GlideRoundCorner(mContext, url, 5, target);
                }
                //判断imageview可见后，添加点击事件
                if (target.getVisibility() == View.VISIBLE) {
                    // Each shown cell gets its own freshly built preview list. openImgPreviewAt
                    // later turns the tapped cell back into an image index.
                    final ArrayList<ForEach> label = buildImageItems(book.getImgList());
                    //点击跳转
                    target.setOnClickListener(new CookBookListOpenClickListener(CookBookAdapter3.this, label, book));
                }

                final LinearLayout todetail = ((LinearLayout) holder.findView(R.id.rl_todetail));
                // Copied after the four-image remapping, so the cell sized below is the one that
                // actually shows the image. It is also the final local the listener needs.
                final ImageView sizedTarget = target;
                // The row width is known only after layout, so sizing waits for the pre-draw pass.
                // One listener is added per loop pass.
                todetail.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        //图片的总宽度
                        int width = todetail.getWidth();
                        //需要减的margin距离
                        int margin = (int) (unitPx * 5);
                        //除以3
                        int cardWidth = (width - margin * 2) / 3;
                        ViewGroup.LayoutParams params = sizedTarget.getLayoutParams();
                        params.width = cardWidth;
                        params.height = cardWidth;
                        sizedTarget.setLayoutParams(params);
                        // Removing itself makes each listener run once. Returning true lets the
                        // current frame draw.
                        todetail.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * The single-image preview always opens at index 0. imageItems is empty when that image has no
     * imgUrl.
     */
    final void openImgPreview(ArrayList<ForEach> imageItems, CookBook book, View v) {
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("urlList", imageItems);
        args.putSerializable("bean", book);
        intent.putExtra("bundle", args);
        intent.putExtra("mPosition", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * The preview opens at the tapped cell's index from indexOfImageView, moved back by one for the
     * second row of a four-image grid. An unknown view id opens at 0.
     */
    final void openImgPreviewAt(ArrayList<ForEach> imageItems, CookBook book, View v) {
        int position = indexOfImageView(v);
        // Example for four images: img_four (index 3) opens image 2 and img_five (index 4) opens
        // image 3, matching the 2x2 layout in bindImageGrid.
        if (book.getImgList().size() == 4 && position >= 3) {
            position--;
        }
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("urlList", imageItems);
        args.putSerializable("bean", book);
        intent.putExtra("bundle", args);
        intent.putExtra("mPosition", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Maps the nine grid cell ids to 0 through 8 in reading order. Any other view gets 0.
     */
    private int indexOfImageView(View v) {
        int result = 0;
        switch (v.getId()) {
            case R.id.img_one:
                result = 0;
                break;
            case R.id.img_two:
                result = 1;
                break;
            case R.id.img_three:
                result = 2;
                break;
            case R.id.img_four:
                result = 3;
                break;
            case R.id.img_five:
                result = 4;
                break;
            case R.id.img_six:
                result = 5;
                break;
            case R.id.img_seven:
                result = 6;
                break;
            case R.id.img_eight:
                result = 7;
                break;
            case R.id.img_nine:
                result = 8;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Shortens the text to its first two laid-out lines, then hands it to appendExpandLink. Text
     * of two lines or fewer is left as set.
     */
    private void ellipsizeText(final TextView textView, final CookBook d) {
        final String content = d.getProduceContent();
        // One-element arrays act as mutable holders, since the Runnable can only capture final
        // locals.
        final int[] start = {0};
        final int[] lineEnd = new int[1];
        final String[] text = {""};
        // post runs after the TextView has laid out the text just set, so getLayout and
        // getLineCount describe that text.
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textView.getLayout();
                int linecount = textView.getLineCount();
                if (linecount > 2) {
                    for (int i = 0; i < 2; i++) {
                        lineEnd[0] = layout.getLineEnd(i);
                        // Substring offsets come from the layout, which holds because the
                        // TextView's text is this same content, set by bindItem just before.
                        String lineStr = content.substring(start[0], lineEnd[0]);
                        text[0] += lineStr;
                        start[0] = lineEnd[0];
                        layout.getLineWidth(i);
                    }
                    // Removes as many characters as "展开" has, plus one, before "..." and the link
                    // are appended. Lines of 18 and 20 chars give 38, trimmed to 35, then 35 + 3 +
                    // 2 = 40.
                    text[0] = text[0].substring(0, text[0].length() - "展开".length() - 1);
                    String expandTip = "...";
                    String expand = "展开";
                    appendExpandLink(textView, text[0], expandTip, expand, d);
                }
            }
        });
    }

    /**
     * Builds content + expandTip + expand, with only the final expand text clickable and colored.
     * Its click replaces the shortened text with the full content.
     */
    private void appendExpandLink(final TextView textView, String content, String expandTip, String expand, final CookBook book) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String str = content + expandTip + expand;
        int strLength = str.length();
        int expandLength = expand.length();
        spannableStringBuilder.append(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Marking the item open makes later rebinds skip shortening, so the text stays
                // expanded.
                book.setOpen(true);
                textView.setText(book.getProduceContent());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        // Both spans cover the last expand.length() characters: for a 40-char string and a 2-char
        // link, that is 38 to 40.
        spannableStringBuilder.setSpan(clickableSpan, strLength - expandLength, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF77274F"));
        spannableStringBuilder.setSpan(foregroundColorSpan, strLength - expandLength, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan gets taps only when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
    }


    /**
     * Reads the directory type when it is called and puts a new listener on the given view,
     * replacing any it had.
     */
    private void bindDirectoryClick(final CookBook d, View to_detail) {
        final int type = d.getDirectoryType();//详情类型
        to_detail.setOnClickListener(new CookBookIndexOpenClickListener(CookBookAdapter3.this, type, d));
    }

    /**
     * Types 1, 2 and 3 open three different detail activities. Type 2 sends the directory number
     * under "chiefNumber" rather than "directoryNumber". Any other type starts nothing.
     */
    final void openDetailByType(int type, CookBook d, View v) {
        Intent intent = null;
        if (type == 1) {
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(mContext, ContentDetailActivity.class);
            intent.putExtra("directoryNumber", d.getDirectoryNumber());
        } else if (type == 2) { //视频
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(mContext, VideoDetailActivity.class);
            intent.putExtra("chiefNumber", d.getDirectoryNumber());
        } else if (type == 3) {
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(mContext, ArticalDetailActivity.class);
            intent.putExtra("directoryNumber", d.getDirectoryNumber());
        }
        if (intent != null)
            mContext.startActivity(intent);
    }


    /**
     * MyCook and MyDetail share one layout. An unknown viewType returns 0.
     */
    protected int layoutForType(int position, CookBook item) {
        if (viewType == typeImgText) {
            return R.layout.layout_item_img_text_text;
        } else if (viewType == typeMyCook || viewType == typeMyDetail) {
            return R.layout.layout_item_jingxuanzuopin_mine;
        } else if (viewType == typeNineGrid) {
            return R.layout.layout_item_ninegrid_img;
        } else if (viewType == typeYunying) {
            return R.layout.yunying_item;
        } else if (viewType == typeJingxuan) {
            return R.layout.layout_item_jingxuanzuopin_new;
        } else
            return 0;
    }

    @Override
    public void setDrawableRight(TextView textView, int size, int id) {
        Drawable drawableRight = mContext.getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a
        // size-by-size square first.
        drawableRight.setBounds(0, 0, size, size);
        textView.setCompoundDrawables(null, null, drawableRight, null);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setSourceActivity(String sourceActivity) {
        this.sourceActivity = sourceActivity;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * target is the like icon for like taps and null otherwise. v is the tapped view, or the count
     * view for comments and likes. position is an adapter position or a bind-time index, depending
     * on the caller.
     */
    public interface ItemActionListener {
        void onItemAction(CookBook cookBook, View target, View v, int position);
    }
}
