/*
 * Binds magazine column items into one shared item layout and picks their look and tap behaviour
 * from the runtime class of the Context passed in. Under MainActivity it draws a two-column grid
 * of covers, and a tap opens a detail screen chosen by the item's type. Under
 * MagazineOriginDetailActivity it sizes column entries by the width given to setImageScale. When
 * the flag from addSubScrib is 1, a tap either shows a subscription toast or forwards a free item
 * to the grid listener; with any other flag value, binding is handed to that listener. setTabInfo
 * must run before free items are tapped, since it builds the model list the listener receives, and
 * setIfLoadFinish decides whether thumbnails are read from the offline copy first.
 */
package com.garnetro.bt.tab.origin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.MagazineDetailActivity;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MagazineOriginalAdapter extends BaseAdapter2<MagazineOriginalBean.MagazineTwo> {

    /**
     * The runtime class of this context selects which branch of convert runs; for any context
     * other than the two detail-aware ones, nothing is bound.
     */
    private Context mContext;
    /**
     * Issue number: it is hashed into the offline image folder name and handed to the grid
     * listener.
     */
    private String magaNum;

    /**
     * Only the exact values 474 and 972 are recognised by the detail-screen sizing code.
     */
    private int widPx;
    private int heiPx;

    /**
     * When true, thumbnails are first looked up in the offline download folder before the network.
     */
    private boolean isLoad = false;
    private boolean isDialog;

    private onItemClick itemClickListener;
    /**
     * Built by getFreeList with one entry per expanded row of free content; it is null until
     * setTabInfo is called.
     */
    List<MagazineModel> modelList;


    public MagazineOriginalAdapter(Context mContext, String magaNum){
        super(mContext);
        this.mContext = mContext;
        this.magaNum = magaNum;
    }

    private List<MagazineOriginalBean.Journal> sectionList;
    private List<MagazineOriginalBean.Journal> columListItem;

    private int freePagerIndex = 0;
    /**
     * Running counter stamped into each model's mFrom; as a field it is not reset, so a second
     * setTabInfo call continues numbering where the first stopped.
     */
    private int freeP = 0;
    /**
     * Detail-screen callbacks: ssssss takes over binding of an item when the subscription flag is
     * not 1, and onFreeItemClick receives a tapped free item's real position together with
     * modelList.
     */
    public interface onItemItemItemClick{
        void ssssss(BaseViewHolder holder, String magaNum, MagazineOriginalBean.MagazineTwo magazineTwo, int position);
        void onFreeItemClick(int position, List<MagazineModel> modelList);

    }

    private onItemItemItemClick gridItemListener;

    /**
     * Returns its argument unchanged; its work is the side effect of rebuilding modelList.
     */
    private List<MagazineOriginalBean.Journal> getFreeList(List<MagazineOriginalBean.Journal> journals){
        modelList = new ArrayList<>();
        for (int i = 0; i < journals.size(); i++){
            List<MagazineOriginalBean.MagazineTwo> magazineTwoList = journals.get(i).getColumList();
            for (int j = 0; j < magazineTwoList.size(); j++){
                MagazineOriginalBean.MagazineTwo magazineTwo = magazineTwoList.get(j);
                String firstTitle = magazineTwoList.get(j).getSelectionTitle();
                String firstNumber = magazineTwoList.get(j).getSelectionNumber();

                String firstTitle1 = magazineTwo.getSelectionTitle();
                int magaFree = magazineTwo.getFree();
                if (magazineTwo.getFree() == 1){
                    // one model entry per free column, its directory entries and every column before it
                    int sectionFree = j + 1 + magazineTwo.getContentDirectoryVoList().size();
                    // For example, a free column at index 2 with three directory entries adds 2 +
                    // 1 + 3 = 6 models, all with the same freeP, before freeP advances by one.
                    for (int k = 0; k < sectionFree; k++){
                        MagazineModel ooo = new MagazineModel();
                        ooo.setmFrom(freeP);
                        modelList.add(ooo);
                    }
                    freeP++;
                }
            }
            if (magazineTwoList.size() == 0){

            }

        }

        return journals;
    }



    @Override
    protected void convert(BaseViewHolder holder, final MagazineOriginalBean.MagazineTwo magazineTwo, final int position) {
        ImageView magAzineOriginImg = (ImageView) holder.findView(R.id.img);
        TextView magazineOriginIntro = (TextView) holder.findView(R.id.name);
        TextView magazineOriginPublishD = (TextView) holder.findView(R.id.intro);

        TextView free_read_icon = (TextView) holder.findView(R.id.free_read_icon);
        LinearLayout nameCon = (LinearLayout) holder.findView(R.id.name_con);

        // Scales the inflated item with the autolayout helper before any size below is applied.
        com.zhy.autolayout.utils.AutoUtils.autoSize(holder.itemView);

        if (mContext instanceof MainActivity){
            // Each image or text is replaced only when its field is non-empty, so an empty field
            // leaves the view's earlier content in place.
            if (!TextUtils.isEmpty(magazineTwo.getConverUrl())){
                CommonUtils.GlideNormal(mContext,magazineTwo.getConverUrl(), magAzineOriginImg);
            }
            if (!TextUtils.isEmpty(magazineTwo.getName())){
                magazineOriginIntro.setText(magazineTwo.getName());
            }
            // Period number and nper are joined by a space; if only nper is present the text
            // starts with a space, e.g. " 12".
            String itemSb = "";
            if (!TextUtils.isEmpty(magazineTwo.getPeriodNumber())){
                itemSb = magazineTwo.getPeriodNumber();
            }
            if (!TextUtils.isEmpty(magazineTwo.getNper())){
                itemSb += " " + magazineTwo.getNper();
            }
            magazineOriginPublishD.setText(itemSb);
            RelativeLayout.LayoutParams magOriginParmam;
            int screenW = CommonUtils.getScreenWidth(mContext);

            // Integer division truncates before multiplying: a 1080 px screen gives 1080 / 100 *
            // 47 = 470 px wide and 470 / 3 * 4 = 156 * 4 = 624 px high, close to a 3:4 cover.
            int realW = screenW / 100 * 47;
            int lasty =  realW / 3 * 4;
            magOriginParmam = new RelativeLayout.LayoutParams(realW, lasty);

            // Even positions get an 18 dp left and 4 dp right margin, odd positions the mirror
            // image, which fits a two-column grid.
            if (position % 2 == 0){
                magOriginParmam.leftMargin = (int) CommonUtils.dpToPixel(18, mContext);
                magOriginParmam.rightMargin = (int) CommonUtils.dpToPixel(4, mContext);
            }else {
                magOriginParmam.leftMargin = (int) CommonUtils.dpToPixel(4, mContext);
                magOriginParmam.rightMargin = (int) CommonUtils.dpToPixel(18, mContext);
            }

            // Type 1 opens the magazine detail screen only when the item has a number; type 2
            // always opens the origin detail screen; any other type clears a listener an earlier
            // bind may have set.
            if (magazineTwo.getType() == 1) {
                holder.itemView.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(magazineTwo.getNumber())) {
                        Intent intent = new Intent(mContext, MagazineDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("number", magazineTwo.getNumber());
                        mContext.startActivity(intent);
                    }
                });
            } else if (magazineTwo.getType() == 2) {
                // Both preference values are read at bind time, not at tap time. Keys come out as
                // userId + "READ_DETAIL_" + number and userId + "_" + number, and loadFinish is
                // sent only when both hold a value.
                String stringLoad = SPUtils.getString(getSingleSP(App.getInstance().getMyUserId()+"READ_DETAIL", magazineTwo.getNumber()));
                String loadFalse = SPUtils.getString(getSingleSP(App.getInstance().getMyUserId()+"", magazineTwo.getNumber()));
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, MagazineOriginDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("number", magazineTwo.getNumber());
                    intent.putExtra("selectionNumber", magazineTwo.getSelectionNumber());
                    if (!TextUtils.isEmpty(stringLoad) && !TextUtils.isEmpty(loadFalse)){
                        intent.putExtra("loadFinish" , true);
                    }
                    mContext.startActivity(intent);
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }

            magAzineOriginImg.setLayoutParams(magOriginParmam);
            nameCon.setPadding(0,0,0,0);

            // The cast assumes the parent gives the item margin-capable layout params; otherwise
            // it throws ClassCastException.
            ViewGroup.MarginLayoutParams itemviewPram = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            itemviewPram.bottomMargin = (int) CommonUtils.dpToPixel(30, mContext);
            holder.itemView.setLayoutParams(itemviewPram);

            ViewGroup.MarginLayoutParams namePar = (ViewGroup.MarginLayoutParams) magazineOriginIntro.getLayoutParams();
            namePar.topMargin = (int) CommonUtils.dpToPixel(8, mContext);
            magazineOriginIntro.setLayoutParams(namePar);

            ViewGroup.MarginLayoutParams nameEnPar = (ViewGroup.MarginLayoutParams) magazineOriginPublishD.getLayoutParams();
            nameEnPar.topMargin = (int) CommonUtils.dpToPixel(2, mContext);
            magazineOriginPublishD.setLayoutParams(nameEnPar);

        } else if (mContext instanceof MagazineOriginDetailActivity){
            // In dialog mode nothing is bound, so the item shows only what the layout inflates or
            // what an earlier bind left.
            if (isDialog){
                return;
            }
            magazineOriginIntro.setTextSize(13f);
            magazineOriginIntro.setTextColor(Color.parseColor("#FFB5B8BB"));
            nameCon.setPadding(0,0,0,0);

            ViewGroup.MarginLayoutParams namePar = (ViewGroup.MarginLayoutParams) magazineOriginIntro.getLayoutParams();
            namePar.topMargin = (int) CommonUtils.dpToPixel(8, mContext);
            magazineOriginIntro.setLayoutParams(namePar);

            ViewGroup.MarginLayoutParams nameEnPar = (ViewGroup.MarginLayoutParams) magazineOriginPublishD.getLayoutParams();
            nameEnPar.topMargin = (int) CommonUtils.dpToPixel(2, mContext);
            magazineOriginPublishD.setLayoutParams(nameEnPar);

            magazineOriginPublishD.setTextSize(18f);
            magazineOriginPublishD.setMaxLines(2);
            magazineOriginPublishD.setEllipsize(TextUtils.TruncateAt.END);
            magazineOriginPublishD.setTextColor(Color.parseColor("#FF272B2C"));
            // The thumbnail, not the full cover, is used here, and it may come from the offline
            // copy when isLoad is true.
            if (!TextUtils.isEmpty(magazineTwo.getConverUrlThumbnail())){
                imgLoaded(mContext, isLoad, magAzineOriginImg, magazineTwo.getConverUrlThumbnail());
            }
            if (!TextUtils.isEmpty(magazineTwo.getSelectionTitle())){
                if (!TextUtils.isEmpty(magazineTwo.getSelectionTitle()))
                    magazineOriginPublishD.setText(magazineTwo.getSelectionTitle() + magazineTwo.getSelectionSubTitle());
            }
            if (!TextUtils.isEmpty(magazineTwo.getColumnName())){
                magazineOriginIntro.setText(magazineTwo.getColumnName());
            }
            // Visibility is set in both cases so the badge always follows this item's free flag.
            if (magazineTwo.getFree() == 1){
                free_read_icon.setVisibility(View.VISIBLE);
            }else {
                free_read_icon.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams magOriginParmam = null;
            // 474 gives a two-column cell at 46% of the screen with the same 3:4 rule and parity
            // margins as the main screen; 972 gives one full-width image inside 18 dp side
            // margins.
            if (widPx == 474){
                final int screenW = CommonUtils.getScreenWidth(mContext);
                int realW = screenW / 100 * 46;
                int lasty =  realW / 3 * 4;
                magOriginParmam = new RelativeLayout.LayoutParams(realW, lasty);

                if (position % 2 == 0){
                    magOriginParmam.leftMargin = (int) CommonUtils.dpToPixel(18, mContext);
                    magOriginParmam.rightMargin = (int) CommonUtils.dpToPixel(4, mContext);
                }else {
                    magOriginParmam.leftMargin = (int) CommonUtils.dpToPixel(4, mContext);
                    magOriginParmam.rightMargin = (int) CommonUtils.dpToPixel(18, mContext);
                }
            } else if (widPx == 972){
                final int screenW = (int) (CommonUtils.getScreenWidth(mContext) - CommonUtils.dpToPixel(36, mContext));
                int realW = screenW;
                // Integer division again: a 972 px width gives 972 / 177 = 5, and 5 * 110 = 550 px
                // high.
                int lasty =  realW / 177 * 110;
                magOriginParmam = new RelativeLayout.LayoutParams(realW, lasty);
                magOriginParmam.leftMargin = (int) CommonUtils.dpToPixel(18, mContext);
                magOriginParmam.rightMargin = (int) CommonUtils.dpToPixel(18, mContext);
            }

            ViewGroup.MarginLayoutParams itemviewPram = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            itemviewPram.bottomMargin = (int) CommonUtils.dpToPixel(30, mContext);
            holder.itemView.setLayoutParams(itemviewPram);


            // Flag from addSubScrib; its default of 0 sends every item to the listener branch.
            if (subScrib == 1) {
                if (magazineTwo.getFree() != 1) {
                    // Non-free items only show a short toast asking the user to subscribe and open
                    // nothing.
                    holder.itemView.setOnClickListener(v -> {
                        Toast toast = Toast.makeText(mContext, "订阅后可阅读所有内容", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);

                    });
                } else if (magazineTwo.getFree() == 1) {
                    int cPosition = magazineTwo.getRealPosition();
                    holder.itemView.setOnClickListener(v -> {
                        if (gridItemListener != null) {
                            // The real position and modelList are read when tapped, so a
                            // setTabInfo call made after binding changes what the listener
                            // receives.
                            gridItemListener.onFreeItemClick(magazineTwo.getRealPosition(), modelList);
                        }

                    });
                }
            } else {
                // binding of the item is left to the listener
                if (gridItemListener != null) {
                    // No click listener is set in this branch, so any tap handling here comes from
                    // the listener itself.
                    gridItemListener.ssssss(holder, magaNum, magazineTwo, position);
                }
            }
            // Applied after both size branches so they share one call.
            magAzineOriginImg.setLayoutParams(magOriginParmam);
        } else if (mContext instanceof MagazineOriginReadActivity){

        }

    }

    /**
     * Attaches a tap that opens targetClass only when number is non-empty. For the read screen it
     * also passes the whole section list, the item's floor and child indexes, the adapter position
     * and isLoad as read at tap time. The list is cast to Serializable, so its runtime class must
     * implement it or the cast throws.
     */
    private void setOnClick(BaseViewHolder holder, Class targetClass, String number, MagazineOriginalBean.MagazineTwo magazineTwo, int position){
        if (!TextUtils.isEmpty(number)){
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, targetClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("number", number);
                intent.putExtra("selectionNumber", magazineTwo.getSelectionNumber());
                if (targetClass == MagazineOriginReadActivity.class){
                    intent.putExtra("sectionList", (Serializable) sectionList);
                    intent.putExtra("whichFloor", magazineTwo.getWhichFloor());
                    intent.putExtra("whichFloorChild", magazineTwo.getRealPosition());
                    intent.putExtra("childPos", position);
                    intent.putExtra("loadFinish", isLoad);
                }
                mContext.startActivity(intent);
            });
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, MagazineOriginalBean.MagazineTwo item) {
        return R.layout.magazine_origin_item;
    }

    /**
     * heiPx is stored alongside, but only widPx chooses a branch in convert.
     */
    public void setImageScale(int widPx, int heiPx){
        this.widPx = widPx;
        this.heiPx = heiPx;
    }

    /**
     * Affects only binds made after the call; items already drawn keep their image until rebound.
     */
    public void setIfLoadFinish(boolean isLoadFinish){
        this.isLoad = isLoadFinish;
    }

    private int subScrib;
    public void addSubScrib(int subNum){
        this.subScrib = subNum;
    }

    /**
     * Stores the list for the read screen and rebuilds modelList from it; it must run before free
     * items are tapped.
     */
    public void setTabInfo(List<MagazineOriginalBean.Journal> sectionList){
        this.sectionList = sectionList;
        columListItem = getFreeList(sectionList);
    }

    public void setDialog(boolean isDia){
        isDialog = isDia;
    }

    /**
     * Without a listener, tapping a free item does nothing when the subscription flag is 1, and
     * with any other flag items get styling but no tap handling.
     */
    public void setGridItemClick(onItemItemItemClick itemItemClick){
        gridItemListener = itemItemClick;
    }

    public interface onItemClick{
        void onItemClick(int position);
    }

    public void setOnMagazineDialogClick(onItemClick itemClick){
        itemClickListener = itemClick;
    }

    /**
     * With isFinish true, looks for <external storage>/exampleapp/origin/<md5 of magaNum>/<md5 of
     * url>.jpeg and loads it through the Uri from file2Uri. If that file is missing, the url is
     * loaded from the network instead; if file2Uri returns null, nothing is loaded. Any exception
     * is printed and swallowed, so the image stays as it was.
     */
    private void imgLoaded(Context context, boolean isFinish, ImageView downImg, String url ){

        try {
            if (isFinish){

                String imagurl = CommonUtils.md5(url);
                String magaM5 = CommonUtils.md5(magaNum);
                File file = new File(Environment.getExternalStorageDirectory() + "/exampleapp/origin/" + magaM5 +"/" + imagurl +".jpeg");
                if (file.exists()){
                    Uri path = CommonUtils.file2Uri(context, magaM5, file);
                    if (path != null){
                        Glide.with(context).load(path).into(downImg);
                    }
                }else {
                    CommonUtils.GlideNormal(context,url, downImg);
                }
            } else {
                CommonUtils.GlideNormal(context,url, downImg);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Builds a preference key as uid, underscore, number; for example uid "7READ_DETAIL" and
     * number "A1" give "7READ_DETAIL_A1".
     */
    private String getSingleSP(String uid, String magaNum){
        return uid + "_" +magaNum;
    }


}
