package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.home.topic.TopicDetailActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.bumptech.glide.Glide;

import butterknife.ButterKnife;
import cn.hadcn.keyboard.ChatTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One adapter instance shows one section type, chosen by TYPE. For types 0 to 2 rows are maps keyed
 * by that type as a string ("0", "1" or "2"), and each holds string fields; the other types hold
 * their beans (see the typed lists at the end).
 */
public class TodaySupportAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Map<String, Map<String, String>>> list;
    private int TYPE;
    /**
     * These values must match both the TYPE values passed in and the map keys read in
     * onBindViewHolder.
     */
    private static final int TYPE_TODAY_SUPPORT = 0;
    private static final int TYPE_HOT_MOVIE = 1;
    private static final int TYPE_BEAUTIFUL_FOOD = 2;
    private TodaySupportAdapter.onSelfItemClickListener listener;

    View view_today, view_hot, view_food;
    ImageView today_support_img, hot_movie_img;
    TextView today_support_text, hot_movie_des;
    LinearLayout type_today_support_container;
    FrameLayout hot_movie_container;
    TextView hot_movie_time;

    ImageView beautiful_food_img, beautiful_food_head;
    TextView beautiful_food_text, beautiful_food_title, beautiful_food_guanzhu;
    CardView cardCon;

    @SuppressWarnings("unchecked")
    public TodaySupportAdapter(Context fragment, List<T> list, int TYPE) {
        context = fragment;
        this.items = list == null ? new ArrayList<T>() : list;
        this.list = (List) items;
        this.TYPE = TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for view types outside 0 to 2, and getItemViewType never
        // returns those.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TODAY_SUPPORT:
                view_today = LayoutInflater.from(context).inflate(R.layout.type_today_support, parent, false);
                holder = new TodaySupportHolder(view_today);
                break;
            case TYPE_HOT_MOVIE:
                view_hot = LayoutInflater.from(context).inflate(R.layout.type_hotmovie_movie, parent, false);
                holder = new HotMovieHolder(view_hot);
                break;
            case TYPE_BEAUTIFUL_FOOD:
                view_food = LayoutInflater.from(context).inflate(R.layout.type_beautiful_food, parent, false);
                holder = new BeautifulFoodHolder(view_food);
                break;
            default:
                holder = createTypedHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position != list.size()) {
            if (holder instanceof TodaySupportAdapter.TodaySupportHolder) {
                if (today_support_img != null && today_support_text != null) {

                    // A missing map entry throws here. The exception is printed and the item is
                    // left partly bound.
                    try {
                        if (position == 0) {
                            // Both branches set all four margins because recycled views keep their
                            // old params. Only position 0 gets the 18dp left inset.
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) type_today_support_container.getLayoutParams();
                            layoutParams.setMargins(ScreenUtil.dip2px(context, 18), 0, ScreenUtil.dip2px(context, 10), 0);// 4个参数按顺序分别是左上右下
                            type_today_support_container.setLayoutParams(layoutParams);

                        } else {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) type_today_support_container.getLayoutParams();
                            layoutParams.setMargins(0, 0, ScreenUtil.dip2px(context, 10), 0);// 4个参数按顺序分别是左上右下
                            type_today_support_container.setLayoutParams(layoutParams);
                        }

                        String s = list.get(position).get("0").get("icon");
                        CommonUtils.GlideRoundCorner(context, s, 5, today_support_img);
                        today_support_text.setText(list.get(position).get("0").get("name"));

                        String i = list.get(position).get("0").get("number");
                        String v =list.get(position).get("0").get("type");
                        // number and type are handed to the onSelfItemClickListener registered
                        // later, not used here.
                        onViewClick(view_today, R.id.type_today_support_container, position,i,v);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // Same margin rule as the first section: an 18dp left inset on the first item only,
            // and 10dp on the right for every item.
            if (holder instanceof TodaySupportAdapter.HotMovieHolder) {

                if (position == 0) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) hot_movie_container.getLayoutParams();
                    layoutParams.setMargins(ScreenUtil.dip2px(context, 18), 0, ScreenUtil.dip2px(context, 10), 0);// 4个参数按顺序分别是左上右下
                    hot_movie_container.setLayoutParams(layoutParams);

                } else {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) hot_movie_container.getLayoutParams();
                    layoutParams.setMargins(0, 0, ScreenUtil.dip2px(context, 10), 0);// 4个参数按顺序分别是左上右下
                    hot_movie_container.setLayoutParams(layoutParams);
                }

                if (hot_movie_time != null && hot_movie_des != null && hot_movie_img != null) {
                    CommonUtils.GlideRoundCorner(context, list.get(position).get("1").get("icon"), 5,hot_movie_img);
                    hot_movie_des.setText(list.get(position).get("1").get("name"));
                    String s = list.get(position).get("1").get("videoTime");
                    hot_movie_time.setText(s);
                    hot_movie_time.setVisibility(View.VISIBLE);

                    String s1 = list.get(position).get("1").get("number");
                    String s2 = list.get(position).get("1").get("type");
                    // type "1" and "3" pass number as directoryNumber to different screens, and
                    // "2" passes it as chiefNumber. Any other type makes the click do nothing.
                    view_hot.setOnClickListener(v -> {
                        if (s2.equals("1")) {
                            Intent intent = new Intent(context, ContentDetailActivity.class);
                            intent.putExtra("directoryNumber", s1);
                            context.startActivity(intent);
                        } else if (s2.equals("2")) {
                            Intent intent = new Intent(context, VideoDetailActivity.class);
                            intent.putExtra("chiefNumber", s1);
                            context.startActivity(intent);
                        } else if (s2.equals("3")) {
                            Intent intent = new Intent(context, ArticalDetailActivity.class);
                            intent.putExtra("directoryNumber", s1);
                            context.startActivity(intent);
                        }
                    });
                }
            }

            if (holder instanceof TodaySupportAdapter.BeautifulFoodHolder) {

                if (beautiful_food_text != null && beautiful_food_img != null) {

                    // The card uses a 12dp left inset on the first item and a 1dp right margin on
                    // every item.
                    if (position == 0) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardCon.getLayoutParams();
                        layoutParams.setMargins(ScreenUtil.dip2px(context, 12), 0, ScreenUtil.dip2px(context, 1), 0);// 4个参数按顺序分别是左上右下
                        cardCon.setLayoutParams(layoutParams);

                    } else {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardCon.getLayoutParams();
                        layoutParams.setMargins(0, 0, ScreenUtil.dip2px(context, 1), 0);// 4个参数按顺序分别是左上右下
                        cardCon.setLayoutParams(layoutParams);
                    }

                    beautiful_food_text.setText(list.get(position).get("2").get("name"));
                    String s = list.get(position).get("2").get("converUrl");
                    Glide.with(context).load(s).into(beautiful_food_img);
                    CommonUtils.GlideCircle(context, list.get(position).get("2").get("heading"), beautiful_food_head);
                    beautiful_food_title.setText(list.get(position).get("2").get("intro"));

                    String s1 = list.get(position).get("2").get("userChefStaus");
                    // The followed style is applied only when the status is exactly "1".
                    if (!CommonUtils.isNull(s1)) {
                        if (s1.equals("1")) {
                            beautiful_food_guanzhu.setText("已关注");
                            beautiful_food_guanzhu.setTextColor(context.getResources().getColor(R.color.gray_d1d1d6));
                            beautiful_food_guanzhu.setBackground(null);
                        }
                    }
                    String s2 = list.get(position).get("2").get("number");
                    String s3 = list.get(position).get("2").get("id");
                    String s4 = list.get(position).get("2").get("type");

                    view_food.setOnClickListener(v -> {
                        Intent intent = new Intent(context, DaRenDetailActivity.class);
                        intent.putExtra("chefNumber", s2);

                        context.startActivity(intent);
                    });

                    // position is the adapter position captured at bind time. It is passed with
                    // the chef number so the callback can locate the row.
                    beautiful_food_guanzhu.setOnClickListener(v -> {
                        if (attention != null) {
                            attention.attentionClick(v, s2, position);
                        }
                    });

                }

            }
        }
        bindTyped(holder, position);
    }

    /**
     * Static, so one callback is shared by every adapter instance, and each call to
     * setAttentionClick replaces the previous one.
     */
    private static attentionInterface attention;

    public static void setAttentionClick(attentionInterface ineter) {
        attention = ineter;
    }

    public interface attentionInterface {
        void attentionClick(View view, String chefNumber, int position);
    }

    @Override
    public int getItemCount() {
        // The photo grid has one more cell, for adding a photo, until it holds columnCount.
        if (TYPE == TYPE_FREIGHT) {
            return items.size() < columnCount ? items.size() + 1 : items.size();
        }
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any other TYPE is its own view type.
        switch (TYPE) {
            case 0:
                return TYPE_TODAY_SUPPORT;
            case 1:
                return TYPE_HOT_MOVIE;
            case 2:
                return TYPE_BEAUTIFUL_FOOD;
        }

        return TYPE;
    }

    class TodaySupportHolder extends RecyclerView.ViewHolder {

        public TodaySupportHolder(View itemView) {
            super(itemView);

            today_support_img = itemView.findViewById(R.id.today_support_img);
            type_today_support_container = itemView.findViewById(R.id.type_today_support_container);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) today_support_img.getLayoutParams();
            // The width is half the screen minus 23dp, and the height follows a 15:11 ratio using
            // integer division. For example, 1080px with 23dp = 69px gives 471 wide, then 471/15 =
            // 31, so 341 high.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 2 - ScreenUtil.dip2px(context, 23);
            layoutParams.height = layoutParams.width / 15 * 11;
            today_support_img.setLayoutParams(layoutParams);

            today_support_text = itemView.findViewById(R.id.today_support_text);
        }
    }

    class HotMovieHolder extends RecyclerView.ViewHolder {

        public HotMovieHolder(View itemView) {
            super(itemView);

            hot_movie_container = itemView.findViewById(R.id.hot_movie_container);
            hot_movie_img = itemView.findViewById(R.id.hot_movie_img);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) hot_movie_img.getLayoutParams();
            // The width is the full screen minus 36dp, with a 32:19 ratio. For example, 1080px
            // with 36dp = 108px gives 972, then 972/32 = 30, so 570 high.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context, 36);
            layoutParams.height = layoutParams.width / 32 * 19;
            hot_movie_img.setLayoutParams(layoutParams);

            hot_movie_des = itemView.findViewById(R.id.hot_movie_describe);
            hot_movie_time = itemView.findViewById(R.id.hot_movie_time);
        }
    }

    class BeautifulFoodHolder extends RecyclerView.ViewHolder {

        public BeautifulFoodHolder(View itemView) {
            super(itemView);

            cardCon = itemView.findViewById(R.id.cardCon);
            beautiful_food_img = itemView.findViewById(R.id.beautiful_food_img);
            beautiful_food_text = itemView.findViewById(R.id.beautiful_food_text);

            beautiful_food_head = itemView.findViewById(R.id.beautiful_food_head);
            beautiful_food_title = itemView.findViewById(R.id.beautiful_food_title);
            beautiful_food_guanzhu = itemView.findViewById(R.id.beautiful_food_guanzhu);

            // This local variable is the card, not the image field, so the size below applies to
            // the card container.
            CardView beautiful_food_img = itemView.findViewById(R.id.cardCon);
            ViewGroup.LayoutParams layoutParams = beautiful_food_img.getLayoutParams();
            // The width is half the screen minus 13dp, with a 157:260 ratio. For example, 540 - 39
            // = 501, then 501/157 = 3, so 780 high.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 2 - ScreenUtil.dip2px(context, 13);
            layoutParams.height = layoutParams.width / 157 * 260;
            beautiful_food_img.setLayoutParams(layoutParams);
        }
    }

    //设置返回点击监听
    public void onViewClick(View view, int id, int position,String number,String type) {
        // This overwrites the view's own id with the given one before the click listener is
        // attached.
        view.setId(id);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be registered after binding.
                if (listener != null) {
                    listener.onSelfItemClick(v, position,number,type);
                }
            }
        });
    }

    //定义一个接口函数
    public interface onSelfItemClickListener {
        void onSelfItemClick(View view, int selfPosition,String number,String type);
    }

    //外部调用只调用这里就行了
    public void setOnRecyclerItemClickListener(TodaySupportAdapter.onSelfItemClickListener listener) {
        this.listener = listener;
    }

    // ---------------------------------------------------------------- typed lists

    /** A photo grid of Freight items, the last cell adding a photo. */
    private static final int TYPE_FREIGHT = 15;
    /** Comments (DetailCommenListBean.Comment), each with its like button. */
    private static final int TYPE_COMMENT = 21;
    /** Topics (ContentDetailBean.CookBook), to view or to pick one. */
    private static final int TYPE_TOPIC = 24;
    /** Cookbooks from a search (MainSearchBaforeBaen.SearchBeaore), to pick one. */
    private static final int TYPE_COOK_SEE = 25;

    /** The rows; list is the same list seen as maps by types 0 to 2. */
    private List<T> items;
    private CommentListener commentListener;
    private CookBookClickListener cookBookListener;
    private ObjectClickListener objectListener;
    private FreightListener freightListener;
    private ImageHeightListener imageListener;
    /** Shared with the screen: the boxes now ticked. */
    private List<CheckBox> checkBoxes;
    /** Topics: "no_check" only shows them. Cookbooks: the number picked when the screen opened. */
    private String sectionTitle;
    /** Topics: the number of the topic picked. */
    private String emptyHint;
    private String moreText;
    private int columnCount = 9;

    public void appendItems(List<T> more) {
        if (more != null) {
            items.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void prependItems(List<T> more) {
        if (more != null) {
            items.addAll(0, more);
        }
        notifyDataSetChanged();
    }

    /** A null list empties the adapter. */
    @SuppressWarnings("unchecked")
    public void replaceItems(List<T> rows) {
        items = rows == null ? new ArrayList<T>() : rows;
        list = (List) items;
        notifyDataSetChanged();
    }

    /** The rows themselves: changes to this list show after notifyDataSetChanged. */
    public List<T> getComments() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public List<HomeEbusinessBean.Freight> getFreights() {
        return (List<HomeEbusinessBean.Freight>) items;
    }

    @SuppressWarnings("unchecked")
    public void addFreight(HomeEbusinessBean.Freight freight) {
        items.add((T) freight);
        notifyDataSetChanged();
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setCookBookListener(CookBookClickListener cookBookListener) {
        this.cookBookListener = cookBookListener;
    }

    public void setObjectListener(ObjectClickListener objectListener) {
        this.objectListener = objectListener;
    }

    public void setFreightListener(FreightListener freightListener) {
        this.freightListener = freightListener;
    }

    public void setImageListener(ImageHeightListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setCheckBoxes(List<CheckBox> checkBoxes) {
        this.checkBoxes = checkBoxes;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setEmptyHint(String emptyHint) {
        this.emptyHint = emptyHint;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    private RecyclerView.ViewHolder createTypedHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_FREIGHT:
                return new FreightHolder(inflater.inflate(R.layout.type_freight_img, parent, false));
            case TYPE_COMMENT:
                return new CaiPuLiuYan(inflater.inflate(R.layout.type_caipu_liuyan, parent, false));
            case TYPE_TOPIC:
                return new HotTopic(inflater.inflate(R.layout.type_hot_topic, parent, false));
            case TYPE_COOK_SEE:
                return new CookSee(inflater.inflate(R.layout.type_cook_see, parent, false));
        }
        return null;
    }

    private void bindTyped(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FreightHolder) {
            bindFreight((FreightHolder) holder, position);
        } else if (holder instanceof CaiPuLiuYan) {
            bindComment((CaiPuLiuYan) holder, (DetailCommenListBean.Comment) items.get(position), position);
        } else if (holder instanceof HotTopic) {
            bindTopic((HotTopic) holder, (ContentDetailBean.CookBook) items.get(position), position);
        } else if (holder instanceof CookSee) {
            bindCookSee((CookSee) holder, (MainSearchBaforeBaen.SearchBeaore) items.get(position), position);
        }
    }

    // ---------------------------------------------------------------- photos (15)

    private void bindFreight(final FreightHolder holder, final int position) {
        // Three square cells a row.
        ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
        lp.height = context.getResources().getDisplayMetrics().widthPixels / 3 - ScreenUtil.dip2px(context, 12);
        holder.image.setLayoutParams(lp);
        if (position >= items.size()) {
            holder.image.setImageResource(R.mipmap.add_pic);
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(v -> {
                if (freightListener != null) {
                    freightListener.onFreightClick(holder.image, sectionTitle, moreText, getFreights());
                }
            });
            return;
        }
        HomeEbusinessBean.Freight freight = (HomeEbusinessBean.Freight) items.get(position);
        String url = CommonUtils.isNull(freight.getThumbnailImgUrl()) ? freight.getImgUrl() : freight.getThumbnailImgUrl();
        CommonUtils.GlideNormal(context, url, holder.image);
        // Only a photo the server holds can be deleted here, by its id.
        holder.delete.setVisibility(CommonUtils.isNull(freight.getProductCommentImgId()) ? View.GONE : View.VISIBLE);
        holder.delete.setOnClickListener(new FreightClickListener(this, freight, position));
        holder.image.setOnClickListener(v -> {
            if (imageListener != null) {
                imageListener.onImageHeightChanged(holder.image, position);
            }
            if (freightListener != null) {
                freightListener.onFreightRemoved(position);
            }
        });
    }

    final void removeFreight(HomeEbusinessBean.Freight freight, int position, View view) {
        items.remove(freight);
        notifyDataSetChanged();
        if (freightListener != null) {
            freightListener.onFreightIdSelected(freight.getProductCommentImgId());
        }
    }

    // ---------------------------------------------------------------- comments (21)

    private void bindComment(CaiPuLiuYan holder, DetailCommenListBean.Comment comment, int position) {
        if (!CommonUtils.isNull(comment.getHeaderUrl())) {
            CommonUtils.GlideCircle(context, comment.getHeaderUrl(), holder.detail_talk_img);
        } else {
            holder.detail_talk_img.setImageResource(R.mipmap.icon_userpic_nologin);
        }
        holder.detail_talk_tit.setText(comment.getNickName());
        holder.detail_talk_sub.setText("");
        try {
            holder.detail_talk_sub.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.parseLong(comment.getCreateTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.detail_talk_intro.setText(comment.getContent());
        // A reply names the comment's author it answers.
        if (comment.getParentId() != 0 && !CommonUtils.isNull(comment.getParentNickName())) {
            holder.rl_intro_con.setVisibility(View.VISIBLE);
            holder.text_intro.setText("@" + comment.getParentNickName());
        } else {
            holder.rl_intro_con.setVisibility(View.GONE);
        }
        // myUserId is the user whose work is commented on.
        holder.tag_auther.setVisibility(comment.getUserId() == comment.getMyUserId() ? View.VISIBLE : View.GONE);
        int count = comment.getProduceSupportCount();
        holder.zan_text.setText(count == 0 ? "" : "" + count);
        if (comment.getSupport() == 1) {
            holder.zan_text.setTextColor(Color.parseColor("#AC2B3D"));
            holder.zan_img.setImageResource(R.mipmap.icon_zan_red);
        } else {
            holder.zan_text.setTextColor(Color.parseColor("#FFD4D4D4"));
            holder.zan_img.setImageResource(R.mipmap.icon_zan_gray);
        }
        holder.detail_talk_zan.setOnClickListener(new CaiPuCommentClickListener(this, position, holder, comment));
        holder.detail_talk_intro.setOnClickListener(new CommentClickListener(this, comment));
        holder.container.setOnClickListener(new CommentItemClickListener(this, comment));
    }

    final void onZanClick(int index, CaiPuLiuYan holder, DetailCommenListBean.Comment comment, View v) {
        if (commentListener != null) {
            commentListener.onCommentLikeClick(comment.getId(), holder.zan_text, holder.zan_img, comment);
        }
    }

    /** Tapping a comment's text answers it. */
    final void openCommentAuthorProfile(DetailCommenListBean.Comment comment, View v) {
        if (commentListener != null) {
            commentListener.onCommentEdit(comment.getId(), comment.getUserId(), comment.getNickName());
        }
    }

    /** Tapping the rest of the row opens its actions (delete or report). */
    final void openCommentAuthor(DetailCommenListBean.Comment comment, View v) {
        if (commentListener != null) {
            commentListener.onCommentAction(comment.getId(), comment.getUserId(), comment);
        }
    }

    // ---------------------------------------------------------------- topics (24)

    private void bindTopic(HotTopic holder, ContentDetailBean.CookBook topic, int position) {
        holder.text_name.setText(topic.getTopicName());
        holder.text_intro.setText(topic.getTopicIntro());
        CommonUtils.GlideRoundCorner(context, topic.getTopicIcon(), 5, holder.imageView);
        if ("no_check".equals(sectionTitle)) {
            holder.checkbox.setVisibility(View.GONE);
            holder.rl_con.setOnClickListener(new CookBookItemClickListener(this, topic));
        } else {
            holder.checkbox.setVisibility(View.VISIBLE);
            boolean picked = !TextUtils.isEmpty(emptyHint) && emptyHint.equals(topic.getTopicNumber());
            holder.checkbox.setChecked(picked);
            if (picked && checkBoxes != null && !checkBoxes.contains(holder.checkbox)) {
                checkBoxes.add(holder.checkbox);
            }
            holder.checkbox.setOnClickListener(new HotTopicCookBookClickListener(this, holder, topic, position));
            holder.rl_con.setOnClickListener(new HotTopicClickListener(this, topic, holder, position));
        }
    }

    /** A tap on the row ticks or unticks its box. */
    final void selectTopic(ContentDetailBean.CookBook topic, HotTopic holder, int index, View v) {
        holder.checkbox.performClick();
    }

    /** One topic at most is ticked: ticking one unticks the others; unticking picks none. */
    final void selectTopicByCheck(HotTopic holder, ContentDetailBean.CookBook topic, int index, View v) {
        CheckBox box = holder.checkbox;
        if (box.isChecked()) {
            if (checkBoxes != null) {
                for (CheckBox other : checkBoxes) {
                    if (other != box) {
                        other.setChecked(false);
                    }
                }
                checkBoxes.clear();
                checkBoxes.add(box);
            }
            emptyHint = topic.getTopicNumber();
            if (cookBookListener != null) {
                cookBookListener.onCookBookClick(box, topic, index);
            }
        } else {
            if (checkBoxes != null) {
                checkBoxes.remove(box);
            }
            emptyHint = "";
            if (cookBookListener != null) {
                cookBookListener.onCookBookClick(box, null, index);
            }
        }
    }

    final void openTopicDetail(ContentDetailBean.CookBook topic, View v) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicNumber", topic.getTopicNumber());
        intent.putExtra("topicName", topic.getTopicName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- cookbooks to pick (25)

    private void bindCookSee(CookSee holder, MainSearchBaforeBaen.SearchBeaore cook, int position) {
        holder.textName.setText(cook.getName());
        holder.publisher.setText(cook.getPublisher());
        holder.textIntro.setText(cook.getViewCount() + "人看过");
        CommonUtils.GlideRoundCorner(context, cook.getIcon(), 5, holder.headImg);
        boolean picked = !TextUtils.isEmpty(sectionTitle) && sectionTitle.equals(cook.getNumber());
        holder.checkbox.setChecked(picked);
        if (picked && checkBoxes != null && !checkBoxes.contains(holder.checkbox)) {
            checkBoxes.add(holder.checkbox);
        }
        holder.item_con.setOnClickListener(new CookSearchClickListener(this, holder, cook, position));
    }

    /** The screen ticks or unticks the row's box; the pick is kept for rows bound later. */
    final void onSearchItemClick(CookSee cookSee, MainSearchBaforeBaen.SearchBeaore cook, int index, View v) {
        if (objectListener != null) {
            objectListener.onGenericItemClick(cookSee.checkbox, cook, index);
        }
        sectionTitle = cookSee.checkbox.isChecked() ? cook.getNumber() : "";
    }

    // ---------------------------------------------------------------- holders and listeners

    static class FreightHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        FreightHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.freight_img);
            delete = itemView.findViewById(R.id.freight_delete);
        }
    }

    public static class CaiPuLiuYan extends RecyclerView.ViewHolder {
        ImageView detail_talk_img;
        TextView detail_talk_tit;
        TextView detail_talk_sub;
        RelativeLayout container;
        RelativeLayout detail_talk_zan;
        TextView zan_text;
        ImageView zan_img;
        ChatTextView detail_talk_intro;
        ChatTextView text_intro;
        TextView tag_auther;
        RelativeLayout rl_intro_con;

        CaiPuLiuYan(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HotTopic extends RecyclerView.ViewHolder {
        ImageView imageView;
        CheckBox checkbox;
        TextView text_name;
        TextView text_intro;
        RelativeLayout rl_con;

        HotTopic(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CookSee extends RecyclerView.ViewHolder {
        TextView textName;
        TextView textIntro;
        ImageView headImg;
        LinearLayout rel_con;
        LinearLayout item_tit;
        TextView publisher;
        ImageView img;
        CheckBox checkbox;
        LinearLayout item_con;

        CookSee(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CommentListener {
        /** Answer the comment: its id, its author's id and name. */
        void onCommentEdit(int commentId, int userId, String userName);

        void onCommentLikeClick(int commentId, TextView countView, ImageView iconView, DetailCommenListBean.Comment comment);

        /** Delete or report the comment. */
        void onCommentAction(int commentId, int userId, DetailCommenListBean.Comment comment);
    }

    public interface CookBookClickListener {
        void onCookBookClick(View view, ContentDetailBean.CookBook cookBook, int position);

        default void shareCook(ContentDetailBean.CookBook cookBook) {
        }

        default void showCookComments(ContentDetailBean.CookBook cookBook, View view) {
        }

        default void onCookSupportClick(ContentDetailBean.CookBook cookBook, View iconView, View countView) {
        }

        default void onTopicClick(ContentDetailBean.CookBook cookBook, View view) {
        }

        default void openMakeCookDetail(ContentDetailBean.CookBook cookBook) {
        }
    }

    public interface ObjectClickListener {
        void onGenericItemClick(View view, Object data, int position);
    }

    public interface FreightListener {
        /** A photo the server holds was removed from the grid: its id. */
        void onFreightIdSelected(String imgId);

        /** A photo was tapped: its position. */
        void onFreightRemoved(int position);

        /** The add cell was tapped. */
        void onFreightClick(ImageView view, String sectionTitle, String moreText, List<HomeEbusinessBean.Freight> freights);
    }

    public interface ImageHeightListener {
        /** A photo was tapped: its view and position. */
        void onImageHeightChanged(ImageView image, int position);
    }
}
