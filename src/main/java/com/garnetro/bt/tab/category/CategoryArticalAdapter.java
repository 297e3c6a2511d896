/*
 * Serves a RecyclerView in one of two modes, chosen for the whole list by setData: a grid of
 * article categories (type 1) or an e-book directory (type 2). onCreateViewHolder inflates the
 * layout for the current mode. onBindViewHolder fills in titles and images, and for e-books it
 * also sets the lock overlay and the click action. An e-book counts as unlocked when mode is 2,
 * when allUnlocked is set, or when its free flag is 1. Clicks on unlocked e-books reach
 * OnEbookClickListener together with ebookNumber; clicks on articles reach OnArticalClickListener.
 * setEbookInfo, setEbookNumber and setMode should run before e-book rows are bound.
 */
package com.garnetro.bt.tab.category;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.bean.CategoryArticalBean;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class CategoryArticalAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private  List<CategoryArticalBean.ArticalList> articals;
    private final int articalType = 1;
    /**
     * One mode for every position; getItemViewType is not overridden, so rows cannot mix the two
     * kinds.
     */
    private int viewType = 0;
    private Context context;
    private OnArticalClickListener articalClickListener;
    private List<HomeEBookBean.ContentItem> ebooks;
    private final int ebookType = 2;
    /**
     * Only setData changes this, so a list given to the constructor shows zero rows until setData
     * is called.
     */
    private int itemCount = 0;

    private boolean allUnlocked = false;

    /**
     * Mode 2 treats every book as unlocked; any other value falls back to each item's free flag.
     */
    private int mode;//读者图书馆的书籍要区分锁定状态

    public CategoryArticalAdapter(Context context, List<T> items) {
        this.context = context;
        // Unchecked cast: items are assumed to be article entries.
        this.articals = (List<CategoryArticalBean.ArticalList> )items;
    }

    /**
     * type must be 1 or 2 for onCreateViewHolder to return a holder; itemCount and viewType are
     * stored whatever the type is.
     */
    public void setData(List<T> dataBeans,int type) {
        this.viewType = type;
        this.itemCount = dataBeans.size();
        if (type == articalType) {
            this.articals = (List<CategoryArticalBean.ArticalList> )dataBeans;
        }else if(type == ebookType){
            this.ebooks = (List<HomeEBookBean.ContentItem> )dataBeans;
        }
        notifyDataSetChanged();
    }

    public void setArticalClickListener(OnArticalClickListener articalClickListener) {
        this.articalClickListener = articalClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // Reads the field, not the viewType parameter, because every position shares the mode
        // chosen by setData.
        if (this.viewType == articalType) {
            View view = LayoutInflater.from(context).inflate(R.layout.category_grid_artical, parent, false);
            holder = new ArticalHolder(view);
        }else if(this.viewType == ebookType){
            View view = LayoutInflater.from(context).inflate(R.layout.layout_ebook_directory_item,parent,false);
            holder = new EBookDirectoryHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CategoryArticalAdapter.ArticalHolder) {
            if (articals != null && articals.size() != 0) {
                ArticalHolder articalHolder = (ArticalHolder) holder;
                String img_url = articals.get(position).getIcon();
                String title = articals.get(position).getName();
                // Holders are recycled, so the text and image are cleared first; otherwise a row
                // with no icon or title would keep the previous row's content.
                articalHolder.intro.setText("");
                Glide.with(context).load((String) null).into(articalHolder.view);
                // Text and image are filled only when both the icon and the name are non-empty.
                if (!(CommonUtils.isNull(img_url))) {//图片加载
                    if (!CommonUtils.isNull(title)) {
                        articalHolder.intro.setText(title);
                        CommonUtils.GlideRoundCorner(context, img_url, 7, articalHolder.view);
                    }
                }
                // The click listener is rebound on every bind so it always carries this row's
                // position.
                articalHolder.contain.setOnClickListener(CategoryArticalClickListener.create(this, position));
            }
        }else if(holder instanceof CategoryArticalAdapter.EBookDirectoryHolder){
            if(ebooks!=null&&ebooks.size()!=0) {
                final EBookDirectoryHolder eBookDirectoryHolder = (EBookDirectoryHolder) holder;
                final HomeEBookBean.ContentItem ebook = ebooks.get(position);
                String title = ebook.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    eBookDirectoryHolder.text.setText(title);
                } else {
                    eBookDirectoryHolder.text.setText("");
                }

                // Free flag 1 unlocks the item and 2 locks it; any other value leaves the overlay
                // and click listener as they were on the recycled holder.
                if(mode==2||allUnlocked) {
                    applyLockState(true, eBookDirectoryHolder, ebook);
                }else {//读者分享方式锁定
                    if (ebook.getFree() == 1) {
                        applyLockState(true, eBookDirectoryHolder, ebook);
                    } else if (ebook.getFree() == 2) {
                        // The locked branch of the click listener only shows a toast, so no item
                        // is needed here.
                        applyLockState(false, eBookDirectoryHolder, null);
                    }
                }

                // A non-empty icon takes priority, and the colour layer yinying_two is hidden in
                // that case.
                if(!TextUtils.isEmpty(ebook.getIcon())){//优先使用Icon
                    eBookDirectoryHolder.yinying_two.setVisibility(View.GONE);
                    loadCover(ebook.getIcon(),eBookDirectoryHolder.img);
                }else {//否则使用封面颜色
                    String converColor = ebook.getConverColor();
                    if (!TextUtils.isEmpty(converColor)) {
                        eBookDirectoryHolder.yinying_two.setVisibility(View.VISIBLE);
                        if (mode == 2 || allUnlocked||ebook.getFree()==2){
                            eBookDirectoryHolder.yinying.setVisibility(View.VISIBLE);
                        }
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, such as one without the leading '#'.
                        eBookDirectoryHolder.yinying_two.setBackgroundColor(Color.parseColor(converColor));
                    }
                }


                // Sets a right margin of 12dp and a bottom margin of 15dp on the container once,
                // just before it is drawn. The listener then removes itself, and returning true
                // lets that frame draw.
                eBookDirectoryHolder.con.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {

                        eBookDirectoryHolder.con.getWidth();
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) eBookDirectoryHolder.con.getLayoutParams();
                        marginLayoutParams.setMargins(0, 0, (int) CommonUtils.dpToPixel(12.0f, context),
                                (int) CommonUtils.dpToPixel(15.0f, context));
                        eBookDirectoryHolder.con.setLayoutParams(marginLayoutParams);
                        eBookDirectoryHolder.con.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Assumes article mode: it reads number and type from articals at the clicked position.
     */
    final void onItemClick(int position, View v) {
        if (articalClickListener != null) {
            articalClickListener.onArticalClick(position, articals.get(position).getNumber(), articals.get(position).getType());
        }
    }

    private void applyLockState(final boolean isUnLock,final EBookDirectoryHolder holder,final HomeEBookBean.ContentItem ebookItem){
        if(isUnLock){
            holder.yinying.setVisibility(View.GONE);
            holder.icon_suozi.setVisibility(View.GONE);
        }else{
            holder.yinying.setVisibility(View.VISIBLE);
            holder.icon_suozi.setVisibility(View.VISIBLE);
        }

        // Replaced on every bind, so a recycled holder never acts on its previous item's lock
        // state.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isUnLock) {//锁定不能进入详情
                    if (ebookClickListener != null) {
                        // Column and row are always 0 here; the page comes from the item and
                        // ebookNumber from setEbookNumber.
                        ebookClickListener.onEbookClick(ebookItem.getPage(), 0, 0,ebookNumber);
                    }
                }else { //弹出toast
                    Toast toast = Toast.makeText(context, "该内容购买后可解锁阅读", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

    }


    private String ebookDir;
    private String tokenMd5;
    private String ebookNumber;
    /**
     * With ebookDir ".../Ebook/<md5>/42/" and iconName "cover.png", Glide loads the local file if
     * it exists as a regular file. Otherwise iconName is passed to Glide as is, for example as a
     * URL.
     */
    private void loadCover(String iconName, ImageView imageView){
        String path = ebookDir + iconName;
        File file = new File(path);

        if(file.exists()&&!file.isDirectory()){
            Glide.with(context).load(file)
                    .into(imageView);
        }else{
            Glide.with(context).load(iconName)
                    .into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Inner rather than static, so the constructor can use the adapter's context to size the
     * image.
     */
    public class ArticalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.grid_container)
        public LinearLayout contain;
        @BindView(R.id.grid_img)
        public ImageView view;
        @BindView(R.id.grid_text)
        public TextView intro;


        public ArticalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Each image is half the screen width minus 23dp. For a 1080 px screen where dip2px
            // gives 69, the width is 540 - 69 = 471.
            mp.width = dm.widthPixels / 2 - ScreenUtil.dip2px(context, 23.0f);

            // The division runs first, so 471 / 15 = 31 and the height becomes 341 px, slightly
            // below an exact 15:11 ratio.
            mp.height = mp.width / 15 * 11;
            view.setLayoutParams(mp);
        }
    }

    public class EBookDirectoryHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img)ImageView img;
        @BindView(R.id.text)TextView text;
        @BindView(R.id.yinying)ImageView yinying;
        @BindView(R.id.con)
        RelativeLayout con;
        @BindView(R.id.icon_suozi)
        ImageView icon_suozi;
        @BindView(R.id.yinying_two)
        ImageView yinying_two;


        public EBookDirectoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Builds the directory as external storage + /garnetro/Ebook/<md5 of token>/<number>/.
     * The ebookNumber used for clicks is set separately by setEbookNumber.
     */
    public void setEbookInfo(boolean allUnLocked,String ebookNumber){
        this.allUnlocked = allUnLocked;
        // The path includes the md5 of the current token, so a different token gives a different
        // directory.
        tokenMd5 = CommonUtils.md5(App.getInstance().getToken());
        ebookDir = Environment.getExternalStorageDirectory() + "/garnetro/Ebook/"+tokenMd5 +"/"+ebookNumber+"/";
    }

    /**
     * Read only during binding, so a change shows after the next notifyDataSetChanged.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEbookNumber(String ebookNumber) {
        this.ebookNumber = ebookNumber;
    }

    public interface OnArticalClickListener {
        void onArticalClick(int postion, int number, int type);
    }

    public interface OnEbookClickListener{
        void onEbookClick(int page, int column, int row, String ebookNumber);
    }

    private OnEbookClickListener ebookClickListener;

    public void setEbookClickListener(OnEbookClickListener eBookClickListener) {
        this.ebookClickListener = eBookClickListener;
    }
}
