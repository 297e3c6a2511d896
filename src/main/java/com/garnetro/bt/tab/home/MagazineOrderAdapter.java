/*
 * Binds magazine orders into a RecyclerView grid that shares the cell layout used by
 * MagazineListAdapter. setOrders drops showType 2 entries in place. The bind step fills text and
 * cover, and adds extra margins when sourceFragment is "MagazineOriEndFragment". Card size is set
 * once per holder by a one-shot layout listener, which picks a fixed third-of-screen width or the
 * measured width depending on sourceFragment at holder creation time. Taps on non-showType-1 rows
 * go through MagazineOrderClickListener2 to dispatchItemClick, which calls OnItemClickListener
 * with the magazine number.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;

import java.util.List;

public class MagazineOrderAdapter extends RecyclerView.Adapter {
    Context context;


    OnItemClickListener itemClickListener;
    /**
     * Read both when holders are created and on every bind. It must therefore be set before the
     * first holder is created for the third-width card sizing to apply.
     */
    private String sourceFragment;

    public MagazineOrderAdapter(Context context) {
        this.context = context;
    }

    List<MagazineOrderBean.MagazineOrder> orders;

    public void setOrders(List<MagazineOrderBean.MagazineOrder> orders) {
        // Like MagazineListAdapter.setOrders, this filters the caller's list in place. A null list
        // is caught and printed here, and getItemCount then reports 0.
        this.orders = orders;
        try {
            for (int i = 0; i < this.orders.size(); i++) {
                if (this.orders.get(i).getShowType() == 2) {
                    this.orders.remove(i);
                    // the next item has moved into this index
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    public void setSourceFragment(String sourceFragment) {
        this.sourceFragment = sourceFragment;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindOrderViewHolder((OrderViewHolder) holder, position);
    }


    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.magazine_order_item, parent, false);
        OrderViewHolder holder = new OrderViewHolder(view);

        return holder;
    }


    public void bindOrderViewHolder(OrderViewHolder holder, final int position) {
        try {
            // Guards against binding before orders are set or after they were emptied.
            if (orders == null || orders.size() == 0) {
                return;
            }
            MagazineOrderBean.MagazineOrder magazineBean = orders.get(position);
            // showType 1 rows show the period label and the fixed magazine_jqqd cover, and their
            // click listener is cleared.
            if (magazineBean.getShowType() == 1) {
                holder.periodView.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(null);

                String periodName = magazineBean.getPeriodName();
                if (!CommonUtils.isNull(periodName)) {
                    holder.periodView.setText(periodName);
                }

                holder.coverImage.setImageResource(R.mipmap.magazine_jqqd);
            } else {
                holder.periodView.setVisibility(View.GONE);
                int newest = magazineBean.getNewest();
                // Values other than 1 and 2 leave the badge as the recycled holder had it.
                if (newest == 1) {
                    holder.newBadge.setVisibility(View.VISIBLE);
                } else if (newest == 2) {
                    holder.newBadge.setVisibility(View.GONE);
                }

                String converUrl = magazineBean.getConverUrl();
                if (!CommonUtils.isNull(converUrl)) {

                    CommonUtils.GlideRoundCorner(context, converUrl, 5, holder.coverImage);
                }

                String number = magazineBean.getNumber();

                // A new listener per bind replaces the previous row's listener on a recycled
                // holder.
                holder.itemView.setOnClickListener(new MagazineOrderClickListener2(this, number));
            }

            String name = magazineBean.getName();
            if (!CommonUtils.isNull(name)) {
                holder.nameView.setText(name);
            }

            String periodNumber = magazineBean.getPeriodNumber();
            if (!CommonUtils.isNull(periodNumber)) {
                holder.priceView.setText(periodNumber);
            }

            // A null sourceFragment throws here. The catch below then skips only these margin
            // changes, since everything else is already bound.
            if (sourceFragment.equals("MagazineOriEndFragment")) {
                ViewGroup.MarginLayoutParams rp = (ViewGroup.MarginLayoutParams) holder.contentLayout.getLayoutParams();
                int paddingleft = ScreenUtil.dip2px(context, 16);
                int paddingbottom = ScreenUtil.dip2px(context, 20);
                boolean left = position == 1;
                // Only positions 0 and 1 get the 16dp left margin. Other positions keep whatever
                // left margin their layout params already carry.
                if (position == 0 | left) {
                    rp.leftMargin = paddingleft;
                }
                rp.bottomMargin = paddingbottom;
                holder.contentLayout.setLayoutParams(rp);

                ViewGroup.MarginLayoutParams rp1 = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
                int textMarginTop = ScreenUtil.dip2px(context, 5);
                // Name and price rows both get a 5dp top margin in this mode.
                rp1.setMargins(0, textMarginTop, 0, 0);
                holder.container.setLayoutParams(rp1);


                ViewGroup.MarginLayoutParams rp2 = (ViewGroup.MarginLayoutParams) holder.priceView.getLayoutParams();

                rp2.setMargins(0, textMarginTop, 0, 0);
                holder.priceView.setLayoutParams(rp2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops taps whose number is empty according to CommonUtils.isNull, or when no
     * OnItemClickListener is set.
     */
    final void dispatchItemClick(String number, View view) {

        if (CommonUtils.isNull(number)) {
            return;
        }
        if (itemClickListener == null) {
            return;
        }

        if (CommonUtils.isNull(number)) {
            return;
        }
        itemClickListener.onItemClick(number);
    }

    /**
     * Being an inner class lets the holder read sourceFragment and context at construction. The
     * sizing branch is chosen once per holder, not per bind.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public CardView imageCard;
        public RelativeLayout contentLayout;
        public ImageView coverImage;
        public TextView nameView;
        public TextView priceView;
        public TextView newBadge;
        public TextView periodView;
        public LinearLayout container;

        public OrderViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.sss);
            imageCard = (CardView) itemView.findViewById(R.id.product_img);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.product_con);
            coverImage = (ImageView) itemView.findViewById(R.id.img);
            nameView = (TextView) itemView.findViewById(R.id.product_name);
            priceView = (TextView) itemView.findViewById(R.id.product_money);
            newBadge = (TextView) itemView.findViewById(R.id.isNew);
            periodView = (TextView) itemView.findViewById(R.id.product_qikan);
            if (sourceFragment != null && sourceFragment.equals("MagazineOriEndFragment")) {
                imageCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The width is a third of the screen less 13dp, with a 278:215 height. On
                        // a 1080 px screen where 13dp is 39 px, this gives 360 - 39 = 321 wide and
                        // 321 * 278 / 215 = 415 high.
                        int showWidth = (int) ((CommonUtils.getScreenWidth(context) / 3) - (CommonUtils.dpToPixel(13.0f, context)));
                        int showHeight = showWidth * 278 / 215;
                        ViewGroup.LayoutParams layoutParams = imageCard.getLayoutParams();
                        layoutParams.width = showWidth;
                        layoutParams.height = showHeight;
                        imageCard.setLayoutParams(layoutParams);

                        imageCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                imageCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Here the card keeps its measured width and only the height is derived. A
                        // width of 215 gives 278.
                        int showWidth = imageCard.getWidth();
                        int showHeight = 278 * showWidth / 215;
                        ViewGroup.LayoutParams layoutParams = imageCard.getLayoutParams();
                        layoutParams.width = showWidth;
                        layoutParams.height = showHeight;
                        imageCard.setLayoutParams(layoutParams);

                        imageCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
                // A 4dp left and 20dp bottom margin, set once per holder rather than per bind.
                marginLayoutParams.setMargins(ScreenUtil.dip2px(context, 4), 0, 0, ScreenUtil.dip2px(context, 20));
                contentLayout.setLayoutParams(marginLayoutParams);
            }
        }
    }

    public interface OnItemClickListener {

        /**
         * Receives the magazine number of a tapped row that is not showType 1.
         */
        void onItemClick(String number);
    }
}
