/*
 * Shows many different small lists with one RecyclerView adapter class. The int kind passed to the
 * constructor is returned as the view type of every row, so onCreateViewHolder inflates one layout
 * and one holder class for the whole list. onBindViewHolder routes each holder by its class to a
 * bind method that casts the row to the matching bean. Bind methods attach click-listener objects
 * built with this adapter and the bean or position, and the package-level open and dispatch
 * methods either start a detail activity through start or pass the tap to a listener the screen
 * set. String fields set by setters shape each kind and also hold the current pick (a ticked
 * coupon, topic or search row), so rows bound later still show it.
 */
package com.garnetro.bt.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hadcn.keyboard.ChatTextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.BeautifulFoodPeople;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.home.bean.MainhotMovieBean;
import com.garnetro.bt.tab.home.bean.OneDayFoodBean;
import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.garnetro.bt.tab.home.eBusiness.EBusinessOriginDetailActivity;
import com.garnetro.bt.tab.home.ebook.EBookDetailActivity;
import com.garnetro.bt.tab.home.topic.TopicDetailActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.origin.MagazineOriginDetailActivity;
import com.garnetro.bt.tab.origin.MagazineOriginalBean;
import com.garnetro.bt.tab.origin.StickBean;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.bumptech.glide.Glide;

import ezy.ui.view.BannerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One adapter for many small lists of the app. One instance shows one kind of row, chosen by the
 * type handed to the constructor; rows are beans of that kind. A few setters refine a kind
 * (setSectionTitle, setAdapterType, setEmptyHint), and each kind reports its clicks to the
 * listener its screen sets.
 */
