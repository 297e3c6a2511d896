/*
 * Shows one user-made recipe card with its support and follow controls, plus that recipe's
 * comments in two places: an inline list of up to three and a sliding panel that pages through the
 * full list. onCreate calls initViews, which reads produceNumber and resets the paging state, then
 * requests the recipe detail and the first comment page. The first non-null comment response
 * builds the panel, hidden, through updateCommentList; the comment buttons later reload page 1
 * with reloading set, and that reload slides the panel open through animatePanel. Text from the
 * ChatKeyboardLayout bar arrives in onSendButtonClicked, and inputMode sends it as a new comment,
 * a reply or a report reason. Most callbacks share state in fields instead of parameters:
 * targetId, commentUserId, selectedComment, page, reloading, panelCollapsed and totalComments.
 */
package com.garnetro.bt.tab.home.topic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.CookBookAdapter3;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ShareUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMakeCookDetailActivity extends BaseActivity implements View.OnClickListener, ChatKeyboardLayout.OnChatKeyBoardListener{

    @BindView(R.id.btn_zan)
    ImageView btn_zan;

    @BindView(R.id.zan_count)
    TextView zan_count;

    @BindView(R.id.rl_con_animation)
    RelativeLayout rl_con_animation;

    @BindView(R.id.message_count)
    TextView message_count;

    @BindView(R.id.icon_message)
    ImageView icon_message;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.text_liuyan)
    TextView text_liuyan;


    @BindView(R.id.btn_all_message)
    TextView btn_all_message;


    @BindView(R.id.message_empty_con)
    LinearLayout message_empty_con;

    @BindView(R.id.recycler_top)
    RecyclerView recycler_top;

    @BindView(R.id.recycler_bottom)
    RecyclerView recycler_liuyan;

    @BindView(R.id.kv_bar)
    ChatKeyboardLayout keyboardLayout;



    /**
     * ButterKnife routes the five bound ids here. The report-option ids reach the same switch
     * because showReportDialog registers this activity as their listener.
     */
    @OnClick({R.id.rl_btn_zan,R.id.icon_back,R.id.btn_all_message,R.id.rl_icon_message,R.id.rl_icon_share})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Runs before the switch, so every click, report options included, is first handed to
        // VdsAgent.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.rl_btn_zan:
                // cookBook stays null until loadRecipeDetail succeeds, so taps on the support
                // button before then do nothing.
                if(cookBook != null){
                    toggleRecipeSupport(cookBook,zan_count,btn_zan);
                }
                break;
            case R.id.btn_all_message:
            case R.id.rl_icon_message:
                // Marks the next page-1 response as a reload. On a reload the inline list keeps
                // its adapter, a collapsed panel slides open, and the dialog list is emptied
                // before the new items are added.
                reloading = true;
                loadComments(1,produceNumber);
                break;
            case R.id.icon_back:
                finish();
                break;
            // This option sends no fixed reason. It switches the keyboard bar to free-text report
            // mode, so the typed text later goes to reportComment for the current targetId.
            case R.id.qita:
                openReportInput();
                dismissReportDialog();
                break;
            case R.id.yingxiao:
            case R.id.yinhui:
            case R.id.duanzi:
            case R.id.zhengzhi:
            case R.id.eyi:
                // The tapped option's own label becomes the report reason, sent for the targetId
                // that the action sheet stored.
                TextView textView = (TextView) v;
                reportComment(targetId,textView.getText().toString());
                dismissReportDialog();
                break;
            case R.id.rl_icon_share:
                // Skipped while isFastClick() returns true or before the recipe has loaded. The
                // share call gets the recipe's produceNumber.
                if(!isFastClick() && cookBook != null){
                    ShareUtils.cteate(MyMakeCookDetailActivity.this, 19,cookBook.getProduceNumber());
                }
                break;

            default:break;
        }

    }




    /**
     * Card inside the inflated panel view. It is sized to panelHeight and handed to
     * keyboardLayout; resetPanelLayout restores its size after a reply.
     */
    private LinearLayout cardLayout;
    private View dialogView;
    /**
     * Full screen height, given to the panel container when it is open or reset after a reply.
     */
    private int screenHeight;
    /**
     * panelHeight is three quarters of the display height and is both the card height and the
     * slide distance. screenWidth is applied to the container when each slide ends.
     */
    private int panelHeight,screenWidth;

    /**
     * Report-reason sheet, built anew by each showReportDialog call.
     */
    Dialog reportDialog;
    /**
     * Bottom action sheet for a comment or the recipe card, rebuilt on every showActionDialog
     * call.
     */
    private Dialog actionDialog;
    private User user;
    /**
     * Adapter of the inline list. It is replaced only by a non-reload page-1 response, and
     * postReply inserts into it when topReply is true.
     */
    private TodaySupportAdapter topAdapter;
    /**
     * Adapter of the panel list. It stays null until the first non-null comment response runs
     * updateCommentList, which creates it.
     */
    private TodaySupportAdapter dialogAdapter;
    // 1 = new comment, 2 = reply to a comment, 3 = custom report reason
    private int inputMode = 1;
    /**
     * True while the panel is slid down out of view. animatePanel sets it when a slide starts, and
     * onKeyDown and the edit listeners read it.
     */
    private boolean panelCollapsed;
    /**
     * Id sent by reply, delete and both report paths. The comment listeners set it to a comment
     * id; tapping the recipe card sets it to the author's user id.
     */
    private int targetId;
    private List<DetailCommenListBean.Comment> comments;
    private boolean firstShow;
    /**
     * One-based page of the comment list. Load-more raises it before the request, a failed later
     * page lowers it again, and resets return it to 1.
     */
    private int page;
    /**
     * Set by the comment buttons so that the next response is handled as a fresh page 1. Several
     * places clear it once the response has been used.
     */
    private boolean reloading;
    private String produceNumber;
    private ContentDetailBean.CookBook cookBook;
    /**
     * Comment last picked through an action menu or an inline like. deleteComment removes this
     * object from the dialog list on success.
     */
    private DetailCommenListBean.Comment selectedComment;
    /**
     * Load-more container of the panel. Load-more is switched off once a later page comes back
     * empty.
     */
    private com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout2;
    private int onePx;
    private int dp18Px;
    /**
     * True when a reply was started from the inline list. postReply then inserts the new reply
     * into topAdapter instead of dialogAdapter.
     */
    private boolean topReply;
    /**
     * Author id of the comment or recipe the action sheet is about. Matching the logged-in user's
     * id offers delete; otherwise the sheet offers report.
     */
    private int commentUserId;
    private TextView titleView;
    private RecyclerView dialogRecycler;
    /**
     * Server's total comment count, taken from each list response and then moved up or down by one
     * on local posts and deletes.
     */
    private int totalComments;

    /**
     * ButterKnife must bind the views before initViews uses them. initViews also sets
     * produceNumber and page, which both requests then read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_make_cook_detail);
        ButterKnife.bind(this);
        initViews();
        loadRecipeDetail();
        loadComments(page,produceNumber);
    }

    /**
     * Requests page p of the comments for number, with the constant 4 that postComment also sends.
     * The work runs on an IO thread and the results are delivered on the main thread, so the
     * handlers can touch views.
     */
    private void loadComments(int p,String number) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getCommentList(p,number,4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        // Undoes the increment made by LoadMoreListener when a later page fails,
                        // so the next load-more asks for the same page again. For example, a
                        // failed page 3 moves page back to 2. Nothing changes if page has moved on
                        // since the request.
                        if (p > 1 && page == p) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            // Reads the whole body into a string; an empty body skips all
                            // handling.
                            String result = o.string();
                            if(!TextUtils.isEmpty(result)) {
                                DetailCommenListBean listBean = new com.google.gson.Gson().fromJson(result, DetailCommenListBean.class);
                                // A non-zero code is dropped without any message.
                                if(listBean.getCode() == 0){
                                    try {
                                        List<DetailCommenListBean.Comment> listComment = listBean.getData().getList();
                                        // && binds tighter than ||, so the test means a null or
                                        // empty list while the page field is 1. In that case the
                                        // empty placeholder is shown and the inline list and the
                                        // "all" button are hidden.
                                        if(page == 1 && listComment == null
                                                || (page == 1 && listComment.size() == 0)){
                                            message_empty_con.setVisibility(View.VISIBLE);
                                            recycler_liuyan.setVisibility(View.GONE);
                                            btn_all_message.setVisibility(View.GONE);
                                        }

                                        if(listComment != null){
                                            // The server total is stored before updateCommentList
                                            // runs, so the panel title built there shows the same
                                            // number as the button.
                                            totalComments = listBean.getData().getTotal();
                                            btn_all_message.setText("全部"+totalComments+"条留言");
                                            updateCommentList(listComment);
                                            comments = dialogAdapter.getComments();
                                            List<DetailCommenListBean.Comment> newComments = new ArrayList<>();
                                            if(listComment != null){
                                                // Takes the first three comments as a subList view.
                                                // A page of 10 gives items 0 to 2; a page of 2 keeps
                                                // both.
                                                newComments = listComment.size()>=3?listComment.subList(0,3):listComment;
                                            }

                                            // The inline adapter is rebuilt only for page 1 while
                                            // reloading is false, so a fetch started by the comment
                                            // buttons or a later page leaves the inline list as it was.
                                            if(!reloading && page == 1) {
                                                topAdapter = new TodaySupportAdapter<>(getBaseContext(), newComments, 21);
                                                topAdapter.setCommentListener(new TodaySupportAdapter.CommentListener() {

                                                    @Override
                                                    public void onCommentEdit(int targetId, int commentUserId, String name) {
                                                        // Stores the reply target and sets inputMode 2, so
                                                        // the next send goes to postReply. topReply marks
                                                        // the inline list as the place where the reply will
                                                        // appear.
                                                        MyMakeCookDetailActivity.this.targetId = targetId;
                                                        MyMakeCookDetailActivity.this.commentUserId = commentUserId;
                                                        inputMode = 2;
                                                        topReply = true;
                                                        keyboardLayout.getInputEditText().setHint("@" + name);
                                                        // This reduces to !keyboardLayout.isLayoutVisible(): showLayout()
                                                        // runs whenever isLayoutVisible() is false, whatever panelCollapsed
                                                        // holds.
                                                        if ((!panelCollapsed || !keyboardLayout.isLayoutVisible()) && !keyboardLayout.isLayoutVisible()) {
                                                            keyboardLayout.showLayout();
                                                        }
                                                    }

                                                    @Override
                                                    public void onCommentLikeClick(int targetId, TextView textView, ImageView imageView, DetailCommenListBean.Comment comment) {
                                                        // Stores the comment before the request. The dialog
                                                        // list's like listener does not set it.
                                                        selectedComment = comment;
                                                        toggleCommentSupport(comment, textView, imageView);
                                                    }

                                                    @Override
                                                    public void onCommentAction(int targetId, int commentUserId, DetailCommenListBean.Comment comment) {
                                                        // The action sheet reads these fields to decide
                                                        // between delete and report, and to know which id to
                                                        // send.
                                                        selectedComment = comment;
                                                        MyMakeCookDetailActivity.this.targetId = targetId;
                                                        MyMakeCookDetailActivity.this.commentUserId = commentUserId;
                                                        showActionDialog();
                                                    }
                                                });

                                                recycler_liuyan.setAdapter(topAdapter);
                                            }

                                            // Cleared once a non-null list has been handled,
                                            // whether or not the inline adapter was rebuilt.
                                            reloading = false;
                                        }


                                        // Page-1 responses close the soft keyboard; responses for
                                        // later pages leave it as it is.
                                        if(page == 1){
                                            keyboardLayout.hideKeyboard();
                                        }


                                    }catch (Exception e){
                                        // A missing data object or list accessor failure ends the
                                        // handler here, after any views already changed.
                                        e.printStackTrace();
                                    }




                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * On its first call this builds the panel and its dialog list and places the panel off screen.
     * On every call it then adds the received items to the open panel or handles an empty page.
     * loadComments calls it only with a non-null list.
     */
    private void updateCommentList(List<DetailCommenListBean.Comment> listComment) {
        if(firstShow){
            firstShow = false;
            // The panel starts from page 1, whatever page value the first response arrived with.
            page = 1;
            dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_title_subtitle,null);
            // The panel is as tall as panelHeight and aligned to the bottom of rl_con_animation.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    panelHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialogView.setLayoutParams(layoutParams);


            cardLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_);
            // Hands the card to keyboardLayout together with the current collapsed flag and the
            // panel height.
            keyboardLayout.setCardCon(cardLayout,panelCollapsed,panelHeight,"tag");

            ViewGroup.LayoutParams c_paramsc_s = cardLayout.getLayoutParams();
            c_paramsc_s.width = ViewGroup.LayoutParams.MATCH_PARENT;
            c_paramsc_s.height = panelHeight;
            cardLayout.setLayoutParams(c_paramsc_s);

            rl_con_animation.setVisibility(View.VISIBLE);
            rl_con_animation.addView(dialogView);
            // start < end with a zero duration moves the new panel down by its own height at once
            // and sets panelCollapsed. Because reset is false, page and the lists are left as they
            // are.
            animatePanel(0,panelHeight,0,false);
            ImageView icon_close = (ImageView) dialogView.findViewById(R.id.icon_close);
            icon_close.setOnClickListener(new MyMakeCookDetailClickForwarder1(this));
            refreshLayout2 = (com.scwang.smartrefresh.layout.api.RefreshLayout) dialogView.findViewById(R.id.refreshLayout);
            // Pull-to-refresh is turned off; only load-more at the bottom is used.
            refreshLayout2.setEnableRefresh(false);

            refreshLayout2.setOnLoadMoreListener(new LoadMoreListener());

            dialogView.findViewById(R.id.text).setVisibility(View.GONE);
            dialogView.findViewById(R.id.linear_con).setVisibility(View.VISIBLE);

            titleView = (TextView) dialogView.findViewById(R.id.title);
            titleView.setGravity(Gravity.LEFT);
            titleView.setTextSize(18);
            titleView.setPadding(0,0,0,0);
            titleView.setText("全部"+totalComments+"条留言");
            titleView.setTextColor(Color.parseColor("#FF272B2C"));
            titleView.getPaint().setFakeBoldText(true);
            dialogRecycler = (RecyclerView) dialogView.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            dialogRecycler.setLayoutManager(layoutManager);
            // The adapter starts with no list, which is why later code checks getComments() for
            // null before using it.
            dialogAdapter = new TodaySupportAdapter<>(getBaseContext(), null, 21);
            dialogAdapter.setCommentListener(new TodaySupportAdapter.CommentListener() {

                @Override
                public void onCommentEdit(int targetId, int commentUserId, String name) {
                    // Same as the inline edit listener, except that topReply is false, so
                    // postReply adds the reply to the dialog list.
                    MyMakeCookDetailActivity.this.targetId = targetId;
                    MyMakeCookDetailActivity.this.commentUserId = commentUserId;
                    inputMode = 2;
                    topReply = false;
                    keyboardLayout.getInputEditText().setHint("@"+name);
                    // showLayout() runs unless the panel is collapsed and isLayoutVisible() is true.
                    if(panelCollapsed && keyboardLayout.isLayoutVisible()){
                    }else {
                        keyboardLayout.showLayout();
                    }

                }

                @Override
                public void onCommentLikeClick(int targetId, TextView textView, ImageView imageView, DetailCommenListBean.Comment comment) {
                    // Unlike the inline listener, this one leaves selectedComment as it is.
                    toggleCommentSupport(comment,textView,imageView);
                }

                @Override
                public void onCommentAction(int targetId, int commentUserId, DetailCommenListBean.Comment comment) {
                    // Stores the comment and its ids for the action sheet, as the inline listener
                    // does.
                    selectedComment = comment;
                    MyMakeCookDetailActivity.this.targetId = targetId;
                    MyMakeCookDetailActivity.this.commentUserId = commentUserId;
                    showActionDialog();
                }
            });

            dialogRecycler.setAdapter(dialogAdapter);
        }

        if(dialogAdapter != null){
            if(listComment != null && listComment.size() > 0){
                // A reload that arrives while the panel is collapsed opens it. animatePanel with
                // start > end sets panelCollapsed to false, and reset true empties the dialog list
                // and sets page to 1.
                if(!firstShow && panelCollapsed && reloading){
                    animatePanel(panelHeight,0,300,true);
                }

                // Items are added only while the panel is open. A pending reload empties the list
                // first, so page 1 replaces the old contents; later pages add their items after
                // the ones already shown.
                if(!firstShow && !panelCollapsed){
                    if(reloading){
                        reloading = false;
                        dialogAdapter.getComments().clear();
                    }
                    dialogAdapter.appendItems(listComment);
                    dialogAdapter.notifyDataSetChanged();

                }
            }else if(page == 1
                    && listComment != null
                    && listComment.size() == 0 && reloading){
                // An empty first page on a reload still opens the panel. It empties the dialog
                // list and shows the input bar with the default hint, so the first comment can be
                // written.
                List<DetailCommenListBean.Comment> comments = dialogAdapter.getComments();
                if(comments != null){
                    comments.clear();
                    dialogAdapter.replaceItems(comments);
                }
                titleView.setText("全部"+totalComments+"条留言");
                animatePanel(panelHeight,0,300,true);
                keyboardLayout.setStartLayout();
                keyboardLayout.showLayout();
                keyboardLayout.getInputEditText().setHint("写下你想说的吧~");
            }else if(page != 1 && listComment.size() == 0){
                Toast toast=Toast.makeText(getBaseContext(),"没有更多数据啦~",Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                refreshLayout2.setEnableLoadMore(false);
            }
        }
    }


    /**
     * Closes the panel with a 300 ms slide; reset true returns page to 1 and empties the dialog
     * list.
     */
    final void onBackgroundClick(View view) {
        animatePanel(0,panelHeight,300,true);
    }

    /**
     * Deletes the comment whose id the action sheet stored in targetId.
     */
    final void onDeleteClick(View view) {
        deleteComment(targetId);
    }

    /**
     * Moves from the action sheet to the report-reason sheet, which keeps the same targetId.
     */
    final void onReportClick(View view) {
        showReportDialog();
        dismissActionDialog();
    }

    /**
     * Closes the action sheet without doing anything else.
     */
    final void onCancelClick(View view) {
        dismissActionDialog();
    }

    /**
     * Builds a new bottom sheet on each call. Without a logged-in user it opens LoginActivity with
     * the extra "login"="finish" and shows no sheet. The logged-in user's own content gets a
     * delete option; anyone else's gets the report option.
     */
    public void showActionDialog() {
        actionDialog = new Dialog(MyMakeCookDetailActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(MyMakeCookDetailActivity.this).inflate(R.layout.content_detail_talk_dialog,null);
        TextView tv_huifu = (TextView) contentView.findViewById(R.id.huifu);
        TextView tv_jubao = (TextView) contentView.findViewById(R.id.jubao);
        user =  App.getInstance().getCurrentUser();
        if(user == null){
            Intent intent = new Intent(MyMakeCookDetailActivity.this, LoginActivity.class);
            intent.putExtra("login","finish");
            startActivity(intent);
        }else {
            // Own content: the first option is relabelled as delete and the report option is
            // hidden. Otherwise the first option is hidden and report leads on to
            // showReportDialog.
            if(user.getData().getUser().getId() == commentUserId){
                tv_huifu.setText("删除");
                tv_huifu.setOnClickListener(new MyMakeCookDetailClickForwarder2(this));
                tv_jubao.setVisibility(View.GONE);
            }else {
                tv_huifu.setVisibility(View.GONE);
                tv_jubao.setOnClickListener(new MyMakeCookDetailClickForwarder3(this));

            }
            TextView tv_cancle = (TextView) contentView.findViewById(R.id.cancle);
            tv_cancle.setOnClickListener(new MyMakeCookDetailClickForwarder4(this));
            actionDialog.setContentView(contentView);
            // Read after setContentView has attached the view. The width is set to the full
            // display width so the sheet spans the screen at the bottom.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            actionDialog.setCancelable(true);
            actionDialog.setCanceledOnTouchOutside(true);
            actionDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            actionDialog.getWindow().setGravity(Gravity.BOTTOM);
            actionDialog.show();
            VdsAgent.showDialog(actionDialog);
        }

    }

    /**
     * Asks the server to delete the comment with this id. On success the counts shown in the
     * title, the button and the message badge go down by one; code -1000 opens the login screen
     * and other codes show the server message.
     */
    private void deleteComment(int id) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .deleteComment(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if(!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // getInt throws if the key is missing; the inner catch then
                                    // logs it and the action sheet is still closed.
                                    int code = jsonObject.getInt("code");
                                    if(code == 0){
                                        // List.remove(Object) takes the selected comment out of
                                        // the dialog list only. The inline list stays as it is;
                                        // the counts go down by one, as a post raises them.
                                        dialogAdapter.getComments().remove(selectedComment);
                                        dialogAdapter.notifyDataSetChanged();
                                        totalComments--;
                                        titleView.setText("全部"+totalComments+"条留言");
                                        btn_all_message.setText("全部"+totalComments+"条留言");
                                        message_count.setText(totalComments+"");

                                    }
                                    else if(code == -1000){
                                        Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                                        intent.putExtra("login","finish");
                                        startActivity(intent);
                                    }
                                    else {
                                        String msg = jsonObject.getString("msg");
                                        if(!CommonUtils.isNull(msg)){
                                            showCustomToast(msg);
                                        }

                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }finally {
                                    // Runs after success, after the login redirect, after an error
                                    // message and after a parse failure. It does not run for an
                                    // empty body, because this try sits inside the empty-body
                                    // check.
                                    dismissActionDialog();
                                }


                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Closes the action sheet if one exists and is showing.
     */
    public void dismissActionDialog(){
        if(actionDialog != null && actionDialog.isShowing()){
            actionDialog.dismiss();
        }
    }


    /**
     * Toggles support on the recipe card, answered like toggleCommentSupport.
     */
    private void toggleRecipeSupport(ContentDetailBean.CookBook cookBook, TextView textView,ImageView imageView) {
        // Asks the server to toggle support for the recipe. The new count is worked out locally
        // from the cookBook's stored count, shown, and stored back so that the next toggle starts
        // from it.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .supportProduce(cookBook.getProduceNumber())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if(code == 0){
                               int count =  cookBook.getProduceSupportCount();
                               // support 1 means support was added and 2 means it was removed.
                               // With a count of 5, a 1 shows 6 in red and a 2 shows 4 in gray.
                               int support = jsonObject.getJSONObject("data").getInt("support");
                               if(textView != null){
                                   if (support==1){
                                       count++;
                                       textView.setText(count+"");
                                       textView.setTextColor(Color.parseColor("#FF77274F"));
                                       imageView.setImageResource(R.mipmap.icon_zan_red);
                                   }else if(support==2){
                                       // A removal at count 0 leaves the number and the colours
                                       // unchanged, so the count never drops below zero.
                                       if(count>0){
                                           count--;
                                           textView.setText(count+"");
                                           imageView.setImageResource(R.mipmap.icon_zan_gray);
                                           textView.setTextColor(Color.parseColor("#FF8D8D8D"));
                                       }
                                   }

                                   cookBook.setProduceSupportCount(count);
                               }

                            }else if(code == -1000){
                                Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                                intent.putExtra("login","finish");
                                startActivity(intent);
                            }else {
                                String msg = jsonObject.getString("msg");
                                if(!CommonUtils.isNull(msg)){
                                    showCustomToast(msg);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same toggle for a single comment, with the count kept on the comment object and the number
     * cleared when it reaches zero.
     */
    private void toggleCommentSupport(DetailCommenListBean.Comment comment, TextView textView,ImageView imageView) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .supportComment(comment.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if(code == 0){
                                int count =  comment.getProduceSupportCount();
                                int support = jsonObject.getJSONObject("data").getInt("support");
                                if(textView != null){
                                    if (support==1){
                                        count++;
                                        textView.setText(count+"");
                                        textView.setTextColor(Color.parseColor("#AC2B3D"));
                                        imageView.setImageResource(R.mipmap.icon_zan_red);
                                    }else if(support==2){
                                        if(count>0){
                                            count--;
                                            // Going down to 0 keeps the current text colour; the
                                            // text itself is cleared a few steps later.
                                            if(count == 0){
                                                textView.setText(count+"");
                                            }else {
                                                textView.setText(count+"");
                                                textView.setTextColor(Color.parseColor("#FFD4D4D4"));
                                            }

                                            imageView.setImageResource(R.mipmap.icon_zan_gray);
                                        }
                                    }

                                    comment.setProduceSupportCount(count);
                                    // A zero count is shown as empty text instead of "0". For
                                    // example, removing support at 1 leaves the icon gray and no
                                    // number.
                                    if(count == 0){
                                        textView.setText("");
                                    }
                                }
                            }else if(code == -1000){
                                Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                                intent.putExtra("login","finish");
                                startActivity(intent);
                            }else {
                                String msg = jsonObject.getString("msg");
                                if(!CommonUtils.isNull(msg)){
                                    showCustomToast(msg);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void loadRecipeDetail() {
        // Uses the SNS Retrofit client and parses with fastjson, unlike the comment calls, which
        // use Gson or org.json.
        CommonUtils.getSnsRetrofit().create(HomeApi.class)
                .getProduceDetail(produceNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if(!TextUtils.isEmpty(result)) {
                                ContentDetailBean bean = com.alibaba.fastjson.JSON.parseObject(result, ContentDetailBean.class);
                                if (bean.getCode() == 0) {
                                    // cookBook is stored here, which enables the support and share
                                    // buttons.
                                    cookBook = bean.getData().getProduce();
                                    String name = bean.getData().getProduce().getDirectoryName();
                                    message_count.setText(bean.getData().getProduce().getCommentCount()+"");
                                    int status = bean.getData().getProduce().getSupportStatus();
                                    // Status 1 shows the support icon in red and 2 in gray; any
                                    // other value leaves the layout's default look while the count
                                    // is still set.
                                    if(status == 1){
                                        btn_zan.setImageResource(R.mipmap.icon_zan_red);
                                        zan_count.setTextColor(Color.parseColor("#77274F"));
                                    }else if(status == 2){
                                        btn_zan.setImageResource(R.mipmap.icon_zan_gray);
                                        zan_count.setTextColor(Color.parseColor("#FF8D8D8D"));
                                    }
                                    zan_count.setText( bean.getData().getProduce().getProduceSupportCount()+"");
                                    // The adapter takes a list, so the single recipe is wrapped in
                                    // a one-element list.
                                    List<ContentDetailBean.CookBook> cookBooks = wrapInList( bean.getData().getProduce());
                                    CookBookAdapter3 adapter = new CookBookAdapter3(MyMakeCookDetailActivity.this, 6);
                                    adapter.setSourceActivity("MyMakeCookDetailActivity");
                                    adapter.setListener(new CookBookAdapter3.ItemActionListener() {
                                        @Override
                                        public void onItemAction(ContentDetailBean.CookBook cookBook, View conView, View anchorView, int position) {
                                           int followId = cookBook.getUserId();
                                            // From here targetId, which the action sheet's delete
                                            // and the report calls read, holds the recipe author's
                                            // user id, and the sheet's owner check reads the author.
                                            targetId = cookBook.getUserId();
                                            commentUserId = cookBook.getUserId();
                                            // The tapped child view decides the action: follow or
                                            // unfollow the author, open the action sheet, open the
                                            // topic page, or open the linked content page.
                                            switch (anchorView.getId()){
                                                case R.id.check_status:
                                                    if(anchorView instanceof TextView){
                                                        TextView textView = (TextView) anchorView;
                                                        toggleFollow(followId,textView);
                                                    }
                                                    break;
                                                case R.id.btn_sangedian:
                                                    // commentUserId was just set to the author, so for
                                                    // the author's own recipe the sheet offers delete,
                                                    // and for anyone else's it offers report.
                                                    showActionDialog();
                                                    break;
                                                case R.id.text_huati:
                                                    // Opens the topic page with the recipe's topic
                                                    // number and name as extras.
                                                    Intent intent = new Intent(getBaseContext(), TopicDetailActivity.class);
                                                    intent.putExtra("topicNumber",cookBook.getTopicNumber());
                                                    intent.putExtra("topicName",cookBook.getTopicName());
                                                    startActivity(intent);
                                                    break;
                                                case R.id.btn_to_detail:
                                                    openDetail(cookBook.getDirectoryType(),cookBook.getDirectoryNumber());
                                                    break;
                                                default:break;
                                            }

                                        }

                                    });
                                    recycler_top.setAdapter(adapter);
                                    adapter.addDataList(cookBooks);


                                }else {
                                    // A non-zero code shows the server message.
                                    showCustomToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Picks the target screen from directoryType: 1 opens ContentDetailActivity and 3 opens
     * ArticalDetailActivity, both with "directoryNumber"; 2 opens VideoDetailActivity with
     * "chiefNumber". Any other type opens nothing.
     */
    private void openDetail(int directoryType,String directoryNumber) {
        Intent intent = null;
        if(directoryType == 1){
            intent = new Intent();
            intent.setClass(getBaseContext(), ContentDetailActivity.class);
            intent.putExtra("directoryNumber", directoryNumber);
        }else if(directoryType == 2){
            intent = new Intent();
            intent.setClass(getBaseContext(), VideoDetailActivity.class);
            intent.putExtra("chiefNumber", directoryNumber);
        }else if(directoryType == 3){
            intent = new Intent();
            intent.setClass(getBaseContext(), ArticalDetailActivity.class);
            intent.putExtra("directoryNumber", directoryNumber);
        }

        if(intent != null){
            startActivity(intent);
        }
    }

    /**
     * Toggles following of the user followId. The result status 1 shows a success toast and
     * restyles the button as followed; status 2 shows a toast and restyles it as "+ follow".
     */
    private void toggleFollow(int followId, TextView tv_check_status) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .toggleChefAttention(followId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if(code == 0){
                                int status = jsonObject.getJSONObject("data").getInt("status");
                                if(status == 1){
                                    Toast toast=Toast.makeText(getBaseContext(),"关注成功",Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                    tv_check_status.setText("已关注");
                                    tv_check_status.setTextColor(Color.parseColor("#B5B8BB"));
                                    tv_check_status.setBackground(getResources().getDrawable(R.drawable.shape_graysolid_yuanjiao_1ab5b8bb));
                                }else if(status == 2){
                                    Toast toast=Toast.makeText(getBaseContext(),"取消成功",Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                    tv_check_status.setText("+ 关注");
                                    tv_check_status.setTextColor(Color.parseColor("#77274F"));
                                    tv_check_status.setBackground(getResources().getDrawable(R.drawable.shape_zisesolid_yuanjiao_1a77274f));
                                }
                            }
                            else if(code == -1000){
                                Toast toast=Toast.makeText(getBaseContext(),msg,Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                                Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                                intent.putExtra("login","finish");
                                startActivity(intent);
                            }
                            else {
                                if(!CommonUtils.isNull(msg)){
                                    Toast toast=Toast.makeText(getBaseContext(),msg,Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Builds a new one-element list holding bookBook.
     */
    private List<ContentDetailBean.CookBook> wrapInList(ContentDetailBean.CookBook bookBook){
        List<ContentDetailBean.CookBook> cookBooks = new ArrayList<>();
        cookBooks.add(bookBook);
        return cookBooks;
    }



    /**
     * Must run before the first requests, since it sets produceNumber from the "produceNumber"
     * intent extra and resets page, inputMode and the panel flags.
     */
    private void initViews() {
        reloading = false;
        page = 1;
        produceNumber = getIntent().getStringExtra("produceNumber");
        recycler_top.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));
        recycler_liuyan.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));

        keyboardLayout.setOnChatKeyBoardListener(this);


        screenHeight = CommonUtils.getScreenHeight(this);
        // These pixel sizes for 1 dp and 18 dp depend on the screen density.
        onePx = (int) CommonUtils.dpToPixel(1.0F, this);
        dp18Px = (int) CommonUtils.dpToPixel(18.0F, this);

        topReply = false;

        page = 1;
        inputMode = 1;

        firstShow = true;
        // The panel counts as collapsed from the start, so the back key finishes the activity
        // until the panel has been opened.
        panelCollapsed = true;
        // The integer division happens before the multiplication. A 1920 px display gives 480 * 3
        // = 1440, and 1921 px gives the same 1440.
        panelHeight = (getResources().getDisplayMetrics().heightPixels/4 )*3;
        screenWidth = CommonUtils.getScreenWidth(MyMakeCookDetailActivity.this);

        // Posted so it runs after keyboardLayout has been laid out. inputBar stays GONE until the panel
        // opens.
        keyboardLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardLayout.inputBar.setVisibility(View.GONE);
                keyboardLayout.hideKeyboard();

            }
        });

        title.getPaint().setFakeBoldText(true);
        text_liuyan.getPaint().setFakeBoldText(true);

    }


    /**
     * Slides rl_con_animation along translationY from start to end. start < end closes the panel
     * and start > end opens it; duration 0 jumps straight there. With reset true, the start
     * listener also returns page to 1, clears reloading and empties the dialog list.
     */
    private void animatePanel(int start,int end,int duration,boolean reset) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(rl_con_animation,"translationY",start,end);
        animator1.setRepeatMode(ValueAnimator.RESTART);
        animator1.setDuration(duration);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // On close, the container loses its click handling and transparent background, its
                // height shrinks to WRAP_CONTENT, and any open keyboard is hidden.
                if(start < end){
                    panelCollapsed = true;
                    rl_con_animation.setClickable(false);
                    if(keyboardLayout != null && keyboardLayout.isKeyboardPopped()){
                        keyboardLayout.hideKeyboard();
                    }
                    ViewGroup.LayoutParams c_params = rl_con_animation.getLayoutParams();
                    c_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rl_con_animation.setBackgroundColor(getResources().getColor(R.color.transparent));
                    rl_con_animation.setLayoutParams(c_params);
                }else if(start > end){
                    // On open, the container becomes clickable and the input bar returns to its
                    // start layout with the default hint; the bar appears after the delay below.
                    rl_con_animation.setClickable(true);
                    panelCollapsed = false;
                    keyboardLayout.setStartLayout();
                    keyboardLayout.getInputEditText().setHint("写下你想说的吧~");
                    Handler handler = new Handler();
                    // Delayed 300 ms, the length of the open slide, so keyboardLayout.inputBar is shown
                    // once the panel is in place.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            keyboardLayout.inputBar.setVisibility(View.VISIBLE);
                            keyboardLayout.showLayoutAndKeyboard();
                        }
                    },300);
                }

                // This reset comes after the direction handling and runs for both open and close
                // slides.
                if(reset){
                    page = 1;
                    reloading = false;
                    if(dialogAdapter != null && dialogAdapter.getComments() != null){
                        dialogAdapter.getComments().clear();
                    }

                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the slide ends, the width is set to the screen width. An open panel also
                // gets the full screen height and a semi-transparent black backdrop; a closed one
                // keeps the WRAP_CONTENT height set at the start.
                ViewGroup.LayoutParams layoutParams = rl_con_animation.getLayoutParams();
                layoutParams.width = screenWidth;
                if(!panelCollapsed){
                    layoutParams.height = screenHeight;
                    rl_con_animation.setBackgroundColor(Color.parseColor("#A6000000"));
                }
                rl_con_animation.setLayoutParams(layoutParams);
            }

        });
        animator1.start();

    }



    // Submits the text entered in the keyboard bar according to the current input mode.
    @Override
    public void onSendButtonClicked(String content) {

        // The text checkInput returns is used for comments and replies. Input that
        // CommonUtils.isNull rejects only shows a toast.
        String checked = checkInput(content);
        if (CommonUtils.isNull(checked)) {
            showCustomToast("输入不能为空");
        } else {
            // Mode 1 posts a new comment on the recipe, mode 2 replies to targetId, and mode 3
            // sends the typed text as a report reason for targetId.
            if (inputMode == 1) {
                postComment(produceNumber,checked);
            } else if (inputMode == 2) {
                postReply(targetId,checked);
            }else if(inputMode == 3){
                reportComment(targetId,content);
            }
        }
    }

    /**
     * Reports the item with this id and the given reason. Success shows a thank-you toast, -1000
     * opens login, and any other code shows the server message when there is one.
     */
    private void reportComment(int id, String content) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .reportComment(id,content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if(code == 0){
                                showCustomToast("感谢您的举报");
                            }
                            else if(code == -1000){
                                Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                                intent.putExtra("login","finish");
                                startActivity(intent);
                            }
                            else if(code == -2201){
                                if(!CommonUtils.isNull(msg)){
                                    showCustomToast(msg);
                                }
                            }else{
                                if(!CommonUtils.isNull(msg)){
                                    showCustomToast(msg);
                                }
                            }

                            // Runs after any parsed response. A free-text report restores the bar:
                            // keyboard hidden, send button hidden, start layout, text cleared, and
                            // back to mode 1. Reports from the fixed options leave the bar as it
                            // is.
                            if(inputMode == 3){
                                keyboardLayout.hideKeyboard();
                                keyboardLayout.sendButton.setVisibility(View.GONE);
                                keyboardLayout.setStartLayout();
                                keyboardLayout.clearInputContent();
                                inputMode = 1;
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends a reply to comment id. On success the bar is cleared and hidden, the panel layout is
     * restored after 700 ms, and the returned reply is put at the top of the list the reply was
     * started from. The comment counts stay the same.
     */
    private void postReply(int id, String reply) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .replyComment(id,reply)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows the R.string.meiwang text.
                        showCustomToast(getResources().getString(R.string.meiwang));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            DetailCommenListBean bean = new com.google.gson.Gson().fromJson(result,DetailCommenListBean.class);
                            if(bean != null && bean.getCode() == 0){
                                keyboardLayout.clearInputContent();
                                keyboardLayout.hideLayout();
                                resetPanelLayout();
                                inputMode = 1;

                                if(bean.getData().getComment() != null){
                                    // topReply selects the inline list. In that case the input bar
                                    // is also hidden, because the panel is not the one in use.
                                    if(topReply){
                                        List<DetailCommenListBean.Comment> topComments = topAdapter.getComments();
                                        topComments.add(0,bean.getData().getComment());
                                        topAdapter.notifyDataSetChanged();
                                        keyboardLayout.inputBar.setVisibility(View.GONE);
                                    }else {
                                        dialogAdapter.getComments().add(0,bean.getData().getComment());
                                        dialogAdapter.notifyDataSetChanged();
                                    }
                                    Handler handler = new Handler();
                                    // After 500 ms the dialog list is scrolled to the top, where
                                    // the new entry was inserted.
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            dialogRecycler.scrollToPosition(0);
                                        }
                                    },500);
                                }



                            }
                            else if(bean != null && bean.getCode() == -1000){
                                Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                                intent.putExtra("login","finish");
                                startActivity(intent);
                            }else {
                                String msg = bean.getMsg();
                                if(!CommonUtils.isNull(msg)){
                                    showCustomToast(msg);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts a new comment on recipe number with the same constant 4 used when listing. On success
     * the three count labels go up by one and the new comment is put at the top of the dialog
     * list; the inline list is left as it is.
     */
    private void postComment(String number,String content) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveComment(number,content,4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showCustomToast(getResources().getString(R.string.meiwang));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            String result = o.string();
                            if(!TextUtils.isEmpty(result)) {
                                try {
                                    DetailCommenListBean bean = new com.google.gson.Gson().fromJson(result,DetailCommenListBean.class);
                                    if(bean != null && bean.getCode() == 0){
                                        // The count goes up before the returned comment is
                                        // checked, so it rises even when the response carries no
                                        // comment object.
                                        totalComments++;
                                        titleView.setText("全部"+totalComments+"条留言");
                                        btn_all_message.setText("全部"+totalComments+"条留言");
                                        message_count.setText(totalComments+"");
                                        inputMode = 1;
                                        keyboardLayout.clearInputContent();
                                        keyboardLayout.hideLayout();
                                        if(bean.getData().getComment() != null){
                                            List<DetailCommenListBean.Comment> newComments = new ArrayList<>();
                                            newComments.add(bean.getData().getComment());
                                            dialogAdapter.prependItems(newComments);
                                            Handler handler = new Handler();
                                            // The dialog list is scrolled to the top after 500 ms,
                                            // once the prepended item is in place.
                                            handler.postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    dialogRecycler.scrollToPosition(0);
                                                }
                                            },500);
                                        }



                                    }else if(bean != null && bean.getCode() == -1000){
                                        Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                                        intent.putExtra("login","finish");
                                        startActivity(intent);
                                    }else {
                                        showCustomToast(bean.getMsg());
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * After 700 ms this puts the card back to panelHeight, aligned to the bottom, and the
     * container back to full screen width and height, the sizes an open panel has. postReply calls
     * it after hiding the keyboard bar.
     */
    private void resetPanelLayout() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The cast needs the card's layout params to be RelativeLayout params.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = panelHeight;
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                cardLayout.setLayoutParams(layoutParams);

                try {
                    ViewGroup.LayoutParams c_params = rl_con_animation.getLayoutParams();
                    c_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    c_params.height = screenHeight;
                    rl_con_animation.setLayoutParams(c_params);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        },700);

    }

    /**
     * Builds the report-reason sheet with six options that all lead to onClick. Five of them send
     * their own label as the reason, and the last opens free-text input.
     */
    public void showReportDialog() {
        reportDialog = new Dialog(MyMakeCookDetailActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(MyMakeCookDetailActivity.this).inflate(R.layout.content_detail_talk_jubao,null);
        TextView tv_yingxiao = (TextView) contentView.findViewById(R.id.yingxiao);
        tv_yingxiao.setOnClickListener(this);
        TextView tv_qinquan = (TextView) contentView.findViewById(R.id.yinhui);
        tv_qinquan.setOnClickListener(this);
        TextView tv_duanzi = (TextView) contentView.findViewById(R.id.duanzi);
        tv_duanzi.setOnClickListener(this);
        TextView tv_zhengzhi = (TextView) contentView.findViewById(R.id.zhengzhi);
        tv_zhengzhi.setOnClickListener(this);
        TextView tv_eyi = (TextView) contentView.findViewById(R.id.eyi);
        tv_eyi.setOnClickListener(this);
        TextView tv_qita = (TextView) contentView.findViewById(R.id.qita);
        tv_qita.setOnClickListener(this);

        reportDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        reportDialog.show();
        VdsAgent.showDialog(reportDialog);
    }

    /**
     * Closes the report sheet if one exists and is showing.
     */
    public void dismissReportDialog(){
        if(reportDialog != null && reportDialog.isShowing()){
            reportDialog.dismiss();
        }
    }

    /**
     * Sets the bar to its own layout, enters report mode (inputMode 3) and shows the bar with the
     * keyboard. targetId still holds the id chosen from the action sheet.
     */
    private void openReportInput() {
        keyboardLayout.setSelfLayout();
        inputMode = 3;
        if(inputMode == 3){
            keyboardLayout.showLayoutAndKeyboard();
        }
    }


    /**
     * No-op callbacks that the keyboard listener interface requires.
     */
    @Override
    public void onKeyboardHeightChanged(int mode) {

    }

    @Override
    public void onUserDefEmoticonClicked(String content, String tag) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the keyboard is up or the panel is open only closes them and consumes the
        // event. Otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyboardLayout.isKeyboardPopped() || !panelCollapsed) {//隐藏弹出的面板
                    // Leaving report mode restores the bar: send button hidden, start layout, text
                    // cleared.
                    if (inputMode == 3) {
                        keyboardLayout.sendButton.setVisibility(View.GONE);
                        keyboardLayout.setStartLayout();
                        keyboardLayout.clearInputContent();
                    }

                    inputMode = 1;

                    keyboardLayout.hideKeyboard();

                    // The panel closes at once with reset true, so page returns to 1 and the
                    // dialog list is emptied.
                    animatePanel(0,panelHeight,0,true);

                    return true;
                } else {
                    // The event still goes on to super.onKeyDown after finish().
                    finish();
                }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onInputTextChanged(String newInput) {

    }



    /**
     * Load-more for the dialog list. refreshlayout.finishLoadMore() is called as soon as the
     * request is sent, not when it returns.
     */
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            // The page goes up before the request is sent; if the request fails, onError in
            // loadComments moves it back.
            page++;
            loadComments(page,produceNumber);
            refreshlayout.finishLoadMore();
        }
    }

    }
