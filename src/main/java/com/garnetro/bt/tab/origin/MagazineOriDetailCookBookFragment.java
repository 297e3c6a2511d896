/*
 * Shows one recipe-style magazine article: a header image in a 4:5 box, title and meta texts, a
 * colour gradient overlay, and three blocks built at runtime (ingredients, steps, tips) inside
 * content_container. Data arrives in one of two ways. loadata receives a MagazineModel whose JSON
 * detail is parsed into a ContentList. When the model sets isTryAndNotLoad, onViewCreated instead
 * requests the list over the network and takes entry childChildFrom. The shared fields content and
 * isLoad drive rendering. initData rebuilds the views and imgLoad picks the header image; both run
 * after each data arrival, on view creation and when the fragment is shown again. The host must be
 * a MagazineOriginReadActivity, because onAttach casts to it.
 */
package com.garnetro.bt.tab.origin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.data.MagazineLoadCallback;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 杂志中心食谱书fragment
 */
@Instrumented
public class MagazineOriDetailCookBookFragment extends Fragment implements MagazineLoadCallback{


    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subTit)
    TextView subTit;
    @BindView(R.id.yindaoyu)
    TextView yindaoyu;
    @BindView(R.id.yindao_con)
    RelativeLayout yindao_con;
    @BindView(R.id.content_container)
    LinearLayout content_container;
    @BindView(R.id.mengceng)
    AutoRelativeLayout mengceng;
    @BindView(R.id.subtit_intro)
    TextView subtit;
    @BindView(R.id.title_title)
    TextView title_title;
    @BindView(R.id.left_hua)
    TextView left_hua;
    /**
     * Host activity set in onAttach; used as the Context for Glide, for most runtime-built views
     * and for the screen width.
     */
    private MagazineOriginReadActivity readActivity;
    /**
     * Set from the "mFrom" argument in onCreateView.
     */
    private int mFrom;

    private int pos;

    private View mView;

    private Bitmap bitmap;

    /**
     * This and the pixel sizes below are converted from dp once in onCreateView and stay 0 before
     * it, so the dynamicAdd methods rely on onCreateView having run.
     */
    private int sixtyDp;

    /**
     * Horizontal margin (18dp) of the ingredient and step blocks.
     */
    private int left_right;

    private int tenDp;

    private int twentyDp;

    /**
     * Width (105dp) of every block's title label; fortyFiveDp is its height.
     */
    private int titleWidth;

    private int fortyFiveDp;

    /**
     * Set by loadata; when true, onViewCreated fetches the content over the network instead of
     * rendering the stored content.
     */
    private boolean isTryAndNotLoad = false;
    /**
     * Sent as a request parameter and hashed with md5 to name the local image cache folder.
     */
    private String number;
    private String selectionNumber;
    //内容列表下标
    private int childChildFrom = 0;
    /**
     * Running network request; kept so onDestroyView can unsubscribe it.
     */
    private Subscription mSubscription;
    @BindView(R.id.head_con)
    AutoRelativeLayout head_con;

    /**
     * Arguments are supplied through newInstance, not through constructor parameters.
     */
    public MagazineOriDetailCookBookFragment() {
        // Required empty public constructor

    }

    /**
     * Puts from and pos into the arguments Bundle so they survive fragment recreation;
     * onCreateView reads them back under the same keys.
     */
    public static MagazineOriDetailCookBookFragment newInstance(int from,int pos) {
        MagazineOriDetailCookBookFragment fragment = new MagazineOriDetailCookBookFragment();
        Bundle args = new Bundle();
        args.putInt("mFrom",from);
        args.putInt("pos",pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is attached to any other activity.
        readActivity = (MagazineOriginReadActivity) activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_magazine_ori_detail_cook_book, container, false);
        mView = view;
        // Must run before any bound field is used; initHeadHeight just below already needs
        // head_con.
        ButterKnife.bind(this, view);
        mFrom = getArguments().getInt("mFrom");
        pos = getArguments().getInt("pos");
        left_hua.setText("<<左滑查看更多");
        // Needs readActivity from onAttach to measure the screen.
        initHeadHeight();
        sixtyDp = (int) CommonUtils.dpToPixel(60F, getContext());
        left_right = (int) CommonUtils.dpToPixel(18F, getContext());
        tenDp = (int) CommonUtils.dpToPixel(10, getContext());
        twentyDp = (int) CommonUtils.dpToPixel(20, getContext());
        titleWidth = (int) CommonUtils.dpToPixel(105,getContext());
        fortyFiveDp = (int) CommonUtils.dpToPixel(45,getContext());
        return view;
    }

    //初始化头部img的高度
    private void initHeadHeight() {
        int screenWidth = CommonUtils.getScreenWidth(readActivity);
        int height = screenWidth/4*5;
        LinearLayout.LayoutParams  llp = (LinearLayout.LayoutParams) head_con.getLayoutParams();
        llp.height = height;
        head_con.setLayoutParams(llp);
    }

    /**
     * 检封面图
     *
     */
    public void imgLoad() {
        if (content != null && !TextUtils.isEmpty(content.getDetailUrl())) {
            if (isLoad) {
                String path;
                String timg2 = CommonUtils.md5(number);
                String timg1 = CommonUtils.md5(content.getDetailUrl());
                // Cached files sit under
                // externalFilesDir/garnetro/origin/md5(number)/md5(url).jpeg.
                // dynamicAddCookBook builds the same path, so both must change together.
                path = getActivity().getExternalFilesDir(null).getPath() + "/garnetro/origin/"+ timg2 + "/" + timg1+".jpeg";
                //从本地取封面
                File file = new File(path);
                if (file.exists()) {
                    Uri uri =  CommonUtils.file2Uri(readActivity, timg2, file);
                    if (uri != null) {
                        Glide.with(readActivity).load(uri).into(head_img);
                        System.out.print("sss");
                    } else {
                        glideLoadImage(readActivity, content.getDetailUrl(),head_img);
                    }
                } else {
                    glideLoadImage(readActivity, content.getDetailUrl(),head_img);
                }
            }else {
                glideLoadImage(readActivity, content.getDetailUrl(),head_img);
            }


        }
    }

    /**
     * Fills the header views and rebuilds content_container in the order ingredients, steps, tips.
     * Each block has its own try, so a failure in one still lets the others appear. Empty text
     * fields leave a view's previous text in place. Step images follow the isLoad field.
     */
    private void initData(MagazineOriginalBean.ContentList content, boolean isLoad) {
        try {
            MagazineOriginalBean.ContentList item = content;
            if (item == null) {
                return;
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                title.setText(item.getTitle());
            }
            if (!TextUtils.isEmpty(item.getContentCategoryName())) {
                subTit.setText(item.getContentCategoryName());
            }
            if (!TextUtils.isEmpty(item.getPreamble()) ) {
                yindaoyu.setText(item.getPreamble());
                yindaoyu.setLineSpacing(5,1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    yindaoyu.setLetterSpacing(0.2f);
                }
            }else {
                yindao_con.setVisibility(View.GONE);
            }
            // Cleared first because initData runs again from loadata, onViewCreated,
            // onHiddenChanged and the network callback; without this, blocks would stack up.
            content_container.removeAllViews();
            if (item.getFoodList() != null && item.getFoodList().size() > 0) {
                try {
                    dynamicAddFoodList(item.getFoodList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (item.getCookBookList() != null && item.getCookBookList().size() > 0) {
                try {
                    dynamicAddCookBook(item.getCookBookList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (item.getTipsList() != null && item.getTipsList().size() > 0) {
                try {
                    dynamicAddTips(item.getTipsList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //这里处理渐变
            if (!TextUtils.isEmpty(item.getConverColor())) {
                // Gradient runs from converColor at the bottom to fully transparent at the top. A
                // malformed colour makes Color.parseColor throw, and the outer catch then also
                // skips the meta line and subtitle below.
                int[] co = new int[2];
                co[0] = Color.parseColor(item.getConverColor());
                co[1] = Color.parseColor("#00000000");
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, co);
                //线性渐变
                gd.setShape(GradientDrawable.RECTANGLE);
                mengceng.setBackground(gd);
            }

            // Joins the non-zero parts with "/", e.g. dinerUnit 2, readyTime 10, makingTime 0 and
            // no author give "2人份/准备时间 10分钟".
            String str = "";
            if (item.getDinerUnit() != 0) {
                str = item.getDinerUnit() + "人份";
            }
            if (item.getReadyTime() != 0) {
                str = str + "/准备时间 " + item.getReadyTime() + "分钟";
            }
            if (item.getMakingTime() != 0) {
                str = str + "/制作时间 " + item.getMakingTime() + "分钟";
            }
            if (!TextUtils.isEmpty(item.getAuthor())) {
                str = str + "/by" + item.getAuthor();
            }

            subtit.setText(str);

            if (!TextUtils.isEmpty(item.getSubTitle())) {
                title_title.setText(item.getSubTitle());
            }else {
                title_title.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends the tips block: a "Tips" title label with 10dp below it, then one text per tip. The
     * block's left, right and bottom margins (54, 54, 180) are raw pixels, while its top margin is
     * 40dp converted.
     */
    private void dynamicAddTips(List<MagazineOriginalBean.TipsList> tipsList) {
        //添加父布局
        LinearLayout allParentLayout = new LinearLayout(getContext());
        allParentLayout.setOrientation(LinearLayout.VERTICAL);
        android.widget.LinearLayout.LayoutParams lllpp = (LinearLayout.LayoutParams) getLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 54, (int) CommonUtils.dpToPixel(40F, getContext()), 54, 180);
        allParentLayout.setLayoutParams(lllpp);

        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(Color.parseColor("#FF635B71"));
        textView.setText("Tips");
        textView.setTextSize(21);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#ffffff"));
        android.widget.LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) getLayoutParams(titleWidth, fortyFiveDp, 0, 0, 0, (int) CommonUtils.dpToPixel(10, getContext()));
        textView.setLayoutParams(llp);
        allParentLayout.addView(textView);
        for (int i = 0; i < tipsList.size(); i++) {
            MagazineOriginalBean.TipsList childTip = tipsList.get(i);
            TextView textChild = new TextView(getContext());
            textChild.setTextSize(16);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textChild.setLetterSpacing(0.2f);
            }
            textChild.setLineSpacing(5,1);
            textChild.setTextColor(Color.parseColor("#FF656969"));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, (int) CommonUtils.dpToPixel(17F, getContext()), 0, 0);
            textChild.setLayoutParams(lp);
            // A tip with an empty name still adds an empty TextView, which keeps its 17dp top
            // margin.
            if (!TextUtils.isEmpty(childTip.getName())) {
                textChild.setText(childTip.getName());
            }
            allParentLayout.addView(textChild);
        }
        content_container.addView(allParentLayout);
    }

    /**
     * Builds the steps block. Each step is an optional 250dp-high image above its text, with
     * stepGap (27dp) below every step and below the title.
     */
    private void dynamicAddCookBook(List<MagazineOriginalBean.CookBookList> cookBookList) {
        //添加父布局
        LinearLayout allParentLayout = new LinearLayout(getContext());
        allParentLayout.setOrientation(LinearLayout.VERTICAL);
        // Block sits 60dp below the previous block, with 18dp side margins.
        android.widget.LinearLayout.LayoutParams lllpp = (LinearLayout.LayoutParams) getLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, left_right, sixtyDp, left_right, 0);
        allParentLayout.setLayoutParams(lllpp);
        //添加标题
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(Color.parseColor("#FF635B71"));
        textView.setText("烹饪方法");
        textView.setTextSize(21);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#ffffff"));
        int stepGap = (int) CommonUtils.dpToPixel(27, getContext());
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) getLayoutParams(titleWidth, fortyFiveDp, 0, 0, 0, stepGap);
        textView.setLayoutParams(llp);
        allParentLayout.addView(textView);
        //添加每项数据
        for (int i = 0; i < cookBookList.size(); i++) {
            MagazineOriginalBean.CookBookList cookBook = cookBookList.get(i);
            LinearLayout childParent = new LinearLayout(getContext());
            childParent.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, stepGap);
            childParent.setLayoutParams(lp);
            if (!TextUtils.isEmpty(cookBook.getImg())) {
                //construct img
                ImageView childImg = new ImageView(getContext());
                LinearLayout.LayoutParams llp1 = (LinearLayout.LayoutParams) getLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) CommonUtils.dpToPixel(250f, getContext()), 0, 0, 0, 0);
                childImg.setLayoutParams(llp1);
                // Reads the isLoad field, so caching follows whatever loadata or the network
                // callback last set. The remote URL is used only when file2Uri returns null.
                if (isLoad) {
                    String timg = CommonUtils.md5(cookBook.getImg());
                    String timg2 = CommonUtils.md5(number);
                    //获取文件路径
                    String path = getActivity().getExternalFilesDir(null).getPath() + "/garnetro/origin/"+ timg2 + "/" + timg+".jpeg";
                    File file = new File(path);
                    Uri uri = CommonUtils.file2Uri(getContext(), timg2, file);
                    if (uri != null) {
                        glideLoadImage(readActivity, uri, childImg);
                    } else {
                        glideLoadImage(readActivity, cookBook.getImg(), childImg);
                    }
                }else {
                    glideLoadImage(readActivity, cookBook.getImg(), childImg);
                }
                childParent.addView(childImg);
            }
            TextView textChild = new TextView(readActivity);
            textChild.setGravity(Gravity.TOP);
            textChild.setTextSize(16);
            textChild.setLineSpacing(5,1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textChild.setLetterSpacing(0.2f);
            }
            textChild.setTextColor(Color.parseColor("#FF656969"));
            if (!TextUtils.isEmpty(cookBook.getContent())) {
                //设置数字
                textChild.setText((i + 1) + "/" + cookBook.getContent());
            }
            // The text gets a 10dp top margin only when an image sits above it.
            if (!TextUtils.isEmpty(cookBook.getImg())) {
                int imageGap = (int) CommonUtils.dpToPixel(10, getContext());
                LinearLayout.LayoutParams llp0 = (LinearLayout.LayoutParams) getLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, imageGap, 0, 0);
                textChild.setLayoutParams(llp0);
            } else {
                LinearLayout.LayoutParams llp0 = (LinearLayout.LayoutParams) getLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
                textChild.setLayoutParams(llp0);
            }
            childParent.addView(textChild);
            allParentLayout.addView(childParent);
        }
        content_container.addView(allParentLayout);
    }

    /**
     * Appends the ingredient block: a title label with 10dp below it, then one horizontal row per
     * ingredient, each 20dp below the previous one. A row with a unit holds name, dashed filler
     * and unit. A row without a unit holds the name alone, which then fills the row.
     */
    private void dynamicAddFoodList(List<MagazineOriginalBean.FoodList> list) {

        LinearLayout allParentLayout = new LinearLayout(readActivity);
        allParentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lllpp = (LinearLayout.LayoutParams) getLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, left_right, sixtyDp, left_right, 0);
        allParentLayout.setLayoutParams(lllpp);
        //添加标题
        TextView textView = new TextView(readActivity);
        textView.setBackgroundColor(Color.parseColor("#FF635B71"));
        textView.setText("食材准备");
        textView.setTextSize(21);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#ffffff"));
        android.widget.LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) getLayoutParams(titleWidth, fortyFiveDp, 0, 0, 0, tenDp);
        textView.setLayoutParams(llp);
        allParentLayout.addView(textView);
        //添加每项内容
        for (int i = 0; i < list.size(); i++) {
            MagazineOriginalBean.FoodList foodList = list.get(i);
            LinearLayout childParent = new LinearLayout(readActivity);
            childParent.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, twentyDp, 0, 0);
            childParent.setLayoutParams(lp);

            TextView textChild = new TextView(readActivity);
            textChild.setTextColor(Color.parseColor("#FF656969"));
            textChild.setTextSize(16);
            // One LayoutParams with weight 1 is shared by all three views in the row, giving them
            // equal widths; changing it changes all three.
            LinearLayout.LayoutParams  llp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
            textChild.setLayoutParams(llp1);
            textChild.setGravity(Gravity.LEFT);
            //限制行数
            textChild.setMaxLines(2);
            if (!TextUtils.isEmpty(foodList.getName())) {
                textChild.setText(foodList.getName());
            }
            childParent.addView(textChild);

            if (!TextUtils.isEmpty(foodList.getUnit())) {
                //添加虚线
                TextView textView1 = new TextView(readActivity);
                textView1.setGravity(Gravity.CENTER_VERTICAL);
                Drawable drawable = getResources().getDrawable(R.drawable.xuxian_gray);
                textView1.setBackground(drawable);
                //关闭硬件加速
                textView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView1.setLayoutParams(llp1);
                childParent.addView(textView1);
                //将数量加入
                TextView textView2 = new TextView(readActivity);
                textView2.setGravity(Gravity.RIGHT);
                textView2.setMaxLines(2);
                textView2.setLayoutParams(llp1);
                if (!TextUtils.isEmpty(foodList.getUnit())) {
                    textView2.setText(foodList.getUnit());
                }
                childParent.addView(textView2);
            }
            allParentLayout.addView(childParent);
        }
        content_container.addView(allParentLayout);
    }


    /**
     * Returns LinearLayout.LayoutParams typed as ViewGroup.LayoutParams, so the callers' casts
     * back to LinearLayout.LayoutParams succeed. Margins are in pixels.
     */
    public ViewGroup.LayoutParams getLayoutParams(int w, int h, int left, int top, int right, int bottom) {
        LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.setMargins(left, top, right, bottom);
        return params;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the network callbacks from touching the views after they are gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Walks the view tree saved in onCreateView.
        unbindDrawables(mView);
    }

    /**
     * Recursively clears each background's drawable callback and empties every ViewGroup.
     * AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * An empty URL leaves the ImageView unchanged.
     */
    private void glideLoadImage(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * A null Uri leaves the ImageView unchanged.
     */
    private void glideLoadImage(Context context, Uri uri, ImageView imageView) {
        if (uri != null) {
            Glide.with(context).load(uri).into(imageView);
        }
    }

    /**
     * Latest entry from loadata or the network; null until either delivers.
     */
    private MagazineOriginalBean.ContentList content;

    /**
     * True when images should be read from the local cache before their URLs.
     */
    private boolean isLoad = false;

    /**
     * Stores the model's values first so that onViewCreated can render them if the views do not
     * exist yet. It then parses the detail JSON into content and, when parsing gives a non-null
     * result, renders at once. Errors while rendering are caught and printed.
     */
    @Override
    public void loadata(MagazineModel model) {
        if (model != null) {
            isTryAndNotLoad = model.isTryAndNotLoad();
            childChildFrom = model.getmChildChildFrom();
            number = model.getNumber();
            selectionNumber = model.getSelectionNumber();
            String s = model.getContentDetail();
            content = new Gson().fromJson(s, MagazineOriginalBean.ContentList.class);
            try {
                if (content!= null) {
                    isLoad = model.isLoad();
                    initData(content,isLoad);
                    imgLoad();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Network path when the model asked for it; otherwise renders content if loadata already
        // supplied it.
        if (isTryAndNotLoad) {
            initInterData(number,selectionNumber,childChildFrom);
        }else {
            if (content != null) {
                initData(content,isLoad);
                imgLoad();
            }
        }
    }

    /**
     * Requests on the io scheduler and delivers on the main thread, where the views can be
     * changed. Code 0 means success; any other code shows the server's msg as a toast.
     */
    private void initInterData(String number, String selectionNumber,int childChildFrom) {
        mSubscription = CommonUtils.getRetrofit().create(TabMagazineApi.class)
                .getSelectObjList(number, selectionNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view keeps its previous content; the user is told the load failed.
                        e.printStackTrace();
                        if (getContext() != null) {
                            Toast toast = Toast.makeText(getContext(), "加载失败，请检查网络后重试", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the whole body as one string; it can be read only once.
                            String s = responseBody.string();
                            if (!TextUtils.isEmpty(s)) {
                                MagazineOriginalBean bean = new Gson().fromJson(s,MagazineOriginalBean.class);
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        // An index outside the list throws here and is caught and
                                        // printed below, leaving the view unchanged.
                                        content = bean.getData().getContentList().get(childChildFrom);
                                        if (content!= null) {
                                            // Network content is never cached, so isLoad is forced
                                            // to false and images load from their URLs.
                                            isLoad = false;
                                            initData(content,false);
                                            imgLoad();
                                        }

                                    }else {
                                        String msg = bean.getMsg();
                                        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // VdsAgent is told of the change before the normal handling runs.
        VdsAgent.onFragmentHiddenChanged(this,hidden);
        super.onHiddenChanged(hidden);
        //如果不隐藏
        if (content != null && !hidden) {
            initData(content,isLoad);
            imgLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // VdsAgent is notified of each pause; onResume and setUserVisibleHint below do the same
        // for their events.
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
    }
}