public class TodaySupportAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Kinds of row, as the callers pass them. */
    static final int TYPE_HOT_MOVIE = 1;          // MainhotMovieBean.ppk
    static final int TYPE_BEAUTIFUL_FOOD = 2;     // BeautifulFoodPeople.sss
    static final int TYPE_EBUSINESS = 3;          // HomeEbusinessBean.HomeEBusList, home products
    /**
     * TYPE_ONE_FOOD and TYPE_BABY_CAN share oneBabyFoodHolder and its layout; bindFood tells their
     * beans apart by instanceof, not by this value, so either kind renders whichever bean class
     * the list holds.
     */
    static final int TYPE_ONE_FOOD = 5;           // OneDayFoodBean.OneFood
    static final int TYPE_ONE_FOOD_PARTY = 6;     // OneDayFoodBean.OneFood
    static final int TYPE_BABY_CAN = 7;           // OneDayFoodBean.OneFoodList
    /**
     * The three e-book kinds all hold HomeEBookBean.EBookItem but use different layouts, holders
     * and click paths: covers open by tag, rows open by number, and reviews report to
     * eBookListener.
     */
    static final int TYPE_EBOOK_ITEM = 12;        // HomeEBookBean.EBookItem, covers
    static final int TYPE_EBOOK_HOT = 13;         // HomeEBookBean.EBookItem, rows
    static final int TYPE_EBOOK_COMMENT = 14;     // HomeEBookBean.EBookItem, reviews
    /**
     * The only kind whose row count is not the list size: getItemCount adds one trailing "add"
     * cell while the list is below columnCount.
     */
    static final int TYPE_FREIGHT = 15;           // HomeEbusinessBean.Freight, picked images
    /**
     * Shares EbusiDetOriTuijian and its layout with TYPE_EBUSINESS; bindProduct reads TYPE to
     * decide whether the cart button and its listeners are shown.
     */
    static final int TYPE_RECOMMEND = 16;         // HomeEbusinessBean.HomeEBusList, product picks
    static final int TYPE_PICTURE = 17;           // HomeEbusinessBean.HomeEBusList, detail images
    static final int TYPE_STUDY_CHEF = 20;        // ContentDetailBean.CookBook, teachers
    static final int TYPE_COMMENT = 21;           // DetailCommenListBean.Comment
    static final int TYPE_CHEAP_CARD = 22;        // HomeEbusinessBean.HomeEBusList, coupons
    static final int TYPE_TOPIC = 24;             // ContentDetailBean.CookBook, topics
    static final int TYPE_SEARCH = 25;            // MainSearchBaforeBaen.SearchBeaore
    static final int TYPE_MAGAZINE_PAIR = 26;     // StickBean, two issues a row
    static final int TYPE_MAGAZINE_YEAR = 27;     // StickBean, two issues a row under its year
    /**
     * Has no case in onCreateViewHolder: 28, and any value not listed here, falls through to the
     * default branch and is bound as TodaySupportBean.Content.
     */
    static final int TYPE_CONTENT = 28;           // TodaySupportBean.Content
    static final int TYPE_SCENE = 29;             // ContentDetailBean.CookBook, picked dishes
    static final int TYPE_CHEF_RECIPE = 30;       // ContentDetailBean.CookBook, a chef's recipes

    /**
     * Kept from the constructor and used both for image loading and for starting activities; when
     * it is not an Activity, start adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    /**
     * Never null after construction. getDataList, getFreights and getComments hand out this same
     * object, so changes a caller makes to it show after the next refresh.
     */
    private List<T> list;
    /**
     * Fixed for the life of the instance and returned by getItemViewType for every position.
     */
    private int TYPE;
    /**
     * Read only inside the click listeners that onViewClick installs, at the moment of the click.
     */
    private TodaySupportAdapter.onSelfItemClickListener listener;

    /** Refines a kind: "subject", a coupon state, "check_box_keyuan", a comment id, a url. */
    private String sectionTitle;
    /**
     * The coupon state; when non-null it wins over sectionTitle in bindCoupon and onProductCheck.
     */
    private String adapterType;
    /**
     * For the topic kind, the number of the picked topic; selectTopicByCheck sets it to the new
     * pick or to "" when none is picked.
     */
    private String emptyHint;
    /**
     * Forwarded unchanged as the second string of onFreightClick when the "add" cell is tapped.
     */
    private String moreText;
    private String fromWhere;
    private String couponNumber;
    /**
     * Milliseconds; 0 (the default, or a null passed to setTime) makes bindCoupon fall back to the
     * device clock.
     */
    private long time;
    /**
     * When true, every bound coupon shows its rules box; each bind resets the box to this value.
     */
    private boolean expanded;
    /**
     * The most images the freight grid takes before the "add" cell disappears; 9 unless
     * setColumnCount changes it.
     */
    private int columnCount = 9;
    /**
     * Supplied and owned by the screen. The adapter adds the boxes it binds as ticked and unticks
     * the other entries, so a single pick holds across recycled rows.
     */
    private List<CheckBox> checkBoxes;
    /**
     * The exchange coupons currently ticked; onProductCheck adds and removes entries, and
     * bindCoupon reads it to restore ticks.
     */
    private List<HomeEbusinessBean.HomeEBusList> selectedList;
    /**
     * A box outside the list that stands for "no coupon"; ticking a plain coupon unticks it.
     */
    private CheckBox noneCheckBox;
    private CheckBox selectedCheckBox;

    private ObjectClickListener objectListener;
    private CommentListener commentListener;
    private ItemClickListener itemClickListener;
    private EBookItemClickListener eBookListener;
    private FreightListener freightListener;
    private ImageHeightListener imageListener;
    private ImageLoadListener imageTextListener;
    private BusItemListener busItemListener;
    private CookBookClickListener cookBookListener;
    /**
     * Static, so the one value is shared by every adapter instance; dispatchChefClick is static
     * too and reads it at click time.
     */
    private static ChefClickListener chefClickListener;

    /**
     * The first argument is any Context despite its name; a null list is replaced with an empty
     * one so getItemCount and the list operations never see null.
     */
    public TodaySupportAdapter(Context fragment, List<T> list, int TYPE) {
        context = fragment;
        this.list = list == null ? new ArrayList<T>() : list;
        this.TYPE = TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while binding and activity starts use the stored
        // context.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is always TYPE, because getItemViewType returns it for every position.
        switch (viewType) {
            case TYPE_HOT_MOVIE:
                return new onHeadHolder(inflater.inflate(R.layout.item_support_movie, parent, false));
            case TYPE_BEAUTIFUL_FOOD:
                // Also passes the context, which the holder uses to size its card from the screen
                // width.
                return new BeautifulFoodHolder(inflater.inflate(R.layout.type_beautiful_food, parent, false), context);
            case TYPE_ONE_FOOD:
            case TYPE_BABY_CAN:
                return new oneBabyFoodHolder(inflater.inflate(R.layout.item_support_food, parent, false));
            case TYPE_ONE_FOOD_PARTY:
                // Same layout as the food kinds above but a different holder class; bindFood
                // accepts both.
                return new onHomePartyHolder(inflater.inflate(R.layout.item_support_food, parent, false));
            case TYPE_EBOOK_ITEM:
                return new onEBookItemHolder(inflater.inflate(R.layout.item_support_ebook, parent, false));
            case TYPE_EBOOK_HOT:
                return new onEBookHotHolder(inflater.inflate(R.layout.item_support_ebook_hot, parent, false));
            case TYPE_EBOOK_COMMENT:
                return new onEBookPingLunHolder(inflater.inflate(R.layout.item_support_ebook_comment, parent, false));
            case TYPE_FREIGHT:
                return new EbusiDetOriPingLun(inflater.inflate(R.layout.item_support_freight, parent, false));
            case TYPE_EBUSINESS:
            case TYPE_RECOMMEND:
                return new EbusiDetOriTuijian(inflater.inflate(R.layout.item_support_product, parent, false));
            case TYPE_PICTURE:
                return new EbusiDetOriTuWen(inflater.inflate(R.layout.item_support_picture, parent, false));
            case TYPE_STUDY_CHEF:
                return new StudyChief(inflater.inflate(R.layout.item_support_teacher, parent, false));
            case TYPE_COMMENT:
                return new CaiPuLiuYan(inflater.inflate(R.layout.item_support_comment, parent, false));
            case TYPE_CHEAP_CARD:
                return new cheapCard(inflater.inflate(R.layout.item_support_coupon, parent, false));
            case TYPE_TOPIC:
                return new HotTopic(inflater.inflate(R.layout.item_support_topic, parent, false));
            case TYPE_SEARCH:
                return new CookSee(inflater.inflate(R.layout.item_support_search, parent, false));
            case TYPE_MAGAZINE_PAIR:
                return new magaItem(inflater.inflate(R.layout.item_support_magazine_pair, parent, false));
            case TYPE_MAGAZINE_YEAR:
                return new homeMagaItem(inflater.inflate(R.layout.item_support_magazine_year, parent, false));
            case TYPE_SCENE:
                return new ZhuanTiListHolder(inflater.inflate(R.layout.item_support_scene, parent, false));
            case TYPE_CHEF_RECIPE:
                return new darenDetailCaiPu(inflater.inflate(R.layout.item_support_recipe, parent, false));
            // Also reached by TYPE_CONTENT and by any unknown kind.
            default:
                return new subjectHolder(inflater.inflate(R.layout.item_support_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the freight "add" cell has a position past the end of the list, and bindFreight
        // reads no bean, so the null is never cast for it.
        Object item = position < list.size() ? list.get(position) : null;
        // A row whose bean lacks a field is left partly bound, like the other lists of the app.
        try {
            if (holder instanceof onHeadHolder) {
                bindMovie((onHeadHolder) holder, (MainhotMovieBean.ppk) item, position);
            } else if (holder instanceof BeautifulFoodHolder) {
                bindChef((BeautifulFoodHolder) holder, (BeautifulFoodPeople.sss) item, position);
            } else if (holder instanceof oneBabyFoodHolder || holder instanceof onHomePartyHolder) {
                bindFood(holder, item, position);
            } else if (holder instanceof onEBookItemHolder) {
                bindEBook((onEBookItemHolder) holder, (HomeEBookBean.EBookItem) item, position);
            } else if (holder instanceof onEBookHotHolder) {
                bindEBookHot((onEBookHotHolder) holder, (HomeEBookBean.EBookItem) item, position);
            } else if (holder instanceof onEBookPingLunHolder) {
                bindEBookComment((onEBookPingLunHolder) holder, (HomeEBookBean.EBookItem) item, position);
            } else if (holder instanceof EbusiDetOriPingLun) {
                // Gets only the position, because the last position may be the "add" cell that has
                // no bean.
                bindFreight((EbusiDetOriPingLun) holder, position);
            } else if (holder instanceof EbusiDetOriTuijian) {
                bindProduct((EbusiDetOriTuijian) holder, (HomeEbusinessBean.HomeEBusList) item);
            } else if (holder instanceof EbusiDetOriTuWen) {
                HomeEbusinessBean.HomeEBusList picture = (HomeEbusinessBean.HomeEBusList) item;
                // The picture kind only loads the image into the cell; it sets no click listener.
                Glide.with(context).load(picture.getImgUrl()).into(((EbusiDetOriTuWen) holder).imageView);
            } else if (holder instanceof StudyChief) {
                bindTeacher((StudyChief) holder, (ContentDetailBean.CookBook) item);
            } else if (holder instanceof CaiPuLiuYan) {
                bindComment((CaiPuLiuYan) holder, (DetailCommenListBean.Comment) item, position);
            } else if (holder instanceof cheapCard) {
                bindCoupon((cheapCard) holder, (HomeEbusinessBean.HomeEBusList) item, position);
            } else if (holder instanceof HotTopic) {
                bindTopic((HotTopic) holder, (ContentDetailBean.CookBook) item, position);
            } else if (holder instanceof CookSee) {
                bindSearch((CookSee) holder, (MainSearchBaforeBaen.SearchBeaore) item, position);
            } else if (holder instanceof magaItem) {
                bindMagazinePair((magaItem) holder, (StickBean) item);
            } else if (holder instanceof homeMagaItem) {
                bindMagazineYear((homeMagaItem) holder, (StickBean) item, position);
            } else if (holder instanceof ZhuanTiListHolder) {
                bindScene((ZhuanTiListHolder) holder, (ContentDetailBean.CookBook) item);
            } else if (holder instanceof darenDetailCaiPu) {
                bindChefRecipe((darenDetailCaiPu) holder, (ContentDetailBean.CookBook) item, position);
            } else if (holder instanceof subjectHolder) {
                bindContent((subjectHolder) holder, (TodaySupportBean.Content) item, position);
            }
        } catch (Exception e) {
            // The caught exception is only printed; the row keeps whatever was set before the
            // failing step.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The picked-image grid ends in an "add" cell while it holds fewer than columnCount.
        if (TYPE == TYPE_FREIGHT && list.size() < columnCount) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, so the RecyclerView only ever recycles holders of this
        // adapter's one kind.
        return TYPE;
    }

    private void bindMovie(onHeadHolder holder, MainhotMovieBean.ppk movie, int position) {
        // Only the first item gets the 18dp left inset; every item keeps 10dp on the right.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Margins are left, top, right and bottom. They are set on every bind because a holder
        // first used at position 0 can be reused further along and must lose the left inset.
        layoutParams.setMargins(position == 0 ? ScreenUtil.dip2px(context, 18) : 0, 0, ScreenUtil.dip2px(context, 10), 0);
        // Assigning the params back asks for a new layout; changing the object alone would not
        // guarantee the new margins take effect.
        holder.itemView.setLayoutParams(layoutParams);
        CommonUtils.GlideRoundCorner(context, movie.getIcon(), 5, holder.viewo_img);
        holder.video_intro.setText(movie.getName());
        holder.video_tit.setText(movie.getVideoTime());
        // A new listener object is built on each bind with this adapter and the bean, so a
        // recycled row never keeps the previous movie.
        holder.itemView.setOnClickListener(new MovieItemClickListener(this, movie));
    }

    void openHotMovie(MainhotMovieBean.ppk movie, View view) {
        // The movie's type and number go straight to openByType; the view is not read.
        openByType(movie.getType(), movie.getNumber());
    }

    /**
     * Type "1" opens ContentDetailActivity and "3" ArticalDetailActivity, both with the number
     * under "directoryNumber"; type "2" opens VideoDetailActivity under "chiefNumber". Any other
     * type, null included, leaves the intent null, so nothing starts.
     */
    private void openByType(String type, String number) {
        Intent intent = null;
        if ("1".equals(type)) {
            intent = new Intent(context, ContentDetailActivity.class);
            intent.putExtra("directoryNumber", number);
        } else if ("2".equals(type)) {
            intent = new Intent(context, VideoDetailActivity.class);
            intent.putExtra("chiefNumber", number);
        } else if ("3".equals(type)) {
            intent = new Intent(context, ArticalDetailActivity.class);
            intent.putExtra("directoryNumber", number);
        }
        start(intent);
    }

    /**
     * The single way this adapter starts activities; a null intent is ignored, which is how
     * unknown types end.
     */
    private void start(Intent intent) {
        if (intent != null) {
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an Activity is rejected by
                // Android unless the intent carries this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Chef cards get a 12dp left inset only at position 0 and 1dp on the right everywhere; the
     * else branch undoes the inset on recycled holders.
     */
    private void bindChef(BeautifulFoodHolder holder, BeautifulFoodPeople.sss chef, int position) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.cardCon.getLayoutParams();
        if (position == 0) {
            layoutParams.setMargins(ScreenUtil.dip2px(context, 12), 0, ScreenUtil.dip2px(context, 1), 0);// 4个参数按顺序分别是左上右下
        } else {
            layoutParams.setMargins(0, 0, ScreenUtil.dip2px(context, 1), 0);// 4个参数按顺序分别是左上右下
        }
        holder.cardCon.setLayoutParams(layoutParams);
        holder.beautiful_food_text.setText(chef.getName());
        Glide.with(context).load(chef.getConverUrl()).into(holder.beautiful_food_img);
        CommonUtils.GlideCircle(context, chef.getHeading(), holder.beautiful_food_head);
        holder.beautiful_food_title.setText(chef.getIntro());
        // Status "1" gives the followed style: grey text and no background. Any other value, null
        // included, gives black text on the stroked background, so each bind fully resets the
        // button.
        if ("1".equals(chef.getUserChefStaus())) {
            holder.beautiful_food_guanzhu.setText("已关注");
            holder.beautiful_food_guanzhu.setTextColor(context.getResources().getColor(R.color.gray_d1d1d6));
            holder.beautiful_food_guanzhu.setBackground(null);
        } else {
            holder.beautiful_food_guanzhu.setText("关注");
            holder.beautiful_food_guanzhu.setTextColor(context.getResources().getColor(R.color.black_373431));
            holder.beautiful_food_guanzhu.setBackground(context.getResources().getDrawable(R.drawable.shape_blackstoke_radios3));
        }
        // The card opens the chef's detail screen, while the follow button gets its own listener
        // with the chef and position.
        holder.itemView.setOnClickListener(new FoodPersonClickListener(this, chef));
        holder.beautiful_food_guanzhu.setOnClickListener(new FoodPersonPositionClickListener(chef, position));
    }

    void openChefDetail(BeautifulFoodPeople.sss chef, View view) {
        // Uses the chef's own number under "chefNumber"; the teacher kind sends getChefNum under
        // the same key.
        Intent intent = new Intent(context, DaRenDetailActivity.class);
        intent.putExtra("chefNumber", chef.getNumber());
        start(intent);
    }

    /**
     * The follow button of a chef card: the screen that set the chef listener follows the chef
     * and restyles the button.
     */
    static void dispatchChefClick(BeautifulFoodPeople.sss chef, int position, View view) {
        // Both static listeners can be set at once; the chef listener is told first, then the
        // attention listener, each with the chef number and position.
        if (chefClickListener != null) {
            chefClickListener.onTextClick(view, chef.getNumber(), position);
        }
        if (attention != null) {
            attention.attentionClick(view, chef.getNumber(), position);
        }
    }

    /**
     * Static: setting it on any instance replaces it for every instance until set again.
     */
    public static void setChefClickListener(ChefClickListener listener) {
        chefClickListener = listener;
    }

    private void bindFood(RecyclerView.ViewHolder holder, Object item, int position) {
        TextView text;
        TextView intro;
        ImageView img;
        // The two holders differ only in class, so the views are taken from whichever one this is
        // and the rest of the method is shared.
        if (holder instanceof oneBabyFoodHolder) {
            oneBabyFoodHolder h = (oneBabyFoodHolder) holder;
            text = h.baby_text;
            intro = h.baby_intro;
            img = h.baby_Img;
        } else {
            onHomePartyHolder h = (onHomePartyHolder) holder;
            text = h.baby_text;
            intro = h.baby_intro;
            img = h.baby_Img;
        }
        // The bean class, not the kind, picks the path: OneFood hides the intro and its click
        // carries the bean; OneFoodList shows the intro only when it is non-empty and its click
        // carries the position.
        if (item instanceof OneDayFoodBean.OneFood) {
            OneDayFoodBean.OneFood food = (OneDayFoodBean.OneFood) item;
            text.setText(food.getName());
            intro.setVisibility(View.GONE);
            CommonUtils.GlideRoundCorner(context, food.getIcon(), 5, img);
            holder.itemView.setOnClickListener(new OneFoodClickListener(this, food));
        } else {
            OneDayFoodBean.OneFoodList food = (OneDayFoodBean.OneFoodList) item;
            text.setText(food.getName());
            // Visibility is set in both directions, so a recycled row that showed an intro hides
            // it when the new one is empty.
            intro.setVisibility(TextUtils.isEmpty(food.getIntro()) ? View.GONE : View.VISIBLE);
            intro.setText(food.getIntro());
            CommonUtils.GlideRoundCorner(context, food.getIcon(), 5, img);
            holder.itemView.setOnClickListener(new TodaySupportPositionClickListener(this, position, 0));
        }
    }

    /** Type 1 opens the recipe and type 2 the video; other types open nothing. */
    void openOneDayFood(OneDayFoodBean.OneFood food, View view) {
        // The int type is turned into a string for openByType, so 1 gives "1" and the content
        // detail; type 3 reaches the article screen the same way.
        openByType("" + food.getType(), food.getNumber());
    }

    void openTypedDetail(int position, int subPosition, View view) {
        // The row is read from the list at tap time by position, so if the list has changed since
        // binding, the bean now at that index is opened.
        OneDayFoodBean.OneFoodList food = (OneDayFoodBean.OneFoodList) list.get(position);
        openByType("" + food.getType(), food.getNumber());
    }

    private void bindEBook(onEBookItemHolder holder, HomeEBookBean.EBookItem book, int position) {
        holder.intro.setText(book.getTitle());
        Glide.with(context).load(book.getConverUrl()).into(holder.image);
        showDiscount(book, holder.ll_con, holder.zhekou_text, holder.dikou_text);
        // The tag "ebook" is checked again in openDetailByType, where the number is read from the
        // list at the tapped position.
        holder.itemView.setOnClickListener(new TodaySupportTagClickListener(this, position, "ebook"));
    }

    private void bindEBookHot(onEBookHotHolder holder, HomeEBookBean.EBookItem book, int position) {
        // The heading shows once, above the first row.
        holder.text_head.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.ebook_name.setText(book.getTitle());
        holder.ebook_intro.setText(book.getIntro());
        // The currency sign is added only when a price is present, so an empty price shows nothing
        // instead of a lone sign.
        holder.ebook_price.setText(TextUtils.isEmpty(book.getCurrentPrice()) ? "" : "¥" + book.getCurrentPrice());
        Glide.with(context).load(book.getConverUrl()).into(holder.left_image);
        showDiscount(book, holder.ll_con, holder.zhekou_text, holder.dikou_text);
        // The number is taken at bind time here, unlike the cover kind, which looks the row up
        // again at tap time.
        holder.bottom_con.setOnClickListener(new StringPositionClickListener(this, book.getNumber(), position));
    }

    /** Both discounts zero hide the label row; only a score discount shows "贝壳抵扣". */
    private void showDiscount(HomeEBookBean.EBookItem book, LinearLayout labels, TextView zhekou, TextView dikou) {
        // Example: timeDiscount 0 with scoreDiscount 5 shows the row with only the score label;
        // both 0 hide the whole row, so no empty label strip is left.
        labels.setVisibility(book.getTimeDiscount() == 0 && book.getScoreDiscount() == 0 ? View.GONE : View.VISIBLE);
        zhekou.setVisibility(book.getTimeDiscount() != 0 ? View.VISIBLE : View.GONE);
        dikou.setVisibility(book.getScoreDiscount() != 0 ? View.VISIBLE : View.GONE);
    }

    /** "ebook" opens the e-book of the row at position; other tags open nothing. */
    void openDetailByType(int position, String type, View view) {
        if ("ebook".equals(type)) {
            openEBook(((HomeEBookBean.EBookItem) list.get(position)).getNumber());
        }
    }

    void openTypedDetailByString(String number, int position, View view) {
        openEBook(number);
    }

    private void openEBook(String number) {
        // An empty or null number starts nothing.
        if (!TextUtils.isEmpty(number)) {
            Intent intent = new Intent(context, EBookDetailActivity.class);
            intent.putExtra("number", number);
            start(intent);
        }
    }

    private void bindEBookComment(onEBookPingLunHolder holder, HomeEBookBean.EBookItem review, int position) {
        CommonUtils.GlideCircle(context, review.getUserHeadImg(), holder.ebook_head);
        holder.ebook_item_name.setText(review.getUserName());
        // makeTime is in milliseconds and is formatted in the device's default time zone; 0 or
        // less shows an empty date.
        holder.ebook_item_time.setText(review.getMakeTime() > 0 ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(review.getMakeTime())) : "");
        holder.ebook_item_intro.setText(review.getContent());
        holder.iconZan.setText("" + review.getSupportCount());
        // A support value of 1 marks the like count as selected, which its drawable state can
        // show; any other value clears it.
        holder.iconZan.setSelected(review.getSupport() == 1);
        if (TextUtils.isEmpty(review.getImgUrl())) {
            holder.ebook_pinglun_img.setVisibility(View.GONE);
        } else {
            holder.ebook_pinglun_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(review.getImgUrl()).into(holder.ebook_pinglun_img);
        }
        // The like count and the share button report the review to the screen, which tells them
        // apart by the view's class.
        holder.iconZan.setTag(position);
        // The position is stored as an Integer tag on each clickable view so the shared handler
        // can find the review when tapped.
        holder.feiji_con.setTag(position);
        holder.ebook_pinglun_img.setTag(position);
        holder.iconZan.setOnClickListener(new TodaySupportClickListener(this));
        holder.feiji_con.setOnClickListener(new TodaySupportClickListener(this));
        holder.ebook_pinglun_img.setOnClickListener(new TodaySupportHeaderClickListener(this));
    }

    void dispatchViewIdClick(View v) {
        // Only views whose tag is an Integer are forwarded, and the review is read from the list
        // at tap time by that tag.
        if (eBookListener != null && v.getTag() instanceof Integer) {
            eBookListener.onEBookClick(v, (HomeEBookBean.EBookItem) list.get((Integer) v.getTag()));
        }
    }

    void dispatchImageClick(View v) {
        // Image taps take the same path as the like and share taps; the screen tells them apart by
        // the view it receives.
        dispatchViewIdClick(v);
    }

    /**
     * A picked image, three square cells a row, or past the last image the "add" cell. Tapping an
     * image previews it from its position, tapping "add" asks for a new one; a photo the server
     * holds has a mark that deletes it by its id.
     */
    private void bindFreight(EbusiDetOriPingLun holder, int position) {
        ViewGroup.LayoutParams lp = holder.rl_img_con.getLayoutParams();
        // Each cell is a square a third of the screen wide minus 12dp. Example: on a 1080px
        // screen, taking 12dp as 36px, each side is 360 - 36 = 324px.
        lp.width = lp.height = context.getResources().getDisplayMetrics().widthPixels / 3 - ScreenUtil.dip2px(context, 12);
        holder.rl_img_con.setLayoutParams(lp);
        // The red mark is hidden on every bind, for image and "add" cells alike.
        holder.icon_shi_red.setVisibility(View.GONE);
        // Past the last image is the "add" cell; its delete mark is hidden because a recycled
        // holder may have shown one.
        if (position >= list.size()) {
            holder.imageView.setImageResource(R.mipmap.add_pic);
            holder.icon_delete.setVisibility(View.GONE);
        } else {
            HomeEbusinessBean.Freight freight = (HomeEbusinessBean.Freight) list.get(position);
            // The thumbnail is preferred and the full image used only when the thumbnail url is
            // empty.
            String url = TextUtils.isEmpty(freight.getThumbnailImgUrl()) ? freight.getImgUrl() : freight.getThumbnailImgUrl();
            Glide.with(context).load(url).into(holder.imageView);
            // An empty productCommentImgId hides the delete mark, so only images with an id can be
            // deleted from the grid.
            holder.icon_delete.setVisibility(TextUtils.isEmpty(freight.getProductCommentImgId()) ? View.GONE : View.VISIBLE);
            holder.icon_delete.setOnClickListener(new FreightClickListener(this, freight, position));
        }
        // The holder is passed rather than a position so the tap uses the adapter position current
        // at that moment, which stays right after removals.
        holder.imageView.setOnClickListener(new TodaySupportHolderClickListener(this, holder));
    }

    void dispatchImagePositionClick(RecyclerView.ViewHolder holder, View v) {
        // getAdapterPosition is negative while the holder is not attached to a settled position;
        // such taps are dropped.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        // The "add" cell passes sectionTitle, moreText and the live list itself to the screen.
        if (position >= list.size()) {
            if (freightListener != null) {
                freightListener.onFreightClick((ImageView) v, sectionTitle, moreText, getFreights());
            }
            return;
        }
        // An image tap tells the image listener its position and then tells the freight listener
        // the same position.
        if (imageListener != null) {
            imageListener.onImageHeightChanged((ImageView) v, position);
        }
        if (freightListener != null) {
            freightListener.onFreightRemoved(position);
        }
    }

    void removeFreight(HomeEbusinessBean.Freight freight, int position, View view) {
        // Removes by equals, not by position, then refreshes every row so the "add" cell comes
        // back when the list drops below columnCount.
        list.remove(freight);
        notifyDataSetChanged();
        if (freightListener != null) {
            // The deleted image's id is reported after the removal.
            freightListener.onFreightIdSelected(freight.getProductCommentImgId());
        }
    }

    /**
     * The unchecked cast lets a Freight be added to a list typed T; it is only meaningful for the
     * freight kind. Adding the columnCount-th image makes the "add" cell disappear on the refresh.
     */
    @SuppressWarnings("unchecked")
    public void addFreight(HomeEbusinessBean.Freight freight) {
        ((List<Object>) list).add(freight);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public List<HomeEbusinessBean.Freight> getFreights() {
        return (List<HomeEbusinessBean.Freight>) list;
    }

    private void bindProduct(EbusiDetOriTuijian holder, HomeEbusinessBean.HomeEBusList product) {
        // Product fields come first and the plain fields are the fallback, so beans from both
        // product lists and detail pages bind here.
        String icon = TextUtils.isEmpty(product.getProductIcon()) ? product.getIcon() : product.getProductIcon();
        CommonUtils.GlideRoundCorner(context, icon, 5, holder.head_img);
        holder.pro_intro.setText(TextUtils.isEmpty(product.getProductName()) ? product.getName() : product.getProductName());
        holder.pro_xianjia.setText("¥" + product.getProductPrice());
        // The home kind has no cart button; the row alone opens the product detail.
        if (TYPE == TYPE_EBUSINESS) {
            holder.btn_shop.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new EbusinessItemClickListener(this, product));
        } else {
            holder.itemView.setOnClickListener(new EbusinessDetailClickListener(this, product));
            // The button shows when either listener is set. imageTextListener wins when both are
            // set, so busItemListener then hears no button taps.
            holder.btn_shop.setVisibility(busItemListener != null || imageTextListener != null ? View.VISIBLE : View.GONE);
            if (imageTextListener != null) {
                holder.btn_shop.setOnClickListener(new EbusinessOpenClickListener(this, product));
            } else {
                holder.btn_shop.setOnClickListener(new EbusinessLikeClickListener(this, product));
            }
        }
    }

    /**
     * Same preference as the name and icon: productNumber when non-empty, otherwise number.
     */
    private String productNumber(HomeEbusinessBean.HomeEBusList product) {
        return TextUtils.isEmpty(product.getProductNumber()) ? product.getNumber() : product.getProductNumber();
    }

    void openEBusinessDetail(HomeEbusinessBean.HomeEBusList product, View view) {
        Intent intent = new Intent(context, EBusinessOriginDetailActivity.class);
        // The number goes under "proNumber".
        intent.putExtra("proNumber", productNumber(product));
        start(intent);
    }

    void openEBusinessProductDetail(HomeEbusinessBean.HomeEBusList product, View view) {
        // Opens the same product detail as the home kind.
        openEBusinessDetail(product, view);
    }

    /** The cart button of a pick: the screen adds the product to its cart. */
    void onProductClick(HomeEbusinessBean.HomeEBusList product, View view) {
        if (busItemListener != null) {
            busItemListener.onBusItemClick(product);
        }
    }

    void onProductViewClick(HomeEbusinessBean.HomeEBusList product, View view) {
        if (imageTextListener != null) {
            // The view is cast to ImageView, which holds because the button is btn_shop, an
            // ImageView.
            imageTextListener.onImageLoad((ImageView) view, productNumber(product));
        }
    }

    private void bindTeacher(StudyChief holder, ContentDetailBean.CookBook chef) {
        // Prefers getChefHead and falls back to getChefHeading when it is empty.
        CommonUtils.GlideCircle(context, TextUtils.isEmpty(chef.getChefHead()) ? chef.getChefHeading() : chef.getChefHead(), holder.img_head);
        holder.text_name.setText(chef.getChefName());
        holder.text_intro.setText(chef.getIntro());
        // The class name is written in full because the nested interface CookBookClickListener of
        // this adapter hides the package class of the same name.
        holder.ll_con.setOnClickListener(new com.garnetro.bt.tab.home.CookBookClickListener(this, chef));
    }

    void openCookChef(ContentDetailBean.CookBook chef, View view) {
        Intent intent = new Intent(context, DaRenDetailActivity.class);
        // The chef number comes from getChefNum under "chefNumber", the key openChefDetail also
        // uses.
        intent.putExtra("chefNumber", chef.getChefNum());
        start(intent);
    }

    /**
     * A comment with its author, time, like count and, for a reply, the comment it answers.
     * Tapping the text replies, the head opens the actions, the like button likes.
     */
    private void bindComment(CaiPuLiuYan holder, DetailCommenListBean.Comment comment, int position) {
        if (!TextUtils.isEmpty(comment.getHeaderUrl())) {
            CommonUtils.GlideCircle(context, comment.getHeaderUrl(), holder.detail_talk_img);
        } else {
            // Without this reset a recycled row would keep the previous commenter's picture.
            holder.detail_talk_img.setImageResource(R.mipmap.icon_userpic_nologin);
        }
        holder.detail_talk_tit.setText(comment.getNickName());
        holder.detail_talk_sub.setText("");
        try {
            // createTime is parsed as milliseconds and shown as date and minute; text that is not
            // a number lands in the catch and is shown as it stands.
            holder.detail_talk_sub.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.parseLong(comment.getCreateTime())));
        } catch (Exception e) {
            holder.detail_talk_sub.setText(comment.getCreateTime());
        }
        holder.detail_talk_intro.setText(comment.getContent());
        // A reply names the author of the comment it answers.
        if (comment.getParentId() != 0 && !TextUtils.isEmpty(comment.getParentNickName())) {
            holder.rl_intro_con.setVisibility(View.VISIBLE);
            holder.text_intro.setText("@" + comment.getParentNickName());
        } else {
            holder.rl_intro_con.setVisibility(View.GONE);
        }
        // myUserId is the user whose work is commented on.
        holder.tag_auther.setVisibility(comment.getUserId() == comment.getMyUserId() ? View.VISIBLE : View.GONE);
        // Example: supportCount 0 and produceSupportCount 3 shows "3"; when both are 0 the count
        // text is empty instead of showing "0".
        int count = comment.getSupportCount() != 0 ? comment.getSupportCount() : comment.getProduceSupportCount();
        holder.zan_text.setText(count == 0 ? "" : "" + count);
        // Support 1 gives the red count and icon; any other value resets both to grey, which
        // recycled rows need.
        if (comment.getSupport() == 1) {
            holder.zan_text.setTextColor(Color.parseColor("#AC2B3D"));
            holder.zan_img.setImageResource(R.mipmap.icon_zan_red);
        } else {
            holder.zan_text.setTextColor(Color.parseColor("#8E8E93"));
            holder.zan_img.setImageResource(R.mipmap.icon_zan_gray);
        }
        // The like area passes the holder so the screen can restyle that row's count and icon
        // after its like request.
        holder.detail_talk_zan.setOnClickListener(new CaiPuCommentClickListener(this, position, holder, comment));
        holder.detail_talk_intro.setOnClickListener(new CommentClickListener(this, comment));
        holder.container.setOnClickListener(new CommentItemClickListener(this, comment));
        holder.rl_intro_con.setOnClickListener(new CommentPositionClickListener(this, position, comment.getParentId(), 0, comment));
    }

    /**
     * Passes the comment id, the row's count and icon views and the comment, so the screen can
     * update the row in place.
     */
    void onZanClick(int index, CaiPuLiuYan holder, DetailCommenListBean.Comment comment, View v) {
        if (commentListener != null) {
            commentListener.onCommentLikeClick(comment.getId(), holder.zan_text, holder.zan_img, comment);
        }
    }

    /** Tapping a comment's text answers it. */
    void openCommentAuthorProfile(DetailCommenListBean.Comment comment, View v) {
        if (commentListener != null) {
            // Passes the id, the author's user id and nickname, so the screen can start a reply
            // addressed to that author.
            commentListener.onCommentEdit(comment.getId(), comment.getUserId(), comment.getNickName());
        }
    }

    /** Tapping the rest of the row opens its actions (delete or report). */
    void openCommentAuthor(DetailCommenListBean.Comment comment, View v) {
        if (commentListener != null) {
            // Passes the whole comment along with its id and author, so the screen can choose
            // which actions to offer.
            commentListener.onCommentAction(comment.getId(), comment.getUserId(), comment);
        }
    }

    /** Tapping the answered name answers the comment too. */
    void replyComment(int groupIndex, int itemIndex, int replyIndex, DetailCommenListBean.Comment comment, View v) {
        // The three indexes are not read; answering goes through the same listener call as tapping
        // the text.
        openCommentAuthorProfile(comment, v);
    }

    @SuppressWarnings("unchecked")
    public List<DetailCommenListBean.Comment> getComments() {
        // The held list, cast; not a copy.
        return (List<DetailCommenListBean.Comment>) list;
    }

    public void setComments(List<T> comments) {
        // Replaces the rows through replaceItems, which copies first, so the screen's own list may
        // be passed in.
        replaceItems(comments);
    }

    public void addComments(List<T> comments) {
        appendItems(comments);
    }

    /**
     * A coupon. The adapter type picks its state: "youhuiquan_lingqu" can be taken with the button,
     * "youhuiquan_keyong" and "duihuanquan_keyong" can be ticked, "youhuiquan_buneng" and
     * "duihuanquan_nouse" are greyed. A coupon ending within three days of the server time is
     * marked as about to expire.
     */
    private void bindCoupon(cheapCard holder, HomeEbusinessBean.HomeEBusList coupon, int position) {
        // Example: adapterType null and sectionTitle "youhuiquan_keyong" gives a plain coupon that
        // is usable and can be ticked, with no take button.
        String state = adapterType != null ? adapterType : sectionTitle;
        // Exchange coupons are those whose state starts with "duihuanquan"; they get the exchange
        // header and can be ticked together.
        boolean exchange = state != null && state.startsWith("duihuanquan");
        // A null state counts as usable; otherwise only the "keyong" and "lingqu" endings are, so
        // "youhuiquan_buneng" and "duihuanquan_nouse" are greyed.
        boolean usable = state == null || state.endsWith("keyong") || state.endsWith("lingqu");
        holder.text_cheap_card_name.setText(TextUtils.isEmpty(coupon.getCouponName()) ? coupon.getCouponTemplateName() : coupon.getCouponName());
        holder.text_zhekou.setText("¥" + formatAmount(coupon.getCouponAmount()));
        // A threshold above 0 shows the minimum spend around the amount; 0 or less shows the
        // no-threshold label.
        holder.text_zhekou_two.setText(coupon.getCouponConfine() > 0 ? "满" + formatAmount(coupon.getCouponConfine()) + "可用" : "无门槛");
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // An end time of 0 or less shows no date range at all, even when a start time is present.
        if (coupon.getCouponEndTime() > 0) {
            holder.text_day.setText(format.format(new Date(coupon.getCouponStartTime())) + "-" + format.format(new Date(coupon.getCouponEndTime())));
        } else {
            holder.text_day.setText("");
        }
        long now = time > 0 ? time : System.currentTimeMillis();
        long left = coupon.getCouponEndTime() - now;
        // Marked only for usable coupons ending within three days. Example: 2 days left shows the
        // mark; exactly 3 days or more, or an end already past (left below 0), hides it.
        holder.text_jijiangguoqi.setVisibility(usable && coupon.getCouponEndTime() > 0 && left >= 0 && left < 3L * 24 * 3600 * 1000 ? View.VISIBLE : View.GONE);
        // The plain and exchange headers replace each other, and the image header is always
        // hidden.
        holder.top_left_text_con.setVisibility(exchange ? View.GONE : View.VISIBLE);
        holder.top_left_ebook_duihuan_con.setVisibility(exchange ? View.VISIBLE : View.GONE);
        holder.top_left_img_con.setVisibility(View.GONE);
        if (exchange) {
            holder.text_duihuan_name.setText(coupon.getCouponName());
            // The journal icon is preferred, then the book icon, then the product icon.
            String icon = !TextUtils.isEmpty(coupon.getJournalIcon()) ? coupon.getJournalIcon()
                    : !TextUtils.isEmpty(coupon.getBookIcon()) ? coupon.getBookIcon() : coupon.getProductIcon();
            Glide.with(context).load(icon).into(holder.img_maga_duihuan);
        }
        holder.back_color_view.setBackgroundColor(Color.parseColor(usable ? "#EB8E3E" : "#C7C7CC"));
        holder.text_zhekou.setTextColor(Color.parseColor(usable ? "#EB8E3E" : "#8E8E93"));
        holder.text_bottom_intro.setText(coupon.getCouponRemark());
        // Each bind resets the rules box to expanded, so a box opened by hand closes again when
        // its row is rebound.
        holder.bottom_intro_con.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.ll_shiyongguize.setOnClickListener(new CheapCardClickListener(this, coupon, holder, coupon.getCouponRemark()));
        boolean take = "youhuiquan_lingqu".equals(state);
        holder.btn_getCard.setVisibility(take ? View.VISIBLE : View.GONE);
        // The take listener is set even when the button is hidden; a hidden button takes no taps.
        holder.btn_getCard.setOnClickListener(new EbusinessHolderClickListener(this, holder, coupon));
        // Both "youhuiquan_keyong" and "duihuanquan_keyong" end in "keyong" and get a tick box.
        boolean tick = state != null && state.endsWith("keyong");
        holder.checkbox.setVisibility(tick ? View.VISIBLE : View.GONE);
        if (tick) {
            // An exchange coupon is ticked when the server marks it chosen (chose 1) or the
            // screen's selectedList holds it; a plain one when its number equals couponNumber.
            boolean chosen = exchange ? coupon.getChose() == 1 || (selectedList != null && selectedList.contains(coupon))
                    : !TextUtils.isEmpty(couponNumber) && couponNumber.equals(coupon.getCouponNumber());
            holder.checkbox.setChecked(chosen);
            if (chosen && !exchange) {
                selectedCheckBox = holder.checkbox;
            }
            // Boxes are registered so the next tick can untick them; the contains check keeps a
            // recycled box from being added twice.
            if (checkBoxes != null && !checkBoxes.contains(holder.checkbox)) {
                checkBoxes.add(holder.checkbox);
            }
            holder.checkbox.setOnClickListener(new EbusinessShareClickListener(this, coupon));
        }
    }

    private static String formatAmount(double amount) {
        // Whole amounts drop the decimals: 20.0 shows "20" and 20.5 shows "20.5".
        return amount == (long) amount ? "" + (long) amount : "" + amount;
    }

    void toggleIntroCard(HomeEbusinessBean.HomeEBusList coupon, cheapCard holder, String text, View v) {
        // Flips the rules box from its current visibility, so a second tap closes it; the text is
        // set again each time.
        boolean show = holder.bottom_intro_con.getVisibility() != View.VISIBLE;
        holder.text_bottom_intro.setText(text);
        holder.bottom_intro_con.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** "Take" on a coupon. */
    void onProductPositionClick(RecyclerView.ViewHolder holder, HomeEbusinessBean.HomeEBusList coupon, View v) {
        if (itemClickListener != null) {
            // The position is read when the button is tapped, not when the row was bound.
            itemClickListener.onItemViewClick(v, holder.getAdapterPosition(), coupon);
        }
    }

    /**
     * Ticking a coupon. A plain coupon is the only one ticked: the others and the "none" box are
     * cleared. Exchange coupons are ticked together.
     */
    void onProductCheck(HomeEbusinessBean.HomeEBusList coupon, View v) {
        // The box has already changed state when its click listener runs, so isChecked is the new
        // state.
        CheckBox box = (CheckBox) v;
        String state = adapterType != null ? adapterType : sectionTitle;
        boolean exchange = state != null && state.startsWith("duihuanquan");
        // A plain tick unticks every other registered box and the "none" box, then stores this
        // coupon's number so rows bound later match it.
        if (!exchange && box.isChecked()) {
            if (checkBoxes != null) {
                for (CheckBox other : checkBoxes) {
                    if (other != box) {
                        other.setChecked(false);
                    }
                }
            }
            if (noneCheckBox != null) {
                noneCheckBox.setChecked(false);
            }
            couponNumber = coupon.getCouponNumber();
            selectedCheckBox = box;
        } else if (!exchange) {
            // Unticking a plain coupon clears the number, so no row binds as chosen afterwards.
            couponNumber = "";
        }
        // Exchange coupons are only added to or removed from the shared selectedList; the other
        // boxes are left alone.
        if (exchange && selectedList != null) {
            if (box.isChecked() && !selectedList.contains(coupon)) {
                selectedList.add(coupon);
            } else if (!box.isChecked()) {
                selectedList.remove(coupon);
            }
        }
        if (itemClickListener != null) {
            // The position comes from indexOf, which uses equals and is -1 when the coupon is no
            // longer in the list.
            itemClickListener.onItemViewClick(v, list.indexOf(coupon), coupon);
        }
    }

    private void bindTopic(HotTopic holder, ContentDetailBean.CookBook topic, int position) {
        // The topic cover is preferred and the icon used when it is empty.
        String cover = TextUtils.isEmpty(topic.getTopicConverUrl()) ? topic.getTopicIcon() : topic.getTopicConverUrl();
        CommonUtils.GlideRoundCorner(context, cover, 5, holder.imageView);
        holder.text_name.setText(topic.getTopicName());
        holder.text_intro.setText(topic.getTopicIntro());
        // "no_check" only shows topics; otherwise one can be ticked.
        boolean checkable = !"no_check".equals(sectionTitle);
        holder.checkbox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        if (checkable) {
            // emptyHint holds the topic picked before, which starts ticked.
            boolean picked = emptyHint != null && emptyHint.equals(topic.getTopicNumber());
            holder.checkbox.setChecked(picked);
            // Only the ticked box is registered, since that is the one a later pick must untick.
            if (picked && checkBoxes != null && !checkBoxes.contains(holder.checkbox)) {
                checkBoxes.add(holder.checkbox);
            }
            holder.checkbox.setOnClickListener(new HotTopicCookBookClickListener(this, holder, topic, position));
            // The box and the whole row both go to selectTopicByCheck; the row first flips the box
            // itself.
            holder.rl_con.setOnClickListener(new HotTopicClickListener(this, topic, holder, position));
        } else {
            holder.rl_con.setOnClickListener(new CookBookItemClickListener(this, topic));
        }
    }

    void selectTopic(ContentDetailBean.CookBook topic, HotTopic holder, int index, View v) {
        // A tap on the row does not toggle the box as a tap on the box does, so it is flipped here
        // before the shared path.
        holder.checkbox.setChecked(!holder.checkbox.isChecked());
        selectTopicByCheck(holder, topic, index, holder.checkbox);
    }

    /** One topic at most is ticked: ticking one unticks the others; unticking picks none. */
    void selectTopicByCheck(HotTopic holder, ContentDetailBean.CookBook topic, int index, View v) {
        CheckBox box = holder.checkbox;
        if (box.isChecked()) {
            if (checkBoxes != null) {
                for (CheckBox other : checkBoxes) {
                    if (other != box) {
                        other.setChecked(false);
                    }
                }
                // After a tick the list holds only the new box, so the next pick unticks just this
                // one.
                checkBoxes.clear();
                checkBoxes.add(box);
            }
            emptyHint = topic.getTopicNumber();
        } else {
            if (checkBoxes != null) {
                checkBoxes.remove(box);
            }
            // The empty number means no row is bound as ticked afterwards.
            emptyHint = "";
        }
        if (cookBookListener != null) {
            // The listener gets null as the topic when the tap left the box unticked.
            cookBookListener.onCookBookClick(box, box.isChecked() ? topic : null, index);
        }
    }

    void openTopicDetail(ContentDetailBean.CookBook topic, View v) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // The topic number and name are both put on the intent.
        intent.putExtra("topicNumber", topic.getTopicNumber());
        intent.putExtra("topicName", topic.getTopicName());
        start(intent);
    }

    /** sectionTitle holds the number picked, whose box starts ticked. */
    private void bindSearch(CookSee holder, MainSearchBaforeBaen.SearchBeaore search, int position) {
        holder.textName.setText(search.getName());
        holder.publisher.setText(search.getPublisher());
        holder.textIntro.setText(search.getViewCount() + "人看过");
        CommonUtils.GlideRoundCorner(context, search.getIcon(), 5, holder.headImg);
        // The search kind always hides the extra image and title row.
        holder.img.setVisibility(View.GONE);
        holder.item_tit.setVisibility(View.GONE);
        // An empty or null sectionTitle ticks no row; otherwise the row whose number equals it is
        // ticked.
        boolean picked = !TextUtils.isEmpty(sectionTitle) && sectionTitle.equals(search.getNumber());
        holder.checkbox.setChecked(picked);
        if (picked && checkBoxes != null && !checkBoxes.contains(holder.checkbox)) {
            checkBoxes.add(holder.checkbox);
        }
        holder.item_con.setOnClickListener(new CookSearchClickListener(this, holder, search, position));
    }

    /** The screen ticks or unticks the row's box; the pick is kept for rows bound later. */
    void onSearchItemClick(CookSee holder, MainSearchBaforeBaen.SearchBeaore search, int index, View v) {
        if (objectListener != null) {
            objectListener.onGenericItemClick(holder.checkbox, search, index);
        }
        // Read after the listener returns, so the box state the screen leaves decides which number
        // is kept or whether it becomes "".
        sectionTitle = holder.checkbox.isChecked() ? search.getNumber() : "";
    }

    private void bindMagazinePair(magaItem holder, StickBean row) {
        bindMagazine(row.getText(), holder.rl_con_item, holder.img, holder.textName, holder.textIntro, holder.free_read_icon);
        bindMagazine(row.getTextTwo(), holder.rl_con_item_two, holder.img_two, holder.textName_two, holder.textIntro_two, holder.free_read_icon_two);
        // A slot with no issue gets no new listener, but bindMagazine makes it invisible, and an
        // invisible view takes no taps.
        if (row.getText() != null) {
            holder.rl_con_item.setOnClickListener(new MagazineTwoClickListener(this, row.getText()));
        }
        if (row.getTextTwo() != null) {
            holder.rl_con_item_two.setOnClickListener(new MagazineTwoSecondaryClickListener(this, row.getTextTwo()));
        }
    }

    /** Like a pair of issues, with the year above the first row of each year. */
    private void bindMagazineYear(homeMagaItem holder, StickBean row, int position) {
        holder.textView.setText(row.getGroupName());
        // The year label shows only on the first row of each group, as isGroupStart decides.
        holder.textView.setVisibility(isGroupStart(position) ? View.VISIBLE : View.GONE);
        // The year kind has no free-read label, so null is passed for it.
        bindMagazine(row.getText(), holder.rl_con_item, holder.img, holder.name, holder.intro, null);
        bindMagazine(row.getTextTwo(), holder.rl_con_item_two, holder.img_two, holder.name_two, holder.intro_two, null);
        if (row.getText() != null) {
            holder.rl_con_item.setOnClickListener(new MagazineTwoClickListener(this, row.getText()));
        }
        if (row.getTextTwo() != null) {
            holder.rl_con_item_two.setOnClickListener(new MagazineTwoSecondaryClickListener(this, row.getTextTwo()));
        }
    }

    @SuppressWarnings("unchecked")
    public void setStickList(List<StickBean> rows) {
        // The cast lets StickBean rows replace the list whatever T is; replaceItems copies them
        // first.
        replaceItems((List<T>) rows);
    }

    private void bindMagazine(MagazineOriginalBean.MagazineTwo magazine, View con, ImageView img, TextView name, TextView intro, TextView free) {
        // The second place of an odd last row stays empty.
        con.setVisibility(magazine == null ? View.INVISIBLE : View.VISIBLE);
        if (free != null) {
            free.setVisibility(View.GONE);
        }
        if (magazine != null) {
            // Thumbnail before full cover; the period number before the title.
            String cover = TextUtils.isEmpty(magazine.getConverUrlThumbnail()) ? magazine.getConverUrl() : magazine.getConverUrlThumbnail();
            Glide.with(context).load(cover).into(img);
            name.setText(magazine.getName());
            intro.setText(TextUtils.isEmpty(magazine.getPeriodNumber()) ? magazine.getTitle() : magazine.getPeriodNumber());
        }
    }

    void openMagazineOrigin(MagazineOriginalBean.MagazineTwo magazine, View view) {
        openMagazine(magazine, view);
    }

    /** Type 1 opens the magazine's sale page, type 2 the original edition; other types nothing. */
    void openMagazine(MagazineOriginalBean.MagazineTwo magazine, View view) {
        Intent intent = null;
        if (magazine.getType() == 1) {
            intent = new Intent(context, MagazineDetailActivity.class);
        } else if (magazine.getType() == 2) {
            intent = new Intent(context, MagazineOriginDetailActivity.class);
        }
        if (intent != null) {
            // The number goes under "number" for both magazine screens.
            intent.putExtra("number", magazine.getNumber());
        }
        // An issue of any other type leaves the intent null, and start ignores it.
        start(intent);
    }

    void openMagazineDetail(String number, View view) {
        Intent intent = new Intent(context, MagazineDetailActivity.class);
        intent.putExtra("number", number);
        start(intent);
    }

    /** A row starts a group when it is the first or its group name differs from the row above. */
    public boolean isGroupStart(int position) {
        // Example: group names "2020", "2020", "2019" give starts at positions 0 and 2 only.
        return position == 0 || !getGroupName2(position).equals(getGroupName2(position - 1));
    }

    public String getGroupName2(int position) {
        // A position outside the list or a row that is not a StickBean gives "", so the comparison
        // never meets null.
        Object row = position >= 0 && position < list.size() ? list.get(position) : null;
        String name = row instanceof StickBean ? ((StickBean) row).getGroupName() : null;
        return name == null ? "" : name;
    }

    private void bindScene(ZhuanTiListHolder holder, ContentDetailBean.CookBook dish) {
        // The image url is preferred, with the icon as fallback.
        String icon = TextUtils.isEmpty(dish.getImgUrl()) ? dish.getIcon() : dish.getImgUrl();
        CommonUtils.GlideRoundCorner(context, icon, 5, holder.imageView);
        holder.textName.setText(dish.getName());
        holder.text_intro.setText(dish.getIntro());
        holder.rl_item_con.setOnClickListener(new CookBookClickListener2(this, dish));
    }

    /** The list's page url goes under "userId" with the dish number, as on the home feed. */
    void openWebView(ContentDetailBean.CookBook dish, View view) {
        Intent intent = new Intent(context, WebViewClientActivity.class);
        // sectionTitle, set by the screen, is the value sent under "userId".
        intent.putExtra("userId", sectionTitle);
        intent.putExtra("number", dish.getNumber());
        start(intent);
    }

    private void bindChefRecipe(darenDetailCaiPu holder, ContentDetailBean.CookBook recipe, int position) {
        // The directory fields come first and the plain fields are the fallbacks, for the icon,
        // name and intro alike.
        String icon = TextUtils.isEmpty(recipe.getDirectoryIcon()) ? recipe.getIcon() : recipe.getDirectoryIcon();
        CommonUtils.GlideRoundCorner(context, icon, 5, holder.main_img);
        holder.name.setText(TextUtils.isEmpty(recipe.getDirectoryName()) ? recipe.getName() : recipe.getDirectoryName());
        holder.intro.setText(TextUtils.isEmpty(recipe.getDirectoryIntro()) ? recipe.getIntro() : recipe.getDirectoryIntro());
        holder.con.setOnClickListener(new RowColumnClickListener(this, position, 0));
    }

    void openCookByIndex(int rowIndex, int columnIndex, View view) {
        // The column index is not read; the recipe is looked up at tap time by its row.
        ContentDetailBean.CookBook recipe = (ContentDetailBean.CookBook) list.get(rowIndex);
        Intent intent = new Intent(context, ContentDetailActivity.class);
        // The directory number is sent when present, otherwise the plain number, under
        // "directoryNumber".
        intent.putExtra("directoryNumber", TextUtils.isEmpty(recipe.getDirectoryNumber()) ? recipe.getNumber() : recipe.getDirectoryNumber());
        start(intent);
    }

    /** A home feed card: its picture, name and subtitle. */
    private void bindContent(subjectHolder holder, TodaySupportBean.Content content, int position) {
        // The cover url is preferred, with the icon as fallback.
        String cover = TextUtils.isEmpty(content.getConverUrl()) ? content.getIcon() : content.getConverUrl();
        CommonUtils.GlideRoundCorner(context, cover, 5, holder.imageView);
        holder.textView.setText(content.getName());
        holder.text_intro.setText(content.getSubTitle());
        // An empty subtitle hides its view and a present one shows it, which resets recycled rows.
        holder.text_intro.setVisibility(TextUtils.isEmpty(content.getSubTitle()) ? View.GONE : View.VISIBLE);
        // Only position 0 gets the 18dp left inset.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(position == 0 ? ScreenUtil.dip2px(context, 18) : 0, 0, ScreenUtil.dip2px(context, 10), 0);
        holder.itemView.setLayoutParams(layoutParams);
        // With an object listener the screen decides what the tap does; without one the card opens
        // its detail by type.
        if (objectListener != null) {
            holder.itemView.setOnClickListener(new ContentItemClickListener(this, content, position));
        } else {
            holder.itemView.setOnClickListener(new ContentClickListener2(this, content));
        }
    }

    void onContentItemClick(TodaySupportBean.Content content, int position, View view) {
        if (objectListener != null) {
            objectListener.onGenericItemClick(view, content, position);
        }
    }

    void openSupportContent(TodaySupportBean.Content content, View view) {
        // Type 1 opens the content detail, 2 the video and 3 the article, through openByType.
        openByType("" + content.getType(), content.getNumber());
    }

    @SuppressWarnings("unchecked")
    public void appendItems(List<? extends T> items) {
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void prependItems(List<? extends T> items) {
        if (items != null) {
            // New rows go in front, keeping their order; every row is refreshed, not just the
            // inserted range.
            list.addAll(0, items);
        }
        notifyDataSetChanged();
    }

    /** The screen may hand in the very list the adapter holds, so it is copied before the clear. */
    public void replaceItems(List<? extends T> items) {
        // Example: if the screen passes getDataList() itself, clearing first would empty the
        // argument too and leave no rows.
        List<T> copy = items == null ? null : new ArrayList<T>(items);
        list.clear();
        appendItems(copy);
    }

    public List<T> getDataList() {
        // The live list, not a copy.
        return list;
    }

    public void setSectionTitle(String sectionTitle) {
        // None of these setters refresh the rows; set them before the list is shown, or call
        // notifyDataSetChanged so rows already on screen pick up the change.
        this.sectionTitle = sectionTitle;
    }

    public void setAdapterType(String adapterType) {
        this.adapterType = adapterType;
    }

    public void setEmptyHint(String emptyHint) {
        // For the topic kind this holds the topic number that starts ticked.
        this.emptyHint = emptyHint;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setCouponNumber(String couponNumber) {
        // The number of the plain coupon that starts ticked; onProductCheck keeps it in step with
        // the taps.
        this.couponNumber = couponNumber;
    }

    /** The server's time, against which coupons about to expire are marked. */
    public void setTime(Long time) {
        this.time = time == null ? 0 : time;
    }

    public void setProductId(Long time) {
        // Stores its argument in the same time field as setTime.
        setTime(time);
    }

    /** Shows every coupon's rules at once. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** The most images the picked-image grid takes. */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setCheckBoxes(List<CheckBox> checkBoxes) {
        // setCheckBoxList sets the same field; the adapter keeps whichever list was set last.
        this.checkBoxes = checkBoxes;
    }

    public void setCheckBoxList(List<CheckBox> checkBoxes) {
        this.checkBoxes = checkBoxes;
    }

    public void setSelectedList(List<HomeEbusinessBean.HomeEBusList> selectedList) {
        // The screen keeps its own reference, so it sees additions and removals made by
        // onProductCheck directly.
        this.selectedList = selectedList;
    }

    public void setNoneCheckBox(CheckBox noneCheckBox) {
        // Only unticked by the adapter, never ticked.
        this.noneCheckBox = noneCheckBox;
    }

    public void setSelectedCheckBox(CheckBox selectedCheckBox) {
        this.selectedCheckBox = selectedCheckBox;
    }

    public void setObjectListener(ObjectClickListener objectListener) {
        this.objectListener = objectListener;
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        // setOnItemViewClickListener writes the same field, so the later call wins.
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemViewClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setEBookListener(EBookItemClickListener eBookListener) {
        this.eBookListener = eBookListener;
    }

    public void setFreightListener(FreightListener freightListener) {
        this.freightListener = freightListener;
    }

    public void setImageListener(ImageHeightListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setImageTextListener(ImageLoadListener imageTextListener) {
        this.imageTextListener = imageTextListener;
    }

    public void setBusItemListener(BusItemListener busItemListener) {
        this.busItemListener = busItemListener;
    }

    public void setCookBookListener(CookBookClickListener cookBookListener) {
        this.cookBookListener = cookBookListener;
    }

    /**
     * Static like chefClickListener: one value shared by every instance and read by the static
     * dispatchChefClick.
     */
    private static attentionInterface attention;

    public static void setAttentionClick(attentionInterface ineter) {
        // Replaces the listener for every adapter instance.
        attention = ineter;
    }

    public interface attentionInterface {
        void attentionClick(View view, String chefNumber, int position);
    }

    /** A generic row click: the row's bean and position. */
    public interface ObjectClickListener {
        void onGenericItemClick(View view, Object object, int position);
    }

    /** A comment's actions (report, delete), reply (with the author's name) and like. */
    public interface CommentListener {
        /**
         * The comment's id and author come with it, so the screen can offer deleting or reporting.
         */
        void onCommentAction(int id, int userId, DetailCommenListBean.Comment comment);

        void onCommentEdit(int id, int userId, String nickName);

        void onCommentLikeClick(int id, TextView supportView, ImageView supportIcon, DetailCommenListBean.Comment comment);
    }

    /** A coupon's button or tick box. */
    public interface ItemClickListener<D> {
        void onItemViewClick(View view, int position, HomeEbusinessBean.HomeEBusList data);
    }

    public interface EBookItemClickListener {
        void onEBookClick(View view, HomeEBookBean.EBookItem item);
    }

    /** The picked-image grid: a server image deleted, an image tapped, the "add" cell tapped. */
    public interface FreightListener {
        /**
         * Gets the id of an image removed with its delete mark, so the screen can delete it on the
         * server.
         */
        void onFreightIdSelected(String productCommentImgId);

        void onFreightRemoved(int position);

        /**
         * The two strings are the adapter's sectionTitle and moreText, whatever names the screen
         * gives them.
         */
        void onFreightClick(ImageView view, String productCommentId, String productNumber, List<HomeEbusinessBean.Freight> freights);
    }

    public interface ImageHeightListener {
        void onImageHeightChanged(ImageView image, int position);
    }

    /** The cart button of a product pick, with the product's number. */
    public interface ImageLoadListener {
        void onImageLoad(ImageView view, String productNumber);
    }

    public interface BusItemListener {
        void onBusItemClick(HomeEbusinessBean.HomeEBusList item);
    }

    /**
     * A topic picked (the tick box, or null for none) or opened; a screen of works also hears of
     * a work's share, comments, like, topic and page. A screen hears only the taps its rows offer.
     */
    public interface CookBookClickListener {
        void onCookBookClick(View view, ContentDetailBean.CookBook cookBook, int position);

        /**
         * These defaults do nothing, so a screen implements only the taps its rows offer.
         */
        default void shareCook(ContentDetailBean.CookBook cookBook) {
        }

        default void showCookComments(ContentDetailBean.CookBook cookBook, View countView) {
        }

        default void onCookSupportClick(ContentDetailBean.CookBook cookBook, View iconView, View countView) {
        }

        default void onTopicClick(ContentDetailBean.CookBook cookBook, View view) {
        }

        default void openMakeCookDetail(ContentDetailBean.CookBook cookBook) {
        }
    }

    /** The follow button of a chef card. */
    public interface ChefClickListener {
        void onTextClick(View view, String chefNumber, int position);
    }

    static class BeautifulFoodHolder extends RecyclerView.ViewHolder {
        ImageView beautiful_food_img, beautiful_food_head;
        TextView beautiful_food_text, beautiful_food_title, beautiful_food_guanzhu;
        CardView cardCon;

        public BeautifulFoodHolder(View itemView, Context context) {
            super(itemView);

            // Views here are found with findViewById; the other holders use ButterKnife.
            cardCon = itemView.findViewById(R.id.cardCon);
            beautiful_food_img = itemView.findViewById(R.id.beautiful_food_img);
            beautiful_food_text = itemView.findViewById(R.id.beautiful_food_text);

            beautiful_food_head = itemView.findViewById(R.id.beautiful_food_head);
            beautiful_food_title = itemView.findViewById(R.id.beautiful_food_title);
            beautiful_food_guanzhu = itemView.findViewById(R.id.beautiful_food_guanzhu);

            // The local variable hides the field of the same name; it is the card again, resized
            // once when the holder is created.
            CardView beautiful_food_img = itemView.findViewById(R.id.cardCon);
            ViewGroup.LayoutParams layoutParams = beautiful_food_img.getLayoutParams();
            // Half the screen width minus 13dp. Example: 1080px wide, taking 13dp as 39px, gives
            // 540 - 39 = 501px.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 2 - ScreenUtil.dip2px(context, 13);
            layoutParams.height = layoutParams.width / 157 * 260;
            beautiful_food_img.setLayoutParams(layoutParams);
        }
    }

    //设置返回点击监听
    public void onViewClick(View view, int id, int position, String number, String type) {
        view.setId(id);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after this call is still used.
                if (listener != null) {
                    listener.onSelfItemClick(v, position, number, type);
                }
            }
        });
    }

    //定义一个接口函数
    public interface onSelfItemClickListener {
        void onSelfItemClick(View view, int selfPosition, String number, String type);
    }

    //外部调用只调用这里就行了
    public void setOnRecyclerItemClickListener(TodaySupportAdapter.onSelfItemClickListener listener) {
        this.listener = listener;
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.snap_banner)
        BannerView bannerView;

        BannerHolder(View itemView) {
            super(itemView);
            // ButterKnife fills each @BindView field from itemView; the same call appears in every
            // holder below.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Comment row; the text and the answered name are ChatTextView, not plain TextView.
     */
    static class CaiPuLiuYan extends RecyclerView.ViewHolder {
        @BindView(R.id.detail_talk_img)
        ImageView detail_talk_img;
        @BindView(R.id.detail_talk_tit)
        TextView detail_talk_tit;
        @BindView(R.id.detail_talk_subtit)
        TextView detail_talk_sub;
        @BindView(R.id.detail_talk_con)
        RelativeLayout container;
        @BindView(R.id.detail_talk_zan)
        RelativeLayout detail_talk_zan;
        @BindView(R.id.zan_text)
        TextView zan_text;
        @BindView(R.id.zan_img)
        ImageView zan_img;
        @BindView(R.id.detail_talk_intro)
        ChatTextView detail_talk_intro;
        @BindView(R.id.text_intro)
        ChatTextView text_intro;
        @BindView(R.id.tag_auther)
        TextView tag_auther;
        @BindView(R.id.rl_intro_con)
        RelativeLayout rl_intro_con;

        CaiPuLiuYan(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Search result row with a tick box; the field names do not match their ids, so the ids show
     * which layout view each is.
     */
    static class CookSee extends RecyclerView.ViewHolder {
        @BindView(R.id.search_item_title)
        TextView textName;
        @BindView(R.id.colect_see)
        TextView textIntro;
        @BindView(R.id.search_item_img)
        ImageView headImg;
        @BindView(R.id.rel_con)
        LinearLayout rel_con;
        @BindView(R.id.item_tit)
        LinearLayout item_tit;
        @BindView(R.id.search_item_beitai)
        TextView publisher;
        @BindView(R.id.img_xinxiliu)
        ImageView img;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.item_con)
        LinearLayout item_con;

        CookSee(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class EBookBuZhou extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.textView)
        TextView textView;

        EBookBuZhou(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One freight grid cell: the image or "add" picture, a red mark, and the delete mark.
     */
    static class EbusiDetOriPingLun extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.icon_shi_red)
        ImageView icon_shi_red;
        @BindView(R.id.icon_delete)
        ImageView icon_delete;
        @BindView(R.id.rl_img_con)
        RelativeLayout rl_img_con;

        EbusiDetOriPingLun(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class EbusiDetOriTuWen extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;

        EbusiDetOriTuWen(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class EbusiDetOriTuijian extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        ImageView head_img;
        @BindView(R.id.pro_intro)
        TextView pro_intro;
        @BindView(R.id.pro_xianjia)
        TextView pro_xianjia;
        @BindView(R.id.btn_shop)
        ImageView btn_shop;

        EbusiDetOriTuijian(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HotTopic extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.text_name)
        TextView text_name;
        @BindView(R.id.text_intro)
        TextView text_intro;
        @BindView(R.id.rl_con)
        RelativeLayout rl_con;

        HotTopic(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class StudyChief extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        ImageView img_head;
        @BindView(R.id.text_name)
        TextView text_name;
        @BindView(R.id.text_intro)
        TextView text_intro;
        @BindView(R.id.ll_con)
        LinearLayout ll_con;

        StudyChief(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ZhuanTiListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_intro)
        TextView text_intro;
        @BindView(R.id.rl_item_con)
        RelativeLayout rl_item_con;
        @BindView(R.id.bottom_con)
        RelativeLayout bottom_con;

        ZhuanTiListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Coupon row: plain and exchange headers, tick box, take button and rules box.
     */
    static class cheapCard extends RecyclerView.ViewHolder {
        @BindView(R.id.back_color_view)
        View back_color_view;
        @BindView(R.id.top_left_text_con)
        RelativeLayout top_left_text_con;
        @BindView(R.id.text_zhekou)
        TextView text_zhekou;
        @BindView(R.id.text_zhekou_two)
        TextView text_zhekou_two;
        @BindView(R.id.text_cheap_card_name)
        TextView text_cheap_card_name;
        @BindView(R.id.text_day)
        TextView text_day;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.ll_shiyongguize)
        LinearLayout ll_shiyongguize;
        @BindView(R.id.text_jijiangguoqi)
        TextView text_jijiangguoqi;
        @BindView(R.id.bottom_intro_con)
        LinearLayout bottom_intro_con;
        @BindView(R.id.text_bottom_intro)
        TextView text_bottom_intro;
        @BindView(R.id.rl_con)
        RelativeLayout rl_con;
        @BindView(R.id.top_line)
        View top_line;
        @BindView(R.id.line_bottom)
        View line_bottom;
        @BindView(R.id.btn_getCard)
        TextView btn_getCard;
        @BindView(R.id.text_rules)
        TextView text_rules;
        @BindView(R.id.text_cheap_car_name)
        TextView text_cheap_car_name;
        @BindView(R.id.text_duihuan_name)
        TextView text_duihuan_name;
        @BindView(R.id.img_maga_duihuan)
        ImageView img_maga_duihuan;
        @BindView(R.id.img_pro_duihuan)
        ImageView img_pro_duihuan;
        @BindView(R.id.top_left_img_con)
        RelativeLayout top_left_img_con;
        @BindView(R.id.top_left_ebook_duihuan_con)
        RelativeLayout top_left_ebook_duihuan_con;

        cheapCard(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each field's id differs from its name; con is the whole row that receives taps.
     */
    static class darenDetailCaiPu extends RecyclerView.ViewHolder {
        @BindView(R.id.yunying_item_img)
        ImageView main_img;
        @BindView(R.id.yunying_item_name)
        TextView name;
        @BindView(R.id.yunying_item_intro)
        TextView intro;
        @BindView(R.id.recycler_view_test_item_person_view)
        View con;

        darenDetailCaiPu(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Two issues under a year label (textView), each with its own container, cover, name and
     * intro.
     */
    static class homeMagaItem extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_text_con)
        LinearLayout bottom_text_con;
        @BindView(R.id.ll_item_con)
        RelativeLayout ll_item_con;
        @BindView(R.id.textview)
        TextView textView;
        @BindView(R.id.rl_con_item)
        RelativeLayout rl_con_item;
        @BindView(R.id.rl_con_item_two)
        RelativeLayout rl_con_item_two;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.img_two)
        ImageView img_two;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.name_two)
        TextView name_two;
        @BindView(R.id.intro)
        TextView intro;
        @BindView(R.id.intro_two)
        TextView intro_two;

        homeMagaItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Two issues a row, each with a free-read label that bindMagazine hides.
     */
    static class magaItem extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView textName;
        @BindView(R.id.intro)
        TextView textIntro;
        @BindView(R.id.free_read_icon)
        TextView free_read_icon;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name_two)
        TextView textName_two;
        @BindView(R.id.intro_two)
        TextView textIntro_two;
        @BindView(R.id.free_read_icon_two)
        TextView free_read_icon_two;
        @BindView(R.id.img_two)
        ImageView img_two;
        @BindView(R.id.rl_con_item)
        RelativeLayout rl_con_item;
        @BindView(R.id.rl_con_item_two)
        RelativeLayout rl_con_item_two;
        @BindView(R.id.ll_item_con)
        LinearLayout ll_item_con;
        @BindView(R.id.view)
        View view;

        magaItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ll_con is bound to the id con, the label row of discounts.
     */
    static class onEBookHotHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_image)
        ImageView left_image;
        @BindView(R.id.ebook_name)
        TextView ebook_name;
        @BindView(R.id.ebook_price)
        TextView ebook_price;
        @BindView(R.id.ebook_intro)
        TextView ebook_intro;
        @BindView(R.id.zhekou_text)
        TextView zhekou_text;
        @BindView(R.id.dikou_text)
        TextView dikou_text;
        @BindView(R.id.con)
        LinearLayout ll_con;
        @BindView(R.id.text_head)
        TextView text_head;
        @BindView(R.id.bottom_con)
        RelativeLayout bottom_con;

        onEBookHotHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class onEBookItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.intro)
        TextView intro;
        @BindView(R.id.zhekou_text)
        TextView zhekou_text;
        @BindView(R.id.dikou_text)
        TextView dikou_text;
        @BindView(R.id.con)
        LinearLayout ll_con;
        @BindView(R.id.cardCon)
        CardView cardCon;

        onEBookItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * E-book review; iconZan is a TextView holding the like count.
     */
    static class onEBookPingLunHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_zan)
        TextView iconZan;
        @BindView(R.id.ebook_head)
        ImageView ebook_head;
        @BindView(R.id.ebook_item_name)
        TextView ebook_item_name;
        @BindView(R.id.ebook_item_time)
        TextView ebook_item_time;
        @BindView(R.id.icon_feiji)
        ImageView icon_feiji;
        @BindView(R.id.ebook_item_intro)
        TextView ebook_item_intro;
        @BindView(R.id.ebook_pinglun_img)
        ImageView ebook_pinglun_img;
        @BindView(R.id.feiji_con)
        RelativeLayout feiji_con;

        onEBookPingLunHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * video_tit is bound to the time view and video_intro to the name view, so bindMovie puts the
     * name in video_intro and the time in video_tit.
     */
    static class onHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_film)
        ImageView tag_film;
        @BindView(R.id.viewo_img)
        ImageView viewo_img;
        @BindView(R.id.video_time)
        TextView video_tit;
        @BindView(R.id.video_name)
        TextView video_intro;

        onHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same ids and fields as oneBabyFoodHolder; bindFood binds either.
     */
    static class onHomePartyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.today_support_text)
        TextView baby_text;
        @BindView(R.id.today_support_intro)
        TextView baby_intro;
        @BindView(R.id.today_support_img)
        ImageView baby_Img;

        onHomePartyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class onNormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_one)
        ImageView img_one;
        @BindView(R.id.img_two)
        ImageView img_two;

        onNormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class oneBabyFoodHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.today_support_text)
        TextView baby_text;
        @BindView(R.id.today_support_intro)
        TextView baby_intro;
        @BindView(R.id.today_support_img)
        ImageView baby_Img;

        oneBabyFoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the default branch, the home feed content card.
     */
    static class subjectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.text_intro)
        TextView text_intro;

        subjectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
