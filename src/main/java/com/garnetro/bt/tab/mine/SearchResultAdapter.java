/*
 * Swipe-capable RecyclerView adapter that renders one list of SearchBeaore items in three ways
 * chosen by the keyword string. ShopCarListActivity gives cart rows with quantity buttons and a
 * checkbox, wodexuexijihua gives study-plan rows with a progress bar, and any other value gives
 * plain search results. onCreateContentView and onCompatCreateViewHolder both read keyword, so
 * setKeyword has to run before holders are created, while onBindViewHolder branches on the
 * holder's class. Taps fan out to three optional listeners: detailClickListener receives the row's
 * item, itemClickListener receives a null item, and cartChangeListener receives cart edits.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen.SearchBeaore;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

@SuppressWarnings("ALL")
public class SearchResultAdapter extends com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; setItems swaps it and refreshes all rows, and a null list counts as
     * empty.
     */
    private List<SearchBeaore> items;
    /**
     * Copied into each holder when the holder is created, so setting it after rows exist does not
     * reach those rows.
     */
    private SearchItemClickListener itemClickListener;
    /**
     * Empty by default, which selects the search-result layout and holder.
     */
    private String keyword = "";
    Context context;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(SearchItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List<MainSearchBaforeBaen.SearchBeaore> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setCartChangeListener(SearchCartChangeListener cartChangeListener) {
        this.cartChangeListener = cartChangeListener;
    }

    /**
     * Receives checkbox toggles and quantity button taps from cart rows only.
     */
    private SearchCartChangeListener cartChangeListener;

    /**
     * Holder for both study-plan and search-result rows, which share the search_after_item layout.
     */
    class SearchItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView finishedView;
        TextView beitaiView;
        TextView collectView;
        TextView priceView;
        ImageView imageView;
        LinearLayout rowLayout;
        LinearLayout progressLayout;
        LinearLayout priceCollectLayout;
        ProgressBar progressBar;
        SearchItemClickListener itemClickListener;

        public SearchItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            titleView = (TextView) view.findViewById(R.id.search_item_title);
            beitaiView = (TextView) view.findViewById(R.id.search_item_beitai);
            collectView = (TextView) view.findViewById(R.id.colect_see);
            priceView = (TextView) view.findViewById(R.id.price_1);
            finishedView = (TextView) view.findViewById(R.id.text_finish);
            imageView = (ImageView) view.findViewById(R.id.search_item_img);
            rowLayout = (LinearLayout) view.findViewById(R.id.rel_con);
            progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
            priceCollectLayout = (LinearLayout) view.findViewById(R.id.ll_price_collsee);
            progressBar = (ProgressBar) view.findViewById(R.id.pbHor);

            // The cover is sized from the screen width with integer division: for a width of 1080
            // this gives 1080 / 30 * 11 = 396 and a height of 396 / 3 * 2 = 264, a 3:2 box
            // whatever the layout file says.
            ViewGroup.MarginLayoutParams laps = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            laps.width = ScreenUtil.getScreenWidth(context) / 30 * 11;
            laps.height = laps.width / 3 * 2;
            imageView.setLayoutParams(laps);


        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            if (itemClickListener != null) {
                // Reports the adapter position with a null item, unlike detailClickListener, which
                // receives the row's item.
                itemClickListener.onItemClick(getAdapterPosition(), null);
            }
        }
    }

    /**
     * Holder for cart rows; its ids come from layout_item_shop_car, so it only works with a view
     * inflated under the ShopCarListActivity keyword.
     */
    class ShopCarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView productImage;
        public TextView nameView;
        public TextView priceView;
        public TextView numberView;
        public LinearLayout amountLayout;
        public ImageView decreaseButton;
        public ImageView increaseButton;
        public TextView amountText;
        public CheckBox checkBox;
        public LinearLayout container;
        SearchItemClickListener itemClickListener;

        public ShopCarViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            productImage = (ImageView) view.findViewById(R.id.product_buy_item_ing);
            nameView = (TextView) view.findViewById(R.id.product_buy_item_name);
            priceView = (TextView) view.findViewById(R.id.product_buy_item_pri);
            numberView = (TextView) view.findViewById(R.id.item_num);
            amountLayout = (LinearLayout) view.findViewById(R.id.amount_view);
            decreaseButton = (ImageView) view.findViewById(R.id.btnDecrease);
            increaseButton = (ImageView) view.findViewById(R.id.btnIncrease);
            amountText = (TextView) view.findViewById(R.id.etAmount);
            checkBox = (CheckBox) view.findViewById(R.id.prouct_check);
            container = (LinearLayout) view.findViewById(R.id.con);
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition(), null);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int i) {
        RecyclerView.ViewHolder vh;
        // The holder type must agree with the layout that onCreateContentView() inflates for the same keyword.
        if (keyword.equals("ShopCarListActivity")) {
            vh = new ShopCarViewHolder(view);
            ((ShopCarViewHolder) vh).itemClickListener = itemClickListener;
        } else {
            vh = new SearchItemViewHolder(view);
            ((SearchItemViewHolder) vh).itemClickListener = itemClickListener;
        }
        return vh;
    }

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int viewType) {
        View view;
        // Both non-cart keywords inflate the same search_after_item layout; the study-plan look
        // comes only from what onBindViewHolder shows and hides.
        if (keyword.equals("ShopCarListActivity")) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_shop_car, viewGroup, false);
        } else if (keyword.equals("wodexuexijihua")) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_after_item, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_after_item, viewGroup, false);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The branch follows the holder's class, so the keyword only matters again here to tell
        // study-plan rows from search rows.
        if (viewHolder instanceof SearchItemViewHolder) {
            SearchItemViewHolder holder = (SearchItemViewHolder) viewHolder;
            if (keyword.equals("wodexuexijihua")) {
                // Text fields skipped because their value is empty keep whatever a recycled row
                // showed.
                if (!CommonUtils.isNull(items.get(position).getStudyPlanName())) {
                    holder.titleView.setText(items.get(position).getStudyPlanName());
                }
                String content = items.get(position).getStudyPlanJoinCount();
                if (!TextUtils.isEmpty(content)) {
                    holder.beitaiView.setText(content);
                    holder.beitaiView.setTextSize(12);
                    holder.beitaiView.setGravity(Gravity.TOP | Gravity.LEFT);
                    holder.beitaiView.setTextColor(Color.parseColor("#FFB5B8BB"));
                }

                // Study-plan rows show the progress strip and hide the price and collection line.
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.priceCollectLayout.setVisibility(View.GONE);

                // The same degree drives the label and the bar, e.g. 40 gives 已完成40% and a
                // progress of 40.
                int degree = items.get(position).getStudyPlanDegree();
                holder.finishedView.setText("已完成" + degree + "%");
                holder.progressBar.setProgress(degree);

                String icon = items.get(position).getStudyPlanIcon();
                // Without an icon the image is cleared, so a recycled row does not keep another
                // plan's cover; with one, CommonUtils.GlideRoundCorner loads it with a corner
                // value of 5.
                if (!CommonUtils.isNull(icon)) {
                    CommonUtils.GlideRoundCorner(context, icon, 5, holder.imageView);
                } else {
                    holder.imageView.setImageDrawable(null);
                }
                SearchBeaore searchBeaore = items.get(position);
                // Each bind installs a fresh row listener that captures this bind's position and
                // item and reports them to detailClickListener.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (detailClickListener != null) {
                            detailClickListener.onItemClick(position, searchBeaore);

                        }
                    }
                });
            } else {
                String name = items.get(position).getName();
                if (!CommonUtils.isNull(name)) {
                    holder.titleView.setText(name);
                }
                // Both counts become strings through concatenation, so they are never null; e.g.
                // 12 collections and 300 views read 12收藏  300人看过.
                String beitaiCount = items.get(position).getViewCount()+"";
                String collectionCount = items.get(position).getCollectionCount()+"";
                if (!CommonUtils.isNull(beitaiCount) && !CommonUtils.isNull(collectionCount)) {
                    holder.collectView.setText(collectionCount + "收藏  " + beitaiCount + "人看过");
                }
                String author = items.get(position).getPublisher();
                if (!TextUtils.isEmpty(author)) {
                    // The publisher goes into the view held as priceView.
                    holder.priceView.setText(author);
                }
                String image = items.get(position).getIcon();
                if (!CommonUtils.isNull(image)) {
                    CommonUtils.GlideRoundCorner(context, image, 5, holder.imageView);

                } else {
                    holder.imageView.setImageDrawable(null);
                }
                SearchBeaore searchBeaore = items.get(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (detailClickListener != null) {
                            detailClickListener.onItemClick(position, searchBeaore);
                        }
                    }
                });
            }
        } else if (viewHolder instanceof ShopCarViewHolder) {
            // A null entry leaves the whole cart row as it was last bound.
            SearchBeaore shopCar = items.get(position);
            ShopCarViewHolder viewHolder1 = (ShopCarViewHolder) viewHolder;
            if (shopCar != null) {
                String image = shopCar.getIcon();
                if (!CommonUtils.isNull(image)) {
                    // The product image is loaded only when an icon is present; otherwise the
                    // previous image stays.
                    CommonUtils.GlideNormal(viewHolder1.itemView.getContext(), image, viewHolder1.productImage);
                }
                String name = shopCar.getName();
                if (!CommonUtils.isNull(name)) {
                    viewHolder1.nameView.setText(name);
                }
                String price = shopCar.getPrice();
                if (!CommonUtils.isNull(price)) {
                    viewHolder1.priceView.setText("￥" + price);
                }
                // Quantity and checkbox state are read back from the item on every bind, so a
                // change must be stored in the item to survive rebinding.
                viewHolder1.amountText.setText( "" + shopCar.getProductCount());
                boolean ifChed = shopCar.getIfChecd();
                viewHolder1.checkBox.setChecked(ifChed);
                viewHolder1.decreaseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (cartChangeListener != null) {
                            // The decrease and increase buttons share this call. The listener
                            // tells them apart by the view id, btnDecrease or btnIncrease, and
                            // also gets the row's amount TextView and item.
                            cartChangeListener.onCountClick(v.getId(), viewHolder1.amountText, shopCar);
                        }
                    }
                });
                viewHolder1.increaseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (cartChangeListener != null) {
                            cartChangeListener.onCountClick(v.getId(), viewHolder1.amountText, shopCar);
                        }
                    }
                });
                viewHolder1.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        boolean checked = false;
                        // A CheckBox toggles itself before its click listener runs, so isChecked
                        // is already the new state here. That state is written to the item before
                        // cartChangeListener is told, so the listener sees the updated flag.
                        if (((CheckBox) view).isChecked()) {
                            checked = true;
                        } else {
                            checked = false;
                        }
                        ((CheckBox) view).setChecked(checked);
                        shopCar.setIfChecd(checked);
                        if (cartChangeListener != null) {
                            cartChangeListener.onCheckedChange(shopCar, checked);
                        }
                    }
                });
                String num = shopCar.getProductNumber();
                // Items with a product number open details with the item. Items without one fall
                // back to the holder's own onClick, which reports only the position with a null
                // item.
                if (!CommonUtils.isNull(num)) {
                    viewHolder1.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (detailClickListener != null) {
                                detailClickListener.onItemClick(position, shopCar);
                            }
                        }
                    });
                } else {
                    viewHolder1.itemView.setOnClickListener(viewHolder1);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return (null == items ? 0 : items.size());
    }

    public interface SearchItemClickListener {
        void onItemClick(int position, SearchBeaore searchBeaore);
    }

    public interface SearchCartChangeListener {
        void onCheckedChange(SearchBeaore product, boolean checked);
        void onCountClick(int id, TextView amountText, SearchBeaore product);
    }
    /**
     * Receives row taps with the item for study-plan rows, search rows, and cart rows that have a
     * product number.
     */
    SearchItemClickListener detailClickListener;

    /**
     * Only ShopCarListActivity and wodexuexijihua are matched, by exact, case-sensitive equals;
     * any other value, including the empty default, means search results.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setDetailClickListener(SearchItemClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    /**
     * Returns an empty string when the list is null or empty, otherwise the item's number as text;
     * a position outside the list still throws.
     */
    public String getNumberAt(int position) {
        String str = "";
        if (items != null && items.size() > 0) {
            items.size();
            str = "" + items.get(position).getNumber();
        }
        return str;
    }

    /**
     * Follows the same rules as getNumberAt, for the study-plan user record id.
     */
    public String getStudyPlanUserRecordIdAt(int position) {
        String str = "";
        if (items != null && items.size() > 0) {
            str = "" + items.get(position).getStudyPlanUserRecordId();
        }
        return str;
    }
}
