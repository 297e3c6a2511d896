/*
 * Runs a screen for creating or editing a recipe. First comes a title step that reserves a
 * directory number on the server. After that, the screen shows sections for cover, difficulty,
 * time, taste, ingredients, steps, tips and categories, edited inline or through bottom dialogs.
 * Inline edits share one open-editor pair (lastTextView/lastEditText), which is written back when
 * another field opens or the page scrolls; dialog choices sit in staged lists until applySelection
 * copies them over. Picked images get a generated object name and a crop URL on their bean.
 * publishDirectory validates and serializes the recipe, uploadImages sends local files one by one,
 * and saveDirectory then stores, submits, reloads, previews or closes. Opened with fromPreview,
 * the screen loads an existing directory through loadDirectory instead of starting at the title
 * step.
 */
package com.garnetro.bt.tab.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.AliCloudUpImg.ImageService;
import com.garnetro.bt.utils.AliCloudUpImg.OssService;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.PointLoading;
import com.garnetro.bt.utils.flowlayout.FlowTagLayout;
import com.garnetro.bt.utils.flowlayout.OnTagClickListener;
import com.garnetro.bt.utils.flowlayout.TagAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import android.support.v7.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CookBookCreateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Server id of the recipe being edited: empty until createDirectory receives one or the intent
     * supplies DirectoryNumber. The upload-config, load, submit and delete requests all send it.
     */
    private String directoryNumber = "";
    @BindView(R.id.add_img)
    ImageView add_img;
    @BindView(R.id.text_titledd)
    TextView text_title;
    @BindView(R.id.bottom_con)
    LinearLayout bottom_con;
    @BindView(R.id.btn_save)
    TextView btn_save;
    @BindView(R.id.scroll_content)
    LinearLayout scroll_content;
    @BindView(R.id.edit_con)
    LinearLayout edit_con;
    @BindView(R.id.edit_input)
    EditText edit_input;
    /**
     * Pixel height of 305 dp, set in initData; a new recipe starts with the content shifted up by
     * this amount, and createDirectory slides it back to 0.
     */
    private int slideDistance = 0;
    @BindView(R.id.flow_layout)
    FlowTagLayout flow_layout;
    private TagAdapter categoryTagAdapter;
    @BindView(R.id.cook_title)
    TextView cook_title;
    @BindView(R.id.edit_name)
    EditText edit_name;
    /**
     * Last text seen by any watcher installed through bindTextWatcher; the watchers share this one
     * field, so it holds whichever bound field changed most recently.
     */
    private String currentInputText = "";
    @BindView(R.id.cook_degree)
    TextView cook_degree;
    /**
     * Pixels per dp, from CommonUtils.dpToPixel(1). Icon sizes and paddings multiply it; for
     * example, a 16 dp icon is (int) (16 * unitPx) pixels.
     */
    private float unitPx = 0;
    @BindView(R.id.cook_time)
    TextView cook_time;
    @BindView(R.id.edit_input_story)
    EditText edit_input_story;
    @BindView(R.id.text_input_story)
    TextView text_input_story;
    /**
     * Difficulty staged in the dialog by onTagSelected; applySelection moves it to degreeValue and
     * cookBook. Deselecting stages the placeholder name "制作难度" with an empty value.
     */
    private String pendingDegreeName = "";
    private String pendingDegreeValue;
    private String degreeValue;
    /**
     * The four difficulty labels. initData turns each into an option bean in degreeOptions whose
     * taste id is i + 1, so ids run 1 to 4 and line up with degreeNames[index - 1] in
     * fillFromDirectory.
     */
    private List<String> degreeLabels;
    /**
     * Category state lives in five lists whose order has to match. categoryLabels and
     * categoryBeans hold the applied set shown in flow_layout; categoryNameCache,
     * categoryBeanBackup and categoryNumbers hold the staged set edited in the dialog. The
     * flow_layout click handler removes the same index from all five.
     */
    private List<String> categoryLabels;
    private List<String> categoryNameCache;
    private List<ContentDetailBean.CookBook> categoryBeans;
    private List<ContentDetailBean.CookBook> categoryBeanBackup;
    private List<String> categoryNumbers;
    private List<ContentDetailBean.CookBook> degreeOptions;
    /**
     * Tags that showOptionsDialog, populateDialog, addCategoryRow, onTagSelected and
     * applySelection compare against to choose the dialog title, row layout, preselection rule and
     * what gets applied.
     */
    private final String degreeKey = "degree";
    /**
     * Option dialog built by the latest showOptionsDialog call; each call replaces it, so
     * dismissTitleDialog closes only the most recent one.
     */
    private Dialog titleDialog;
    /**
     * The single open inline editor: lastEditText is the visible input and lastTextView the label
     * it stands in for. Opening another editor, or scrolling, writes the typed text back into the
     * label and swaps the two back.
     */
    private TextView lastTextView;
    private EditText lastEditText;
    /**
     * Applied taste names and ids (tasteNames/tasteIds) and their staged copies edited in the
     * dialog (tasteNameBackup/tasteIdBackup), kept index-aligned. onTagSelected caps the staged
     * copies at two; publishDirectory pairs tasteIds[i] with tasteNames[i].
     */
    private List<String> tasteNames;
    private List<String> tasteIds;
    private List<String> tasteNameBackup;
    private List<String> tasteIdBackup;
    private final String tasteKey = "taste";
    /**
     * Header bean that serializeDirectory turns into the recipe's top-level JSON.
     * fillFromDirectory replaces it with the bean loaded from the server, so later edits write
     * into that object.
     */
    private ContentDetailBean.CookBook cookBook;
    /**
     * Taste beans sent with a save; publishDirectory clears and rebuilds it from the applied taste
     * lists on every call.
     */
    private List<ContentDetailBean.CookBook> selectedTastes;
    private CookBookAdapter ingredientAdapter;
    @BindView(R.id.cook_qingdan_recycler)
    SwipeRecyclerView cook_qingdan_recycler;
    @BindView(R.id.cook_method_recycler)
    SwipeRecyclerView cook_method_recycler;
    private CookBookAdapter methodAdapter;
    @BindView(R.id.btn_move_cook)
    TextView btn_move_cook;
    @BindView(R.id.btn_method_adjust)
    TextView btn_method_adjust;
    private final String categoryKey = "category";
    private Dialog cookDialog;
    /**
     * Result list from the picture selector, replaced on each result. When it is empty,
     * onActivityResult takes the display path from the crop message and keeps the bean's earlier
     * local path.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Latest crop message stored by getMessage. onActivityResult reads its x, y, width and height
     * for the image URL and records nothing while this is null.
     */
    private com.yalantis.ucrop.MessageEvent cropInfo;
    /**
     * Set by fetchUploadConfig. onActivityResult builds image URLs as baseUrl + uploadDir + name,
     * and uploadImages uses uploadDir + name as the object key, so both refer to the same object.
     */
    private String baseUrl = "";
    private ImageView pendingImage;
    /**
     * Bucket and endpoint from fetchUploadConfig; uploadImages refuses to upload while either is
     * empty.
     */
    private String bucketName;
    private String endPoint;
    private ImageService imageService;
    private OssService ossService;
    private String uploadDir;
    private PictureSelectionConfig pictureConfig;
    /**
     * Endpoint used only for the first imageService in initServices; uploadImages rebuilds
     * imageService from the endpoint the server returns.
     */
    private String ossEndpoint = ServerUrl.of("http://img-cn-hangzhou.aliyuncs.com");
    private final String defaultBucket = "测试bucket名称";
    private String uploadTag = "";
    private final String editTitleKey = "edit_title";
    private final String editIntroKey = "edit_intro";

    @BindView(R.id.btn_tips_add)
    TextView btn_tips_add;
    @BindView(R.id.btn_tips_adjust)
    TextView btn_tips_adjust;
    @BindView(R.id.tips_recycler)
    SwipeRecyclerView tips_recycler;
    private CookBookAdapter tipsAdapter;
    private PointLoading loadingView;
    /**
     * Only the loadDirectory subscription is kept, so onDestroy can unsubscribe from it.
     */
    private Subscription directorySubscription;

    /**
     * True when opened with fromPreview to edit an existing directory. It selects the load path in
     * initData and onNewIntent, lets fillFromDirectory update the header views, and decides
     * whether a publish or a draft save closes every registered activity.
     */
    private boolean isFromPreview;
    private boolean skipReview;
    /**
     * Set true only by the publish button. When true, publishDirectory enforces the required
     * fields and saveDirectory continues to confirmUpload.
     */
    private boolean publishing;
    private final String chooseCookKey = "choose_cook";
    private final String cookNameKey = "cook_name";
    @BindView(R.id.btn_delete_cook)
    TextView btn_delete_cook;
    private View touchView;
    private View touchOverlay;
    private LinearLayout cookItemLayout;
    private ImageView closeIcon;
    private LinearLayout tipsLayout;
    private String methodImgKey = "cook_method_img";
    private String headImgKey = "cook_head_img";
    /**
     * Target of the next image result: methodImgKey sends it to the step at selectedMethodIndex,
     * headImgKey to the cover. With its initial empty value, onActivityResult records nothing.
     */
    private String pendingImgKey = "";
    /**
     * Position of the step last touched in the step list. onActivityResult writes the picked image
     * into the bean at this index, so the step callbacks set it before the picker or crop opens.
     */
    private int selectedMethodIndex;
    private ImageView selectedImage;
    private FrameLayout touchContainer;
    private LinearLayout imageContainer;
    @BindView(R.id.nescrollView)
    NestedScrollView scrollView;

    @BindView(R.id.rl_con)
    RelativeLayout rl_con;

    @BindView(R.id.head_emojy_con)
    LinearLayout head_emojy_con;

    @BindView(R.id.icon_delete_head_img)
    ImageView icon_delete_head_img;

    @BindView(R.id.icon_cut_head_img)
    ImageView icon_cut_head_img;

    @BindView(R.id.head_img)
    ImageView head_img;

    @BindView(R.id.anyi_qindan_con)
    LinearLayout anyi_qindan_con;
    /**
     * Ingredient row whose name opened the food dialog; onFoodPicked writes the chosen food into
     * the bean at this index.
     */
    private int selectedIngredientIndex;

    @BindView(R.id.ddddd)
    TextView ddddd;

    /**
     * Set by onSaveDraftClick. After the reload that follows a successful save, loadDirectory
     * clears it and, in the preview flow, closes all registered activities.
     */
    private boolean savingDraft;
    /**
     * Holds goBackAction after the leave prompt's save button. saveDirectory then finishes this
     * screen once the draft is stored, and clears it.
     */
    private String pendingAction = "";
    private String goBackAction = "go_back";

    @BindView(R.id.cook_tips_con)
    LinearLayout cook_tips_con;

    @BindView(R.id.cook_taste)
    TextView cook_taste;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook_book_create);
        // Views are bound before initData, which reads and configures them.
        ButterKnife.bind(this);
        // Registration lets getMessage receive crop messages; the check avoids the exception
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData runs before fetchUploadConfig so that, in the preview flow, directoryNumber
        // already holds the intent's value when the config is requested.
        initData();
        initServices();
        fetchUploadConfig();
        initRecyclerViews();

        // Builds the cooking-time picker that a tap on cook_time shows.
        initTimePicker();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A reused instance re-reads both flags and the directory number. In the preview case it
        // shows the full editor, reloads the directory and starts the loading view, which
        // loadDirectory stops when the request ends.
        isFromPreview = intent.getBooleanExtra("fromPreview", false);
        skipReview = intent.getBooleanExtra("noShenHe", false);
        directoryNumber = intent.getStringExtra("DirectoryNumber");
        if (isFromPreview) {
            btn_delete_cook.setVisibility(View.VISIBLE);
            rl_con.setVisibility(View.VISIBLE);
            showEditLayout();
            showPreviewLayout();
            loadDirectory();
            loadingView.start();
        } else {
            rl_con.setVisibility(View.GONE);
            btn_delete_cook.setVisibility(View.GONE);
        }
    }

    private void initServices() {
        // ossService carries the uploads in uploadImages, which later swaps in the server's bucket
        // and a client for its endpoint; imageService starts on ossEndpoint with the default
        // bucket.
        ossService = createOssService(ServerUrl.of("http://oss-cn-shanghai.aliyuncs.com"), defaultBucket);
        ossService.setCallbackAddress("http://oss-demo.aliyuncs.com:23450");
        imageService = new ImageService(createOssService(ossEndpoint, defaultBucket));
    }


    /**
     * Sets up the ingredient, step and tips lists. Each is seeded with one placeholder row and
     * given drag-reorder, delete and inline-edit callbacks that share the open-editor fields.
     */
    private void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ingredientAdapter = new CookBookAdapter(this);
        ingredientAdapter.setType("ShiCaiQingDan");

        cook_qingdan_recycler.setLayoutManager(layoutManager);
        cook_qingdan_recycler.setAdapter(ingredientAdapter);
        // One placeholder ingredient. Its unit text is blanked by getIngredientBeans and never
        // copied into a label by the editors, and with no food id the row is left out of what gets
        // saved.
        List<ContentDetailBean.CookBook> ingredients = new ArrayList<>();
        ContentDetailBean.CookBook ingredient = new ContentDetailBean.CookBook();
        ingredient.setName("食材：如牛奶");
        ingredient.setFoodUnit("用量:500ml");
        ingredient.setDirectoryFoodSort("0");
        ingredients.add(ingredient);
        ingredientAdapter.addDataList(ingredients);
        ingredientAdapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter2 adapter, View v, int position) {
                // The delete icon animates the row away. Tapping the name remembers the row and
                // opens the food search dialog for it.
                if (v.getId() == R.id.icon_delete) {
                    adapter.deleteAnimationOneItem(position);
                } else if (v.getId() == R.id.cook_name) {
                    selectedIngredientIndex = position;
                    showCookNameDialog((TextView) v);
                }
            }
        });
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        cook_qingdan_recycler.setNestedScrollingEnabled(false);
        // Dragging swaps rows in the adapter's own list; getIngredientBeans later rewrites every
        // sort value from the new positions, so no sort bookkeeping happens here.
        cook_qingdan_recycler.setOnItemMoveListener(new com.yanzhenjie.recyclerview.touch.OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                //交换数据，并更新adapter
                Collections.swap(ingredientAdapter.getDataList(), from, to);
                ingredientAdapter.notifyItemMoved(from, to);

                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
        // When a drag ends (idle state), hides the two handle views that the step list's the_touch
        // case recorded; before any such touch both are null and nothing happens.
        cook_qingdan_recycler.setOnItemStateChangedListener(new com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // 拖拽结束后隐藏拖拽视图
                if (actionState == ACTION_STATE_IDLE) {
                    if (touchView != null && touchOverlay != null) {
                        touchView.setVisibility(View.GONE);
                        touchOverlay.setVisibility(View.GONE);
                    }
                }
            }


        });
        ingredientAdapter.setTextListener(new CookBookAdapter.TextListener() {
            @Override
            public void onTextAction(View mask, View edit, int position, FrameLayout container) {
                // Only the unit field (cook_num) edits inline here; other ids fall through the
                // switch.
                switch (mask.getId()) {
                    case R.id.cook_num:
                        // Closes the previous editor first: its label reappears, and its text is
                        // copied in unless it is empty, the unit placeholder "用量:500ml" or a lone
                        // newline.
                        if (lastTextView != null) {
                            if (lastTextView.getVisibility() == View.GONE) {
                                lastTextView.setVisibility(View.VISIBLE);
                            }
                        }
                        if (lastEditText != null) {
                            if (lastEditText.getVisibility() == View.VISIBLE) {
                                String s = lastEditText.getText().toString();
                                if (!TextUtils.isEmpty(s)) {
                                    if (!s.equals("用量:500ml") && !s.equals("\n")) {
                                        lastTextView.setText(s);
                                        ((TextView) mask).setTextColor(Color.parseColor("#FF222222"));
                                    }
                                }
                                lastEditText.setVisibility(View.GONE);
                            }
                        }
                        // The tapped field becomes the open editor: the label hides, the input
                        // shows, takes focus and the keyboard opens.
                        lastTextView = (TextView) mask;
                        lastEditText = (EditText) edit;
                        mask.setVisibility(View.GONE);
                        edit.setVisibility(View.VISIBLE);
                        edit.requestFocus(500);
                        CommonUtils.ShowKeyboard(edit);
                        break;
                }
            }
        });


        // Step list: the same drag and delete wiring as the ingredients, plus picking a new image
        // and re-cropping an existing one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        cook_method_recycler.setNestedScrollingEnabled(false);
        methodAdapter = new CookBookAdapter(this);
        methodAdapter.setType("PengRenFangFa");

        cook_method_recycler.setLayoutManager(linearLayoutManager);
        cook_method_recycler.setAdapter(methodAdapter);
        // Placeholder step; collectStepBeans blanks the text "添加步骤说明", and getValidSteps does not
        // count it as content.
        List<ContentDetailBean.CookBook> steps = new ArrayList<>();
        ContentDetailBean.CookBook step = new ContentDetailBean.CookBook();
        step.setName("步骤1");
        step.setCookBookContent("添加步骤说明");
        step.setCookBookSort("0");
        steps.add(step);
        methodAdapter.addDataList(steps);
        methodAdapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter2 adapter, View v, int position) {
                // Set before the id check, so any child click marks this step as the current one.
                selectedMethodIndex = position;
                if (v.getId() == R.id.icon_delete) {
                    adapter.deleteAnimationOneItem(position);
                }
            }
        });
        // Re-crop uses the local file when one was picked, otherwise the server's original URL;
        // startCrop does nothing when both are empty.
        methodAdapter.setImageListener(new CookBookAdapter.ImageListener() {
            @Override
            public void onImageAction(ImageView btn, ImageView img, int position, ContentDetailBean.CookBook bean) {
                selectedMethodIndex = position;
                pendingImgKey = methodImgKey;
                selectedImage = img;

                String localPath = methodAdapter.getDataList().get(position).getLocalImgPath();
                String path = TextUtils.isEmpty(localPath) ? methodAdapter.getDataList().get(position).getCookBookOriginalUrl() : localPath;
                startCrop(path);
            }
        });


        cook_method_recycler.setOnItemMoveListener(new com.yanzhenjie.recyclerview.touch.OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                //交换数据，并更新adapter
                Collections.swap(methodAdapter.getDataList(), from, to);
                methodAdapter.notifyItemMoved(from, to);

                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
        cook_method_recycler.setOnItemStateChangedListener(new com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // 拖拽结束后隐藏拖拽视图
                if (actionState == ACTION_STATE_IDLE) {
                    if (touchView != null && touchOverlay != null) {
                        touchView.setVisibility(View.GONE);
                        touchOverlay.setVisibility(View.GONE);
                    }
                }
            }


        });
        methodAdapter.setTextListener(new CookBookAdapter.TextListener() {
            @Override
            public void onTextAction(View mask, View edit, int position, FrameLayout container) {
                selectedMethodIndex = position;
                switch (mask.getId()) {
                    // the_touch shows the drag handle views only while long-press drag is on,
                    // which onMethodAdjustClick controls; the state listener hides them when the
                    // drag ends.
                    case R.id.the_touch:
                        boolean dragEnabled = cook_method_recycler.isLongPressDragEnabled();
                        if (dragEnabled) {
                            touchView = mask;
                            touchOverlay = edit;
                            mask.setVisibility(View.VISIBLE);
                            edit.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Same open-editor swap as the ingredient unit, but any non-empty text is
                    // copied back, with no placeholder check.
                    case R.id.text_add_intro:
                        ((TextView) mask).setTextColor(Color.parseColor("#FF222222"));
                        if (lastTextView != null) {
                            if (lastTextView.getVisibility() == View.GONE) {
                                lastTextView.setVisibility(View.VISIBLE);
                            }
                        }
                        if (lastEditText != null) {
                            if (lastEditText.getVisibility() == View.VISIBLE) {
                                String s = lastEditText.getText().toString();
                                if (!TextUtils.isEmpty(s)) {
                                    lastTextView.setText(s);
                                }
                                lastEditText.setVisibility(View.GONE);
                            }
                        }
                        lastTextView = (TextView) mask;
                        lastEditText = (EditText) edit;
                        mask.setVisibility(View.GONE);
                        edit.setVisibility(View.VISIBLE);
                        edit.requestFocus(500);
                        CommonUtils.ShowKeyboard(edit);
                        break;
                    // Picking a new step image: remembers the image view, its frame and the layout
                    // that onActivityResult hides, then opens the picker.
                    case R.id.cook_img:
                        if (mask instanceof ImageView) {
                            pendingImgKey = methodImgKey;
                            selectedImage = (ImageView) mask;
                            touchContainer = container;
                            if (edit instanceof LinearLayout) {
                                imageContainer = (LinearLayout) edit;
                            }
                            pendingImage = (ImageView) mask;
                            openPicker();
                        }
                        break;
                }
            }
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager1.setSmoothScrollbarEnabled(true);
        linearLayoutManager1.setAutoMeasureEnabled(true);
        tips_recycler.setNestedScrollingEnabled(false);
        tipsAdapter = new CookBookAdapter(this);
        tipsAdapter.setType("tips");
        tips_recycler.setLayoutManager(linearLayoutManager1);
        tips_recycler.setAdapter(tipsAdapter);
        // Placeholder tip; getTipsBeans drops any tip whose text contains part of this sentence.
        List<ContentDetailBean.CookBook> tips = new ArrayList<>();
        ContentDetailBean.CookBook tip = new ContentDetailBean.CookBook();
        tip.setTipsContent("做好这道菜还需要哪些细节和小技巧？");
        tips.add(tip);
        tipsAdapter.addDataList(tips);
        tipsAdapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter2 adapter, View v, int position) {
                if (v.getId() == R.id.icon_delete) {
                    adapter.deleteAnimationOneItem(position);
                }
            }
        });
        tips_recycler.setOnItemMoveListener(new com.yanzhenjie.recyclerview.touch.OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                //交换数据，并更新adapter
                Collections.swap(tipsAdapter.getDataList(), from, to);
                tipsAdapter.notifyItemMoved(from, to);

                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
        // Every tap on a tip opens its editor. The instanceof checks leave the open-editor fields
        // as they were if the views are of other types.
        tipsAdapter.setTextListener(new CookBookAdapter.TextListener() {
            @Override
            public void onTextAction(View mask, View edit, int position, FrameLayout container) {
                ((TextView) mask).setTextColor(Color.parseColor("#FF222222"));
                if (lastTextView != null) {
                    if (lastTextView.getVisibility() == View.GONE) {
                        lastTextView.setVisibility(View.VISIBLE);
                    }
                }
                if (lastEditText != null) {
                    if (lastEditText.getVisibility() == View.VISIBLE) {
                        String s = lastEditText.getText().toString();
                        if (!TextUtils.isEmpty(s)) {
                            lastTextView.setText(s);
                        }

                        lastEditText.setVisibility(View.GONE);
                    }
                }
                mask.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                if (mask instanceof TextView) {
                    lastTextView = (TextView) mask;
                }
                if (edit instanceof EditText) {
                    lastEditText = (EditText) edit;
                }
                edit.requestFocus(500);
                CommonUtils.ShowKeyboard(edit);
            }
        });
    }

    /**
     * Re-crops an existing image with UCrop, styled and limited by the shared
     * PictureSelectionConfig. The result returns under request code 188, the same onActivityResult
     * branch as a fresh pick.
     */
    private void startCrop(String path) {
        if (!TextUtils.isEmpty(path)) {
            UCrop.Options options = new UCrop.Options();
            int toolbarColor = com.luck.picture.lib.tools.AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_toolbar_bg);
            int statusColor = com.luck.picture.lib.tools.AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_status_color);
            int titleColor = com.luck.picture.lib.tools.AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_title_color);
            options.setToolbarColor(toolbarColor);
            options.setStatusBarColor(statusColor);
            options.setToolbarWidgetColor(titleColor);
            options.setCircleDimmedLayer(pictureConfig.circleDimmedLayer);
            options.setShowCropFrame(pictureConfig.showCropFrame);
            options.setCropFrameColor(pictureConfig.cropFrameColor);
            options.setShowCropGrid(pictureConfig.showCropGrid);
            options.setDragFrameEnabled(pictureConfig.isDragFrame);
            options.setScaleEnabled(pictureConfig.scaleEnabled);
            options.setRotateEnabled(pictureConfig.rotateEnabled);
            options.setCompressionQuality(pictureConfig.cropCompressQuality);
            options.setHideBottomControls(pictureConfig.hideBottomControls);
            options.setFreeStyleCropEnabled(pictureConfig.freeStyleCropEnabled);
            // Remote paths are parsed as URIs and local paths are wrapped as file URIs; the
            // source's image suffix is reused for the output file.
            boolean isHttp = com.luck.picture.lib.config.PictureMimeType.isHttp(path);
            String suffix = com.luck.picture.lib.config.PictureMimeType.getLastImgType(path);
            Uri uri = isHttp ? Uri.parse(path) : Uri.fromFile(new File(path));
            com.luck.picture.lib.PictureSelector.create(CookBookCreateActivity.this)
                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style).withAspectRatio(5, 4);
            // The output goes to the picture cache directory, named with the current milliseconds
            // plus the suffix; uploadImages clears that directory once every image has been sent.
            Uri destination = Uri.fromFile(new File(com.luck.picture.lib.tools.PictureFileUtils.getDiskCacheDir(CookBookCreateActivity.this),
                    System.currentTimeMillis() + suffix));
            UCrop.of(uri, destination)
                    .withAspectRatio((float) pictureConfig.aspect_ratio_x, (float) pictureConfig.aspect_ratio_y)
                    .withMaxResultSize(pictureConfig.cropWidth, pictureConfig.cropHeight)
                    .withOptions(options)
                    .start(CookBookCreateActivity.this, 188);
        }
    }

    /**
     * Opens a full-screen bottom dialog for searching foods for the tapped ingredient. The search
     * field is bound with chooseCookKey, so each edit runs searchFoods and the chosen name lands
     * in the passed TextView.
     */
    private void showCookNameDialog(TextView name) {
        cookDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_add_cook, null);
        cookDialog.setContentView(contentView);
        TextView cancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        EditText editText = (EditText) contentView.findViewById(R.id.edit_input);
        // Kept in fields because the chooseCookKey watcher toggles the close icon, and searchFoods
        // fills or clears these two layouts.
        closeIcon = (ImageView) contentView.findViewById(R.id.icon_close);
        closeIcon.setOnClickListener(new ClearEditClickListener(editText));
        cookItemLayout = (LinearLayout) contentView.findViewById(R.id.cook_item_name);
        tipsLayout = (LinearLayout) contentView.findViewById(R.id.tips_con);
        cancel.setOnClickListener(new SaveActivityClickListener(this));
        bindTextWatcher(editText, chooseCookKey, name);
        // The dialog is sized to the full display width and height before it is shown at the
        // bottom.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        contentView.setLayoutParams(layoutParams);
        cookDialog.getWindow().setGravity(Gravity.BOTTOM);
        cookDialog.setCanceledOnTouchOutside(true);
        cookDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        Dialog dialog = cookDialog;
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Empties the given field; like any edit, this fires the field's text watcher.
     */
    static final void clearEditText(EditText editText, View v) {
        editText.setText("");
    }

    /**
     * Dismisses the food dialog only if it exists and is showing.
     */
    final void onDismissDialogClick(View v) {
        if (cookDialog != null && cookDialog.isShowing()) {
            cookDialog.dismiss();
        }
    }

    /**
     * Until this succeeds, bucketName and endPoint are null, so uploadImages saves nothing.
     * baseUrl and uploadDir also stay empty, which affects the image URLs built in
     * onActivityResult; openPicker asks again while they are missing.
     */
    private void fetchUploadConfig() {
        CommonUtils.getRetrofit().create(MineApiService.class).
                getAliyunAccess("22", directoryNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {
                ResponseBody body = (ResponseBody) o;
                try {
                    String s = body.string();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject one = new JSONObject(s);
                        int code = one.getInt("code");
                        // Only code 0 carries the config; the endpoint is read from the key
                        // endPrint. A missing key or malformed JSON throws, is printed, and leaves
                        // all four fields as they were.
                        if (code == 0) {
                            JSONObject data = one.getJSONObject("data");
                            JSONObject filePath = data.getJSONObject("filePath");
                            bucketName = filePath.getString("bucketName");
                            endPoint = filePath.getString("endPrint");
                            uploadDir = filePath.getString("dir");
                            baseUrl = filePath.getString("baseUrl");
                        } else {
                            String string = one.getString("msg");
                            Toast toast = Toast.makeText(getBaseContext(), string, Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the gallery for exactly one image, with camera, a 5:4 crop and compression; the result
     * arrives in onActivityResult as 188. A missing endpoint triggers another config request that
     * runs alongside the picker rather than before it.
     */
    private void openPicker() {
        if (TextUtils.isEmpty(endPoint)) {
            fetchUploadConfig();
        }
        com.luck.picture.lib.PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .withAspectRatio(5, 4)
                .freeStyleCropEnabled(false)
                .compress(true).forResult(188);
    }

    /**
     * Handles picker and crop results (request codes 2 and 188): builds a new object name and crop
     * URL, shows the image, and records both on the step or cover bean named by pendingImgKey.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and change no field.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                case 188:
                    selectedMedia.clear();
                    selectedMedia = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    if (imageContainer != null) {
                        imageContainer.setVisibility(View.GONE);
                    }
                    // Nothing is recorded until a crop message has arrived through getMessage,
                    // because the URL needs its crop box.
                    if (cropInfo != null) {
                        String cropPath = "";
                        if (selectedMedia.size() != 0) {
                            cropPath = selectedMedia.get(0).getPath();
                        }
                        String x = cropInfo.getX();
                        String y = cropInfo.getY();
                        String w = cropInfo.getWidth();
                        String h = cropInfo.getHeight();
                        // New object name: MD5 of the current milliseconds as text, plus .jpg. It
                        // is stored on the bean and later becomes the object key uploadDir + name
                        // in uploadImages.
                        String fileName = CommonUtils.md5(System.currentTimeMillis() + "") + ".jpg";
                        // 裁剪参数拼接到 OSS 图片处理地址上
                        String imageUrl = baseUrl + uploadDir + fileName + "?x-oss-process=image/crop,x_" + x + ",y_" + y + ",w_" + w + ",h_" + h;
                        // Display path: the cropped file when the picker cut the image, the
                        // original when it did not, and the crop message's text when the result
                        // list is empty.
                        String fresco;
                        if (selectedMedia.size() == 0) {
                            fresco = cropInfo.getMessage();
                        } else {
                            fresco = selectedMedia.get(0).getCutPath();
                        }
                        if (pendingImgKey.equals(methodImgKey)) {
                            if (touchContainer != null) {
                                touchContainer.setVisibility(View.VISIBLE);
                            }
                            // The step at selectedMethodIndex gets the crop URL, and the file name
                            // goes into its category-number field; collectStepBeans reads that
                            // field back as the upload name.
                            ContentDetailBean.CookBook bean = methodAdapter.getDataList().get(
                                    selectedMethodIndex);
                            // Only a fresh pick sets the local path, and it is the picker's
                            // original path, so the uploaded file is uncropped and the crop box
                            // travels in the URL.
                            if (selectedMedia.size() != 0) {
                                bean.setLocalImgPath(cropPath);
                            }
                            bean.setCookBookImgUrl(imageUrl);
                            bean.setCategoryNumber("" + fileName);
                            if (selectedMedia.size() != 0) {
                                if (!selectedMedia.get(0).isCut()) {
                                    CommonUtils.GlideNormal(getBaseContext(), cropPath, selectedImage);
                                } else {
                                    CommonUtils.GlideNormal(getBaseContext(), fresco, selectedImage);
                                }
                            } else {
                                CommonUtils.GlideNormal(getBaseContext(), fresco, selectedImage);
                            }
                        } else if (pendingImgKey.equals(headImgKey)) {
                            if (selectedMedia.size() != 0) {
                                if (!selectedMedia.get(0).isCut()) {
                                    CommonUtils.GlideNormal(getBaseContext(), cropPath, add_img);
                                } else {
                                    CommonUtils.GlideNormal(getBaseContext(), fresco, add_img);
                                }
                            } else {
                                CommonUtils.GlideNormal(getBaseContext(), fresco, add_img);
                            }
                            head_emojy_con.setVisibility(View.GONE);

                            rl_con.setVisibility(View.VISIBLE);
                            if (selectedMedia.size() != 0) {
                                cookBook.setLocalImgPath(cropPath);
                            }
                            cookBook.setDirectoryDetailUrl(imageUrl);
                            cookBook.setCategoryNumber(fileName);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * cropInfo is replaced only when getTag() returns "CookBookCreate"; any other message leaves it as
     * it was. onActivityResult uses whatever value was stored last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(com.yalantis.ucrop.MessageEvent info) {
        try {
            if (!TextUtils.isEmpty(info.getTag())) {
                if (info.getTag().equals("CookBookCreate")) {
                    cropInfo = info;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 逐张上传图片，全部完成后再保存菜谱
    private void uploadImages(final List<String> imgnames, final List<String> imgpaths, final String item,
                              final String taste, final String ingredient, final String method, final String tips, final String category) {
        Log.e("aliPath: ", " ---还有 " + imgpaths.size() + " 张图片 ---");
        // Base case: no names left, either after the last upload or because none were queued. The
        // picture cache is cleared and saveDirectory runs with the serialized parts.
        if (imgnames.size() == 0) {
            Log.e("aliPath: ", " --- 图片全部成功 ---");
            com.luck.picture.lib.tools.PictureFileUtils.deleteCacheDirFile(this);
            saveDirectory(item, taste,
                    ingredient, method, tips, category, "");
            return;
        }
        // Without the bucket and endpoint from fetchUploadConfig, the loading view is stopped, the
        // user is told and nothing is saved, not even the text.
        if (TextUtils.isEmpty(endPoint) || TextUtils.isEmpty(bucketName)) {
            loadingView.stop();
            Toast toast = Toast.makeText(getBaseContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        // The server's bucket replaces the default one before anything is sent.
        ossService.setBucketName(bucketName);

        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(ServerUrl.of("https://api.recipes.example/app/api/v1/file/ali/yun/sts/access"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // A client for the server's endpoint, with 15 s timeouts, up to 5 concurrent requests and
        // 2 retries, is installed into ossService, and imageService is rebuilt for the same
        // endpoint and bucket.
        OSSClient client = new OSSClient(getApplicationContext(), endPoint, credentialProvider, conf);
        imageService = new ImageService(createOssService(endPoint, bucketName));
        ossService.initOss(client);
        Intent intent = new Intent();
        intent.putExtra("bucketName", bucketName);
        intent.putExtra("url", "https://api.recipes.example/app/api/v1/file/ali/yun/sts/access");
        intent.putExtra("endpoint", endPoint);
        // The extras reach a caller only if this screen was started for a result.
        setResult(RESULT_OK, intent);
        // Uploads the head of the lists. Names and paths are index-aligned: cover first, then
        // steps in list order. Example: names [a.jpg, b.jpg] upload a.jpg; the listener drops it
        // and recurses with [b.jpg], and then with [], which saves.
        String objectname = uploadDir + imgnames.get(0);
        Log.e("takePhotoToAliYun: ", " ---objectName " + objectname + " ---");
        ossService.asyncPutImage(objectname, imgpaths.get(0));
        // A new finish listener is set on every pass. Each finished upload drops the head pair
        // from both lists before recursing, and the size check keeps it from removing from empty
        // lists.
        ossService.setImgUpListener(new OssService.upImgFinish() {
            @Override
            public void imgUpFinish(String photoPathName) {
                if (imgpaths.size() > 0) {
                    imgpaths.remove(0);
                    imgnames.remove(0);
                    uploadImages(imgnames, imgpaths, item, taste,
                            ingredient, method, tips, category);
                }
            }
        });
    }

    /**
     * Builds an OSS client for the endpoint that fetches temporary credentials from the server's
     * STS route. It uses the same timeouts, concurrency and retry limits as uploadImages, turns on
     * SDK logging, and wraps the client with the bucket.
     */
    public OssService createOssService(String endpoint, String bucket) {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(ServerUrl.of("https://api.recipes.example/app/api/v1/file/ali/yun/sts/access"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSClient client = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(client, bucket);
    }


    /**
     * Cooking-time picker built once by initTimePicker; a tap on cook_time shows it.
     */
    private com.bigkoo.pickerviewAren.OptionsPickerView pvOptions;

    /**
     * Builds a three-level picker of 0–6 days, 0–23 hours and 0–59 minutes. Every day gets its own
     * hour list and every hour its own minute list, 7 × 24 × 60 = 10080 combinations in all.
     */
    private void initTimePicker() {
        ArrayList<String> options1Items = new ArrayList<>();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

        for (int i = 0; i < 7; i++) {//遍历天数
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();

            options1Items.add(i + "天");
            for (int j = 0; j < 24; j++) {//遍历小时

                options2Items_01.add(j + "小时");

                ArrayList<String> options3Items_01_01 = new ArrayList<>();
                for (int k = 0; k < 60; k++) {//遍历分钟
                    options3Items_01_01.add(k + "分");
                }
                options3Items_01.add(options3Items_01_01);
            }
            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);
        }
        //条件选择器
        pvOptions = new com.bigkoo.pickerviewAren.OptionsPickerView.Builder(this, new com.bigkoo.pickerviewAren.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Strips the unit suffix from each chosen label to recover the number, e.g. "2小时"
                // gives "2".
                String dayData = options1Items.get(options1).substring(0, options1Items.get(options1).lastIndexOf("天"));
                String hourData = options2Items.get(options1).get(option2).substring(0, options2Items.get(options1).get(option2).lastIndexOf("小时"));
                String minuteData = options3Items.get(options1).get(option2).get(options3).substring(0, options3Items.get(options1).get(option2).get(options3).lastIndexOf("分"));
                // 换算为总分钟数
                int time = Integer.parseInt(dayData) * 24 * 60 + Integer.parseInt(hourData) * 60 + Integer.parseInt(minuteData);
                // Example: 1天, 2小时 and 30分 give 1440 + 120 + 30 = 1590 minutes, with the label
                // 1天2小时30分.
                String content = options1Items.get(options1) +
                        options2Items.get(options1).get(option2) +
                        options3Items.get(options1).get(option2).get(options3);
                // A zero duration is ignored, so the label, its colour and cookBook's time stay
                // unchanged.
                if (!TextUtils.isEmpty("" + content) && !content.equals("0天0小时0分")) {
                    cook_time.setText("" + content);
                    cook_time.setTextColor(Color.parseColor("#FF656969"));
                    setDrawableLeft(cook_time, (int) (unitPx * 17), R.mipmap.icon_naozhong);
                    // Stored as total minutes in text form; setTimeText turns it back into a label
                    // when the directory is loaded.
                    cookBook.setDirectoryMakeTime("" + time);
                }


            }
        })
                .setDividerColor(Color.BLACK)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }

    //初始化数据
    private void initData() {
        // The loading view ignores outside touches while it runs.
        loadingView = new PointLoading(this);
        loadingView.setOutSizeTouchAble(false);
        // Registered with ActivityCollector so finishAllDelayed can close this screen together
        // with the others.
        ActivityCollector.addActivity(this);
        // Shared picker configuration; startCrop reads its crop styling and limits.
        pictureConfig = PictureSelectionConfig.getInstance();
        isFromPreview = getIntent().getBooleanExtra("fromPreview", false);
        skipReview = getIntent().getBooleanExtra("noShenHe", false);
        // Difficulty labels indexed by degree - 1 in fillFromDirectory, e.g. degree "2" shows 普通.
        degreeNames = new String[]{"容易", "普通", "较难", "非常难"};
        cookBook = new ContentDetailBean.CookBook();
        selectedTastes = new ArrayList<>();

        selectedMedia = new ArrayList<>();
        categoryBeanBackup = new ArrayList<>();
        categoryBeans = new ArrayList<>();
        // A capacity of two matches the two-taste limit in onTagSelected.
        tasteIdBackup = new ArrayList<>(2);
        tasteIds = new ArrayList<>(2);
        tasteNameBackup = new ArrayList<>(2);
        tasteNames = new ArrayList<>(2);

        categoryNumbers = new ArrayList<>();
        degreeLabels = new ArrayList<>();
        categoryLabels = new ArrayList<>();
        categoryNameCache = new ArrayList<>();
        degreeOptions = new ArrayList<>();
        degreeLabels.add("容易");
        degreeLabels.add("普通");
        degreeLabels.add("较难");
        degreeLabels.add("非常难");
        // Difficulty options reuse the taste fields: the label as the name and i + 1 as the id, so
        // 容易 is 1 and 非常难 is 4.
        for (int i = 0; i < degreeLabels.size(); i++) {
            ContentDetailBean.CookBook bean = new ContentDetailBean.CookBook();
            bean.setTasteName(degreeLabels.get(i));
            bean.setTasteId(i + 1);
            degreeOptions.add(bean);
        }
        unitPx = CommonUtils.dpToPixel(1.0F, this);
        slideDistance = (int) CommonUtils.dpToPixel(305.0F, this);

        // Editing an existing recipe: the header stays in place, the editor is shown at once with
        // the delete button, and the directory loads behind the loading view.
        if (isFromPreview) {
            loadingView.start();
            directoryNumber = getIntent().getStringExtra("DirectoryNumber");
            text_title.setText("创建菜谱");
            showEditLayout();
            showPreviewLayout();
            loadDirectory();

            btn_delete_cook.setVisibility(View.VISIBLE);
        } else {
            btn_delete_cook.setVisibility(View.GONE);
            // For a new recipe, the content is pushed up by slideDistance once, before its first
            // draw (duration 0), so only the title entry shows. The listener removes itself so
            // later draws are left alone.
            ViewTreeObserver observer = scroll_content.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    slideContent(0, -slideDistance, 0, false);
                    scroll_content.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            // Listener for the title step; showEditLayout later puts a different listener on
            // btn_save.
            btn_save.setOnClickListener(new AddStepClickListener(this));

            // Opens the keyboard on the title field after 300 ms, scheduled on a Timer thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    CommonUtils.ShowKeyboard(edit_input);
                }
            }, 300);
        }

        // Title, intro and name fields get the emoji filter and a 400-character limit; each
        // watcher acts according to its key.
        bindTextWatcher(edit_input, editTitleKey, null);
        bindTextWatcher(edit_input_story, editIntroKey, null);
        bindTextWatcher(edit_name, cookNameKey, null);

        edit_input_story.setOnClickListener(new AddTipClickListener(this));
        categoryTagAdapter = new TagAdapter<>(this);
        categoryTagAdapter.setSelectedView(2);
        flow_layout.setTagCheckedMode(0);
        flow_layout.setAdapter(categoryTagAdapter);
        flow_layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Each tag view carries its category number. A tap removes that category from all
                // five lists at its index and redraws the tags from the applied lists.
                String id = (String) view.getTag();
                for (int i = 0; i < categoryLabels.size(); i++) {
                    if (!TextUtils.isEmpty(id)) {
                        if (id.equals(categoryBeans.get(i).getCategoryNumber())) {
                            categoryBeans.remove(i);
                            categoryBeanBackup.remove(i);
                            categoryNameCache.remove(i);
                            categoryLabels.remove(i);
                            categoryNumbers.remove(i);
                            categoryTagAdapter.setIdList(extractCategoryNumbers(categoryBeans));
                            categoryTagAdapter.onlyAddAll(categoryLabels);
                            if (categoryLabels != null) {
                                if (categoryLabels.size() == 0) {
                                    ddddd.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        });

        btn_move_cook.setOnClickListener(new AddIngredientClickListener(this));
        btn_method_adjust.setOnClickListener(new ActionClickListenerD(this));

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动时结束当前的编辑状态
                if (lastEditText != null && lastTextView != null) {
                    if (lastEditText.getVisibility() == View.VISIBLE) {
                        lastTextView.setVisibility(View.VISIBLE);
                        lastEditText.setVisibility(View.GONE);
                        String s = lastEditText.getText().toString();
                        if (!TextUtils.isEmpty(s)) {
                            // The unit placeholder is never copied back; any other non-empty text
                            // replaces the label and darkens it.
                            if (!s.equals("用量:500ml")) {
                                lastTextView.setText(s);
                                lastTextView.setTextColor(Color.parseColor("#FF222222"));
                            }
                        }
                        if (!text_input_story.getText().equals("说说菜谱背后的小故事吧～")) {
                            text_input_story.setTextColor(Color.parseColor("#FF272B2C"));
                        } else {
                            text_input_story.setTextColor(Color.parseColor("#FFCDCDCD"));
                        }
                        // A title label that is empty or still shows the placeholder gets the
                        // placeholder text and grey colour back; a real title turns dark.
                        if (!cook_title.getText().toString().equals("") &&
                                !cook_title.getText().toString().equals("添加菜谱名称")) {
                            cook_title.setTextColor(Color.parseColor("#FF222222"));
                        } else {
                            cook_title.setText("添加菜谱名称");
                            cook_title.setTextColor(Color.parseColor("#FFCDCDCD"));
                        }
                    }
                }
            }
        });

        btn_tips_adjust.setOnClickListener(new ActionClickListenerC(this));
    }

    /**
     * Title-step action: createDirectory checks the title and reserves a directory number.
     */
    final void onSubmitClick(View v) {
        createDirectory();
    }

    final void onEditIntroClick(View v) {
        CommonUtils.ShowKeyboard(edit_input_story);
    }

    /**
     * Toggles adjust mode by the button's own label. 调整食材 turns editing and long-press drag on;
     * 完成调整 turns them off; any other label turns them off and leaves the label unchanged.
     */
    final void onIngredientAdjustClick(View v) {
        boolean flag = false;
        if (btn_move_cook.getText().equals("调整食材")) {
            flag = true;
            btn_move_cook.setText("完成调整");
        } else if (btn_move_cook.getText().equals("完成调整")) {
            btn_move_cook.setText("调整食材");
        }
        ingredientAdapter.setEditable(flag);
        cook_qingdan_recycler.setLongPressDragEnabled(flag);
    }

    /**
     * Same toggle for the step list, keyed on 调整步骤; long-press drag also gates the the_touch
     * handles.
     */
    final void onMethodAdjustClick(View v) {
        boolean flag = false;
        if (btn_method_adjust.getText().equals("调整步骤")) {
            flag = true;
            btn_method_adjust.setText("完成调整");
        } else if (btn_method_adjust.getText().equals("完成调整")) {
            btn_method_adjust.setText("调整步骤");
        }
        methodAdapter.setEditable(flag);
        cook_method_recycler.setLongPressDragEnabled(flag);
    }

    /**
     * Same toggle for the tips list, keyed on 调整Tips.
     */
    final void onTipsAdjustClick(View v) {
        boolean flag = false;
        if (btn_tips_adjust.getText().equals("调整Tips")) {
            flag = true;
            btn_tips_adjust.setText("完成调整");
        } else if (btn_tips_adjust.getText().equals("完成调整")) {
            btn_tips_adjust.setText("调整Tips");
        }
        tipsAdapter.setEditable(flag);
        tips_recycler.setLongPressDragEnabled(flag);
    }

    /**
     * Set in initData and read only by fillFromDirectory, which maps a 1-based degree to a label.
     */
    private String[] degreeNames;

    /**
     * Shows the full editor for a loaded recipe without the fade: the title row replaces the
     * input, and the ingredient and tips sections become fully opaque.
     */
    private void showPreviewLayout() {
        anyi_qindan_con.setAlpha(1f);
        cook_tips_con.setAlpha(1f);
        edit_con.setVisibility(View.GONE);
        cook_title.setVisibility(View.VISIBLE);
        edit_name.setVisibility(View.GONE);
        cook_tips_con.setVisibility(View.VISIBLE);
    }

    /**
     * Installs the emoji filter and a 400-character limit, then a watcher whose action depends on
     * tag. cook_title1 matters only for chooseCookKey, where it receives the picked food name.
     */
    private void bindTextWatcher(EditText editText, final String tag, final TextView cook_title1) {
        InputFilter filter1 = new InputFilter.LengthFilter(400);
        editText.setFilters(new InputFilter[]{emojiFilter, filter1});
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentInputText = s.toString();
                // The title field only recolours btn_save: dark once a name is typed, grey when
                // empty.
                if (tag.equals(editTitleKey)) {
                    if (s.length() > 0) {
                        btn_save.setTextColor(Color.parseColor("#FF222222"));
                    } else {
                        btn_save.setTextColor(Color.parseColor("#FFCDCDCD"));
                    }
                } else if (tag.equals(editIntroKey)) {
                    cookBook.setDirectoryIntro(edit_input_story.getText().toString());
                } else if (tag.equals(chooseCookKey)) {
                    if (closeIcon != null) {
                        if (currentInputText.length() > 0) {
                            closeIcon.setVisibility(View.VISIBLE);
                        } else {
                            closeIcon.setVisibility(View.GONE);
                        }

                    }
                    // Each change queries again; searchFoods handles empty text locally without a
                    // request.
                    searchFoods(editText, cookItemLayout, tipsLayout, cook_title1);
                } else if (tag.equals(cookNameKey)) {
                    // The name field writes straight into cookBook, whose name serializeDirectory
                    // requires to be non-empty.
                    if (!currentInputText.equals("说说菜谱背后的小故事吧～")) {
                        cookBook.setDirectoryName(currentInputText);
                    }
                }
            }
        });
    }

    // 拦截表情输入
    InputFilter emojiFilter = new InputFilter() {
        // Matches surrogate pairs whose high half is D83C or D83D, and the U+2600–U+27FF symbol
        // block.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // Any match rejects the whole inserted chunk, not just the symbol: pasting "ab☀"
            // inserts nothing and shows the toast.
            if (emojiMatcher.find()) {
                Toast toast = Toast.makeText(getBaseContext(), "目前还不支持添加表情哦", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return "";
            }
            return source;
        }
    };


    /**
     * Fills the food dialog for the typed text. Empty text clears the rows and shows the tips
     * layout; otherwise the loadRecipeFoods results become one tappable row each.
     */
    private void searchFoods(final EditText editText, final LinearLayout cookItemLayout, final LinearLayout tipsLayout, final TextView cook_title1) {
        String cat = editText.getText().toString();
        if (TextUtils.isEmpty(cat)) {
            cookItemLayout.removeAllViews();
            tipsLayout.setVisibility(View.VISIBLE);
        } else {
            CommonUtils.getSnsRetrofit().create(MineApiService.class).
                    loadRecipeFoods(cat)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("sss");
                }

                @Override
                public void onNext(Object o) {
                    ResponseBody body = (ResponseBody) o;
                    try {
                        String s = body.string();
                        if (!TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            ContentDetailBean detailBean = gson.fromJson(s, ContentDetailBean.class);
                            if (detailBean.getCode() == 0) {
                                // Old rows are replaced only on a code-0 reply; other codes toast
                                // the server message and keep them.
                                cookItemLayout.removeAllViews();
                                tipsLayout.setVisibility(View.GONE);
                                List<ContentDetailBean.CookBook> list = detailBean.getData().getList();
                                for (int i = 0; i < list.size(); i++) {
                                    TextView cook_name = new TextView(getBaseContext());
                                    // Row ids are the result indexes 0 to n-1, and padding is 20
                                    // dp left and 12 dp top and bottom.
                                    cook_name.setId(i);
                                    cook_name.setTextSize(16);
                                    cook_name.setTextColor(Color.parseColor("#FF222222"));
                                    cook_name.setPadding((int) (20 * unitPx), (int) (12 * unitPx), 0, (int) (12 * unitPx));
                                    cookItemLayout.addView(cook_name);
                                    ContentDetailBean.CookBook bean = list.get(i);
                                    String id = bean.getFoodId() + "";
                                    String name = bean.getFoodName();
                                    // A result without a name still gets a row, but the row stays
                                    // blank and has no click listener.
                                    if (!TextUtils.isEmpty(name)) {
                                        cook_name.setText(name);
                                        cook_name.setOnClickListener(v -> onFoodPicked(cook_title1, name, id, v));
                                    }
                                }
                            } else {
                                Toast toast = Toast.makeText(getBaseContext(), detailBean.getMsg(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Writes the food name and id into the ingredient at selectedIngredientIndex,
                // shows the name on the tapped label and closes the dialog. getIngredientBeans
                // sends only ingredients that have a food id.
                final void onFoodPicked(TextView cook_title1, String name, String foodId, View v) {
                    cook_title1.setText(name);
                    cook_title1.setTextColor(Color.parseColor("#FF272D39"));
                    final ContentDetailBean.CookBook bean = ingredientAdapter.getDataList().get(selectedIngredientIndex);
                    bean.setFoodName(name);
                    bean.setFoodId(foodId);
                    if (cookDialog != null && cookDialog.isShowing()) {
                        cookDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Title step: refuses an empty title, asks the server for a new directory number, stores it
     * and the name on cookBook, hides the keyboard and slides the content down to reveal the
     * editor.
     */
    private void createDirectory() {
        if (edit_input.getText().toString().length() == 0) {
            Toast toast = Toast.makeText(getBaseContext(), "请填写菜谱名称", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        CommonUtils.getSnsRetrofit().create(MineApiService.class).
                saveDirectoryNumber("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {
                ResponseBody body = (ResponseBody) o;
                try {
                    String s = body.string();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject one = new JSONObject(s);
                        int code = one.getInt("code");
                        if (code == 0) {
                            JSONObject data = one.getJSONObject("data");
                            String number = data.getString("directoryNumber");
                            // An empty number leaves the title step on screen with no message.
                            if (!TextUtils.isEmpty(number)) {
                                directoryNumber = number;
                                cookBook.setDirectoryNumber(directoryNumber);
                                cookBook.setDirectoryName(edit_input.getText().toString());
                                CommonUtils.hideKeyboardAll(CookBookCreateActivity.this, edit_input);
                                slideContent(-slideDistance, 0, 300, true);
                            }
                        } else {
                            String string = one.getString("msg");
                            Toast toast = Toast.makeText(getBaseContext(), string, Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Animates scroll_content's translationY from from to to over duration ms. With change set,
     * the start swaps the title input for the title label and the end calls showEditLayout.
     */
    private void slideContent(int from, int to, int duration, final boolean change) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(scroll_content, "translationY",
                new float[]{(float) from, (float) to});
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);
        if (change) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showEditLayout();
                    text_title.setText("创建菜谱");
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    cook_tips_con.setVisibility(View.VISIBLE);
                    // The title input stops taking focus once the label replaces it.
                    edit_input.setFocusable(false);
                    edit_con.setVisibility(View.GONE);
                    cook_title.setVisibility(View.VISIBLE);
                    cook_title.setText(edit_input.getText().toString());
                }
            });
        }
        animator.start();
    }

    /**
     * Reveals the ingredient and bottom sections; for a new recipe they and the tips fade from 0.2
     * to 1 alpha over 300 ms. btn_save becomes the draft button with a new listener.
     */
    private void showEditLayout() {
        anyi_qindan_con.setVisibility(View.VISIBLE);
        bottom_con.setVisibility(View.VISIBLE);
        if (!isFromPreview) {
            fadeView(anyi_qindan_con, 0.2f, 1f, 300);
            fadeView(cook_tips_con, 0.2f, 1f, 300);
        }
        text_title.setText("创建菜谱");
        btn_save.setText("存草稿");
        btn_save.setTextColor(Color.parseColor("#FF77274F"));
        btn_save.setOnClickListener(new ActionClickListenerB(this));
    }

    /**
     * Draft save: sets the draft flag for loadDirectory and turns off publish checks.
     */
    final void onSaveDraftClick(View v) {
        savingDraft = true;
        publishing = false;
        publishDirectory();
    }

    /**
     * Collects and serializes the whole recipe and passes it to uploadImages. Checks run only when
     * publishing, except the name, which serializeDirectory always requires; each early return
     * stops the loading view.
     */
    private void publishDirectory() {
        try {
            loadingView.start();
            // Rebuilds selectedTastes from the applied lists, pairing tasteIds[i] (parsed to int)
            // with tasteNames[i].
            selectedTastes.clear();
            for (int i = 0; i < tasteNames.size(); i++) {
                ContentDetailBean.CookBook bean = new ContentDetailBean.CookBook();
                bean.setTasteId(Integer.parseInt(tasteIds.get(i)));
                bean.setTasteName(tasteNames.get(i));
                selectedTastes.add(bean);
            }
            List<String> updateImgPath = new ArrayList<>();
            List<String> updateImgId = new ArrayList<>();
            String x = serializeDirectory(cookBook);
            // An empty result means serializeDirectory has already shown the reason.
            if(TextUtils.isEmpty(x)){
                loadingView.stop();
                return;
            }
            // The cover comes first in the upload lists, and only when it has a local file.
            if(!TextUtils.isEmpty(cookBook.getLocalImgPath())){
                updateImgPath.add(cookBook.getLocalImgPath());
                updateImgId.add(cookBook.getCategoryNumber());
            }

            String y = serializeList(selectedTastes);
            if(publishing){
                // Publish checks run in order: difficulty, time, taste, ingredients, units, step
                // text, steps, categories. The first failure shows a toast and returns; a label
                // still at its placeholder or 未选择 counts as missing.
                if (cook_degree.getText().equals("制作难度")||cook_degree.getText().equals("未选择")) {
                    Toast toast = Toast.makeText(getBaseContext(), "请选择难易程度", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    loadingView.stop();
                    return;
                }
                if (cook_time.getText().equals("制作时间")||cook_time.getText().equals("未选择")) {
                    Toast toast = Toast.makeText(getBaseContext(), "请选择制作时间", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    loadingView.stop();
                    return;
                }
                if (selectedTastes == null || selectedTastes.size() == 0||cook_taste.getText().equals("选择口味")) {
                    Toast toast = Toast.makeText(getBaseContext(), "请选择口味", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    loadingView.stop();
                    return;
                }
            }
            // Ingredients with a food id only; units are already blanked if they held the
            // placeholder.
            List<ContentDetailBean.CookBook> list = getIngredientBeans();
            if(publishing){
                if (list.size() == 0) {
                    Toast toast = Toast.makeText(getBaseContext(), "请选择食材", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    loadingView.stop();
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.isEmpty(list.get(i).getFoodUnit()) ||
                            list.get(i).getFoodUnit().equals("")) {
                        Toast toast = Toast.makeText(getBaseContext(), "请填写食材用量", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        loadingView.stop();
                        return;
                    }
                }
            }
            String stringList = serializeList(list);
            // getValidSteps runs before collectStepBeans blanks the placeholder. A step with only
            // an image passes this check.
            if (getValidSteps().size() == 0 && publishing) {
                Toast toast = Toast.makeText(getBaseContext(), "步骤描述不能为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                loadingView.stop();
                return;
            }
            // Also appends step images to the upload lists after the cover.
            List<ContentDetailBean.CookBook> data = collectStepBeans(updateImgPath, updateImgId);
            if(publishing){
                if (data == null || data.size() == 0) {
                    Toast toast = Toast.makeText(getBaseContext(), "请填写步骤", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    loadingView.stop();
                    return;
                }
            }
            List<ContentDetailBean.CookBook> categoryList = getSelectedCategories();
            if(publishing){
                if (categoryList == null || categoryList.size() == 0) {
                    Toast toast = Toast.makeText(getBaseContext(), "请选择菜谱分类", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    loadingView.stop();
                    return;
                }
            }

            String string = serializeList(data);
            String categoryString = serializeList(categoryList);

            List<ContentDetailBean.CookBook> tipsList = getTipsBeans();
            String tipsString = serializeList(tipsList);
            // Hands everything to uploadImages, which saves only after all images are sent.
            uploadImages(updateImgId, updateImgPath, x, y, stringList, string, tipsString, categoryString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the header bean as Gson JSON. It returns an empty string after a toast when the name
     * is empty or, when publishing, the cover URL is missing.
     */
    private String serializeDirectory(ContentDetailBean.CookBook bean) {
        String json = "";
        if(bean.getDirectoryName().equals("")){
            Toast toast = Toast.makeText(getBaseContext(), "请填写菜谱名称", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            loadingView.stop();
            return json;
        }

        if (TextUtils.isEmpty(bean.getDirectoryDetailUrl()) && publishing) {
            Toast toast = Toast.makeText(getBaseContext(), "请上传菜谱封面", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            loadingView.stop();
            return json;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<ContentDetailBean.CookBook>() {
            }.getType();
            json = gson.toJson(bean, type);
        }
        return json;
    }

    /**
     * fastjson serialization of a bean list; an empty list gives "[]".
     */
    private String serializeList(List<ContentDetailBean.CookBook> list) {
        return com.alibaba.fastjson.JSONObject.toJSONString(list);
    }

    /**
     * Returns the applied categoryBeans list itself, not a copy.
     */
    private List<ContentDetailBean.CookBook> getSelectedCategories() {
        for (int i = 0; i < categoryBeans.size(); i++) {
        }
        List<ContentDetailBean.CookBook> categoryList = categoryBeans;

        return categoryList;
    }

    /**
     * Keeps tips with real text; the placeholder is recognised by a fragment, so any tip
     * containing that fragment is dropped too.
     */
    private List<ContentDetailBean.CookBook> getTipsBeans() {
        List<ContentDetailBean.CookBook> dataList = tipsAdapter.getDataList();
        List<ContentDetailBean.CookBook> tipsList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            if (!TextUtils.isEmpty(dataList.get(i).getTipsContent()) &&
                    !dataList.get(i).getTipsContent().contains("这道菜还需要哪些细节")) {
                tipsList.add(dataList.get(i));
            }
        }
        return tipsList;
    }

    /**
     * Sort values are rewritten from the current list position, so drag reordering needs no other
     * bookkeeping. The placeholder "添加步骤说明" is replaced by "" in the adapter's own beans. Steps
     * left without text are dropped unless previewOnly is set. A step's image path and object name
     * are added together, only when it has a local file to upload, as for the cover.
     */
    private List<ContentDetailBean.CookBook> collectStepBeans(List<String> images, List<String> idList) {
        List<ContentDetailBean.CookBook> dataList = methodAdapter.getDataList();
        List<ContentDetailBean.CookBook> data = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setCookBookSort("" + i);

            if (!TextUtils.isEmpty(dataList.get(i).getLocalImgPath())) {
                images.add(dataList.get(i).getLocalImgPath());
                idList.add(dataList.get(i).getCategoryNumber());
            }
            if (!TextUtils.isEmpty(dataList.get(i).getCookBookContent())) {
                if (dataList.get(i).getCookBookContent().equals("添加步骤说明")) {
                    dataList.get(i).setCookBookContent("");
                }
            }
            if (!TextUtils.isEmpty(dataList.get(i).getCookBookContent()) || previewOnly) {
                data.add(dataList.get(i));
            }
        }
        return data;
    }

    /**
     * A step counts if it has real text or any image, local or remote. && binds tighter than ||,
     * so either image on its own is enough.
     */
    private List<ContentDetailBean.CookBook> getValidSteps() {
        List<ContentDetailBean.CookBook> dataList = methodAdapter.getDataList();
        List<ContentDetailBean.CookBook> data = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (!TextUtils.isEmpty(dataList.get(i).getCookBookContent()) &&
                    !dataList.get(i).getCookBookContent().equals("添加步骤说明") ||
                    !TextUtils.isEmpty(dataList.get(i).getCookBookImgUrl()) ||
                    !TextUtils.isEmpty(dataList.get(i).getLocalImgPath())) {
                data.add(dataList.get(i));
            }
        }
        return data;
    }

    /**
     * Rewrites sort values from list positions and blanks null or placeholder units in the
     * adapter's own beans, then returns only ingredients with a food id. Example: [milk with id 7,
     * untouched placeholder] gives sorts 0 and 1 and the result [milk].
     */
    private List<ContentDetailBean.CookBook> getIngredientBeans() {
        List<ContentDetailBean.CookBook> dataList = ingredientAdapter.getDataList();
        List<ContentDetailBean.CookBook> data = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setDirectoryFoodSort("" + i);

            if (dataList.get(i).getFoodUnit() == null) {
                dataList.get(i).setFoodUnit("");
            }
            if (dataList.get(i).getFoodUnit().equals("用量:500ml")) {
                dataList.get(i).setFoodUnit("");
            }
            if (!TextUtils.isEmpty(dataList.get(i).getFoodId())) {
                data.add(dataList.get(i));
            }
        }
        return data;
    }

    /**
     * Animates alpha from from to to; delay is used as the duration, and the animation starts at
     * once.
     */
    private void fadeView(View view, float from, float to, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha",
                new float[]{from, to});
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(delay);
        animator.start();
    }


    /**
     * Set by the preview button. collectStepBeans then keeps empty steps, and loadDirectory opens
     * the preview once after the save and clears it.
     */
    private boolean previewOnly;

    @Override
    @OnClick({R.id.btn_cancle, R.id.add_header_img, R.id.btn_cookmethod, R.id.text_input_story, R.id.btn_look,
            R.id.btn_up_cook, R.id.btn_delete_cook, R.id.cook_degree, R.id.cook_time, R.id.cook_taste,
            R.id.btn_cook_categore, R.id.btn_add_cook, R.id.btn_method_add, R.id.btn_method_adjust, R.id.btn_tips_add,
            R.id.icon_cut_head_img, R.id.icon_delete_head_img, R.id.cook_title})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Removes the cover: clears the image, local path, URL and icon on cookBook, and
            // brings back the empty-cover placeholder.
            case R.id.icon_delete_head_img:
                add_img.setImageBitmap(null);
                cookBook.setLocalImgPath("");
                cookBook.setDirectoryDetailUrl("");
                cookBook.setDirectoryIcon("");
                head_emojy_con.setVisibility(View.VISIBLE);
                rl_con.setVisibility(View.GONE);
                break;
            // Re-crops the cover from its local file, or from the server's original URL if there
            // is no local file.
            case R.id.icon_cut_head_img:
                pendingImgKey = headImgKey;
                String localImgPath = cookBook.getLocalImgPath();
                String path = TextUtils.isEmpty(localImgPath) ? cookBook.getDirectoryOriginalUrl() : localImgPath;
                startCrop(path);
                break;
            case R.id.add_header_img:
                pendingImgKey = headImgKey;
                pendingImage = add_img;
                openPicker();
                break;
            // Appends an ingredient with placeholder texts and a sort equal to the current count;
            // the third row gets "2".
            case R.id.btn_add_cook:
                ContentDetailBean.CookBook newBean = new ContentDetailBean.CookBook();
                newBean.setName("食材：如牛奶");
                newBean.setFoodUnit("用量:500ml");
                newBean.setDirectoryFoodSort("" + ingredientAdapter.getDataList().size());
                ingredientAdapter.addAnimationOneItem(newBean, ingredientAdapter.getDataList().size());
                break;
            case R.id.cook_degree:
                showOptionsDialog(degreeKey, degreeOptions);
                break;
            case R.id.cook_time:
                // The picker is built in onCreate; the null check and catch guard the show call.
                try{
                    if(pvOptions!=null){
                        pvOptions.show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            // Taste and category options are fetched on every tap, and the dialog opens only after
            // a code-0 reply.
            case R.id.cook_taste:
                loadTastes();
                break;
            case R.id.btn_cook_categore:
                loadCategoryTree();
                break;
            // New step named by its 1-based count: with 3 steps the new one is 步骤4 with sort "3".
            case R.id.btn_method_add:
                ContentDetailBean.CookBook newStep = new ContentDetailBean.CookBook();
                newStep.setName("步骤" + (methodAdapter.getDataList().size() + 1));
                newStep.setCookBookContent("添加步骤说明");
                newStep.setCookBookSort("" + methodAdapter.getDataList().size());
                methodAdapter.addAnimationOneItem(newStep, methodAdapter.getDataList().size());
                break;
            case R.id.btn_tips_add:
                ContentDetailBean.CookBook newTips = new ContentDetailBean.CookBook();
                newTips.setTipsContent("做好这道菜还需要哪些细节和小技巧？");
                newTips.setTipsSort("" + tipsAdapter.getDataList().size());
                tipsAdapter.addAnimationOneItem(newTips, tipsAdapter.getDataList().size());
                break;
            // Opens the story editor and makes it the open editor, so scrolling writes its text
            // back into the label.
            case R.id.text_input_story:
                text_input_story.setVisibility(View.GONE);
                edit_input_story.setVisibility(View.VISIBLE);
                edit_input_story.requestFocus(500);
                lastEditText = edit_input_story;
                lastTextView = text_input_story;
                CommonUtils.ShowKeyboard(edit_input_story);
                break;
            // Leaving with no name closes at once; otherwise the leave prompt offers to save a
            // draft first.
            case R.id.btn_cancle:
                if (TextUtils.isEmpty(cookBook.getDirectoryName())) {
                    finish();
                } else {
                    showConfirmDialog("保存此次修改", "保存修改", "放弃修改", false);
                }
                break;
            // With no name the directory is deleted without asking; otherwise a confirm prompt
            // comes first.
            case R.id.btn_delete_cook:
                if (TextUtils.isEmpty(cookBook.getDirectoryName())) {
                    deleteDirectory();
                } else {
                    showConfirmDialog("删除这个菜谱？", "不删除", "确定删除", true);
                }
                break;
            case R.id.btn_look:
                previewOnly = true;
                publishing = false;
                publishDirectory();
                break;
            // Swaps the title label for edit_name, carrying over any real title with the cursor at
            // its end; the placeholder is not copied.
            case R.id.cook_title:
                String t = cook_title.getText().toString();
                cook_title.setText("");
                cook_title.setVisibility(View.GONE);
                edit_name.setVisibility(View.VISIBLE);
                edit_name.requestFocus(300);
                if (!TextUtils.isEmpty(t)) {
                    if (!t.equals("添加菜谱名称")) {
                        edit_name.setText(t);
                        if (t.length() != 0) {
                            edit_name.setSelection(t.length());
                        }
                    }
                }
                lastTextView = cook_title;
                lastEditText = edit_name;
                CommonUtils.ShowKeyboard(edit_name);
                break;
            // Publish: turns on every required-field check and the submit step after saving.
            case R.id.btn_up_cook:
                publishing = true;
                previewOnly = false;
                publishDirectory();
                break;
            default:
                break;
        }
    }

    /**
     * positiveText labels the positive button and negativeText the negative one. In the leave
     * prompt, "保存修改" saves a draft and then closes, and "放弃修改" just finishes. In the delete
     * prompt, "不删除" only dismisses and "确定删除" deletes.
     */
    private void showConfirmDialog(String title, String positiveText, final String negativeText, final boolean delete) {
        DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                if (!delete) {
                    // pendingAction tells saveDirectory to finish the screen once the draft is
                    // saved.
                    pendingAction = goBackAction;
                    publishing = false;
                    publishDirectory();
                }
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener negative = new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                if (delete) {
                    deleteDirectory();
                } else {
                    finish();
                }
                dialog.dismiss();
            }
        };
        showDialog(title, positiveText, positive, negativeText, negative);
    }

    /**
     * Both buttons are recoloured after show(), because AlertDialog.getButton returns them only
     * once the dialog has been shown.
     */
    @Override
    public void showDialog(String title, String text1, DialogInterface.OnClickListener listener1,
                           String text2, DialogInterface.OnClickListener listener2) {
        AlertDialog dialog = new AlertDialog.Builder(this).
                setTitle(title).setPositiveButton(text1, listener1).
                setNegativeButton(text2, listener2).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Sends the serialized parts with saveRecipe. On code 0, a publish continues to confirmUpload;
     * any other save toasts, finishes after the leave prompt, and reloads the directory.
     */
    private void saveDirectory(String item, String add, String ingredient,
                               String method, String tips, String category, String ids) {
        CommonUtils.getSnsRetrofit().create(MineApiService.class).
                saveRecipe(item, add, ingredient, method, tips, category)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingView.stop();
                Toast toast = Toast.makeText(getBaseContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onNext(Object o) {
                ResponseBody body = (ResponseBody) o;
                try {
                    String s = body.string();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject one = new JSONObject(s);
                        int code = one.getInt("code");
                        if (code == 0) {
                            // Publishing leaves the loading view running until confirmUpload
                            // completes or fails.
                            if (publishing) {
                                confirmUpload();
                            } else {
                                if (pendingAction.equals(goBackAction)) {
                                    pendingAction = "";
                                    Toast toast = Toast.makeText(getBaseContext(), "保存成功", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                    loadingView.stop();
                                    finishDelayed();
                                } else {
                                    Toast toast = Toast.makeText(getBaseContext(), "保存成功", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                                // The reload refreshes the editor from the server; loadDirectory
                                // also opens the preview or closes all activities as the flags
                                // ask.
                                loadDirectory();
                            }
                        } else {
                            loadingView.stop();
                            String string = one.getString("msg");
                            Toast toast = Toast.makeText(getBaseContext(), string, Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finishes this screen after 500 ms, from a Timer thread.
     */
    private void finishDelayed() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Fills every section from the server copy. If previewOnly is set, it is cleared and the
     * preview screen opens for this directoryNumber. After a draft save from preview, every
     * registered activity is finished. The loading view stops when the stream completes or fails.
     */
    private void loadDirectory() {
        directorySubscription = CommonUtils.getSnsRetrofit().create(MineApiService.class).
                loadRecipeView(directoryNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                loadingView.stop();
            }

            @Override
            public void onError(Throwable e) {
                loadingView.stop();
                Toast toast = Toast.makeText(getBaseContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onNext(Object o) {
                ResponseBody body = (ResponseBody) o;
                try {
                    String s = body.string();
                    if (!TextUtils.isEmpty(s)) {
                        ContentDetailBean bean = com.alibaba.fastjson.JSONObject.parseObject(s, ContentDetailBean.class);
                        if (bean != null && bean.getCode() == 0) {
                            // The header goes first because fillFromDirectory replaces cookBook;
                            // tastes, ingredients, steps, categories and tips follow.
                            fillFromDirectory(bean.getData().getDirectory());
                            applyTastes(bean.getData().getDirectoryTasteList());
                            setIngredients(bean.getData().getDirectoryFoodList());
                            setSteps(bean.getData().getCookbookList());
                            setCategories(bean.getData().getDirectoryCategoryList());
                            setTips(bean.getData().getCookbookTipsList());
                            if (previewOnly) {
                                previewOnly = false;
                                Intent intent = new Intent(getBaseContext(), CookCreatePreviewActivity.class);
                                intent.putExtra("DirectoryNumber", directoryNumber);
                                intent.putExtra("fromCookCreate", true);
                                intent.putExtra("noShenHe", true);

                                startActivity(intent);
                            } else {
                                if (savingDraft && isFromPreview) {
                                    savingDraft = false;
                                    Toast toast = Toast.makeText(getBaseContext(), "草稿保存成功", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                    finishAllDelayed();
                                }
                            }

                        } else {
                            Toast toast = Toast.makeText(getBaseContext(), bean.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies loaded tastes into both applied and staged lists and shows them comma-joined, e.g.
     * [甜, 辣] gives "甜,辣". Null or empty shows the placeholder and leaves the lists untouched.
     */
    private void applyTastes(List<ContentDetailBean.CookBook> tastes) {
        if (tastes != null && tastes.size() != 0) {
            if (tastes != null) {
                if (tastes.size() > 0) {
                    tasteNames.clear();
                    tasteIdBackup.clear();
                    tasteNameBackup.clear();
                    tasteIds.clear();
                    // selectedTastes now refers to the server's list; publishDirectory clears and
                    // refills that same list.
                    selectedTastes = tastes;
                    for (int i = 0; i < tastes.size(); i++) {
                        tasteNames.add(tastes.get(i).getTasteName());
                        tasteIdBackup.add(tastes.get(i).getTasteId() + "");
                        tasteNameBackup.add(tastes.get(i).getTasteName());
                        tasteIds.add(tastes.get(i).getTasteId() + "");
                    }
                }
            }
            String label = "";
            for (int i = 0; i < tastes.size(); i++) {
                label = label + tastes.get(i).getTasteName();
                if (i != tastes.size() - 1) {
                    label = label + ",";
                }
            }
            cook_taste.setText(label);
            cook_taste.setTextColor(Color.parseColor("#FF656969"));
            setDrawableLeft(cook_taste, (int) (unitPx * 16), R.mipmap.icon_kouwei_gray);
        } else {
            cook_taste.setText("选择口味");
            cook_taste.setTextColor(Color.parseColor("#FFCDCDCD"));
            setDrawableLeft(cook_taste, (int) (unitPx * 16), R.mipmap.icon_kouwei_gray);
        }

    }

    /**
     * Missing or empty tips reset the list to one placeholder with sort equal to the current row
     * count; otherwise the loaded tips replace the rows.
     */
    private void setTips(List<ContentDetailBean.CookBook> tips) {
        if (tips == null || tips.size() == 0) {
            ContentDetailBean.CookBook bean = new ContentDetailBean.CookBook();
            bean.setTipsContent("做好这道菜还需要哪些细节和小技巧？");
            bean.setTipsSort("" + tipsAdapter.getDataList().size());
            tipsAdapter.refreshDataList(Collections.singletonList(bean));
        } else {
            tipsAdapter.refreshDataList(tips);
            System.out.println("sss");
        }
    }

    /**
     * Rebuilds all five category lists from the loaded ones in matching order and redraws the
     * tags; null or empty input leaves them as they were.
     */
    private void setCategories(List<ContentDetailBean.CookBook> categories) {
        if (categories != null) {
            if (categories.size() != 0) {
                categoryBeanBackup = new ArrayList<>();
                categoryBeans = new ArrayList<>();
                categoryLabels = new ArrayList<>();
                categoryNameCache = new ArrayList<>();
                categoryNumbers = new ArrayList<>();
                for (int i = 0; i < categories.size(); i++) {
                    categoryLabels.add(categories.get(i).getCategoryName());
                    categoryNameCache.add(categories.get(i).getCategoryName());
                    categoryNumbers.add(categories.get(i).getCategoryNumber());

                    ContentDetailBean.CookBook bean = new ContentDetailBean.CookBook();
                    bean.setCategoryName(categories.get(i).getCategoryName());
                    bean.setCategoryNumber(categories.get(i).getCategoryNumber());
                    bean.setParentCategoryName(categories.get(i).getParentCategoryName());
                    bean.setParentCategoryNumber(categories.get(i).getParentCategoryNumber());
                    categoryBeans.add(bean);

                    categoryBeanBackup.add(bean);
                }
                categoryTagAdapter.setIdList(extractCategoryNumbers(categoryBeans));
                categoryTagAdapter.onlyAddAll(categoryLabels);
                ddddd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces rows only with a non-empty list, so the placeholder step stays when the server has
     * none.
     */
    private void setSteps(List<ContentDetailBean.CookBook> method) {
        if (method != null) {
            if (method.size() != 0) {
                methodAdapter.refreshDataList(method);
            }
        }
    }

    /**
     * Same rule for ingredients: an empty or missing list keeps the current rows.
     */
    private void setIngredients(List<ContentDetailBean.CookBook> ingredient) {
        if (ingredient != null) {
            if (ingredient.size() != 0) {
                ingredientAdapter.refreshDataList(ingredient);
            }
        }
    }

    /**
     * Adopts the loaded header bean as cookBook; the header views are updated only in the preview
     * flow.
     */
    private void fillFromDirectory(ContentDetailBean.CookBook directory) {
        if (directory != null) {
            cookBook = directory;
            if (isFromPreview) {
                // With a cover URL the placeholder and image controls hide, and loadImage then
                // shows the controls again once the image loads.
                if (!TextUtils.isEmpty(directory.getDirectoryDetailUrl())) {
                    head_emojy_con.setVisibility(View.GONE);
                    rl_con.setVisibility(View.GONE);
                }
                loadImage(directory.getDirectoryDetailUrl(), add_img);
                setTextIfNotEmpty(directory.getDirectoryName(), cook_title);

                // Any degree other than "99" is a 1-based index into degreeNames, e.g. "3" gives
                // 较难; a bad number is caught and printed.
                if (!directory.getDirectoryDegree().equals("99")) {
                    try {
                        int index = Integer.parseInt(directory.getDirectoryDegree());
                        setTextIfNotEmpty(degreeNames[index - 1], cook_degree);
                        setDrawableLeft(cook_degree, (int) (unitPx * 16), R.mipmap.icon_nanyi);
                        cook_degree.setTextColor(Color.parseColor("#FF656969"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (TextUtils.isEmpty(directory.getDirectoryDegree()) && directory.getDirectoryDegree().equals("0")) {
                        cook_degree.setText("制作难度");
                        setDrawableLeft(cook_degree, (int) (unitPx * 16), R.mipmap.icon_nanyi);
                    }
                }
                // A time of "0", or none, shows the placeholder; otherwise setTimeText builds the
                // label.
                String time = directory.getDirectoryMakeTime();
                cook_time.setTextColor(Color.parseColor("#FF656969"));
                if (!TextUtils.isEmpty(time)) {
                    if (time.equals("0")) {
                        cook_time.setText("制作时间");
                    } else {
                        setTimeText(directory.getDirectoryMakeTime(), cook_time);
                    }
                } else {
                    cook_time.setText("制作时间");
                }
                setTextIfNotEmpty(directory.getDirectoryIntro(), text_input_story);
                if (!text_input_story.getText().equals("说说菜谱背后的小故事吧～")) {
                    text_input_story.setTextColor(Color.parseColor("#FF272B2C"));
                } else {
                    text_input_story.setTextColor(Color.parseColor("#FFCDCDCD"));
                }
            }
        }
    }

    // 把分钟数转换为“天/小时/分钟”文案
    private void setTimeText(String time, TextView cook_time) {
        if (!TextUtils.isEmpty(time)) {
            int minutes = Integer.parseInt(time);
            // Example: 1590 gives day 1, remainder 150, hour 2, minute 30 and 1天2小时30分钟. An exact
            // day count such as 2880 gives just 2天; 45 gives 45分钟.
            int day = minutes / (24 * 60);
            int hour = 0;
            int minute = 0;
            if (minutes % (24 * 60) != 0) {
                hour = (minutes % (24 * 60)) / 60;
                minute = (minutes % (24 * 60)) % 60;
            }
            String label = "";
            if (day != 0) {
                label = day + "天";
            }
            if (hour != 0) {
                label = label + hour + "小时";
            }
            if (minute != 0) {
                label = label + minute + "分钟";
            }
            cook_time.setText(label);
            setDrawableLeft(cook_time, (int) (unitPx * 16), R.mipmap.icon_naozhong);
        }
    }

    /**
     * Leaves the label unchanged for null or empty text, so placeholders survive missing fields.
     */
    private void setTextIfNotEmpty(String string, TextView textView) {
        if (!TextUtils.isEmpty(string)) {
            if (textView != null) {
                textView.setText(string);
            }
        }
    }

    /**
     * Loads the image and shows the image controls only when there is a link and a target view.
     */
    private void loadImage(String link, ImageView imageView) {
        if (!TextUtils.isEmpty(link)) {
            if (imageView != null) {
                CommonUtils.GlideNormal(getBaseContext(), link, imageView);
                rl_con.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Submits the saved directory with submitRecipe. Success toasts, and closes all activities
     * when publishing from preview or after the leave prompt; the loading view stops on completion
     * or error.
     */
    private void confirmUpload() {
        CommonUtils.getSnsRetrofit().create(MineApiService.class).
                submitRecipe(directoryNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                loadingView.stop();
            }

            @Override
            public void onError(Throwable e) {
                loadingView.stop();
                Toast toast = Toast.makeText(getBaseContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onNext(Object o) {
                ResponseBody body = (ResponseBody) o;
                try {
                    String s = body.string();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject one = new JSONObject(s);
                        int code = one.getInt("code");
                        if (code == 0) {
                            Toast toast = Toast.makeText(getBaseContext(), "已上传", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            // Grouping: (publishing && isFromPreview) || the leave prompt is
                            // pending.
                            if (publishing && isFromPreview || pendingAction.equals(goBackAction)) {
                                pendingAction = "";
                                finishAllDelayed();
                            }
                        } else {
                            String string = one.getString("msg");
                            Toast toast = Toast.makeText(getBaseContext(), string, Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the directory on the server and, on code 0, closes this screen after 500 ms; other
     * codes toast the message.
     */
    private void deleteDirectory() {
        CommonUtils.getSnsRetrofit().create(MineApiService.class).
                deleteDirectory(directoryNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {
                ResponseBody body = (ResponseBody) o;
                try {
                    String s = body.string();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject one = new JSONObject(s);
                        int code = one.getInt("code");
                        if (code == 0) {
                            Toast toast = Toast.makeText(getBaseContext(), "删除成功", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            finishDelayed();
                        } else {
                            String string = one.getString("msg");
                            Toast toast = Toast.makeText(getBaseContext(), string, Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * After 500 ms, finishes every activity registered with ActivityCollector.
     */
    private void finishAllDelayed() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ActivityCollector.finishAll();
            }
        }, 500);
    }


    /**
     * Fetches the two-level category tree and opens the category dialog. Code -1000 is ignored
     * without a message; other non-zero codes toast.
     */
    private void loadCategoryTree() {
        CommonUtils.getSnsRetrofit().create(MineApiService.class).
                loadDirectoryCategories("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {
                ResponseBody body = (ResponseBody) o;
                try {
                    String s = body.string();
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        ContentDetailBean detailBean = gson.fromJson(s, ContentDetailBean.class);
                        if (detailBean.getCode() == 0) {
                            showOptionsDialog(categoryKey, detailBean.getData().getList());
                        } else if (detailBean.getCode() != -1000) {
                            Toast toast = Toast.makeText(getBaseContext(), detailBean.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches taste options and opens the taste dialog, with the same code handling as
     * loadCategoryTree.
     */
    private void loadTastes() {
        CommonUtils.getSnsRetrofit().create(MineApiService.class).
                loadRecipeTastes("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {
                ResponseBody body = (ResponseBody) o;
                try {
                    String s = body.string();
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        ContentDetailBean detailBean = gson.fromJson(s, ContentDetailBean.class);
                        if (detailBean.getCode() == 0) {
                            showOptionsDialog(tasteKey, detailBean.getData().getList());
                        } else if (detailBean.getCode() != -1000) {
                            Toast toast = Toast.makeText(getBaseContext(), detailBean.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Bottom dialog 5/6 of the screen tall, computed with integer division first: a 2340 px screen
     * gives 390 × 5 = 1950 px.
     */
    private void showOptionsDialog(String tag, List<ContentDetailBean.CookBook> data) {
        titleDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_title_subtitle, null);
        titleDialog.setContentView(contentView);
        populateDialog(tag, contentView, data);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 6 * 5;
        contentView.setLayoutParams(layoutParams);
        titleDialog.getWindow().setGravity(Gravity.BOTTOM);
        titleDialog.setCanceledOnTouchOutside(true);
        titleDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        Dialog dialog = titleDialog;
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Category data is a tree, so each top-level entry becomes a titled row of its subList.
     * Difficulty and taste data form one flat row with no parent.
     */
    private void populateDialog(String tag, View contentView, List<ContentDetailBean.CookBook> data) {
        contentView.findViewById(R.id.text).setVisibility(View.GONE);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        if (tag.equals(degreeKey)) {
            title.setText("选择难易");
        } else if (tag.equals(tasteKey)) {
            title.setText("选择口味");
        } else if (tag.equals(categoryKey)) {
            title.setText("选择菜谱分类");
        }
        View close = contentView.findViewById(R.id.icon_close);
        close.setOnClickListener(new ActionClickListenerA(this));
        contentView.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
        View button = contentView.findViewById(R.id.btn_text_2_con);
        button.setVisibility(View.VISIBLE);
        // The confirm button's listener receives the dialog tag.
        button.setOnClickListener(new ActionWithArgClickListener(this, tag));
        LinearLayout content = (LinearLayout) contentView.findViewById(R.id.cheap_car_con);
        content.setBackgroundColor(Color.WHITE);
        if (tag.equals(categoryKey)) {
            for (int i = 0; i < data.size(); i++) {
                addCategoryRow(i, tag, content, data.get(i).getSubList(), data.get(i));
            }
        } else {
            addCategoryRow(0, tag, content, data, null);
        }
    }

    /**
     * Closes without applying; the staged lists keep whatever was toggled.
     */
    final void onCloseDialogClick(View v) {
        dismissTitleDialog();
    }

    // 点击确定后把弹窗中的暂存选择应用到界面
    final void applySelection(String tag, View v) {
        if (tag.equals(degreeKey)) {
            // cookBook's degree is written only when a real option is staged, not the placeholder.
            degreeValue = pendingDegreeValue;
            if (!TextUtils.isEmpty(pendingDegreeName)) {
                if (!pendingDegreeName.equals("制作难度")) {
                    cookBook.setDirectoryDegree(degreeValue);
                }
            }
            if (!TextUtils.isEmpty(pendingDegreeName)) {
                cook_degree.setText(pendingDegreeName);
                if (pendingDegreeName.equals("制作难度")) {
                    cook_degree.setTextColor(Color.parseColor("#FFCDCDCD"));
                    setDrawableLeft(cook_degree, (int) (16 * unitPx), R.mipmap.icon_nanyi_gray);
                } else {
                    cook_degree.setTextColor(Color.parseColor("#FF656969"));
                    setDrawableLeft(cook_degree, (int) (16 * unitPx), R.mipmap.icon_nanyi);
                }
            }

        } else if (tag.equals(tasteKey)) {
            // The applied tastes become a copy of the staged ones, in the same order.
            tasteIds.clear();
            tasteNames.clear();
            tasteIds.addAll(tasteIdBackup);
            tasteNames.addAll(tasteNameBackup);
            String label = "";
            for (int i = 0; i < tasteNames.size(); i++) {
                label = label + tasteNames.get(i);
                if (i != tasteNames.size() - 1) {
                    label = label + ",";
                }
            }
            // No taste gives an empty label and the placeholder.
            if (label.length() > 0) {
                cook_taste.setText(label);
                cook_taste.setTextColor(Color.parseColor("#FF656969"));
                setDrawableLeft(cook_taste, (int) (16 * unitPx), R.mipmap.icon_kouwei_ebook);
            } else {
                cook_taste.setText("选择口味");
                cook_taste.setTextColor(Color.parseColor("#FFCDCDCD"));
                setDrawableLeft(cook_taste, (int) (16 * unitPx), R.mipmap.icon_kouwei_gray);
            }
        } else if (tag.equals(categoryKey)) {
            // categoryBeans is rebuilt as fresh copies of the staged beans, so later staging does
            // not touch the applied list; labels are copied the same way.
            categoryBeans = new ArrayList<>();
            for (int i = 0; i < categoryBeanBackup.size(); i++) {
                ContentDetailBean.CookBook bean = new ContentDetailBean.CookBook();
                bean.setCategoryName(categoryBeanBackup.get(i).getCategoryName());
                bean.setCategoryNumber(categoryBeanBackup.get(i).getCategoryNumber());
                bean.setParentCategoryName(categoryBeanBackup.get(i).getParentCategoryName());
                bean.setParentCategoryNumber(categoryBeanBackup.get(i).getParentCategoryNumber());
                categoryBeans.add(bean);
            }
            categoryLabels.clear();
            categoryLabels.addAll(categoryNameCache);
            categoryTagAdapter.setIdList(extractCategoryNumbers(categoryBeans));
            categoryTagAdapter.onlyAddAll(categoryLabels);
            ddddd.setVisibility(View.GONE);
        }
        dismissTitleDialog();
    }

    /**
     * Category numbers in list order; they become tag ids so a flow_layout tap can find its bean.
     */
    private List<String> extractCategoryNumbers(List<ContentDetailBean.CookBook> categoryBeans) {
        List<String> categoryIds = new ArrayList<>();
        for (int i = 0; i < categoryBeans.size(); i++) {
            categoryIds.add(categoryBeans.get(i).getCategoryNumber());
        }
        return categoryIds;
    }

    /**
     * Inflates one 3-column grid of options, with an optional header, and wires selection.
     * Category rows know their parent; the other rows have none.
     */
    private void addCategoryRow(int position, String tag, LinearLayout content, List<ContentDetailBean.CookBook> list,
                                ContentDetailBean.CookBook parent) {
        View contentView = LayoutInflater.from(getBaseContext()).
                inflate(R.layout.layout_title_recyclerview, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.tate_recy);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                recyclerView.getLayoutParams();

        TextView textView = (TextView) contentView.findViewById(R.id.cate_text);
        CookBookFilterAdapter adapter = new CookBookFilterAdapter(getBaseContext());
        // Category rows mark applied categories as selected, show the parent name and get a 14 dp
        // top margin; rows after the first also get 35 dp of header padding.
        if (tag.equals(categoryKey)) {
            adapter.setFilter(categoryKey, categoryBeans);
            String name = parent.getCategoryName();
            adapter.setExtraParams(name, parent.getCategoryNumber());

            textView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(name)) {
                textView.setText(name);
            }
            layoutParams.setMargins(0, (int) (14 * unitPx), 0, 0);
            if (position != 0) {
                textView.setPadding(0, (int) (35 * unitPx), 0, 0);
            }
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            textView.setVisibility(View.GONE);
        }
        recyclerView.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Taste rows preselect by applied names, difficulty rows by the staged name.
        if (tag.equals(tasteKey)) {
            adapter.setFilter(tasteKey, tasteNames);
        } else if (tag.equals(degreeKey)) {
            adapter.setFilter(degreeKey, pendingDegreeName);
        }
        adapter.addDataList(list);
        adapter.setOnTagSelectListener(new CookBookFilterAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(String id, String name, LinearLayout layout, TextView container, String parentName, String parentNumber) {
                // Difficulty: the layout's selected state, as the adapter leaves it, decides.
                // Selected stages the option; unselected stages the placeholder.
                if (tag.equals(degreeKey)) {
                    if (layout.isSelected()) {
                        pendingDegreeValue = id;
                        pendingDegreeName = name;
                    } else {
                        pendingDegreeValue = "";
                        pendingDegreeName = "制作难度";
                    }

                } else if (tag.equals(tasteKey)) {
                    // Taste toggles here. Selected deselects and drops it from the staged lists;
                    // unselected adds it only while fewer than two are staged; otherwise the limit
                    // toast shows. With 甜 and 辣 staged, tapping 酸 only toasts.
                    if (layout.isSelected()) {
                        layout.setSelected(false);
                        container.setTextColor(Color.parseColor("#FF666666"));
                        if (tasteIdBackup.contains(id)) {
                            for (int j = 0; j < tasteIdBackup.size(); j++) {
                                if (tasteIdBackup.get(j).equals(id)) {
                                    tasteIdBackup.remove(j);
                                    tasteNameBackup.remove(j);
                                }
                            }
                        }
                    } else if (!layout.isSelected() && !tasteIdBackup.contains(id) && tasteIdBackup.size() < 2) {
                        layout.setSelected(true);
                        container.setTextColor(Color.parseColor("#FFFFFFFF"));
                        tasteIdBackup.add(id);
                        tasteNameBackup.add(name);
                    } else {
                        Toast toast = Toast.makeText(getBaseContext(), "最多选择两种口味", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                    for (int i = 0; i < tasteNameBackup.size(); i++) {
                        Log.e("onTagClickListener", " --- " + tasteNameBackup.get(i) + " ---");
                    }
                } else if (tag.equals(categoryKey)) {
                    // Up to three categories can be staged. Below three a tap adds or removes; at
                    // three only removals work and a new tap toasts.
                    if (categoryNumbers.size() < 3) {
                        if (!categoryNumbers.contains(id)) {
                            ContentDetailBean.CookBook bean = new ContentDetailBean.CookBook();
                            bean.setCategoryName(name);
                            bean.setCategoryNumber(id);
                            bean.setParentCategoryName(parentName);
                            bean.setParentCategoryNumber(parentNumber);

                            categoryBeanBackup.add(bean);
                            categoryNumbers.add(id);
                            categoryNameCache.add(name);
                            layout.setSelected(true);
                            container.setTextColor(Color.parseColor("#FFFFFFFF"));
                        } else {
                            for (int j = 0; j < categoryBeanBackup.size(); j++) {
                                if (categoryBeanBackup.get(j).getCategoryNumber().equals(id)) {
                                    categoryBeanBackup.remove(j);
                                    categoryNameCache.remove(j);
                                    categoryNumbers.remove(j);
                                }
                            }
                            layout.setSelected(false);
                            container.setTextColor(Color.parseColor("#FF666666"));
                        }
                    } else {
                        if (categoryNumbers.contains(id)) {
                            for (int j = 0; j < categoryBeanBackup.size(); j++) {
                                if (categoryBeanBackup.get(j).getCategoryNumber().equals(id)) {
                                    categoryBeanBackup.remove(j);
                                    categoryNameCache.remove(j);
                                    categoryNumbers.remove(j);
                                }
                            }
                            layout.setSelected(false);
                            container.setTextColor(Color.parseColor("#FF666666"));
                        } else {
                            Toast toast = Toast.makeText(getBaseContext(), "最多可以选择三种分类", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                    for (int i = 0; i < categoryBeanBackup.size(); i++) {
                        Log.e("onTagClickListener", " --- " + categoryBeanBackup.get(i).getCategoryName() + " --- ");
                    }
                }
            }
        });
        content.addView(contentView);
    }

    /**
     * Dismisses the option dialog only if it exists and is showing.
     */
    private void dismissTitleDialog() {
        if (titleDialog != null && titleDialog.isShowing()) {
            titleDialog.dismiss();
        }
    }

    /**
     * Sets a unit × unit px left drawable; 16 * unitPx at 3 px per dp gives 48 px.
     */
    @Override
    public void setDrawableLeft(TextView view, int unit, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, unit, unit);
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Back is consumed: with no name the screen closes, otherwise the leave prompt shows. Other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(cookBook.getDirectoryName())) {
                finish();
            } else {
                showConfirmDialog("保存此次修改", "保存修改", "放弃修改", false);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Unregisters from EventBus, cancels the directory load and releases the loading view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (directorySubscription != null) {
            directorySubscription.unsubscribe();
        }
        loadingView.destory();
        loadingView = null;
    }
}
