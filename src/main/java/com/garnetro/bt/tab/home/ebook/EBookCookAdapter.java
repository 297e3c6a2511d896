/*
 * Shows one e-book recipe as a RecyclerView of exactly three rows: a header with picture, facts
 * and ingredient list, a row of numbered cooking steps, and a footer of tips. setData stores the
 * recipe and a per-book local image folder, then forces a full rebind; onBindViewHolder dispatches
 * by holder class to bind methods that parse JSON strings from the recipe and build views in code.
 * Every picture goes through loadImage, which prefers a local file and falls back to a network
 * load, recording each result in two shared lists that releaseViews empties with the remembered
 * containers.
 */
package com.garnetro.bt.tab.home.ebook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.RecyclerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电子书菜谱
 */

public class EBookCookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row type ids; getItemViewType maps positions 0, 1 and 2 to these three in that order.
     */
    public final int headerType = 0;//头部
    public final int cookType = 1;//中间菜谱
    public final int footerType = 2;//底部
    private Context context;
    /**
     * Pixel sizes converted once by dpToPixel in the constructor and reused by every bind; names
     * follow one use each, but barWidth also serves as the gap under each step block.
     */
    private int smallPadding;
    private int largePadding;
    private int barWidth;
    private int barHeight;
    private int sectionSpacing;
    private int bottomSpacing;
    private int itemSpacing;
    private int sideMargin;
    private int titleTopMargin;
    /**
     * Read once in the constructor, so it keeps the value from adapter creation; used for the
     * square header picture and as the step picture width.
     */
    private int screenWidth;
    /**
     * The recipe on display; null until setData runs, and every bind method reads it.
     */
    private HomeEBookBean.EBookItem ebookItem;
    /**
     * The last containers the bind methods filled, kept so releaseViews can empty them; each is
     * set only when its section actually had data to build.
     */
    private LinearLayout tipsContainer;
    private LinearLayout qingdanContainer;
    private LinearLayout cookContainer;
    /**
     * Each completed image load appends its view here and its bitmap to bitmaps in the same
     * callback, so index i of both lists refers to the same load; only releaseViews empties them.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Folder that loadImage joins with each image name; set by setData and always ends with a
     * slash.
     */
    private String imageDir;

    /**
     * All spacings are converted here once so binds do no unit conversion.
     */
    public EBookCookAdapter(Context context) {
        this.context = context;
        smallPadding = (int) CommonUtils.dpToPixel(14, context);
        largePadding = (int) CommonUtils.dpToPixel(20, context);
        barWidth = (int) CommonUtils.dpToPixel(40, context);
        barHeight = (int) CommonUtils.dpToPixel(4, context);
        sectionSpacing = (int) CommonUtils.dpToPixel(25, context);
        bottomSpacing = (int) CommonUtils.dpToPixel(50, context);
        itemSpacing = (int) CommonUtils.dpToPixel(10, context);
        sideMargin = (int) CommonUtils.dpToPixel(18, context);
        titleTopMargin = (int) CommonUtils.dpToPixel(30, context);
        screenWidth = CommonUtils.getScreenWidth(context);
    }

    /**
     * Builds a per-user, per-book folder, e.g. <external files>/garnetro/Ebook/<md5 of
     * token>/<ebookId>/, then rebinds all three rows.
     */
    public void setData(HomeEBookBean.EBookItem ebook, String ebookId) {
        // The folder is keyed by the md5 of the current token and by ebookId, so different users
        // and different books keep separate image files; loadImage later looks up image names
        // inside it.
        String tokenMd5 = CommonUtils.md5(App.getInstance().getToken());
        imageDir = context.getExternalFilesDir(null).getPath() + "/garnetro/Ebook/" + tokenMd5 + "/" + ebookId + "/";
        this.ebookItem = ebook;
        // Rebuilds all three rows from the new recipe.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so callers see later loads and the clearing done by
     * releaseViews.
     */
    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount is fixed at 3, so the fallback to the base class type is never reached.
        if (position == 0) {
            return headerType;
        } else if (position == 1) {
            return cookType;
        } else if (position == 2) {
            return footerType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Remains null only for a type other than the three above, which getItemViewType does not
        // produce.
        RecyclerView.ViewHolder holder = null;
        if (viewType == headerType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_header_ebook, parent, false);
            holder = new onEbookHeadHolder(inflate);
        } else if (viewType == cookType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_cook_cook, null);
            holder = new onEbookCookHolder(inflate);
        } else if (viewType == footerType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_footer_ebook, parent, false);
            holder = new onEbookFooterHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // One catch covers every row: if ebookItem is still null or any call throws, the rest of
        // that row's binding is skipped and the row keeps what it already showed.
        try {
            // Dispatch is by holder class rather than by position, so each holder type always gets
            // its own bind method.
            if (holder instanceof onEbookHeadHolder) {
                onEbookHeadHolder headHolder = (onEbookHeadHolder) holder;
                if (!TextUtils.isEmpty(ebookItem.getDetailUrl()))//图片地址
                {
                    // Requested at screenWidth by screenWidth, matching the square size the holder
                    // constructor gave headView.
                    loadImage(context, ebookItem.getDetailUrl(), headHolder.headView, screenWidth, screenWidth);
                }
                if (!TextUtils.isEmpty(ebookItem.getTitle()))//食谱名称
                {
                    headHolder.content_name.setText(ebookItem.getTitle());
                }
                if (!TextUtils.isEmpty(ebookItem.getAuthor()))//作者
                {
                    // For example, an author "Chef" is shown as "By | Chef".
                    headHolder.content_auther.setText("By | " + ebookItem.getAuthor());
                }
                if (!TextUtils.isEmpty(ebookItem.getDegree()))//烹饪难度
                {
                    headHolder.text_nanyi.setText(ebookItem.getDegree());
                }
                // Concatenating with "" turns any value, even null, into non-empty text, so this
                // check always passes; a makeTime of 15 is shown as "15分钟".
                if (!TextUtils.isEmpty("" + ebookItem.getMakeTime()))//烹饪时间
                {
                    headHolder.text_shijian.setText("" + ebookItem.getMakeTime() + "分钟");
                }
                if (!TextUtils.isEmpty(ebookItem.getTaste()))//口味
                {
                    headHolder.text_kouwei.setText(ebookItem.getTaste());
                }
                //前言
                if (!TextUtils.isEmpty(ebookItem.getPreamble())) {
                    headHolder.preamble.setText(ebookItem.getPreamble());
                    // Adds 1.2 px per line with multiplier 1.0; setLetterSpacing takes ems and
                    // exists only from API 21, hence the version check.
                    headHolder.preamble.setLineSpacing(1.2f, 1.0f);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        headHolder.preamble.setLetterSpacing(0.2f);
                    }
                    headHolder.preamble.setGravity(Gravity.CENTER_VERTICAL);
                    // Padding and the gray box background are applied only when a preamble exists,
                    // so an empty preamble keeps the look set in the layout.
                    headHolder.preamble.setPadding(smallPadding, largePadding, smallPadding, largePadding);
                    headHolder.preamble.setBackground(context.getResources().getDrawable(R.drawable.shape_graystoke_graysolid_zhijiao));
                }

                if (!TextUtils.isEmpty(ebookItem.getIntro()))//介绍
                {
                    // The intro gets the same line and letter spacing as the preamble but no
                    // padding or background.
                    headHolder.content_intro.setLineSpacing(1.2f, 1.0f);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        headHolder.content_intro.setLetterSpacing(0.2f);
                    }
                    headHolder.content_intro.setGravity(Gravity.CENTER_VERTICAL);
                    headHolder.content_intro.setText(ebookItem.getIntro());
                }
                // Run after the text fields; bindHeadHolder has its own catch, so a bad food list
                // does not undo the text already set above.
                bindHeadHolder(headHolder);
            } else if (holder instanceof onEbookCookHolder) {
                onEbookCookHolder cookHolder = (onEbookCookHolder) holder;
                bindCookHolder(cookHolder);
            } else if (holder instanceof onEbookFooterHolder) {
                onEbookFooterHolder footerHolder = (onEbookFooterHolder) holder;
                bindFooterHolder(footerHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tips block from the tips JSON, an array of objects whose "name" holds one tip,
     * and places it in cook_tips. With an empty string or empty array nothing changes and
     * cook_tips_con keeps its layout visibility; a malformed array, a non-object element or a
     * missing "name" throws, is caught below, and leaves the footer as it was, because the new
     * block is attached only at the end.
     */
    private void bindFooterHolder(onEbookFooterHolder footerHolder) {
        String tips = ebookItem.getTipsJson();//贴士
        try {
            if (!TextUtils.isEmpty(tips)) {
                JSONArray tipsArray = new JSONArray(tips);
                if (tipsArray != null && tipsArray.length() > 0) {
                    footerHolder.cook_tips_con.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout_tips = new LinearLayout(context); //tips外层
                    linearLayout_tips.setPadding(0, 0, 0, bottomSpacing);
                    linearLayout_tips.setOrientation(LinearLayout.VERTICAL);
                    linearLayout_tips.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
                    LinearLayout.LayoutParams layoutParams_tips = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams_tips.bottomMargin = largePadding;
                    linearLayout_tips.setLayoutParams(layoutParams_tips);

                    //tips
                    TextView textView_tips = new TextView(context);
                    // One LayoutParams object is shared by the "Tips" title and every tip line, so
                    // all get largePadding side margins and a sectionSpacing top margin.
                    LinearLayout.LayoutParams layoutParams_tips_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams_tips_text.setMargins(largePadding, sectionSpacing, largePadding, 0);
                    textView_tips.setLayoutParams(layoutParams_tips_text);
                    textView_tips.setText("Tips");
                    textView_tips.setTextColor(Color.parseColor("#FF272B2C"));
                    textView_tips.setTextSize(21);
                    linearLayout_tips.addView(textView_tips);
                    for (int i = 0; i < tipsArray.length(); i++) {
                        // The cast expects every element to be an object; any other element type
                        // throws ClassCastException, which the catch below absorbs, dropping the
                        // whole block.
                        JSONObject foodObj = (JSONObject) tipsArray.get(i);
                        String tipsContent = foodObj.getString("name");
                        // Tips with an empty name are skipped rather than shown as blank lines.
                        if (!TextUtils.isEmpty(tipsContent)) {
                            TextView textView = new TextView(context);
                            textView.setLayoutParams(layoutParams_tips_text);
                            textView.setText(tipsContent);
                            textView.setLineSpacing(1.2f, 1.0f);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                textView.setLetterSpacing(0.2f);
                            }
                            textView.setTextColor(Color.parseColor("#FF656969"));
                            textView.setTextSize(16);
                            linearLayout_tips.addView(textView);
                        }
                    }
                    // Remembered so releaseViews can empty it later.
                    tipsContainer = footerHolder.cook_tips;
                    // Earlier content is cleared first, so each bind leaves a single copy in
                    // cook_tips.
                    footerHolder.cook_tips.removeAllViews();
                    footerHolder.cook_tips.addView(linearLayout_tips);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定烹饪方法
     *
     * @param cookHolder
     */
    private void bindCookHolder(onEbookCookHolder cookHolder) {
        // Parses the cookbook JSON into ForEach steps with Gson and rebuilds cook_cook_recycler as
        // one vertical column holding one block per step, each with an optional picture and the
        // numbered step text. A step with neither still adds an empty block with its bottom gap.
        // An empty string, an empty list or malformed JSON leaves the row as it was, since the
        // exception is caught and the column is attached only at the end.
        String caipuJson = ebookItem.getCookBookList();//菜谱
        try {
            if (!TextUtils.isEmpty(caipuJson)) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the List<ForEach> element type at
                // runtime, so Gson builds ForEach objects rather than generic maps.
                List<ForEach> cookJson = gson.fromJson(caipuJson, new TypeToken<List<ForEach>>() {
                }.getType());
                if (cookJson != null && cookJson.size() > 0) {
                    TextView textView = new TextView(context);
                    configureTextView(textView, "烹饪方法", LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, sideMargin, 0, sideMargin, titleTopMargin, 21, "#FF272B2C");
                    //左20、上10、右20
                    ViewGroup.MarginLayoutParams step_layout = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    step_layout.setMargins(largePadding, itemSpacing, largePadding, 0);
                    LinearLayout linearLayout_step = new LinearLayout(context);
                    linearLayout_step.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams layoutParams_step = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams_step.bottomMargin = largePadding;
                    linearLayout_step.setLayoutParams(layoutParams_step);
                    for (int i = 0; i < cookJson.size(); i++) {//步骤ForEach
                        ForEach forEach = cookJson.get(i);
                        String step_content = forEach.getContent();
                        String step_iv = forEach.getImg();
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // barWidth doubles here as the bottom gap below each step block.
                        layoutParams_item.setMargins(0, 0, 0, barWidth);
                        linearLayout.setLayoutParams(layoutParams_item);
                        // Pictures are skipped when the name is empty or contains "step_null", so
                        // those steps show text only.
                        if (!TextUtils.isEmpty(step_iv) && !step_iv.contains("step_null")) {
                            RecyclerImageView imageView = new RecyclerImageView(context);
                            int cook_height = (int) CommonUtils.dpToPixel(250, context);
                            // Requested at screen width by cook_height, the same height given to
                            // the view below, so fitCenter scales the bitmap into the box it will
                            // occupy.
                            loadImage(context, step_iv, imageView, screenWidth, cook_height);
                            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cook_height);
                            layoutParams.bottomMargin = itemSpacing;
                            imageView.setLayoutParams(layoutParams);
                            linearLayout.addView(imageView);
                        }

                        TextView textView1 = new TextView(context);
                        textView1.setTextSize(16);
                        textView1.setTextColor(Color.parseColor("#FF272B2C"));
                        if (!TextUtils.isEmpty(step_content)) {
                            // Here 1.0 px is added and the multiplier is 1.2, the reverse of the
                            // arguments used for the header texts.
                            textView1.setLineSpacing(1.0f, 1.2f);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                textView1.setLetterSpacing(0.2f);
                            }
                            // Numbering uses the list index, so a step with empty text still takes
                            // a number: steps "Boil", "" and "Serve" show "1/Boil" and "3/Serve".
                            textView1.setText((i + 1) + "/" + step_content);
                            textView1.setPadding(sideMargin, 0, sideMargin, 0);
                            linearLayout.addView(textView1);
                        }
                        linearLayout_step.addView(linearLayout);
                    }
                    // Clearing before adding leaves exactly one column in the reused row after
                    // each rebind.
                    cookContainer = cookHolder.cook_cook_recycler;
                    cookHolder.cook_cook_recycler.removeAllViews();
                    cookHolder.cook_cook_recycler.addView(linearLayout_step);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载网络or本地图片
     *
     * @param imageUrl  网络链接
     * @param imageView
     * @param width
     * @param height
     */
    public void loadImage(Context context, String imageUrl, ImageView imageView, int width, int height) {
        File file = new File(imageDir + imageUrl);
        if (file.exists() && !file.isDirectory()) {
            Uri uri = CommonUtils.file2Uri(context, "", file);
            loadUriImage(context, uri, imageView, width, height);
        } else {
            loadNetworkImage(context, imageUrl, imageView, width, height);
        }
    }

    /**
     * 加载网络图片，并且保存在集合里
     */
    private void loadNetworkImage(Context context, String imageUrl, ImageView imageView, int width, int height) {
        // Both loaders use the same options: memory and disk caching are off, so every call
        // decodes the image anew, and override with fitCenter scales it to fit within width by
        // height. A SimpleTarget sets the bitmap by hand instead of loading straight into the
        // view, so the callback can also record the view and bitmap in the shared lists.
        if (imageUrl != null) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .fitCenter()
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide
                    .with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Each completed load, including loads from repeated binds of the same
                            // row, appends one entry to both lists until releaseViews clears them.
                            imageViews.add(imageView);
                            bitmaps.add(resource);
                            imageView.setImageBitmap(resource);
                        }
                    });
        }

    }

    /**
     * 加载本地图片，并且保存在集合里
     */
    private void loadUriImage(Context context, Uri uri, ImageView imageView, int width, int height) {
        // Same options and recording as loadNetworkImage; only the source differs, a Uri for a
        // file found under imageDir.
        if (uri != null) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .fitCenter()
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide
                    .with(context)
                    .asBitmap()
                    .load(uri)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imageViews.add(imageView);
                            bitmaps.add(resource);
                            imageView.setImageBitmap(resource);
                        }
                    });
        }

    }

    /**
     * Applies size, margins, text, text size in sp and a parsed color in one call;
     * Color.parseColor throws IllegalArgumentException on a malformed color string.
     */
    private void configureTextView(TextView textView, String content, int width, int height, int left, int top, int right, int bottom, int textSize, String textColor) {
        LinearLayout.LayoutParams reviewTitleParams = new LinearLayout.LayoutParams(width, height);
        reviewTitleParams.setMargins(left, top, right, bottom);
        textView.setLayoutParams(reviewTitleParams);
        textView.setText(content);
        textView.setTextSize(textSize);
        textView.setTextColor(Color.parseColor(textColor));
    }

    /**
     * 绑定头部头部holder
     *
     * @param headHolder
     */
    private void bindHeadHolder(onEbookHeadHolder headHolder) {
        // Builds the ingredient section from the food JSON: a short dark bar centered on its own
        // line, then a gray box titled "食材清单" with one row per ingredient. Each element must be an
        // object with both "name" and "unit"; a missing key throws after the bar is attached but
        // before the box is, so the catch leaves only the bar. A null or empty food string makes
        // the JSONArray constructor throw, and the section is left untouched.
        try {
            //菜谱食材清单
            String foodStr = ebookItem.getFoodJson();
            JSONArray foodJson = new JSONArray(foodStr);
            if (foodJson != null && foodJson.length() > 0) {
                headHolder.cook_qingdan_con.setVisibility(View.VISIBLE);
                LinearLayout linearLayout_qingdan = new LinearLayout(context);
                linearLayout_qingdan.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout_qingdan.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout_qingdan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView line = new TextView(context);
                line.setBackgroundColor(Color.parseColor("#373431"));
                LinearLayout.LayoutParams layoutParams_qingdan = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These replace the MATCH_PARENT and WRAP_CONTENT given above, so the bar is
                // exactly barWidth by barHeight.
                layoutParams_qingdan.width = barWidth;
                layoutParams_qingdan.height = barHeight;
                line.setLayoutParams(layoutParams_qingdan);
                linearLayout_qingdan.addView(line);
                // Clearing here means a rebind replaces the old list; the box is appended to the
                // same container after the loop.
                headHolder.cook_qingdan.removeAllViews();
                headHolder.cook_qingdan.addView(linearLayout_qingdan);
                LinearLayout linearLayout_item = new LinearLayout(context);
                linearLayout_item.setOrientation(LinearLayout.VERTICAL);
                linearLayout_item.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
                LinearLayout.LayoutParams layoutParams_qingdan_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                //上50、下50
                layoutParams_qingdan_item.setMargins(0, bottomSpacing, 0, bottomSpacing);
                linearLayout_item.setLayoutParams(layoutParams_qingdan_item);
                linearLayout_item.setPadding(largePadding, sectionSpacing, largePadding, sectionSpacing);
                TextView qingdanTv = new TextView(context);
                qingdanTv.setText("食材清单");
                qingdanTv.setTextColor(Color.parseColor("#FF272B2C"));
                qingdanTv.setTextSize(21);
                LinearLayout.LayoutParams layoutParams_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams_title.setMargins(0, 0, 0, sectionSpacing);
                qingdanTv.setLayoutParams(layoutParams_title);
                linearLayout_item.addView(qingdanTv);
                for (int i = 0; i < foodJson.length(); i++) {
                    JSONObject foodObj = (JSONObject) foodJson.get(i);
                    String foodContent = foodObj.getString("name");
                    String foodContentT = foodObj.getString("unit");
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams_item.setMargins(0, 0, 0, itemSpacing);
                    linearLayout.setLayoutParams(layoutParams_item);
                    //水波、蔬菜、调味料（左）
                    TextView textView = new TextView(context);
                    textView.setTextColor(Color.parseColor("#FF656969"));
                    textView.setTextSize(16);
                    // Shared by the name, dash line and amount views, each with weight 1 in a
                    // horizontal row; with all three present each gets one third of the width, and
                    // without an amount the name fills the row alone.
                    LinearLayout.LayoutParams layoutParams_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    textView.setLayoutParams(layoutParams_text);
                    textView.setGravity(Gravity.LEFT);
                    textView.setMaxLines(2);
                    if (!TextUtils.isEmpty(foodContent)) {
                        textView.setText(foodContent);
                    }
                    linearLayout.addView(textView);
                    //虚线（中间）
                    if (!TextUtils.isEmpty(foodContentT)) {
                        TextView dashLine = new TextView(context);
                        dashLine.setGravity(Gravity.CENTER_VERTICAL);
                        dashLine.setBackground(context.getResources().getDrawable(R.drawable.xuxian_gray));
                        // Drawn in a software layer so the dashed drawable keeps its dashes, which
                        // hardware-accelerated drawing of dashed strokes can lose.
                        dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        dashLine.setLayoutParams(layoutParams_text);
                        linearLayout.addView(dashLine);
                        //100克、半个、一个（右）
                        TextView dosageText = new TextView(context);
                        dosageText.setGravity(Gravity.RIGHT);
                        dosageText.setMaxLines(2);
                        dosageText.setLayoutParams(layoutParams_text);
                        if (!TextUtils.isEmpty(foodContentT)) {
                            dosageText.setText(foodContentT);
                        }
                        linearLayout.addView(dosageText);
                    }
                    linearLayout_item.addView(linearLayout);
                }
                // Remembered so releaseViews can empty it later.
                qingdanContainer = headHolder.cook_qingdan;
                headHolder.cook_qingdan.addView(linearLayout_item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed at three even before setData, so the rows can be bound while ebookItem is null; those
     * binds throw and are absorbed by onBindViewHolder's catch.
     */
    @Override
    public int getItemCount() {
        return 3;//头部、菜谱、尾部
    }

    /**
     * header
     */
    public class onEbookHeadHolder extends RecyclerView.ViewHolder {
        /**
         * Header holder; as an inner class its constructor can read the adapter's screenWidth.
         */
        @BindView(R.id.imageHead)
        RecyclerImageView headView;
        @BindView(R.id.content_name)
        TextView content_name;
        @BindView(R.id.content_intro)
        TextView content_intro;
        @BindView(R.id.content_auther)
        TextView content_auther;
        @BindView(R.id.text_nanyi)
        TextView text_nanyi;
        @BindView(R.id.text_shijian)
        TextView text_shijian;
        @BindView(R.id.text_kouwei)
        TextView text_kouwei;
        @BindView(R.id.preamble)
        TextView preamble;
        @BindView(R.id.cook_qingdan_con)
        LinearLayout cook_qingdan_con;
        @BindView(R.id.cook_qingdan)
        LinearLayout cook_qingdan;//清单

        public onEbookHeadHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class, and has to run
            // before headView is used below.
            ButterKnife.bind(this, itemView);

            // Fixes the picture to a screenWidth square before any image arrives, so the header
            // keeps that size whatever bitmap is set later.
            ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth;
            headView.setLayoutParams(layoutParams);
        }
    }

    /**
     * body
     */
    public class onEbookCookHolder extends RecyclerView.ViewHolder {

        /**
         * The single container that bindCookHolder clears and refills with the step column.
         */
        @BindView(R.id.cook_cook_recycler)
        LinearLayout cook_cook_recycler;//菜谱方法

        public onEbookCookHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * footer
     */
    public class onEbookFooterHolder extends RecyclerView.ViewHolder {
        /**
         * cook_tips_con is the wrapper shown once tips exist; cook_tips is the container
         * bindFooterHolder clears and refills.
         */
        @BindView(R.id.cook_tips_con)
        LinearLayout cook_tips_con;
        @BindView(R.id.cook_tips)
        LinearLayout cook_tips;//tips

        public onEbookFooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 释放内存
     */
    public void releaseViews() {
        // Empties both image lists and the three remembered containers, each step in its own try
        // so one failure does not stop the rest. Containers are set back to null, so a second call
        // skips them until a bind fills them again; the RecyclerView rows themselves stay, only
        // the content built in code is removed.
        try {
            if (imageViews != null) {
                imageViews.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bitmaps != null) {
                bitmaps.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (cookContainer != null) {
                cookContainer.removeAllViews();
                cookContainer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (qingdanContainer != null) {
                qingdanContainer.removeAllViews();
                qingdanContainer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (tipsContainer != null) {
                tipsContainer.removeAllViews();
                tipsContainer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
