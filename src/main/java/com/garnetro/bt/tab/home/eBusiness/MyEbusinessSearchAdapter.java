/*
 * Shows a list of HomeEBusList beans as one of four row kinds: product rating input, posted
 * comment, notification, or product search and order row. The itemType string chooses the kind,
 * and notificationMode decides when no type matches. onCreateViewHolder and onBindViewHolder
 * branch on the same fields, so both must be set before items are bound. Star clicks, star counts
 * and typed comment text are written back into the beans, so the values survive row recycling and
 * can be read through getItems(). Image grids go out to a FreightClickListener and cart taps to a
 * ShopCarClickListener. Row and banner taps start detail or category activities.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.DateUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyEbusinessSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setItems runs; getItemCount reports 0 in that state, so no bind happens on a null
     * list.
     */
    private List<HomeEbusinessBean.HomeEBusList> items;
    private Context context;
    /**
     * Consulted only after itemType has matched none of the comment, support or order types.
     */
    private boolean notificationMode = false;
    private ShopCarClickListener shopCarListener;
    private FreightClickListener freightListener;
    private int imageLimit = 2;
    /**
     * Starts empty rather than null, so the equals checks in create and bind fall through to the
     * notification or plain search row.
     */
    private String itemType = "";
    /**
     * Employee pricing applies only when this equals "AnQiHouse" and employeeType is 1. That test
     * also drives the detail-screen extra and the holder layout.
     */
    private String source;
    /**
     * Read once in the constructor from the current user; if that lookup throws, it stays 0 and
     * employee pricing never applies.
     */
    private int employeeType;

    private int pendingCount = 0;
    private int imageHeight;
    /**
     * Applied as the top margin of the notification row at position 0 only; every other
     * notification row is reset to 0.
     */
    private int firstItemTopMargin;
    /**
     * Pixel edge of each square star image. MySearchHolder also uses it to narrow employee-mode
     * rows by twice its value.
     */
    private int starSize;
    private int starGap;
    private int screenWidth;
    /**
     * Indexed by score minus one, so only scores 1 to 5 have a label.
     */
    private String[] ratingLabels;
    /**
     * Captured once at construction, so formatTime measures every age against the moment the
     * adapter was built, not the moment of binding.
     */
    private long nowMillis;


    public MyEbusinessSearchAdapter(Context context) {
        this.context = context;
        imageHeight = (int) CommonUtils.dpToPixel(134, context);               // 134dp → px
        firstItemTopMargin = (int) CommonUtils.dpToPixel(20, context);           // 20dp → px
        starGap = (int) CommonUtils.dpToPixel(3, context);                        // 3dp → px
        starSize = (int) CommonUtils.dpToPixel(14, context);                      // 14dp → px
        screenWidth = CommonUtils.getScreenWidth(context);
        nowMillis = System.currentTimeMillis();
        ratingLabels = new String[]{"差", "不满意", "一般", "满意", "非常满意"};
        // The user lookup chains five getters; any failure along it, such as no current user, is
        // caught here.
        try {
            employeeType = App.getInstance().getCurrentUser().getData()
                    .getUser().getEmployee();
        }catch (Exception e) {
            e.printStackTrace();
            // On failure the login screen is started with extra login=finish, and the adapter is
            // still constructed with default values.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("login","finish");
            context.startActivity(intent);
        }
    }

    public void setItems(List<HomeEbusinessBean.HomeEBusList> list) {
        // Keeps the caller's list object itself, and notifyDataSetChanged makes every visible row
        // rebind from it.
        this.items = list;
        notifyDataSetChanged();
    }

    public void setShopCarListener(ShopCarClickListener shopCarListener) {
        this.shopCarListener = shopCarListener;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFreightListener(FreightClickListener freightListener) {
        this.freightListener = freightListener;
    }

    public List<HomeEbusinessBean.HomeEBusList> getItems() {
        // Returns the same list the rows edit, so star counts and comment text typed by the user
        // can be read back from the beans.
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder u;
        // viewType is ignored: one adapter builds a single holder kind, chosen by itemType and
        // then notificationMode. onBindViewHolder casts by the same fields, so the holder made
        // here has to be the one the matching bind branch expects.
        if (itemType.equals("poduct_order_pinglun")) {//带有图片的评论
            //产品评价的布局(带图片)
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_ebusiness_product_comment, parent, false);
            u = new MyEbusCommentInputImageHolder(inflate);
        } else if (itemType.equals("ebus_origin_comment")) {
            //产品评价的布局
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_originebus_pinglun, parent, false);
            u = new MyEbusCommentHolder(inflate);
        } else if (notificationMode) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_notifaction_item, parent, false);
            u = new MyNotifactionHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.search_after_item, parent, false);
            u = new MySearchHolder(inflate);
        }
        return u;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items is non-null here because getItemCount returns 0 for a null list.
        HomeEbusinessBean.HomeEBusList homeEBusList = items.get(position);
        if (itemType.equals("poduct_order_pinglun")) {
            //产品的评价的图片的holder
            MyEbusCommentInputImageHolder searchHolder = (MyEbusCommentInputImageHolder) holder;
            String productIcon = homeEBusList.getProductIcon();
            if (!TextUtils.isEmpty(productIcon)) CommonUtils.GlideNormal(context, productIcon, searchHolder.head_img);

            String productName = homeEBusList.getProductName();
            if (!TextUtils.isEmpty(productName)) searchHolder.head_name.setText(productName);

            // Every bind draws the item's stars clickable with their label; an item not yet rated
            // starts at 5 stars.
            if (homeEBusList.getStarCount() == 0) homeEBusList.setStarCount(5);
            bindStars(homeEBusList.getStarCount(), searchHolder.star_con,true, homeEBusList, searchHolder.manyi);
            // Sets the grid's view id to its row position; for example, the grid in row 3 gets id
            // 3. The listener receiving it can read the row back from getId().
            searchHolder.grid_image.setId(position);
            //添加和展示图片
            dispatchFreightClick(searchHolder.grid_image,homeEBusList.getProductCommentImgList(), homeEBusList);
            //添加文本的监听事件
            bindEditInput(searchHolder.edit_input, homeEBusList);

        }else if (itemType.equals("ebus_origin_comment")) {
            MyEbusCommentHolder holder1 = (MyEbusCommentHolder) holder;
            String userHeadUrl = homeEBusList.getUserHeadUrl();
            if (!TextUtils.isEmpty(userHeadUrl)) CommonUtils.GlideCircle(context, userHeadUrl, holder1.head_img);

            String userNickName = homeEBusList.getUserNickName();
            if (!TextUtils.isEmpty(userNickName)) holder1.user_name.setText(userNickName);

            int productCommentScore = homeEBusList.getProductCommentScore();
            // Scores of 0 or below draw nothing, which also keeps bindStars from indexing the
            // label array at -1.
            if (productCommentScore > 0) {//大于0的
                bindStars(productCommentScore, holder1.star_con,false,null,null);
            }

            //评论的内容
            String productCommentContent = homeEBusList.getProductCommentContent();
            if (!TextUtils.isEmpty(productCommentContent)) holder1.user_intro.setText(productCommentContent);

            //评论的时间
            long productCommentTime = homeEBusList.getProductCommentTime();
            // The check is on a string built from a long, which is never empty, so a formatted
            // date is always written.
            if (!TextUtils.isEmpty("" + productCommentTime)) holder1.user_time.setText(
                    DateUtil.getDateToString(productCommentTime, "yyyy年MM月dd日 HH:mm"));


            List<HomeEbusinessBean.Freight> productCommentImgList = homeEBusList.getProductCommentImgList();
            // A null or empty image list hides the grid, so only comments with pictures show it.
            if (productCommentImgList !=null && productCommentImgList.size()>0) {
                holder1.recycler.setVisibility(View.VISIBLE);
                dispatchFreightClick(holder1.recycler,
                        productCommentImgList,
                        homeEBusList);
            }else{
                holder1.recycler.setVisibility(View.GONE);
            }

        } else if (itemType.equals("ebusi_support")) {//支持位置的头部和普通商品
            MySearchHolder searchHolder = (MySearchHolder) holder;
            //区别开图片头部和普通商品
            if (homeEBusList.isImage()) {
                searchHolder.item_con.setVisibility(View.GONE);
                searchHolder.img_xinxiliu.setVisibility(View.VISIBLE);

                //再设置图片的宽高布局
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) searchHolder.img_xinxiliu.getLayoutParams();
                // The banner spans the full width at 134dp high.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) CommonUtils.dpToPixel(134, context);

                //不是第一项的时候,再给予顶部一个间距
                params.topMargin = position != 0 ? (int) CommonUtils.dpToPixel(42, context) : 0;
                // With a 3.0 density the banner gets 402 px of height, a 126 px top gap above
                // every banner after the first, and a 36 px gap below.
                params.bottomMargin = (int) CommonUtils.dpToPixel(12, context);
                searchHolder.img_xinxiliu.setLayoutParams(params);

                bindIconClick(searchHolder.img_xinxiliu,homeEBusList);
            } else {
                searchHolder.item_con.setVisibility(View.VISIBLE);
                searchHolder.img_xinxiliu.setVisibility(View.GONE);
                bindSearchItem(searchHolder, homeEBusList);
            }

        } else if (itemType.equals("ebusi_orderList")) {//仅仅一个商品订单
            MySearchHolder searchHolder = (MySearchHolder) holder;
            // Order rows always use the product block and never the banner image.
            searchHolder.item_con.setVisibility(View.VISIBLE);
            searchHolder.img_xinxiliu.setVisibility(View.GONE);
            String productName = homeEBusList.getProductName();
            if (!TextUtils.isEmpty(productName)) {
                searchHolder.title.setText(productName);
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) searchHolder.title.getLayoutParams();
                params.topMargin = (int) CommonUtils.dpToPixel(15, context);
                searchHolder.title.setLayoutParams(params);
            }
            String producrIntro = homeEBusList.getProducrIntro();
            if (!TextUtils.isEmpty(producrIntro)) {
                searchHolder.intro.setText(producrIntro);
                searchHolder.intro.setTextSize(12);
                searchHolder.intro.setTextColor(Color.parseColor("#999999"));
                searchHolder.intro.setGravity(Gravity.TOP);
            }

            // Employee prices are turned to text by concatenation and lose a trailing ".0"; for
            // example, "99.0" is shown as "¥99".
            if (!CommonUtils.isNull(source) && source.equals("AnQiHouse") && employeeType == 1) {
                String productEmployeePrice = "" + homeEBusList.getProductEmployeePrice();
                if (!TextUtils.isEmpty(productEmployeePrice)) {
                    if (productEmployeePrice.endsWith(".0")) {
                        productEmployeePrice = productEmployeePrice.substring(0, productEmployeePrice.indexOf(".0"));
                    }
                    searchHolder.colect_see.setText("¥" + productEmployeePrice);
                }
            }else{
                // The list price is shown exactly as the bean holds it, without the ".0" trim that
                // bindSearchItem applies.
                String productPrice = homeEBusList.getProductPrice();
                if (!TextUtils.isEmpty(productPrice)) {
                    searchHolder.colect_see.setText("¥" + productPrice);
                }
            }

            String productIcon = homeEBusList.getProductIcon();
            if (!TextUtils.isEmpty(productIcon)) {
                CommonUtils.GlideRoundCorner(context, productIcon, 2, searchHolder.item_img);
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) searchHolder.item_img.getLayoutParams();
                params.width = (int) CommonUtils.dpToPixel(75, context);
                params.height = (int) CommonUtils.dpToPixel(75, context);
                int margin = (int) CommonUtils.dpToPixel(10, context);
                // Margins in order are left, top, right and bottom. With margin at 30 px this
                // gives 60, 45, 30 and 30 around a 75dp square image.
                params.setMargins(
                        margin * 2,
                        margin + (margin / 2),
                        margin,
                        margin);
                searchHolder.item_img.setLayoutParams(params);
                searchHolder.item_img.setBackground(context.getResources().getDrawable(R.drawable.shape_graystoke_transsolid_yuanjiao2));
            }
            // Order rows hide the cart button that the holder constructor shows.
            searchHolder.btn_shopcar.setVisibility(View.GONE);

            searchHolder.textView.setVisibility(View.VISIBLE);
            // The string built from the count is never empty, so the quantity label is always set
            // as "x" plus the count.
            if (!TextUtils.isEmpty("" + homeEBusList.getProductCount())) {
                searchHolder.textView.setText("x" + homeEBusList.getProductCount());
            }

        } else if (notificationMode) {
            MyNotifactionHolder notifactionHolder = (MyNotifactionHolder) holder;
            String title = homeEBusList.getTitle();
            if (!TextUtils.isEmpty(title)) {
                notifactionHolder.title.setVisibility(View.VISIBLE);
                notifactionHolder.title.setText(title);
            }
            else notifactionHolder.title.setVisibility(View.GONE);

            String content = homeEBusList.getContent();
            if (!TextUtils.isEmpty(content)) {
                notifactionHolder.content.setVisibility(View.VISIBLE);
                notifactionHolder.content.setText(content);
            }
            else notifactionHolder.content.setVisibility(View.GONE);

            String originalContent = homeEBusList.getOriginalContent();
            if (!TextUtils.isEmpty(originalContent)) {
                notifactionHolder.originalContent.setVisibility(View.VISIBLE);
                notifactionHolder.originalContent.setText(originalContent);
            }
            else notifactionHolder.originalContent.setVisibility(View.GONE);

            long createTime = homeEBusList.getCreateTime();
            // The time row follows the title's presence, not the time value: an empty title hides
            // the time.
            if (!TextUtils.isEmpty(title)) {
                notifactionHolder.time.setVisibility(View.VISIBLE);
                notifactionHolder.time.setText(formatTime(createTime));
            }
            else notifactionHolder.time.setVisibility(View.GONE);

            // Both branches set the margin because holders are recycled. A holder first bound at
            // row 0 would otherwise keep the 20dp gap at any later position.
            if (position == 0) {
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams)
                                notifactionHolder.itemView.getLayoutParams();
                params.topMargin = firstItemTopMargin;
                notifactionHolder.itemView.setLayoutParams(params);
            } else {
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams)
                                notifactionHolder.itemView.getLayoutParams();
                params.topMargin = 0;
                notifactionHolder.itemView.setLayoutParams(params);
            }
            final MyNotifactionHolder holder1 = notifactionHolder;
            // Runs after the texts are set, because it measures the text views to decide whether
            // to collapse them.
            bindNotification(holder1, homeEBusList);

        } else {
            MySearchHolder searchHolder = (MySearchHolder) holder;
            // Rows reach this branch when no itemType matched and notificationMode is off,
            // including the default empty itemType.
            bindSearchItem(searchHolder, homeEBusList);
        }
    }

    //文本输入监听事件
    private void bindEditInput(EditText edit_input,HomeEbusinessBean.HomeEBusList homeEBusList) {
        // The emoji filter runs before the 400-character limit, so rejected input never counts
        // toward the length.
        edit_input.setFilters(new InputFilter[]{emojiFilter,new InputFilter.LengthFilter(400)});
        // The previous watcher is kept in the view's tag under R.id.edit_input. Removing it before
        // setText stops the old watcher from copying this item's text into the bean the recycled
        // view showed before.
        Object oldWatcher = edit_input.getTag(R.id.edit_input);
        if (oldWatcher instanceof TextWatcher) edit_input.removeTextChangedListener((TextWatcher) oldWatcher);
        edit_input.setText(homeEBusList.getEditInput());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String editInput = s.toString();
                homeEBusList.setEditInput(editInput);
            }
        };
        // Added only after setText, so the new watcher sees user edits and its reference is stored
        // for removal at the next bind.
        edit_input.addTextChangedListener(watcher);
        edit_input.setTag(R.id.edit_input, watcher);
    }

    // 分发事件到回调
    private void dispatchFreightClick(RecyclerView v, List<HomeEbusinessBean.Freight> freights, HomeEbusinessBean.HomeEBusList item) {
        if (freightListener != null) {
            freightListener.onFreightClick(v, freights, item);
        }
    }

    // 根据分数填充星形布局
    private void bindStars(int score, LinearLayout container,boolean clickable,
                           HomeEbusinessBean.HomeEBusList homeEBusList,
                           TextView manyiView) {
        // Rebuilds the stars from scratch, because a recycled container still holds the previous
        // row's stars.
        container.removeAllViews();
        int idx = 0;

        // 黄色星形
        for (int i = 0; i < score; i++) {
            idx++;
            createStarView(R.mipmap.icon_star_yellow, idx, clickable, container, homeEBusList, manyiView);
        }
        // 灰色星形
        for (int i = 0; i < 5 - score; i++) {
            idx++;
            createStarView(R.mipmap.icon_star_gray, idx, clickable, container, homeEBusList, null);
        }
        if (manyiView!=null){
            // Requires a score from 1 to 5 when a label view is passed. The rating row ensures
            // this by raising a zero star count to 5 before calling.
            manyiView.setText(ratingLabels[score - 1]);
        }
        System.out.println("sss");
    }

    private void createStarView(int imageRes, int tag, boolean clickable,
                                LinearLayout container,
                                HomeEbusinessBean.HomeEBusList item,
                                TextView manyiView) {
        ImageView iv = new ImageView(context);
        if (clickable) {
            // The 1-based position is stored as the view tag only on clickable stars, and
            // onStarClick reads it back as an int.
            iv.setTag(tag);
            iv.setOnClickListener(new EbusinessSearchClickListener(this, container, item, manyiView));
        }
        iv.setImageResource(imageRes);
        ViewGroup.MarginLayoutParams lp =
                new ViewGroup.MarginLayoutParams(starSize, starSize);
        lp.rightMargin = starGap;
        iv.setLayoutParams(lp);
        container.addView(iv);
    }

    // 点击切换星形
    final void onStarClick(LinearLayout container, HomeEbusinessBean.HomeEBusList item, TextView manyiView, View v) {
        // The tag set in createStarView gives the clicked star's 1-based position, used directly
        // as the new score.
        int clickedIndex = (int) v.getTag();   // 1~5
        setStarRating(container, clickedIndex, item, manyiView);
    }

    /**
     * Recolors the existing star views in place rather than rebuilding them; every child of the
     * container must be an ImageView.
     */
    private void setStarRating(LinearLayout container, int score, HomeEbusinessBean.HomeEBusList item, TextView manyiView) {
        //首先全部点灭掉
        for (int i =0; i<container.getChildCount(); i++){
            ImageView childAt = (ImageView) container.getChildAt(i);
            childAt.setImageResource(R.mipmap.icon_star_gray);
            item.setStarCount(0);
        }

        // 点亮的星形
        for (int i = 0; i < score; i++) {
            ImageView childAt = (ImageView) container.getChildAt(i);
            childAt.setImageResource(R.mipmap.icon_star_yellow);
            item.setStarCount(score);
        }

        if (manyiView!=null) {
            manyiView.setText(ratingLabels[score - 1]);
        }
    }

    private String formatTime(long productCommentTime) {
        String postedAt = "";
        // Ages are taken from nowMillis, the adapter's creation time. A time at or after that
        // moment gives an empty string.
        long duration = nowMillis - productCommentTime;
        if (duration <= 0) return postedAt;

        // Splits the age into whole days, then the hour and minute remainders. For example, 2 h 30
        // min gives days 0 and hours 2, shown as "2" plus the hour suffix. Anything from 24 hours
        // up shows as a month.day date instead.
        long days = duration / (60 * 60 * 1000 * 24);
        long hours = (duration % (60 * 60 * 1000 * 24)) / (60 * 60 * 1000);
        long minutes = (duration % (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (duration % (60 * 1000)) / 1000;

        if (days == 0) {
            // Under one minute gives the fixed just-now text; otherwise the minute count plus its
            // suffix is used.
            if (hours == 0)
                if (minutes == 0)
                    postedAt = "刚刚";
                else
                    postedAt = minutes + "分钟" + "前";
            else
                postedAt = hours + "小时" + "前";
        } else {
            // Uses the device's default locale and time zone to print the month and day.
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
            postedAt = sdf.format(new Date(productCommentTime));
        }
        return postedAt;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setNotificationMode(boolean set) {
        // Read by both onCreateViewHolder and onBindViewHolder, so it should be set before the
        // list is shown. Holders that already exist keep their kind.
        this.notificationMode = set;
    }


    private void bindNotification(final MyNotifactionHolder holder,
                                  final HomeEbusinessBean.HomeEBusList homeEBusList) {
        // 1. 触发一次测量
        int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.content.measure(widthSpec, heightSpec);
        holder.originalContent.measure(widthSpec, heightSpec);

        // 2. 获取测量后的高度
        int contentLineCount = holder.content.getMeasuredHeight();
        int originalContentLineCount = holder.originalContent.getMeasuredHeight();

        int firstItemTopMargin = this.firstItemTopMargin;

        // 3. 获取文本
        String content = homeEBusList.getContent();

        // 4. 根据布局调整UI
        if (contentLineCount + originalContentLineCount > 160) {
            holder.btn_see.setVisibility(View.VISIBLE);
            holder.content.setMaxLines(6);
            // valueOf("END") resolves to TruncateAt.END, adding the ellipsis at the end of the
            // sixth line.
            holder.content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            holder.originalContent.setVisibility(View.GONE);

            // Expanding shows the original again, hides the button, lifts the line cap to 200, and
            // reloads both texts from the bean. Any text that is empty hides its view.
            holder.btn_see.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    holder.originalContent.setVisibility(View.VISIBLE);
                    holder.btn_see.setVisibility(View.GONE);
                    holder.content.setMaxLines(200);

                    // 展开后重新设置文本
                    String clickContent = homeEBusList.getContent();
                    if (!TextUtils.isEmpty(clickContent)) {
                        holder.content.setText(clickContent);
                    } else {
                        holder.content.setVisibility(View.GONE);
                    }

                    String clickOriginalContent = homeEBusList.getOriginalContent();
                    if (!TextUtils.isEmpty(clickOriginalContent)) {
                        holder.originalContent.setText(clickOriginalContent);
                    } else {
                        holder.originalContent.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Every view is reset to the expanded state here, because a recycled holder may still
            // be collapsed from an earlier row.
            holder.btn_see.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setMaxLines(200);
            holder.originalContent.setVisibility(View.VISIBLE);
        }
    }

    private void bindSearchItem(MySearchHolder searchHolder, HomeEbusinessBean.HomeEBusList homeEBusList) {
        String productName = homeEBusList.getProductName();
        if (!TextUtils.isEmpty(productName)) searchHolder.title.setText(productName);

        String producrIntro = homeEBusList.getProducrIntro();
        if (!TextUtils.isEmpty(producrIntro)) {
            searchHolder.intro.setText(producrIntro);
            searchHolder.intro.setTextSize(12);
            searchHolder.intro.setTextColor(Color.parseColor("#999999"));
            searchHolder.intro.setGravity(Gravity.TOP);
        }
        // A trailing ".0" is cut before the comparison below; for example, "128.0" becomes "128".
        String productPrice = homeEBusList.getProductPrice();
        if (!TextUtils.isEmpty(productPrice)) {
            if (productPrice.endsWith(".0")) {
                productPrice = productPrice.substring(0, productPrice.indexOf(".0"));
            }

            if (!CommonUtils.isNull(source) && source.equals("AnQiHouse") && employeeType == 1) {
                String productEmployeePrice = "" + homeEBusList.getProductEmployeePrice();
                if (!TextUtils.isEmpty(productEmployeePrice) && productEmployeePrice.endsWith(".0")) {
                        productEmployeePrice = productEmployeePrice.substring(0, productEmployeePrice.indexOf(".0"));
                }

                // The comparison is between trimmed strings. With "128" against "99", price_1
                // shows "¥128" struck through and colect_see shows the employee-price text with
                // "¥99". Equal prices show only the one value.
                if (!productPrice.equals(productEmployeePrice)) {
                    searchHolder.price_1.setVisibility(View.VISIBLE);
                    searchHolder.price_1.setText("¥" + productPrice);
                    // setFlags replaces all of the paint's flags with just strike-through and
                    // anti-aliasing.
                    searchHolder.price_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    searchHolder.colect_see.setText("员工价 ¥" + productEmployeePrice);
                } else {
                    searchHolder.colect_see.setText("¥" + productEmployeePrice);
                }
            }else{
                searchHolder.price_1.setVisibility(View.VISIBLE);
                searchHolder.colect_see.setText("¥" + productPrice);
            }
        }

        //边距和间距
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) searchHolder.item_con.getLayoutParams();
        // Sets 5dp bottom and left margins on the product block on every bind.
        params.bottomMargin = (int) CommonUtils.dpToPixel(5, context);
        params.leftMargin = (int) CommonUtils.dpToPixel(5, context);
        searchHolder.item_con.setLayoutParams(params);

        String productIcon = homeEBusList.getProductIcon();
        if (!TextUtils.isEmpty(productIcon)) {
            CommonUtils.GlideRoundCorner(context, productIcon, 2, searchHolder.item_img);
            searchHolder.item_img.setBackground(context.getResources().getDrawable(R.drawable.shape_graystoke_transsolid_yuanjiao2));
        }


        // The shared row layout folds the cart button away; product rows show it.
        searchHolder.btn_shopcar.setVisibility(View.VISIBLE);
        // A tap hands the product number, the icon URL and the row's product image view to the
        // cart listener. Nothing happens if no listener is set.
        searchHolder.btn_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (shopCarListener!= null) {
                    shopCarListener.onShopCarClick(
                            homeEBusList.getProductNumber(),
                            homeEBusList.getProductIcon(),
                            searchHolder.item_img
                    );
                }
            }
        });

        searchHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String proNumber = homeEBusList.getProductNumber();
                // Rows without a product number ignore taps.
                if (!TextUtils.isEmpty(proNumber)) {
                    Intent intent = new Intent(context, EBusinessOriginDetailActivity.class);
                    intent.putExtra("proNumber", proNumber);
                    //员工身份时带上标记
                    if (!CommonUtils.isNull(source) &&
                            source.equals("AnQiHouse") && employeeType == 1) {
                        intent.putExtra("AnQiHouse", "AnQiHouse");
                    }
                    // NEW_TASK lets the activity start from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void bindIconClick(ImageView img_xinxiliu, HomeEbusinessBean.HomeEBusList homeEBusList) {
        String icon = homeEBusList.getIcon();
        // The banner is still made tappable when the bean has no icon.
        if (!TextUtils.isEmpty(icon)) {
            CommonUtils.GlideNormal(context, icon, img_xinxiliu);
        }
        img_xinxiliu.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String number = homeEBusList.getNumber();
                // The category screen is opened with the bean's number even when it is null or
                // empty.
                Intent intent = new Intent(context, EbusinessCategoryActivity.class);
                intent.putExtra("number", number);
                context.startActivity(intent);
            }
        });

    }

    //产品订单的评价
    public class
    MyEbusCommentInputImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head_img)
        ImageView head_img;
        @BindView(R.id.head_name)
        TextView head_name;
        @BindView(R.id.star_con)
        LinearLayout star_con;
        @BindView(R.id.edit_input)
        EditText edit_input;
        @BindView(R.id.grid_image)
        RecyclerView grid_image;
        @BindView(R.id.manyi)
        TextView manyi;

        /**
         * ButterKnife fills the annotated fields through the generated binding during
         * construction, so they are usable as soon as super returns.
         */
        public MyEbusCommentInputImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //产品评价的展示
    public class MyEbusCommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head_img)
        ImageView head_img;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.star_con)
        LinearLayout star_con;
        @BindView(R.id.user_time)
        TextView user_time;
        @BindView(R.id.user_intro)
        TextView user_intro;
        @BindView(R.id.recycler)
        RecyclerView recycler;

        /**
         * Binds the six comment views right after the holder is created; no per-row setup happens
         * here.
         */
        public MyEbusCommentHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Serves both product rows and banner rows, and each bind chooses which of item_con and
     * img_xinxiliu is visible.
     */
    public class MySearchHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_)
        LinearLayout item_;
        @BindView(R.id.search_item_img)
        ImageView item_img;
        @BindView(R.id.search_item_title)
        TextView title;
        @BindView(R.id.search_item_beitai)
        TextView intro;
        @BindView(R.id.colect_see)
        TextView colect_see;
        @BindView(R.id.btn_shopcar)
        ImageView btn_shopcar;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.item_con)
        LinearLayout item_con;
        @BindView(R.id.img_xinxiliu)
        ImageView img_xinxiliu;
        @BindView(R.id.text)
        TextView textView;

        @BindView(R.id.price_1)
        TextView price_1;

        public MySearchHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Runs once per holder rather than per bind: cart button shown, price text at size 15
            // in the red-orange tone, and divider hidden.
            btn_shopcar.setVisibility(View.VISIBLE);
            colect_see.setTextSize(15);
            colect_see.setTextColor(Color.parseColor("#FFDD5A49"));
            line.setVisibility(View.GONE);

            String source = MyEbusinessSearchAdapter.this.source;
            // Reads source and employeeType when the holder is created, so setSource must be
            // called before rows are first built. Each row is narrowed to screen width minus two
            // star sizes, for example 1080 − 2×42 = 996 px.
            if (source!=null && source.equals("AnQiHouse") && employeeType == 1) {
                //员工身份时调整边距和宽度
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item_.getLayoutParams();
                params.rightMargin = 0;
                item_.setLayoutParams(params);

                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                params1.width = screenWidth- starSize*2;
                itemView.setLayoutParams(params1);
            }
        }
    }

    /**
     * Holds the six notification views that bindNotification measures, collapses and expands.
     */
    public class MyNotifactionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.originalContent)
        TextView originalContent;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tagpx)
        LinearLayout tagpx;
        @BindView(R.id.btn_see)
        TextView btn_see;

        public MyNotifactionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called from onBindViewHolder with the image grid, its image list and the bean, not from a
     * user click.
     */
    public interface FreightClickListener {
        void onFreightClick(RecyclerView v, List<HomeEbusinessBean.Freight> freights,
                            HomeEbusinessBean.HomeEBusList item);
    }

    /**
     * Receives the tapped product's number, icon URL and the image view shown in its row.
     */
    public interface ShopCarClickListener {
        void onShopCarClick(String productNumber, String productIcon, ImageView iv);
    }

    // 过滤表情的
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher matcher = emoji.matcher(source);
            // One match anywhere in the inserted text rejects the whole insertion: it returns an
            // empty string and shows a toast. Otherwise the text is kept as typed.
            if (matcher.find()) {
                Toast toast = Toast.makeText(context, "目前还不支持添加表情哦", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return "";
            }
            return source;
        }
    };

}
