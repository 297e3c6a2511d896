/*
 * Shows a read-only preview of one recipe fetched by its number, and lets the user delete it,
 * submit it, or return to editing. onCreate runs initView first, which reads the intent extras,
 * computes the pixel scale and toolbar height, and attaches the scroll listener that fades the
 * toolbar. It then runs loadDetail, whose single response is split across the show methods, each
 * building or filling views in the bound containers. showDirectory copies the loaded number into
 * editNumber, which publishDirectory prefers over directoryNumber. onNewIntent rereads the two
 * flags and reloads with the same directoryNumber only when fromCookCreate is set.
 */
package com.garnetro.bt.tab.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CookCreatePreviewActivity extends AppCompatActivity {
    /**
     * Read from the intent in initView and onNewIntent; when true, cook_status is hidden, and a
     * successful submit ends with ActivityCollector.finishAll after 500 ms.
     */
    private boolean noShenHe;
    @BindView(R.id.btn_cancle)
    ImageView btn_cancle;

    @BindView(R.id.toolbar_back)
    View toolbar_back;
    @BindView(R.id.text_titledd)
    TextView text_title;
    @BindView(R.id.cook_status)
    TextView cook_status;

    /**
     * Set in initView with three entries and indexed by status minus one, so statuses 1 to 3 pick
     * a label, while 4 hides the label and 5 or 99 show a fixed text instead.
     */
    private String[] statusLabels;
    /**
     * Four entries indexed by the parsed degree minus one, so "1" to "4" pick a label, and "0" or
     * an empty value show a fixed not-chosen text instead.
     */
    private String[] degreeLabels;
    private float dpUnit;
    /**
     * Action bar height plus status bar height, in pixels; it is subtracted from the fade distance
     * used by the scroll listener.
     */
    private int toolbarHeight;

    /**
     * Recipe key from the "DirectoryNumber" extra, sent by loadDetail and deleteDirectory and
     * passed on to the editor. It is read only in initView, so a reload from onNewIntent fetches
     * the same recipe.
     */
    private String directoryNumber;
    private ContentDetailBean.CookBook currentDirectory;
    private List<ContentDetailBean.CookBook> foodList;
    private List<ContentDetailBean.CookBook> categoryList;

    @BindView(R.id.add_img)
    ImageView add_img;
    @BindView(R.id.content_name)
    TextView content_name;

    @BindView(R.id.text_shijian)
    TextView text_shijian;
    @BindView(R.id.text_nanyi)
    TextView text_nanyi;
    @BindView(R.id.text_kouwei)
    TextView text_kouwei;
    @BindView(R.id.content_intro)
    TextView content_intro;
    @BindView(R.id.cook_tips)
    LinearLayout cook_tips;
    @BindView(R.id.cook_tips_con)
    LinearLayout cook_tips_con;
    @BindView(R.id.cook_qingdan)
    LinearLayout cook_qingdan;
    @BindView(R.id.cook_fangfa)
    LinearLayout cook_fangfa;

    @BindView(R.id.chief_head)
    ImageView chief_head;
    @BindView(R.id.content_auther)
    TextView content_auther;
    @BindView(R.id.bottom_con)
    LinearLayout bottom_con;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * When true, bottom_con is shown and the edit-back button finishes this screen instead of
     * starting the editor.
     */
    private boolean fromCookCreate;

    /**
     * Starts empty so publishDirectory can fall back to directoryNumber when no load has filled it
     * yet.
     */
    private String editNumber = "";

    /**
     * initView must run before loadDetail: it sets directoryNumber, which the request sends, and
     * dpUnit, which every size in the show methods is scaled by.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook_create_preview);
        ButterKnife.bind(this);
        initView();
        loadDetail();
    }

    /**
     * Runs when an existing instance receives a new intent. Only the two flags are reread, and the
     * detail is reloaded only when fromCookCreate is true.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fromCookCreate = intent.getBooleanExtra("fromCookCreate",false);
        if(fromCookCreate){
            loadDetail();
            bottom_con.setVisibility(View.VISIBLE);
        }else{
            bottom_con.setVisibility(View.GONE);
        }

        noShenHe = intent.getBooleanExtra("noShenHe",false);

        if(noShenHe){
            cook_status.setVisibility(View.GONE);
        }else{
            cook_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread, where the
     * show methods can touch views. Only a transport error shows a toast; a parse failure or a
     * nonzero code leaves the screen as it was.
     */
    private void loadDetail() {
        CommonUtils.getSnsRetrofit().create(MineApiService.class)
                .loadRecipeView(directoryNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(getBaseContext(),"加载失败", Toast.LENGTH_SHORT).show();
                    }

                    // Reads the raw body as a string and maps it with Gson onto ContentDetailBean.
                    // An empty body is ignored, and any exception is printed and swallowed.
                    public void handleBody(ResponseBody body) {
                        try {
                            final String json = body.string();
                            if (!TextUtils.isEmpty(json)) {
                                ContentDetailBean detailBean = new Gson().fromJson(json, ContentDetailBean.class);
                                // Only code 0 counts as success. Every show method returns early
                                // on null or empty input, so a partial response fills only the
                                // sections it carries. A null data object throws, and the catch
                                // below absorbs it.
                                if(detailBean.getCode() == 0){
                                    currentDirectory = detailBean.getData().getDirectory();
                                    showDirectory(currentDirectory);
                                    showTastes(detailBean.getData().getDirectoryTasteList());
                                    showChef(detailBean.getData().getChef());
                                    foodList = detailBean.getData().getDirectoryFoodList();
                                    showIngredients(foodList);
                                    showSteps(detailBean.getData().getCookbookList());
                                    categoryList = detailBean.getData().getDirectoryCategoryList();
                                    showCategories(categoryList);
                                    showTips(detailBean.getData().getCookbookTipsList());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Joins the taste names with commas and no spaces, so tastes A, B and C give "A,B,C". On an
     * empty list the view keeps its layout text and gets no icon.
     */
    private void showTastes(List<ContentDetailBean.CookBook> tastes){
        if(tastes == null || tastes.size() == 0){
            return;
        }
        String text = "";
        for(int i = 0; i < tastes.size(); ++i){
            text += tastes.get(i).getTasteName();
            if(i != tastes.size() - 1){
                text += ",";
            }
        }
        text_kouwei.setText(text);
        setIconDrawable(text_kouwei,(int) (dpUnit * 16),R.mipmap.icon_kouwei_ebook);
    }

    /**
     * The tips section is made visible only for a nonempty list; otherwise it keeps its layout
     * visibility.
     */
    private void showTips(List<ContentDetailBean.CookBook> cookbookTipsList) {
        if(cookbookTipsList == null || cookbookTipsList.size() == 0){
            return;
        }
        cook_tips_con.setVisibility(View.VISIBLE);
        cook_tips.removeAllViews();
        addTipViews(cook_tips,cookbookTipsList);
    }

    /**
     * Numbers each tip by its position in the whole list, not among the tips shown: if the second
     * of three tips is empty it is skipped, so the lines read "1/ " and "3/ ". Each line is capped
     * at two lines, with 12 dp top and right padding.
     */
    private void addTipViews(LinearLayout tipsRootView, List<ContentDetailBean.CookBook> tips){
        for(int i = 0; i < tips.size(); ++i){
            TextView tip = new TextView(getBaseContext());
            tip.setTextColor(Color.parseColor("#FF222222"));
            tip.setTextSize(16);
            tip.setPadding(0,(int) (dpUnit * 12), (int) (dpUnit * 12),0);
            tip.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tip.setGravity(Gravity.LEFT);
            tip.setMaxLines(2);
            if(TextUtils.isEmpty(tips.get(i).getTipsContent())){
                continue;
            }
            // Java evaluates this left to right, so i + 1 is added as integers before the string
            // join; index 0 gives "1/ ", not "01/ ".
            tip.setText(i + 1 + "/ " + tips.get(i).getTipsContent());
            tipsRootView.addView(tip);
        }
    }

    /**
     * Builds one vertical block per step: a title holding the step number, an optional image and
     * optional text, so a step with neither still shows its title. Blocks are spaced by a 35 dp
     * bottom margin. An exception stops the loop, and blocks already added stay on screen.
     */
    private void showSteps(List<ContentDetailBean.CookBook> steps) {
        try{

            if(steps == null || steps.size() == 0){
                return;
            }
            cook_fangfa.setVisibility(View.VISIBLE);
            cook_fangfa.removeAllViews();
            for(int i = 0; i < steps.size(); ++i){
                ContentDetailBean.CookBook step = steps.get(i);
                LinearLayout stepRoot = new LinearLayout(getBaseContext());
                stepRoot.setOrientation(LinearLayout.VERTICAL);

                setViewLayout(stepRoot,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,0,0,(int) (dpUnit * 35));

                TextView stepTitle = new TextView(getBaseContext());
                stepTitle.setText("步骤" + (i + 1));
                stepTitle.setTextSize(16);
                stepTitle.setTextColor(Color.parseColor("#FF333333"));
                stepTitle.setPadding((int) (dpUnit * 20), (int) (dpUnit * 10),0,(int) (dpUnit * 10));
                stepRoot.addView(stepTitle);


                //showImg
                if(!TextUtils.isEmpty(step.getCookBookImgUrl())){
                    ImageView stepImg = new ImageView(getBaseContext());
                    stepImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    CommonUtils.GlideNormal(getBaseContext(),step.getCookBookImgUrl(),stepImg);
                    // The height is fixed at 250 dp and FIT_XY is used, so the image is stretched
                    // to full width and that height whatever its aspect ratio.
                    ViewGroup.MarginLayoutParams imgLP = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) (dpUnit * 250));
                    imgLP.bottomMargin = (int) (dpUnit * 1);
                    stepImg.setLayoutParams(imgLP);
                    stepRoot.addView(stepImg);
                }

                //text
                TextView stepContent = new TextView(getBaseContext());
                stepContent.setTextSize(16);
                stepContent.setTextColor(Color.parseColor("#FF222222"));
                if(!TextUtils.isEmpty(step.getCookBookContent())){
                    // setLineSpacing adds 1 px plus 20 percent of each line's height. Letter
                    // spacing is set only on API 21 and up, where setLetterSpacing exists.
                    stepContent.setLineSpacing(1,1.2f);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        stepContent.setLetterSpacing(0.2f);
                    }
                    stepContent.setText(i + 1 + "/"  + step.getCookBookContent());

                    // The margins are written after setLayoutParams but still apply, because the
                    // view keeps this same params object and reads it at layout. The result is 18
                    // dp on both sides and 10 dp on top.
                    LinearLayout.LayoutParams tipLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    stepContent.setLayoutParams(tipLp);
                    tipLp.leftMargin = (int) (dpUnit * 18);
                    tipLp.rightMargin = (int) (dpUnit * 18);
                    tipLp.topMargin = (int) (dpUnit * 10);
                    stepRoot.addView(stepContent);
                }

                cook_fangfa.addView(stepRoot);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The avatar is loaded as a circle only when a URL is present. setTextOrHide is reached only
     * with a nonempty name, so here it never hides the author view; an empty name leaves the
     * layout text in place.
     */
    private void showChef(ContentDetailBean.CookBook chief) {
        if(chief == null){
            return;
        }
        String chiefPicUrl = chief.getChefHeading();
        if(!TextUtils.isEmpty(chiefPicUrl)){
            CommonUtils.GlideCircle(getBaseContext(),chiefPicUrl,chief_head);
        }

        String chiefName = chief.getChefName();
        if(!TextUtils.isEmpty(chiefName)){
            setTextOrHide(chiefName,content_auther);
        }
    }

    private void showCategories(List<ContentDetailBean.CookBook> categories){
        try{
            if(categories == null || categories == null || categories.size() <= 0){
                return;
            }
            List<String> categoryNames = new ArrayList<>();
            for(int i = 0; i < categories.size(); ++i){
                categoryNames.add(categories.get(i).getCategoryName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Each row is horizontal, with 12 dp top and bottom margins. It holds the food name and, only
     * when a unit is present, a dashed filler and the right-aligned unit. The name, filler and
     * unit all use one params object with MATCH_PARENT width and weight 1, so together they split
     * the row into equal thirds; without a unit, the name fills the whole row.
     */
    private void showIngredients(List<ContentDetailBean.CookBook> ingredients) {
        try {
            if(ingredients == null || ingredients.size() == 0){
                return;
            }

            cook_qingdan.setVisibility(View.VISIBLE);
            // Clearing first means a reload redraws the list instead of appending to it. showSteps
            // and showTips clear their containers too.
            cook_qingdan.removeAllViews();
            for(int i = 0; i < ingredients.size(); ++i){
                ContentDetailBean.CookBook ingredient = ingredients.get(i);

                LinearLayout ingredienItem = new LinearLayout(getBaseContext());
                ingredienItem.setOrientation(LinearLayout.HORIZONTAL);
                setViewLayout(ingredienItem,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,(int) (dpUnit * 12),0,(int) (dpUnit * 12));

                TextView ingredientName = new TextView(getBaseContext());
                ingredientName.setTextColor(Color.parseColor("#FF272D39"));
                ingredientName.setTextSize(16);
                LinearLayout.LayoutParams adjustParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                ingredientName.setLayoutParams(adjustParams);
                ingredientName.setGravity(Gravity.LEFT);
                ingredientName.setMaxLines(2);
                if(!TextUtils.isEmpty(ingredient.getFoodName())){
                    ingredientName.setText(ingredient.getFoodName());
                }
                ingredienItem.addView(ingredientName);
                if(!TextUtils.isEmpty(ingredient.getFoodUnit())){
                    //add split line
                    TextView dashLine = new TextView(getBaseContext());
                    dashLine.setGravity(Gravity.CENTER_VERTICAL);
                    dashLine.setBackground(getResources().getDrawable(R.drawable.xuxian_gray));
                    dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE,null);


                    dashLine.setLayoutParams(adjustParams);
                    ingredienItem.addView(dashLine);

                    //add Ingredient Item info
                    TextView ingredientCount = new TextView(getBaseContext());
                    ingredientCount.setGravity(Gravity.RIGHT);
                    ingredientCount.setMaxLines(2);
                    ingredientCount.setLayoutParams(adjustParams);
                    ingredientCount.setTextColor(Color.parseColor("#FF272D39"));
                    if(!TextUtils.isEmpty(ingredient.getFoodUnit())){
                        ingredientCount.setText(ingredient.getFoodUnit());
                    }
                    ingredienItem.addView(ingredientCount);
                }

                cook_qingdan.addView(ingredienItem);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds LinearLayout params, which matches the containers used here. Margins are raw pixels,
     * so callers pass dp values already multiplied by dpUnit.
     */
    private void setViewLayout(View targertView, int width, int height, int left, int top, int  right, int bottom){
        LinearLayout.LayoutParams targertViewLL = new LinearLayout.LayoutParams(width,height);
        targertViewLL.setMargins(left,top,right,bottom);
        targertView.setLayoutParams(targertViewLL);
    }

    /**
     * Fills the header: name, status label, cover image, degree, intro and make time. It also
     * stores the number from the response in editNumber for publishDirectory.
     */
    private void showDirectory(ContentDetailBean.CookBook directory) {
        if(directory == null){
            return;
        }
        editNumber = directory.getDirectoryNumber();

        setTextOrHide(directory.getDirectoryName(),content_name);

        try{
            // Status 99 or 5 shows a fixed text and 4 hides the label. Other values index
            // statusLabels, so 1 gives the first label and 3 the third. A value outside 1 to 3
            // throws and is caught, leaving the label as it was.
            if(directory.getDirectoryStatus() == 99 || directory.getDirectoryStatus() == 5){
                cook_status.setText("已下线");
            }else{
                {
                    try {
                        if (directory.getDirectoryStatus() == 4) {
                            cook_status.setVisibility(View.GONE);
                        } else {
                            cook_status.setText(statusLabels[directory.getDirectoryStatus() - 1]);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        if(!TextUtils.isEmpty(directory.getDirectoryDetailUrl())){
            CommonUtils.GlideNormal(getBaseContext(),directory.getDirectoryDetailUrl(),add_img);
        }

        try{
            // The degree is a numeric string. "0" or empty shows a fixed not-chosen text, and "3"
            // picks degreeLabels[2]. A non-number or a value above 4 throws and is caught, which
            // also skips the icon on the next line.
            if(!TextUtils.isEmpty(directory.getDirectoryDegree())){
                if(directory.getDirectoryDegree().equals("0")){
                    text_nanyi.setText("未选择");
                }else{
                    setTextOrHide(degreeLabels[Integer.parseInt(directory.getDirectoryDegree()) - 1],text_nanyi);
                }
            }else{
                text_nanyi.setText("未选择");
            }
            setIconDrawable(text_nanyi,(int) (dpUnit * 16),R.mipmap.icon_nanyi);
        }catch(Exception e){
            e.printStackTrace();
        }

        setTextOrHide(directory.getDirectoryIntro(),content_intro);
        showMakeTime(directory.getDirectoryMakeTime(),text_shijian);
    }

    // makeTimeSource is a number of minutes
    private void showMakeTime(String makeTimeSource, TextView targetTextView) {
        // Splits the minutes into days, hours and minutes, using 1440 per day and 60 per hour and
        // dropping zero parts. For example, 1500 gives 1 day with 60 left over, which is 1 hour,
        // so the text is one day and one hour; 95 gives 1 hour 35 minutes. "0" shows a fixed text
        // and returns before parsing. A null or empty value leaves the view and its icon
        // untouched.
        if("0".equals(makeTimeSource)){
            targetTextView.setText("未选择");
            return;
        }
        if(!TextUtils.isEmpty(makeTimeSource)){
            int makeTimeRaw = Integer.parseInt(makeTimeSource);
            int remainTime = 0;
            int day = makeTimeRaw / 1440;
            remainTime = makeTimeRaw % 1440;

            int hour = 0;
            int minute = 0;

            if(remainTime != 0){
                hour = remainTime / 60;
                minute = remainTime % 60;
            }

            String timeText = "";
            if(day != 0){
                timeText = day + "天";
            }
            if(hour != 0){
                timeText += hour + "小时";
            }
            if(minute != 0){
                timeText += minute + "分钟";
            }

            targetTextView.setText(timeText);
            setIconDrawable(targetTextView,(int) (dpUnit * 16),R.mipmap.icon_naozhong);
        }
    }

    /**
     * On null or empty text the view is hidden rather than cleared, and nothing here makes it
     * visible again, so a hidden view stays hidden across reloads in this instance. Otherwise the
     * text is set and visibility is left unchanged.
     */
    private void setTextOrHide(String content, TextView target){
        try{
            if(!TextUtils.isEmpty(content)){
                target.setText(content);
            }else{
                target.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Registers this activity with ActivityCollector so finishAll can close it, fills the label
     * tables, applies the intent flags to cook_status and bottom_con, and sets up the scroll fade.
     * It runs once, from onCreate.
     */
    private void initView() {

        ActivityCollector.addActivity(this);
        statusLabels = new String[]{"草稿","审核中","已上线"};
        degreeLabels = new String[]{"容易","普通","较难","非常难"};

        directoryNumber = getIntent().getStringExtra("DirectoryNumber");
        fromCookCreate = getIntent().getBooleanExtra("fromCookCreate",false);
        noShenHe = getIntent().getBooleanExtra("noShenHe",false);
        if(noShenHe){
            cook_status.setVisibility(View.GONE);
        }else{
            cook_status.setVisibility(View.VISIBLE);
        }
        if(fromCookCreate){
            bottom_con.setVisibility(View.VISIBLE);
        }else{
            bottom_con.setVisibility(View.GONE);
        }

        // Pixels per dp. All sizes on this screen are multiples of it, truncated after the
        // multiply, so at density 2.75 a 16 dp size is 44 px.
        dpUnit = CommonUtils.dpToPixel(1,this);
        // If the theme does not resolve actionBarSize, the action bar part stays 0 and only the
        // status bar height is counted.
        TypedValue tv = new TypedValue();
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
        toolbarHeight += StatusBarUtils.getStatusBarHeight(this);

        // Fade distance is 330 dp minus the toolbar height. At density 3, with a 56 dp action bar
        // (168 px) and a 72 px status bar, it is 990 - 240 = 750 px.
        final int maxScroll = (int)(CommonUtils.dpToPixel(330,this) - toolbarHeight);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scroll; at scrollY 375 out of 750 it is 0.5. Above
                // maxScroll it is clamped to 1 and the title and back icon switch to dark. At 0 or
                // below it is clamped to 0 and they switch back to white. In between, the colours
                // stay as last set.
                float alpha = scrollY / (float)maxScroll;

                if(alpha > 1f ){
                    alpha = 1f;
                    text_title.setTextColor(Color.parseColor("#FF000000"));
                    btn_cancle.setImageResource(R.mipmap.icon_back_black);

                }else if(alpha > 0f && alpha < 1f){
                    // toolbar fades in while scrolling through the header
                }else if(alpha <= 0f){
                    alpha = 0f;
                    text_title.setTextColor(Color.parseColor("#FFFFFFFF"));
                    btn_cancle.setImageResource(R.mipmap.icon_back);
                }

                toolbar_back.setAlpha(alpha);
            }
        });
    }

    /**
     * For btn_back_eidt, when fromCookCreate is set the flag is cleared and this screen finishes.
     * Otherwise CookBookCreateActivity opens for the same number, with fromPreview set and
     * noShenHe passed on, and this preview stays on the back stack.
     */
    @OnClick({R.id.btn_cancle,R.id.btn_delete,R.id.btn_publish,R.id.btn_back_eidt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:

                finish();
                break;
            case R.id.btn_delete:
                deleteDirectory();
                break;
            case R.id.btn_publish:
                publishDirectory();
                break;
            case R.id.btn_back_eidt:
                if(fromCookCreate){
                    fromCookCreate = false;
                    finish();
                }else{
                    Intent intent = new Intent(getBaseContext(),CookBookCreateActivity.class);
                    intent.putExtra("DirectoryNumber",directoryNumber);
                    intent.putExtra("fromPreview",true);
                    intent.putExtra("noShenHe",noShenHe);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Sends directoryNumber, not editNumber. On code 0 a toast is shown and the activity finishes
     * 500 ms later through a Timer; any other code shows the server's msg. The body is parsed with
     * JSONObject, so a missing code or msg field throws, and the catch below absorbs it.
     */
    private void deleteDirectory() {
        CommonUtils.getSnsRetrofit().create(MineApiService.class)
                .deleteDirectory(directoryNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(getBaseContext(),"删除失败", Toast.LENGTH_SHORT).show();
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            final String json = body.string();
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject resultJson = new JSONObject(json);
                                if (resultJson.getInt("code") == 0) {
                                    Toast.makeText(getBaseContext(),"删除成功", Toast.LENGTH_SHORT).show();
                                    Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    },500);
                                } else {
                                    Toast.makeText(getBaseContext(),resultJson.getString("msg"),Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Submits editNumber and falls back to directoryNumber when no load has filled it. On code 0
     * it shows a toast and, 500 ms later, closes every activity registered with ActivityCollector,
     * but only if noShenHe is set; otherwise this screen stays open. Any other code shows the
     * server's msg.
     */
    private void publishDirectory() {
        MineApiService apiService = CommonUtils.getSnsRetrofit().create(MineApiService.class);
        if (TextUtils.isEmpty(editNumber)) {
            editNumber = directoryNumber;
        }
        apiService
                .submitRecipe(editNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(getBaseContext(),"提交失败", Toast.LENGTH_SHORT).show();
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            final String json = body.string();
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject resultJson = new JSONObject(json);
                                if (resultJson.getInt("code") == 0) {
                                    Toast.makeText(getBaseContext(),"提交成功", Toast.LENGTH_SHORT).show();
                                    Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            if(noShenHe){
                                                ActivityCollector.finishAll();
                                            }
                                        }
                                    },500);
                                } else {
                                    Toast.makeText(getBaseContext(),resultJson.getString("msg"),Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * setCompoundDrawables draws the icon at the bounds set here rather than its intrinsic size,
     * so a 16 dp request at density 3 gives a 48 px square. It replaces any earlier left drawable
     * and clears the top, right and bottom ones.
     */
    public void setIconDrawable(TextView targetTextView,int size,int rIcon){
        Drawable drawable = getResources().getDrawable(rIcon);
        drawable.setBounds(0, 0,size,size);
        targetTextView.setCompoundDrawables(drawable,null,null,null);
    }
}
