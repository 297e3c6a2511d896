/*
 * Feeds a home-screen RecyclerView that stacks five fixed section rows above a feed of map-backed
 * cards. Positions 0 to 4 always get fixed view types, and every position from 5 on reads the feed
 * list at position minus five and takes its view type from that row's "type" value. The section
 * rows draw their data from separate fields, each replaced through a setter that refreshes the
 * whole adapter. onBindViewHolder dispatches on the holder's class, and most section rows hand
 * their list to a new TodaySupportAdapter in a nested horizontal RecyclerView. Clicks reach the
 * host through the two listener interfaces.
 */
package com.garnetro.bt.utils.recyclerview.recyclerview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.EbusinessAllProductActicity;
import com.garnetro.bt.tab.home.MagazineMoreActivity;
import com.garnetro.bt.tab.home.MoreDaRenActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.tencent.open.utils.Global;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SimpleAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * For these four section lists, binding reads the first entry's inner map under one section
     * key ("3" here, "2", "1" and "4" for the next three) for its "indexName" title, then passes
     * the whole list to TodaySupportAdapter with that same key as an int.
     */
    private java.util.List<java.util.Map<String, java.util.Map<String, String>>> E_list;
    private java.util.List<java.util.Map<String, java.util.Map<String, String>>> DR_list;
    private java.util.List<java.util.Map<String, java.util.Map<String, String>>> HF_list;
    private java.util.List<java.util.Map<String, java.util.Map<String, String>>> Magazine_Order;
    /**
     * Source of the banner row; binding walks getData().getBanner() and reads the icon from it.
     */
    private XinXiLiuBean xinXiLiu;
    /**
     * Public, and also set through setOnYunYingItemClick; it is read when a card is clicked, not
     * when it is bound, so a listener set later still takes effect.
     */
    public OnYunYingItemClick onYunYingItemClick;
    private onXinXiItemClick xinXiItemClickListener;
    /**
     * The Activity is used to inflate the section layouts, read resources and start activities
     * from the section rows' "more" links.
     */
    private Activity context;

    /**
     * Feed rows shown from adapter position 5 on. The field is only assigned here and is otherwise
     * only mutated, so it is never null.
     */
    private List<Map<String, String>> list = new ArrayList<>();

    /**
     * Each of these setters stores the caller's list reference as it is and calls
     * notifyDataSetChanged, which rebinds every row, so each section builds a fresh
     * TodaySupportAdapter.
     */
    public void setEBusinessList(java.util.List<java.util.Map<String, java.util.Map<String, String>>> E_list) {
        this.E_list = E_list;
        notifyDataSetChanged();
    }

    public void setDaRenList(java.util.List<java.util.Map<String, java.util.Map<String, String>>> DR_list) {
        this.DR_list = DR_list;
        notifyDataSetChanged();
    }

    public void setHotFilmList(java.util.List<java.util.Map<String, java.util.Map<String, String>>> HF_list) {
        this.HF_list = HF_list;
        notifyDataSetChanged();
    }
    public void setMagazineList(java.util.List<java.util.Map<String, java.util.Map<String, String>>> Magazine_Order) {
        this.Magazine_Order = Magazine_Order;
        notifyDataSetChanged();
    }
    /**
     * Stores the bean without copying it; the banner row reads it during every bind.
     */
    public void setXinXiLiuList(XinXiLiuBean xinXiLiu) {
        this.xinXiLiu = xinXiLiu;
        notifyDataSetChanged();
    }

    /**
     * addAll copies the element references into the adapter's own list, so later adds or removes
     * on the caller's list do not change what the adapter shows; a null list leaves the feed
     * empty.
     */
    public SimpleAdapter(List<Map<String, String>> list, Activity context) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * Positions 0 to 4 map to the fixed section types -9, -8, -7, -10 and -11. From position 5 on,
     * the row's "type" picks the card type: "2" or "4" gives -4, "1", "3" or "5" gives -5, and
     * anything else, including an empty string, falls through to 0.
     */
    @Override
    public int getAdapterItemViewType(int location) {
        if (location == 0) {
            return -9;
        } else if (location == 1) {
            return -8;
        } else if (location == 2) {
            return -7;
        } else if (location == 3) {
            return -10;
        }else if (location == 4) {
            return -11;
        }
        else {
            if (location > 0) {
                // Example: location 7 reads list element 2; if its "type" is "3", the second test
                // matches and the method returns -5.
                String type = list.get(location-5).get("type");
                if (!type.equals("")) {
                    if (type.equals("2") | type.equals("4")) {
                        return -4;
                    }
                    if (type.equals("1") | type.equals("3") | type.equals("5")) {
                        return -5;
                    }

                }

            }
        }
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        // The count is five more than the size of list, and a null list gives 0.
        return list == null ? 0 : list.size() + 5;
    }

    /**
     * With isItem false the holder constructor looks up no views, so every field of this holder
     * stays null.
     */
    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, false);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false because the RecyclerView attaches item views itself; the parent
        // only supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yunying_item, parent, false);
        return new SimpleAdapterViewHolder(view, true);
    }

    /**
     * Collection cards get their own layout and holder; both factories pass isItem true, so the
     * holder's view lookups run.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeJiViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yunying_item_heji, parent, false);
        return new HeJiAdapterVeiwHolder(view, true);
    }
    @Override
    public RecyclerView.ViewHolder onCreateDianShangHolder(ViewGroup parent, int viewType) {
        // The same main_home_dianshang layout is also inflated for the magazine row, whose holder
        // restyles it.
        View view = LayoutInflater.from(context).inflate(R.layout.main_home_dianshang, parent, false);
        return new DianShangHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateXinXiLiuHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_hone_xinxiliu, parent, false);
        return new xinXiLiuHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTodaySupportHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_movie_item, parent, false);
        return new HotFilmHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateBeauFoodDarenHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beautiful_food_item, parent, false);
        return new BeautifulFoodHolder(view);
    }
    @Override
    public RecyclerView.ViewHolder onCreateMagazineOrderHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_home_dianshang, parent, false);
        return new MagazineOrderHolder(view);
    }

    /**
     * When isNull is true the feed is cleared first and the new rows are added. When it is false,
     * rows are appended only if addLastItemTag is true; otherwise nothing is added and no refresh
     * fires. Example: setData(rows, false, false) leaves the adapter unchanged.
     */
    public void setData(List<Map<String, String>> list, boolean isNull, boolean addLastItemTag) {
        if (isNull) {
            this.list.clear();
        }
        boolean status = addLastItemTag;
        if (isNull | status) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Both methods hand the feed list to the base adapter's helpers of the same name.
     */
    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * Returns null; this adapter builds no holder for that view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateSearchAfterViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return null;
    }

    /**
     * Holds the e-commerce section: a title, a "see all" link that opens
     * EbusinessAllProductActicity, and a horizontal RecyclerView whose adapter is swapped in at
     * bind time.
     */
    class DianShangHolder extends RecyclerView.ViewHolder {
       public TextView dianshang_more;
        public RecyclerView dianshang_recycler;
        public LinearLayout dianshang_con;
        public RelativeLayout hexida;
        public View line;
        public TextView main_tit;



        public DianShangHolder(View itemView) {
            super(itemView);
            dianshang_recycler = (RecyclerView) itemView.findViewById(R.id.tab_main_dianshang_enter);
            dianshang_more = (TextView) itemView.findViewById(R.id.seeAll);
            hexida = (RelativeLayout) itemView.findViewById(R.id.hexida);

            dianshang_more.setOnClickListener(v -> {
                Intent intent = new Intent(context, EbusinessAllProductActicity.class);
                context.startActivity(intent);
            });

            // The layout manager is set once when the holder is created, and binding then only
            // replaces the adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(Global.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            dianshang_recycler.setLayoutManager(layoutManager);
            main_tit = (TextView)itemView.findViewById(R.id.main_tit);
            dianshang_con = (LinearLayout)itemView.findViewById(R.id.dianshang_con);
            line = itemView.findViewById(R.id.line);

        }
    }

    /**
     * Reuses the e-commerce layout for the magazine section. The constructor hides "line", shows
     * "line1", puts a left icon on the title and relabels the link, which opens
     * MagazineMoreActivity.
     */
    class MagazineOrderHolder extends RecyclerView.ViewHolder {
        public TextView dianshang_more;
        public RecyclerView dianshang_recycler;
        public LinearLayout dianshang_con;
        public RelativeLayout hexida;
        public View line;
        public View line1;
        public TextView main_tit;



        public MagazineOrderHolder(View itemView) {
            super(itemView);
            dianshang_recycler = (RecyclerView) itemView.findViewById(R.id.tab_main_dianshang_enter);
            dianshang_more = (TextView) itemView.findViewById(R.id.seeAll);
            hexida = (RelativeLayout) itemView.findViewById(R.id.hexida);

            dianshang_more.setOnClickListener(v -> {
                Intent intent = new Intent(context, MagazineMoreActivity.class);
                context.startActivity(intent);
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(Global.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            dianshang_recycler.setLayoutManager(layoutManager);
            main_tit = (TextView)itemView.findViewById(R.id.main_tit);
            dianshang_con = (LinearLayout)itemView.findViewById(R.id.dianshang_con);
            line = itemView.findViewById(R.id.line);
            line.setVisibility(View.GONE);
            line1 = itemView.findViewById(R.id.line1);
            itemView.findViewById(R.id.line1).setVisibility(View.VISIBLE);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to the drawable's minimum size first; without them it would have empty bounds and
            // not appear.
            Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_zazhi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            main_tit.setCompoundDrawables(drawable, null, null, null);
            dianshang_more.setText("更多杂志");
        }
    }
    /**
     * Banner row whose image spans the full screen width at a 5:1 ratio.
     */
    class xinXiLiuHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public xinXiLiuHolder(View itemView) {
            super(itemView);
            img = (ImageView)itemView.findViewById(R.id.img_xinxiliu);
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = CommonUtils.getScreenWidth(context);
            // Example: a screen 1080 pixels wide gives a 1080 by 216 image.
            params.height = params.width / 5;
            img.setLayoutParams(params);

        }
    }

    /**
     * Hot-film section: a title and a horizontal RecyclerView that receives its adapter at bind
     * time.
     */
    class HotFilmHolder extends RecyclerView.ViewHolder {
        public RecyclerView hot_film;
        public TextView main_tit;

        public HotFilmHolder(View itemView) {
            super(itemView);
            hot_film = (RecyclerView) itemView.findViewById(R.id.hot_movie_recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(Global.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hot_film.setLayoutManager(layoutManager);
            main_tit = (TextView)itemView.findViewById(R.id.hot_movie_name);

        }
    }

    /**
     * Section with a title, a "more" link that opens MoreDaRenActivity, and a horizontal
     * RecyclerView filled at bind time.
     */
    class BeautifulFoodHolder extends RecyclerView.ViewHolder {
        public RecyclerView daren_recycler;
        public TextView daren_more;
        public TextView main_tit;

        public BeautifulFoodHolder(View itemView) {
            super(itemView);
            daren_recycler = (RecyclerView) itemView.findViewById(R.id.beautiful_food_recycler);
            daren_more = (TextView) itemView.findViewById(R.id.beautiful_food_more);

            daren_more.setOnClickListener(v -> {
                context.startActivity(new Intent(context, MoreDaRenActivity.class));
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(Global.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            daren_recycler.setLayoutManager(layoutManager);
            main_tit = (TextView)itemView.findViewById(R.id.beautiful_food_name);

        }
    }


    /**
     * Feed card holder. Views are looked up only when isItem is true, which is the case for
     * holders from onCreateViewHolder.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView ageTv;
        View bottom_line;
        public View rootView;
        public ImageView yunying_item_img;
        public ImageView video_shipin;
        public TextView video_time;
        public int position;


        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                nameTv = (TextView) itemView.findViewById(R.id.yunying_item_name);
                ageTv = (TextView) itemView.findViewById(R.id.yunying_item_intro);
                yunying_item_img = (ImageView) itemView.findViewById(R.id.yunying_item_img);
                bottom_line = itemView.findViewById(R.id.bottom_line);
                video_shipin = (ImageView) itemView.findViewById(R.id.video_shipin);
                video_time = (TextView) itemView.findViewById(R.id.video_time);
                ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) yunying_item_img.getLayoutParams();
                // The width minus dip2px(context, 36) is divided by 18 before multiplying by 13,
                // so integer division truncates first. Example: 1080 px with dip2px returning 108
                // gives 972 / 18 = 54, then 54 * 13 = 702. Binding later replaces this with a 2:3
                // height.
                contentLayoutParams.height = (context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context, 12 * 3)) / 18 * 13;

                yunying_item_img.setLayoutParams(contentLayoutParams);
                rootView = itemView.findViewById(R.id.card_view);

            }
        }
    }


    /**
     * Callback for taps on the banner row; it carries no data.
     */
    public interface onXinXiItemClick {
        void onItemClick();
    }

    public void setXinXiItemClick(onXinXiItemClick listener) {
        this.xinXiItemClickListener = listener;
    }

    /**
     * Binds by the holder's runtime class, not by view type. Data positions index the feed list at
     * position minus five, the same offset used by getAdapterItemViewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        // Any exception thrown in the branches below, such as from a missing map key or a null
        // section list, is caught here and printed, and the rest of that bind is skipped.
        try {
            if (holder instanceof SimpleAdapterViewHolder) {

                final SimpleAdapterViewHolder viewHolder = (SimpleAdapterViewHolder) holder;
                if (position >= 1) {
                    // Example: adapter position 5 binds list element 0.
                    Map<String, String> map = list.get(position - 5);
                    final String type = map.get("type");
                    String videoType = map.get("isVideo");
                    // Only the string "1" shows the video badge and duration; a null or any other
                    // value hides both.
                    if (videoType != null && videoType.equals("1")) {
                        ((SimpleAdapterViewHolder) holder).video_shipin.setVisibility(View.VISIBLE);
                        ((SimpleAdapterViewHolder) holder).video_time.setVisibility(View.VISIBLE);
                        String videoTime = map.get("videoTime");
                        // When videoTime is null or empty, the duration view keeps whatever text
                        // it had before.
                        if (!CommonUtils.isNull(videoTime)) {
                            ((SimpleAdapterViewHolder) holder).video_time.setText(videoTime);
                        }
                    } else {
                        ((SimpleAdapterViewHolder) holder).video_shipin.setVisibility(View.GONE);
                        ((SimpleAdapterViewHolder) holder).video_time.setVisibility(View.GONE);
                    }

                    ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) ((SimpleAdapterViewHolder) holder).yunying_item_img.getLayoutParams();

                    // The width is the screen width minus dip2px(context, 36), and the height is
                    // two thirds of it, dividing first. Example: 1080 px with dip2px returning 108
                    // gives width 972 and height 972 / 3 * 2 = 648. This overrides the height set
                    // in the holder's constructor.
                    contentLayoutParams.width = context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context, 12 * 3);
                    contentLayoutParams.height = contentLayoutParams.width / 3 * 2;
                    ((SimpleAdapterViewHolder) holder).yunying_item_img.setLayoutParams(contentLayoutParams);
                    // Each feed map must contain a "name" key; if it is missing, equals is called
                    // on null, and the outer catch ends the bind with the card only partly filled.
                    if (!map.get("name").equals("")) {
                        viewHolder.nameTv.setVisibility(View.VISIBLE);
                        viewHolder.nameTv.setText(map.get("name"));
                    } else {
                        viewHolder.nameTv.setVisibility(View.GONE);
                    }
                    if (map.get("intro") != null && !map.get("intro").equals("")) {
                        viewHolder.ageTv.setVisibility(View.VISIBLE);
                        viewHolder.ageTv.setText(map.get("intro"));
                    } else {
                        viewHolder.ageTv.setVisibility(View.GONE);
                    }
                    if (map.get("icon") != null && !map.get("icon").equals("")) {
                        viewHolder.yunying_item_img.setVisibility(View.VISIBLE);
                        CommonUtils.GlideRoundCorner(viewHolder.itemView.getContext(), map.get("icon"), 4, viewHolder.yunying_item_img);
                    } else {
                        viewHolder.yunying_item_img.setVisibility(View.GONE);
                    }

                    // The listener is set again on every bind and captures this row's map, so a
                    // recycled view reports the row it currently shows.
                    viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onYunYingItemClick != null) {
                                onYunYingItemClick.onYunYingItemClick(map.get("type"), map);
                            }

                        }
                    });
                }


            } else if(holder instanceof HeJiAdapterVeiwHolder) {

                // Collection cards follow the same pattern: the container is sized, then each text
                // and image view is shown or hidden depending on its map value.
                HeJiAdapterVeiwHolder mholder = (HeJiAdapterVeiwHolder) holder;


                // The container gets the same width and 2:3 height as feed images, overriding the
                // 18:13 height set in HeJiAdapterVeiwHolder's constructor.
                ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) mholder.yunying_heji_con.getLayoutParams();
                contentLayoutParams.width = context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context, 12 * 3);
                contentLayoutParams.height = contentLayoutParams.width / 3 * 2;

                mholder.yunying_heji_con.setLayoutParams(contentLayoutParams);

                Map<String, String> map = list.get(position-5);
                if (!map.get("name").equals("")) {
                    mholder.name_title.setVisibility(View.VISIBLE);
                    mholder.name_title.setText(map.get("name"));
                } else {
                    mholder.name_title.setVisibility(View.GONE);
                }
                // When "subTitle" is null or empty the view is neither hidden nor cleared, so it
                // keeps its layout default or earlier text.
                if(map.get("subTitle") != null && !map.get("subTitle").equals("")){
                    mholder.sub_tit.setText(map.get("subTitle"));
                }
                if (map.get("remark") != null && !map.get("remark").equals("")) {
                    mholder.yunying_heji_text.setVisibility(View.VISIBLE);
                    mholder.yunying_heji_text.setText(map.get("remark"));
                } else {
                    mholder.yunying_heji_text.setVisibility(View.GONE);
                }
                if (map.get("icon") != null && !map.get("icon").equals("")) {
                    mholder.yunying_heji_img.setVisibility(View.VISIBLE);
                    CommonUtils.GlideRoundCorner(mholder.itemView.getContext(), map.get("icon"), 4,mholder.yunying_heji_img);
                } else {
                    mholder.yunying_heji_img.setVisibility(View.GONE);
                }

                mholder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onYunYingItemClick != null) {
                            onYunYingItemClick.onYunYingItemClick(map.get("type"), map);
                        }

                    }
                });
            }else if(holder instanceof DianShangHolder){
                // A null or empty e-commerce list collapses the row by hiding the list, the header
                // block and the divider; otherwise all three are shown again, because recycled
                // views may have been hidden before.
                if(E_list == null || E_list.size() == 0){
                    ((DianShangHolder)holder).dianshang_recycler.setVisibility(View.GONE);
                    ((DianShangHolder)holder).hexida.setVisibility(View.GONE);
                    ((DianShangHolder) holder).line.setVisibility(View.GONE);

                }else {
                    ((DianShangHolder)holder).dianshang_recycler.setVisibility(View.VISIBLE);
                    ((DianShangHolder)holder).hexida.setVisibility(View.VISIBLE);
                    ((DianShangHolder)holder).line.setVisibility(View.VISIBLE);

                    // This reads the first entry's inner map under "3"; if that map is missing,
                    // the call throws and the outer catch ends the bind.
                    String name = E_list.get(0).get("3").get("indexName");
                    if(!CommonUtils.isNull(name)){
                        ((DianShangHolder)holder).main_tit.setText(name);
                    }

                    // The key passed here, 3, matches the section key read above; a new adapter is
                    // created on every bind.
                    TodaySupportAdapter adapter = new TodaySupportAdapter(context, E_list , 3);
                    ((DianShangHolder)holder).dianshang_recycler.setAdapter(adapter);

                }

            }else if(holder instanceof BeautifulFoodHolder){
                //设置分类的名称
                String name = DR_list.get(0).get("2").get("indexName");
                if(!CommonUtils.isNull(name)){
                    ((BeautifulFoodHolder)holder).main_tit.setText(name);
                }
                // This branch has no empty check like the e-commerce one, so a null or empty
                // DR_list throws in the get(0) above and the outer catch leaves this row unbound;
                // the hot-film branch below works the same way.
                TodaySupportAdapter adapter = new TodaySupportAdapter(context, DR_list,2);
                ((BeautifulFoodHolder)holder).daren_recycler.setAdapter(adapter);
            }else if(holder instanceof HotFilmHolder){
                //设置分类的名称
                String name = HF_list.get(0).get("1").get("indexName");
                if(!CommonUtils.isNull(name)){
                    ((HotFilmHolder)holder).main_tit.setText(name);
                }
                TodaySupportAdapter adapter = new TodaySupportAdapter(context,HF_list,1);
                ((HotFilmHolder)holder).hot_film.setAdapter(adapter);
            }else if(holder instanceof MagazineOrderHolder){
                // The hide or show block does not return, so the title lookup below still runs;
                // with a null or empty list, its get(0) throws into the outer catch after the
                // views are hidden.
                if(Magazine_Order == null || Magazine_Order.size() == 0){
                    ((MagazineOrderHolder)holder).main_tit.setVisibility(View.GONE);
                    ((MagazineOrderHolder)holder).dianshang_recycler.setVisibility(View.GONE);
                    ((MagazineOrderHolder)holder).line1.setVisibility(View.GONE);
                    ((MagazineOrderHolder)holder).dianshang_more.setVisibility(View.GONE);

                }else {
                    ((MagazineOrderHolder)holder).main_tit.setVisibility(View.VISIBLE);
                    ((MagazineOrderHolder)holder).dianshang_recycler.setVisibility(View.VISIBLE);
                    ((MagazineOrderHolder)holder).line1.setVisibility(View.VISIBLE);
                    ((MagazineOrderHolder)holder).dianshang_more.setVisibility(View.VISIBLE);

                }

                String name = Magazine_Order.get(0).get("4").get("indexName");
                if(!CommonUtils.isNull(name)){
                    ((MagazineOrderHolder)holder).main_tit.setText(name);
                }

                // Key 4 matches the "4" entry read for the title.
                TodaySupportAdapter adapter = new TodaySupportAdapter(context, Magazine_Order , 4);
                ((MagazineOrderHolder)holder).dianshang_recycler.setAdapter(adapter);

            }else if(holder instanceof xinXiLiuHolder){
                // A missing banner hides the image. Otherwise its own try/catch keeps icon-loading
                // errors from reaching the outer catch.
                if(xinXiLiu.getData().getBanner() == null){
                    ((xinXiLiuHolder)holder).img.setVisibility(View.GONE);
                }else {
                    ((xinXiLiuHolder)holder).img.setVisibility(View.VISIBLE);
                    try {
                        if(!CommonUtils.isNull(xinXiLiu.getData().getBanner().getIcon()))
                            CommonUtils.GlideNormal(context, xinXiLiu.getData().getBanner().getIcon(), ((xinXiLiuHolder)holder).img);
                        // The listener is checked at bind time, so it must be set before this row
                        // binds; a listener registered afterwards takes effect only on the next
                        // bind.
                        if (xinXiItemClickListener != null) {
                            ((xinXiLiuHolder)holder).img.setOnClickListener(v -> xinXiItemClickListener.onItemClick());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnYunYingItemClick(OnYunYingItemClick l) {
        this.onYunYingItemClick = l;
    }

    /**
     * Receives the tapped card's "type" value and its full map.
     */
    public interface OnYunYingItemClick {
        void onYunYingItemClick(String type, Map<String, String> yunYingItem);
    }

    /**
     * isItem is ignored, so the view lookups always run; FIT_XY stretches the image to fill the
     * sized container.
     */
    public class HeJiAdapterVeiwHolder extends RecyclerView.ViewHolder {
        public TextView name_title;
        public TextView sub_tit;
        public TextView yunying_heji_text;
        public View bottom_line;
        public View rootView;
        public ImageView yunying_heji_img;
        public FrameLayout yunying_heji_con;

        public HeJiAdapterVeiwHolder(View itemView, boolean isItem) {
            super(itemView);
            name_title = (TextView) itemView.findViewById(R.id.yunying_heji_name_text);
            yunying_heji_text = (TextView) itemView.findViewById(R.id.yunying_heji_text);
            yunying_heji_img = (ImageView) itemView.findViewById(R.id.yunying_heji_img);
            yunying_heji_con = (FrameLayout) itemView.findViewById(R.id.yunying_heji_con);
            yunying_heji_img.setScaleType(ImageView.ScaleType.FIT_XY);
            bottom_line = itemView.findViewById(R.id.bottom_line);
            rootView = itemView.findViewById(R.id.heji_rootview);
            sub_tit = (TextView) itemView.findViewById(R.id.sub_tit);

            ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) yunying_heji_con.getLayoutParams();
            // Uses the same 18:13 formula as the feed card holder (702 px for a 1080 px screen
            // when dip2px returns 108), and binding then replaces it with a 2:3 height.
            contentLayoutParams.height = (context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(context, 12 * 3)) / 18 * 13;

            yunying_heji_con.setLayoutParams(contentLayoutParams);
        }
    }
}
