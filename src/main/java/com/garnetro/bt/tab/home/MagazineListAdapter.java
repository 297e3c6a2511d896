/*
 * Backs a RecyclerView grid in one of two modes, e-book items or magazine orders, both using the
 * same cell layout and holder. bindMagazineItem sets each cell's margins, text and cover, and
 * derives the download icon's state from App.loadingList, a per-user folder on external storage,
 * or greenDAO records. Clicks go through small listener classes back into package-private methods
 * here. Those methods forward to OnDownloadClickListener or OnOrderDownloadListener, and silently
 * do nothing until the matching setter has been called. ebookMode changes only in setEBookItems,
 * while itemCount follows whichever list setter ran last. The list that the current mode reads
 * must therefore hold at least itemCount entries.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.greendao.gen.MagazineModelDao;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.garnetro.bt.tab.home.ebook.EBookReadActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MagazineListAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating cells, dp conversion, Glide loads and locating the external files folder.
     */
    Context context;


    /**
     * Queried by the current user id (tag) and magazine number to decide whether a magazine is
     * already stored locally.
     */
    private MagazineModelDao magazineDao;
    private int loadingCount;

    public MagazineListAdapter(Context context) {
        this.context = context;
        // The MD5 of the token at construction time names the per-user e-book folder, so a later
        // token change is not seen by this adapter.
        tokenHash = CommonUtils.md5(App.getInstance().getToken());
        magazineDao = App.getInstance().getMagazineModelDao();
        loadingCount = App.loadingList.size();
    }

    private String tokenHash;

    List<MagazineOrderBean.MagazineOrder> orders;
    List<HomeEBookBean.EBookItem> ebookItems;
    int itemCount = 0;
    private boolean ebookMode = false;
    private boolean downloadEnabled = false;

    /**
     * Filters the caller's list in place, so the caller's list loses its showType 2 entries too. A
     * null list throws at the size() call, before the try. If the list rejects removal, the
     * exception is printed and itemCount still matches whatever remains.
     */
    public void setOrders(List<MagazineOrderBean.MagazineOrder> orders) {
        this.orders = orders;
        itemCount = this.orders.size();
        try {
            for (int i = 0; i < this.orders.size(); i++) {
                if (this.orders.get(i).getShowType() == 2) {
                    // After removal the next entry shifts into index i, so i is stepped back. For
                    // [A(2), B(2), C(1)]: A is removed, B moves to 0 and is removed too, and C is
                    // kept, giving itemCount 1.
                    this.orders.remove(i);
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemCount = this.orders.size();
        notifyDataSetChanged();
    }


    /**
     * Keeps the caller's list as is, without filtering. ebookMode must be true for these items to
     * be the ones bound.
     */
    public void setEBookItems(List<HomeEBookBean.EBookItem> ebookItems, boolean ebookMode) {
        this.ebookMode = ebookMode;
        this.ebookItems = ebookItems;
        itemCount = this.ebookItems.size();
        notifyDataSetChanged();
    }

    /**
     * Appended to a magazine number to form its App.loadingList key. Number "12" with loadKey 3
     * gives "123". startMagazineDownload and bindMagazineState must agree on this value.
     */
    private int loadKey;

    public void setLoadKey(int loadKey) {
        this.loadKey = loadKey;
    }


    /**
     * Gates startMagazineDownload: while false, taps on a magazine's download icon do nothing.
     */
    public void setDownloadEnabled(boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }


    OnDownloadClickListener downloadListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored.
        return createOrderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because every holder comes from createOrderViewHolder.
        bindMagazineItem((MagazineViewHolder) holder, position);
    }


    public MagazineViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.magazine_order_item, parent, false);
        MagazineViewHolder holder = new MagazineViewHolder(view);

        return holder;
    }


    /**
     * Everything runs inside one try, so any exception, such as an index past the current list, is
     * printed and leaves the cell partly bound.
     */
    public void bindMagazineItem(final MagazineViewHolder holder, final int position) {
        try {

            ViewGroup.MarginLayoutParams rp = (ViewGroup.MarginLayoutParams) holder.contentLayout.getLayoutParams();
            int paddingleft = (int) CommonUtils.dpToPixel(15, context);
            int paddingright = (int) CommonUtils.dpToPixel(5, context);
            // Even positions get 15dp on the left and 5dp on the right, and odd positions the
            // mirror image. Position 0 therefore gets a wide left edge and position 1 a wide right
            // edge.
            if (position % 2 == 0) {
                rp.leftMargin = paddingleft;
                rp.rightMargin = paddingright;
            } else if (position % 2 == 1) {
                rp.leftMargin = paddingright;
                rp.rightMargin = paddingleft;
            }
            holder.contentLayout.setLayoutParams(rp);


            if (ebookMode) {
                final HomeEBookBean.EBookItem item = ebookItems.get(position);
                String converUrl = item.getConverUrl();
                // An empty URL skips the load, so a recycled holder keeps its previous cover.
                if (!TextUtils.isEmpty(converUrl)) {
                    CommonUtils.GlideNormal(context, converUrl, holder.coverImage);
                }

                String name = item.getTitle();
                if (!TextUtils.isEmpty(name)) {
                    // Style is set explicitly because the holder may last have shown a magazine.
                    // It is only reset when a title is present.
                    holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.nameView.setText(name);
                    holder.nameView.setTextSize(18);
                    holder.nameView.setTextColor(Color.parseColor("#FF272B2C"));
                }

                // Price text and overlay are not used for e-books and are hidden in case the
                // holder is recycled.
                holder.priceView.setVisibility(View.GONE);
                holder.overlay.setVisibility(View.GONE);

                int dowanLoadStatus = item.getDowanLoadStatus();
                String number = item.getNumber();
                bindEBookState(holder.downloadIcon, holder.downloadText, number, dowanLoadStatus);


                // A new listener on every bind replaces the one from the holder's previous item.
                holder.itemView.setOnClickListener(new EBookClickListener(holder, item));

                // Fixes the card height at 198dp with full width once the card is laid out. The
                // listener removes itself after the first layout pass, so each bind adds one
                // listener that runs once.
                holder.imageCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int showWidth = holder.imageCard.getWidth();
                        int showHeight = (int) CommonUtils.dpToPixel(198, context);
                        ViewGroup.LayoutParams layoutParams = holder.imageCard.getLayoutParams();
                        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                        layoutParams.height = showHeight;
                        holder.imageCard.setLayoutParams(layoutParams);

                        showHeight = holder.coverImage.getHeight();

                        holder.imageCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                MagazineOrderBean.MagazineOrder magazineBean = orders.get(position);
                // showType 1 cells show the period label and a fixed cover, hide the download icon
                // and drop the row click.
                if (magazineBean.getShowType() == 1) {
                    holder.periodView.setVisibility(View.VISIBLE);

                    String periodName = magazineBean.getPeriodName();
                    if (!CommonUtils.isNull(periodName)) {
                        holder.periodView.setText(periodName);
                    }

                    holder.coverImage.setImageResource(R.mipmap.magazine_jqqd);
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(null);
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

                    // Captured as finals, so a later tap reports these bind-time values even if
                    // the bean changes afterwards.
                    final String number = magazineBean.getNumber();
                    final int type = magazineBean.getType();
                    final int downloadStatus = magazineBean.getDownloadStatus();
                    // Only type 2 magazines get a download icon state. For other types the icon is
                    // left as the holder last had it.
                    if (type == 2) {
                        bindMagazineState(magazineBean, number, holder.downloadIcon);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            notifyDownloadClick(number, type, downloadStatus, v);
                        }
                    });

                }

                // Height follows a 278:215 ratio of the measured width, multiplying first so
                // integer division loses less. A width of 430 gives 556, and a width of 300 gives
                // 83400 / 215 = 387.
                holder.imageCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int showWidth = holder.imageCard.getWidth();
                        int showHeight = 278 * showWidth / 215;
                        ViewGroup.LayoutParams layoutParams = holder.imageCard.getLayoutParams();
                        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                        layoutParams.height = showHeight;
                        holder.imageCard.setLayoutParams(layoutParams);
                        holder.imageCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                String name = magazineBean.getName();
                if (!CommonUtils.isNull(name)) {
                    holder.nameView.setText(name);
                }

                String periodNumber = magazineBean.getPeriodNumber();
                if (!CommonUtils.isNull(periodNumber)) {
                    // The period number is shown in the price text view.
                    holder.priceView.setText(periodNumber);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and driven only by its arguments: the activity is started from the cell's own
     * context. getTotal is passed under both "totalPage" and "total".
     */
    static final void openEBookReader(MagazineViewHolder holder, HomeEBookBean.EBookItem item, View view) {
        Intent intent = new Intent(holder.itemView.getContext(), EBookReadActivity.class);
        intent.putExtra("number", item.getNumber());
        intent.putExtra("titleName", item.getTitle());
        intent.putExtra("converUrl", item.getConverUrl());
        intent.putExtra("beforePrice", item.getPrice());
        intent.putExtra("currentPirce", item.getCurrentPrice());
        intent.putExtra("timeDiscount", item.getTimeDiscount());
        intent.putExtra("totalPage", item.getTotal());
        intent.putExtra("total", item.getTotal());
        holder.itemView.getContext().startActivity(intent);
    }

    /**
     * Drops the tap when the number is empty according to CommonUtils.isNull, or when no
     * OnDownloadClickListener is set. Otherwise it forwards the bind-time type and status.
     */
    final void notifyDownloadClick(String number, int type, int downloadStatus, View view) {

        if (CommonUtils.isNull(number)) {
            return;
        }
        if (downloadListener == null) {
            return;
        }

        if (CommonUtils.isNull(number)) {
            return;
        }
        downloadListener.onDownloadClick(number, type, downloadStatus);
    }

    public interface OnDownloadClickListener {
        /**
         * Receives the row's magazine number, type and download status as they were when the cell
         * was bound.
         */
        void onDownloadClick(String number, int type, int downloadStatus);
    }


    /**
     * A number found in App.loadingList shows the downloading animation. Otherwise, a non-empty
     * folder at <external files>/exampleapp/Ebook/<tokenHash>/<number> counts as downloaded. Status
     * 0 or 1 then shows the finished icon, and status 2 discards the copy and offers the download
     * again. Other statuses leave the icon unchanged.
     */
    private void bindEBookState(final GifImageView gifImageView, final TextView textView, final String number, int status) {
        if (App.loadingList.contains(number)) {
            textView.setVisibility(View.GONE);
            showDownloadingIcon(gifImageView, number);
        } else {
            // getExternalFilesDir can return null when external storage is unavailable. The
            // resulting exception ends up in bindMagazineItem's catch.
            String name = context.getExternalFilesDir(null).getPath() + "/exampleapp/Ebook/" + tokenHash + "/" + number;
            File file = new File(name);
            // A directory that exists but is empty counts as not downloaded and falls to the
            // download button.
            if (file.exists() && file.isDirectory() && file.list().length > 0) {
                if (status == 1 || status == 0) {
                    gifImageView.setVisibility(View.VISIBLE);
                    gifImageView.setImageResource(R.mipmap.download_after);
                } else if (status == 2) {
                    // The folder is removed before the button is shown, so a retry starts from an
                    // empty location.
                    deleteDir(file);
                    showDownloadButton(gifImageView, number);
                }
            } else {
                gifImageView.setVisibility(View.VISIBLE);
                gifImageView.setImageResource(R.mipmap.download_before);
                gifImageView.setOnClickListener(new EBookDownloadClickListener(this, number, gifImageView));
            }
        }
    }


    /**
     * Same forwarding as startDownload: the order is null because e-books have none, and nothing
     * happens without an OnOrderDownloadListener.
     */
    final void startEBookDownload(final String number, final GifImageView gifImageView, View view) {
        if (orderDownloadListener == null) {
            return;
        }
        orderDownloadListener.onOrderDownload(null, number, gifImageView);
    }

    /**
     * Draws nothing unless the given key is in App.loadingList. If the GIF fails to load, the
     * error is printed and the icon keeps its previous image.
     */
    private void showDownloadingIcon(final GifImageView gifImageView, String number) {
        if (App.loadingList.contains(number)) {
            gifImageView.setVisibility(View.VISIBLE);
            GifDrawable gifFromStream = null;
            try {
                // A new GifDrawable is decoded on every call, that is, once per bind of a loading
                // cell.
                gifFromStream = new GifDrawable(context.getResources(), R.mipmap.icon_mymagezine_downloading);
                gifImageView.setImageDrawable(gifFromStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the retry listener on the icon in place of whatever the recycled holder had.
     */
    private void showDownloadButton(GifImageView gifImageView, final String number) {
        gifImageView.setVisibility(View.VISIBLE);
        gifImageView.setImageResource(R.mipmap.download_before);
        gifImageView.setOnClickListener(new EBookRetryClickListener(this, number, gifImageView));
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. listFiles returns
     * null for plain files, which ends the recursion. Failed deletes are ignored.
     */
    private static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    /**
     * Called from EBookRetryClickListener, with the same effect as startEBookDownload.
     */
    final void startDownload(final String number, final GifImageView finalQsGifImageView, View view) {
        if (orderDownloadListener == null) {
            return;
        }
        orderDownloadListener.onOrderDownload(null, number, finalQsGifImageView);
    }


    /**
     * Chooses between three icon states: downloading while the number+loadKey key is in
     * App.loadingList, a finished icon when the last stored record has isUpDate set, and otherwise
     * a clickable download button.
     */
    private void bindMagazineState(final MagazineOrderBean.MagazineOrder magazineOrder, final String number, final GifImageView gifImageView) {
        gifImageView.setVisibility(View.VISIBLE);
        if (App.loadingList.contains(number + loadKey)) {
            gifImageView.setClickable(false);
            gifImageView.setOnClickListener(null);
            showDownloadingIcon(gifImageView, number + loadKey);
        } else {
            List<MagazineModel> list = magazineDao.queryBuilder()
                    .where(MagazineModelDao.Properties.tag.eq(App.getInstance().getMyUserId()),
                            MagazineModelDao.Properties.number.eq(number))
                    .build()
                    .list();
            if (list != null && list.size() > 0) {
                // Only the last record in the order the query returns decides the state. The query
                // sets no ordering.
                MagazineModel mm = list.get(list.size() - 1);
                if (mm.getIsUpDate()) {
                    gifImageView.setClickable(false);
                    gifImageView.setImageResource(R.mipmap.load_finish_read);
                    gifImageView.setOnClickListener(null);
                } else {
                    gifImageView.setClickable(true);
                    gifImageView.setImageResource(R.mipmap.download_before);
                    // The download listener is set on the icon itself, which is what lets
                    // startMagazineDownload cast the clicked view to GifImageView.
                    gifImageView.setOnClickListener(new MagazineDownloadClickListener(this, number, magazineOrder));
                }
            } else {
                gifImageView.setClickable(true);
                gifImageView.setImageResource(R.mipmap.download_before);
                gifImageView.setOnClickListener(new MagazineDownloadClickListener(this, number, magazineOrder));
            }
        }
    }


    /**
     * Order matters here. Old records are cleared first so bindMagazineState cannot show a
     * finished state. The key is then added to App.loadingList before the callback, so a rebind
     * during the download shows the animation.
     */
    final void startMagazineDownload(final String number, final MagazineOrderBean.MagazineOrder magazineOrder, View view) {

        if (orderDownloadListener == null) {
            return;
        }
        if (downloadEnabled) {
            deleteLocalRecords(number);
            magazineOrder.setDownLoading(true);
            App.loadingList.add(number + loadKey);
            orderDownloadListener.onOrderDownload(magazineOrder, number, (GifImageView) view);
        }
    }

    /**
     * Removes every stored record for this user and number, one delete per record.
     */
    private void deleteLocalRecords(String number) {
        List<MagazineModel> list = magazineDao.queryBuilder()
                .where(MagazineModelDao.Properties.tag.eq(App.getInstance().getMyUserId()),
                        MagazineModelDao.Properties.number.eq(number))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MagazineModel mm = list.get(i);
                magazineDao.delete(mm);
            }
        }
        magazineDao.queryBuilder()
                .where(MagazineModelDao.Properties.tag.eq(App.getInstance().getMyUserId()),
                        MagazineModelDao.Properties.number.eq(number))
                .build()
                .list();
    }

    /**
     * Shared by startEBookDownload, startDownload and startMagazineDownload. While null, all three
     * return without doing anything.
     */
    OnOrderDownloadListener orderDownloadListener;

    public void setOnOrderDownloadListener(OnOrderDownloadListener orderDownloadListener) {
        this.orderDownloadListener = orderDownloadListener;
    }

    public interface OnOrderDownloadListener {
        /**
         * magazineOrder is null when the request comes from an e-book icon.
         */
        void onOrderDownload(MagazineOrderBean.MagazineOrder magazineOrder, String number, GifImageView gifImageView);
    }


    /**
     * Looks up the cell's views once per holder. overlay and downloadText are only touched in
     * e-book mode.
     */
    public class MagazineViewHolder extends RecyclerView.ViewHolder {
        public CardView imageCard;
        public RelativeLayout contentLayout;
        public ImageView coverImage;
        public TextView nameView;
        public TextView priceView;
        public TextView newBadge;
        public TextView periodView;
        public GifImageView downloadIcon;
        public View overlay;
        public TextView downloadText;

        public MagazineViewHolder(View itemView) {
            super(itemView);

            imageCard = (CardView) itemView.findViewById(R.id.product_img);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.product_con);
            coverImage = (ImageView) itemView.findViewById(R.id.img);
            nameView = (TextView) itemView.findViewById(R.id.product_name);
            priceView = (TextView) itemView.findViewById(R.id.product_money);
            newBadge = (TextView) itemView.findViewById(R.id.isNew);
            periodView = (TextView) itemView.findViewById(R.id.product_qikan);
            downloadIcon = (GifImageView) itemView.findViewById(R.id.my_maga_load);
            overlay = itemView.findViewById(R.id.mengceng);
            downloadText = (TextView) itemView.findViewById(R.id.my_maga_text);

        }
    }

}
