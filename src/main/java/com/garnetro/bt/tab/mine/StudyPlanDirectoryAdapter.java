/*
 * Shows study-plan directory data in a RecyclerView in one of two modes, fixed at construction. In
 * mode 1 each row is a section: its first entry is a banner and the other entries fill a nested
 * two-column grid. A mode-2 adapter draws the cells of that grid. Clicking an entry runs joinPlan,
 * which reads the join status from the shared plan bean and then may prompt the user, join the
 * plan, and record the entry through submitStudyJoin. That call opens the matching detail screen.
 * Requests run on the io scheduler, and their results are handled on the main thread.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import com.alibaba.fastjson.JSON;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyPlanDirectoryAdapter extends BaseAdapter2<ContentDetailBean.CookBook> {

    /**
     * Set once in the constructor. 1 gives section rows and 2 gives grid cells. It picks both the
     * layout and the binding branch for every item in this adapter.
     */
    private int viewType = 0;
    /**
     * Stays empty until setStudyPlan runs. The join, submit and resume requests all send it.
     */
    private String studyPlanNumber = "";
    /**
     * A cached copy only. joinPlan reads the status again from studyPlanBean before it decides
     * anything.
     */
    private int joinStatus = 0;
    private Context context;
    /**
     * Each nested adapter gets this same object in convert. A join status that joinStudyPlan sets
     * in one adapter is therefore seen by every other adapter on its next joinPlan.
     */
    private ContentDetailBean.CookBook studyPlanBean;
    /**
     * The pixel size of 1 dp for this context. Grid cells multiply it by 5 for the side margins
     * and by 20 for the top padding.
     */
    private float itemMargin;
    /**
     * Handed to each nested adapter, so a join done from the grid can still relabel it. It may be
     * null, and is checked before use.
     */
    private TextView joinButton;

    public StudyPlanDirectoryAdapter(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
        this.context = context;
        itemMargin = CommonUtils.dpToPixel(1, context);
    }


    @Override
    protected int getItemViewLayoutId(int viewType, ContentDetailBean.CookBook cookBook) {

        int layout = 0;
        // The adapter-wide viewType decides the layout, not the per-item argument, so all items
        // share one layout. Any value other than 1 or 2 returns 0.
        if (this.viewType == 1) {

            layout = R.layout.layout_item_studyplane_directory;
        } else if (this.viewType == 2) {

            layout = R.layout.layout_item_imageview_text_text;
        }

        return layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ContentDetailBean.CookBook item, final int position) {

        String sectionName = item.getStudyPlanSectionName();
        if (viewType == 1) {

            String topTitle = item.getStudyPlanNodulusName();
            String pos = "";
            // Pads the 1-based row number to two digits. Position 0 gives "01" and 8 gives "09".
            // Position 9 gives "10" without padding, and from position 99 the number has three
            // digits.
            if (position < 9) {
                pos = "0" + (position + 1);
            } else {
                pos = (position + 1) + "";
            }

            holder.setText(R.id.text_tag, sectionName).setText(R.id.text_name_top, topTitle).setText(R.id.text_pos, pos);
            // applyTightLetterSpacing changes nothing below API 21, so older devices keep the
            // layout's spacing.
            applyTightLetterSpacing((TextView) holder.findView(R.id.text_tag));
            applyTightLetterSpacing((TextView) holder.findView(R.id.text_name_top));
            applyTightLetterSpacing((TextView) holder.findView(R.id.text_pos));
            List<ContentDetailBean.CookBook> items = item.getDirecotryVoList();
            // A null or empty entry list skips the banner and the grid for this section.
            if (items!= null && items.size() > 0) {

                final ContentDetailBean.CookBook topItem = items.get(0);

                //先处理第一个
                final ImageView imageView = (ImageView) holder.findView(R.id.imageView);
                // The width is known only after layout, so the height is set just before the first
                // draw. It is half the width, so 640 px wide gives 320 px high. The listener
                // removes itself so it runs once, and returning true lets that frame draw.
                ViewTreeObserver observer = imageView.getViewTreeObserver();
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    public boolean onPreDraw() {
                        int height = imageView.getWidth() / 2;
                        //改变图片的高
                        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                        linearParams.height = height;
                        imageView.setLayoutParams(linearParams);
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
                String imageUrl = topItem.getDirectoryIcon();
                // An empty URL skips loading and clears the image a recycled holder showed.
                if (!TextUtils.isEmpty(imageUrl)) {
                    CommonUtils.GlideNormal(holder.itemView.getContext(), imageUrl, imageView);
                } else {
                    imageView.setImageDrawable(null);
                }

                holder.setText(R.id.text_name, "" + topItem.getDirectoryName()).setText(R.id.text_intro, "" + topItem.getDirectoryIntro());
                // Visibility follows the raw name, so the name view is hidden when the name is
                // null or empty.
                if (!TextUtils.isEmpty(topItem.getDirectoryName())) {
                    holder.setVisible(R.id.text_name, true);
                } else {
                    holder.setVisible(R.id.text_name, false);
                }

                // Type 2 is the type that openDetailActivity opens in VideoDetailActivity, so the
                // video icon marks exactly those entries.
                if (topItem.getDirectoryType() == 2) {
                    holder.findView(R.id.icon_video).setVisibility(View.VISIBLE);
                } else {
                    holder.findView(R.id.icon_video).setVisibility(View.GONE);
                }

                final RelativeLayout con = (RelativeLayout) holder.findView(R.id.rl_con_item);
                // The listener gets the whole section, not topItem. onFirstItemClick reads entry 0
                // again when the click happens.
                con.setOnClickListener(new FirstItemClickListener(this, item));

                // The grid gets entries 1 to n-1. A section with only one entry sets no grid
                // adapter here.
                List<ContentDetailBean.CookBook> otherItems = getItemsAfterFirst(items);
                if (otherItems.size() > 0) {

                    RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recycler);
                    // Two columns. The even/odd margin rule in the mode-2 branch relies on this
                    // span count.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 2);
                    gridLayoutManager.setSmoothScrollbarEnabled(true);
                    gridLayoutManager.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    // With nested scrolling off, the inner grid does not scroll by itself, and
                    // gestures move the outer list.
                    recyclerView.setNestedScrollingEnabled(false);
                    // A fresh mode-2 adapter is built on each bind. It gets the same plan bean and
                    // join button, so its cell clicks run the same join flow with the same state.
                    StudyPlanDirectoryAdapter adapter = new StudyPlanDirectoryAdapter(holder.itemView.getContext(), 2);
                    adapter.setStudyPlan(studyPlanBean);
                    adapter.setJoinButton(joinButton);
                    recyclerView.setAdapter(adapter);
                    adapter.addDataList(otherItems);
                }
            }
        } else if (viewType == 2) {

            final ContentDetailBean.CookBook cookBook = getDataList().get(position);

            final ImageView imageView = (ImageView) holder.findView(R.id.imageView);
            ViewTreeObserver observer = imageView.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                public boolean onPreDraw() {

                    // The division happens before the multiply. A width of 303 gives 303 / 5 = 60,
                    // then 60 * 4 = 240, a 4:5 height-to-width ratio rounded down.
                    int height = imageView.getWidth() / 5 * 4;
                    //改变图片的高
                    ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                    // In a 2-span grid, even positions are the left column and odd positions the
                    // right. Each cell gets 5 * itemMargin on its inner side only, so with
                    // itemMargin of 3 px the columns are 30 px apart.
                    if (position % 2 == 0) {

                        linearParams.rightMargin = (int) (itemMargin * 5);
                    } else {
                        linearParams.leftMargin = (int) (itemMargin * 5);
                    }
                    linearParams.height = height;
                    imageView.setLayoutParams(linearParams);
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            String imageUrl = cookBook.getDirectoryIcon();
            if (!TextUtils.isEmpty(imageUrl)) {
                CommonUtils.GlideNormal(holder.itemView.getContext(), imageUrl, imageView);
            } else {
                imageView.setImageDrawable(null);
            }


            holder.setText(R.id.text_name, "" + cookBook.getDirectoryName()).setText(R.id.text_intro, "" + cookBook.getDirectoryIntro());
            TextView nameView = (TextView) holder.findView(R.id.text_name);
            // Grid cells always show the name in opaque black, whatever colour the layout gives
            // it.
            nameView.setTextColor(Color.parseColor("#FF000000"));
            TextView introView = (TextView) holder.findView(R.id.text_intro);
            if (cookBook.getDirectoryType() == 2) {
                holder.findView(R.id.icon_video).setVisibility(View.VISIBLE);
            } else {
                holder.findView(R.id.icon_video).setVisibility(View.GONE);
            }

            RelativeLayout con = (RelativeLayout) holder.findView(R.id.rl_con_item);
            // Twenty times itemMargin of top padding separates grid rows vertically.
            con.setPadding(0, (int) (itemMargin * 20), 0, 0);
            con.setOnClickListener(new ItemClickListener(this, cookBook));
        }
    }

    /**
     * isFastClick drops rapid repeat taps. The entry list was non-empty when this listener was
     * set, since convert attaches it only in that case, so entry 0 exists then.
     */
    final void onFirstItemClick(ContentDetailBean.CookBook item, View view) {
        if (!isFastClick()) {
            joinPlan(item.getDirecotryVoList().get(0));
        }
    }

    final void onItemClick(ContentDetailBean.CookBook item, View view) {
        if (!isFastClick()) {
            joinPlan(item);
        }
    }

    /**
     * This has no fast-click check, unlike the item handlers, so each tap sends its own resume
     * request.
     */
    final void onStartClick(View view) {

        resumeStudy();
    }

    private void applyTightLetterSpacing(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The value is in ems, so -0.05 pulls each character 5% of the text size closer.
            textView.setLetterSpacing(-0.05F);
        }
    }

    /**
     * Returns a new list, so the section's own list is not changed. A size of 0 or 1 gives an
     * empty list.
     */
    private List<ContentDetailBean.CookBook> getItemsAfterFirst(List<ContentDetailBean.CookBook> items) {

        List<ContentDetailBean.CookBook> otherItems = new ArrayList<>();
        for (int i = 1 ; i < items.size(); i++) {
            otherItems.add(items.get(i));
        }
        return otherItems;
    }

    private void joinPlan(final ContentDetailBean.CookBook cookBook) {

        // The status is read again from the shared bean because a join done through another
        // adapter updates the bean, not this adapter's field. setStudyPlan must have run first, or
        // studyPlanBean is null here.
        joinStatus = studyPlanBean.getStudyPlanJoinStatus();
        //判断用户是否登陆
        if (isLogin()) {
            toLogin();
        } else {

            // Status 1 asks first. The positive button calls joinStudyPlan, which joins and then
            // submits. The negative button submits only, so the entry opens without a join. Status
            // 2 submits at once. Any other status does nothing.
            if (joinStatus == 1) {
                showAlertDialog("加入学习计划会进步更快呦~", "加入", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        joinStudyPlan(cookBook.getDirectoryNumber(), cookBook.getDirectoryType());
                    }
                }, "放弃", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        submitStudyJoin(cookBook.getDirectoryNumber(), cookBook.getDirectoryType());
                    }
                });
            } else if (joinStatus == 2) {

                submitStudyJoin(cookBook.getDirectoryNumber(), cookBook.getDirectoryType());
            }
        }
    }

    /**
     * Records the chosen entry against the plan. A code of 0 opens that entry's detail screen for
     * its type. Any other code shows the server's msg, and a network error shows a fixed message.
     */
    private void submitStudyJoin(final String numer, final int type) {

        HomeApi recipeApi = CommonUtils.getSnsRetrofit().create(HomeApi.class);
        // subscribeOn(io) keeps the request off the UI thread. observeOn(main) delivers onNext and
        // onError on the main thread, where toasts and startActivity are called.
        recipeApi.saveLearnContent(studyPlanNumber, numer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        Toast toast = Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseSubmitResponse(responseBody);
                    }

                    public void parseSubmitResponse(ResponseBody body) {
                        try {
                            // The body is read once here. Any read or JSON exception falls to the
                            // catch, which only prints it, so the user sees nothing.
                            String json = body.string();
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject object = new JSONObject(json);
                                int code = object.getInt("code");
                                if (code == 0) {
                                    openDetailActivity(type, numer);
                                } else {
                                    Toast toast = Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            } else {
                                Toast toast = Toast.makeText(context, new JSONObject().getString("msg"), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server where the user stands in this plan, then opens either the plan's first
     * content or the content the user last reached.
     */
    private void resumeStudy() {

        HomeApi recipeApi = CommonUtils.getSnsRetrofit().create(HomeApi.class);
        recipeApi.startStudyPlanLearn(studyPlanNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseResumeResponse(responseBody);
                    }

                    public void parseResumeResponse(ResponseBody body) {
                        try {
                            String json = body.string();
                            if (!TextUtils.isEmpty(json)) {
                                // fastjson maps the whole reply onto ContentDetailBean. A missing
                                // data, firstContent or content object throws below, and the catch
                                // swallows it, so nothing opens.
                                ContentDetailBean data = JSON.parseObject(json, ContentDetailBean.class);
                                if (data.getCode() == 0) {
                                    ContentDetailBean.CookBook first = data.getData().getFirstContent();
                                    int status = data.getData().getStudyStatus();
                                    final String firstNumber = first.getContentNumber();
                                    final int firstType =  first.getContentType();
                                    ContentDetailBean.CookBook currentData = data.getData().getContent();
                                    final int currentType = currentData.getContentType();
                                    final String currentNumber = currentData.getContentNumber();
                                    String currentName = currentData.getContentName();
                                    // Status 1 opens the first content. Status 2 names the last
                                    // content in a dialog: the positive button opens it and the
                                    // negative button starts from the first content. Any other
                                    // status opens nothing.
                                    if (status == 1) {

                                        openDetailActivity(firstType, firstNumber);
                                    } else if(status == 2){

                                        String msg = "检测到您上次学习到 \"" + currentName + "\" 是否继续学习？";
                                        showConfirmDialog("", msg, "是", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                VdsAgent.onClick(this, dialogInterface, i);
                                                openDetailActivity(currentType, currentNumber);
                                            }
                                        }, "否", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                VdsAgent.onClick(this, dialogInterface, i);
                                                openDetailActivity(firstType, firstNumber);
                                            }
                                        });
                                    }
                                } else if (data.getCode() == -1000){
                                    toLogin();
                                } else {

                                    Toast toast = Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT);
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
     * AlertDialog creates its buttons only in show(), so they are coloured afterwards. getButton
     * before show would return null.
     */
    public void showConfirmDialog(String title, String msg, String ok,
                           DialogInterface.OnClickListener okListener, String no, DialogInterface.OnClickListener noListener) {

        AlertDialog alertDialog1 = new AlertDialog.Builder(context)

                .setTitle(title)

                .setMessage(msg)

                .setPositiveButton(ok, okListener)

                .setNegativeButton(no, noListener)
                .show();

        alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        alertDialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Type 1 opens ContentDetailActivity and type 3 opens ArticalDetailActivity, both with the
     * number as directoryNumber. Type 2 opens VideoDetailActivity with the number as chiefNumber.
     * Any other type leaves intent null, and nothing starts.
     */
    private void openDetailActivity(int type, String numer) {

        Intent intent = null;
        if (type == 1) {
            intent = new Intent(context, ContentDetailActivity.class);
            intent.putExtra("directoryNumber", numer);
        } else if (type == 2) {
            intent = new Intent(context, VideoDetailActivity.class);
            intent.putExtra("chiefNumber", numer);
        } else if (type == 3) {
            intent = new Intent(context, ArticalDetailActivity.class);
            intent.putExtra("directoryNumber", numer);
        }

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The bean is read at once, so it must not be null. notifyDataSetChanged rebinds the rows, so
     * the nested adapters built in convert receive this bean.
     */
    public void setStudyPlan(ContentDetailBean.CookBook studyPlanBean) {
        studyPlanNumber = studyPlanBean.getStudyPlanNumber();
        joinStatus = studyPlanBean.getStudyPlanJoinStatus();
        this.studyPlanBean = studyPlanBean;
        notifyDataSetChanged();
    }

    /**
     * The message is used as the dialog title, and the dialog has no body text. Button colours are
     * set after show() for the same reason as in showConfirmDialog.
     */
    public void showAlertDialog(String msg, String ok,
                                  DialogInterface.OnClickListener listener, String no, DialogInterface.OnClickListener noListener) {
        AlertDialog alertDialog1 = new AlertDialog.Builder(context)

                .setTitle(msg)

                .setPositiveButton(ok, listener)

                .setNegativeButton(no, noListener)
                .show();
        alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        alertDialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }


    /**
     * Joins the whole plan, since only studyPlanNumber is sent. The entry's number and type are
     * kept for the submitStudyJoin call that follows a successful join.
     */
    private void joinStudyPlan(final String numer, final int type) {

        HomeApi recipeApi = CommonUtils.getSnsRetrofit().create(HomeApi.class);
        recipeApi.joinStudyPlan(studyPlanNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        Toast toast = Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseJoinResponse(responseBody);
                    }

                    public void parseJoinResponse(ResponseBody body) {
                        try {
                            String json = body.string();
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject object = new JSONObject(json);
                                int code = object.getInt("code");
                                if (code == 0) {
                                    // The shared bean is set to status 2 before submitting, so
                                    // later clicks in any adapter skip the join dialog and go
                                    // straight to submitStudyJoin.
                                    studyPlanBean.setStudyPlanJoinStatus(2);
                                    joinStatus = 2;
                                    notifyDataSetChanged();
                                    if (joinButton != null) {
                                        joinButton.setText("立即学习");
                                        // The join button now resumes study through onStartClick
                                        // instead of offering to join.
                                        joinButton.setOnClickListener(new StartStudyClickListener(StudyPlanDirectoryAdapter.this));
                                    }
                                    submitStudyJoin(numer, type);

                                } else if (code == -1000){
                                    toLogin();
                                } else {

                                    Toast toast = Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT);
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
     * Call this before rows bind. convert passes the current button to each nested adapter when it
     * builds one.
     */
    public void setJoinButton(TextView joinButton) {
        this.joinButton = joinButton;
    }
}
