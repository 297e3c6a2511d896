package com.garnetro.bt.tab.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * One adapter instance shows one section type, chosen by TYPE. Rows are maps keyed by that type as
 * a string ("0", "1" or "2"), and each holds string fields.
 */
public class TodaySupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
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

    public TodaySupportAdapter(Activity fragment, List<Map<String, Map<String, String>>> list, int TYPE) {
        context = fragment;
        this.list = list;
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
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position != list.size()) {
            if (holder instanceof TodaySupportHolder) {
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
            if (holder instanceof HotMovieHolder) {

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

            if (holder instanceof BeautifulFoodHolder) {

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
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A TYPE other than 0 to 2 falls back to RecyclerView's default of 0, which gives the
        // today-support layout.
        switch (TYPE) {
            case 0:
                return TYPE_TODAY_SUPPORT;
            case 1:
                return TYPE_HOT_MOVIE;
            case 2:
                return TYPE_BEAUTIFUL_FOOD;
        }

        return super.getItemViewType(position);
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
}
