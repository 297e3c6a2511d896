/*
 * Shows every comment for the item whose "chiefNumber" comes in the launching Intent, paging them
 * in through CommentAllPresenter, which reports back through the public on...(String response)
 * methods with raw JSON. In every response, code 0 means success and -1000 opens LoginActivity.
 * Tapping a comment's action goes through the adapter callbacks, which store commentId, userId,
 * selectedComment or supportView before a bottom dialog or presenter call uses them. Reply and
 * free-text report share the chat keyboard, and inputMode decides which request the send button
 * makes. Paging state (page, refreshing, loadingMore) is set by refreshListener and cleared by
 * finishRefresh once a page response is handled.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.category.CommentAdapter;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.home.presenter.CommentAllPresenter;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresPresenter(CommentAllPresenter.class)
public class CommentAllActivity extends BaseActivity<CommentAllPresenter> implements View.OnClickListener, ChatKeyboardLayout.OnChatKeyBoardListener, CommentAdapter.CommentActionListener {

    /**
     * 1-based page number. onLoadMore increments it and onRefresh resets it to 1 before each
     * request.
     */
    private int page = 1;

    /**
     * Tells onCommentsLoaded to replace the list instead of appending, and tells finishRefresh
     * which indicator to stop.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    // 0: new comment, 2: reply to a comment, 3: custom report reason
    private int inputMode = 0;
    /**
     * Backing list handed to the adapter. It is created in initViews, so it must exist before any
     * presenter callback arrives.
     */
    List<DetailCommenListBean.Comment> comments;
    CommentAdapter adapter;
    Dialog commentDialog;
    DetailCommenListBean.Comment selectedComment;
    /**
     * Id and author of the comment last acted on through onLike; delete, reply and report all
     * target commentId.
     */
    private int commentId;
    private int userId;
    /**
     * Count label and comment captured by onReply, so that onSupportResult can update the right
     * row once the response arrives.
     */
    TextView supportView;
    private String chiefNumber;
    private User user;
    private int iconMargin;
    Dialog reportDialog;


    /**
     * Pull-down refresh is disabled in initViews, so in practice only onLoadMore fires here.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page = 1;
            refreshing = true;
            // Load-more is re-enabled because a refresh starts again from page 1.
            refreshLayout.setEnableLoadmore(true);
            getPresenter().loadComments(page,chiefNumber);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadingMore = true;
            refreshing = false;
            page += 1;
            getPresenter().loadComments(page, chiefNumber);
        }
    };
    @BindView(R.id.main_sv_root)
    ListView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.kv_bar)
    ChatKeyboardLayout keyboardLayout;
    @BindView(R.id.icon_back)
    ImageView icon_back;

    /**
     * Order matters: initViews reads chiefNumber before the first loadComments call uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_all);
        ButterKnife.bind(this);
        initKeyboardListener();
        initViews();
        initPresenterFactory();
        getPresenter().loadComments(page, chiefNumber);
    }


    private void initKeyboardListener() {
        keyboardLayout.setOnChatKeyBoardListener(this);
    }

    /**
     * Wraps the superclass factory so that each created presenter gets its API dependencies
     * injected from the App component before it is returned.
     */
    public void initPresenterFactory() {
        PresenterFactory<CommentAllPresenter> presenterFactory = super.getPresenterFactory();

        setPresenterFactory(() -> {
            CommentAllPresenter presenter = presenterFactory.createPresenter();
            ((App) getApplication()).getApiComponent().inject(presenter);
            return presenter;
        });
    }

    private void initViews() {
        recyclerView.setDividerHeight(0);
        // The 18 dp gap between a count label and its icon, converted once to pixels for
        // setDrawableRight.
        iconMargin = (int) CommonUtils.dpToPixel(18,this);
        keyboardLayout.inputBar.setVisibility(View.VISIBLE);
        // Runs on the main looper 300 ms after onCreate, not immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                keyboardLayout.setAutoViewHeight(0);
            }
        }, 300);
        icon_back.setOnClickListener(this);
        chiefNumber = getIntent().getStringExtra("chiefNumber");
        adapter = new CommentAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnActionListener(this);
        SinaRefreshView headerView1 = new SinaRefreshView(this);
        headerView1.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        headerView1.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView1);
        LoadingView footerView = new LoadingView(this);
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Only the load-more footer stays active, so the first load (page 1, refreshing false)
        // appends to the empty list.
        refreshLayout.setEnableRefresh(false);
        comments = new ArrayList<>();
    }

    /**
     * Parses one page. If the code is not 0, the method returns early, but the finally block still
     * stops the indicators. For example, page 3 with an empty list shows a toast and appends
     * nothing, while page 1 with an empty list just leaves the view as it is.
     */
    public void onCommentsLoaded(String response) {
        try {
            Gson gson = new Gson();
            DetailCommenListBean commentListBean = gson.fromJson(response, DetailCommenListBean.class);
            // A null bean or a non-zero code leaves the list untouched.
            if (commentListBean == null || commentListBean.getCode() != 0)
                return;
            List<DetailCommenListBean.Comment> data = commentListBean.getData().getList();
            // Cleared only after a successful parse, so a failed refresh keeps the old comments on
            // screen.
            if (refreshing) {
                comments.clear();
            }
            if (data != null && data.size() == 0 && page > 1) {
                showCustomToast("没有更多内容啦~");

            }else {
                if (data != null && data.size() > 0) {
                    comments.addAll(data);
                    adapter.setComments(comments);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Kept in finally so that a parse exception cannot leave the header or footer
            // spinning.
            finishRefresh();
        }
    }

    /**
     * Each flag is checked on its own and reset before its indicator is told to finish.
     */
    private void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (loadingMore) {
            loadingMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onInputTextChanged(String key) {

    }

    /**
     * Despite the name, this stores the target comment and its author, opens the action dialog and
     * hides the soft keyboard.
     */
    @Override
    public void onLike(int commentId,int userId) {
        this.userId = userId;
        this.commentId = commentId;
        showCommentDialog();
        keyboardLayout.hideKeyboard();
    }

    /**
     * Empty input shows a toast and sends nothing. Mode 0 posts a new comment, mode 2 replies to
     * commentId, and mode 3 reports commentId with the raw content instead of the checked input.
     */
    @Override
    public void onSendButtonClicked(String content) {
        String input = checkInput(content);
        if (CommonUtils.isNull(input)) {
            showCustomToast("输入不能为空");
        }else {
            if (inputMode == 0)
            getPresenter().postComment(chiefNumber,input);
            if (inputMode == 2)
            getPresenter().replyComment(commentId,input);
            else if (inputMode == 3)
                getPresenter().reportComment(commentId, content);
        }
    }

    @Override
    public void onUserDefEmoticonClicked(String extra, String name) {

    }

    @Override
    public void onKeyboardHeightChanged(int panelHeight) {

    }

    /**
     * On success, clears the input, toggles the keyboard and puts the returned comment at the top
     * of the list. A missing comment in the data skips the list update only.
     */
    public void onCommentPosted(String response) {
        try {
            Gson gson = new Gson();
            DetailCommenListBean bean = gson.fromJson(response, DetailCommenListBean.class);
            if (bean == null)
                return;
            if (bean.getCode() == 0) {
                keyboardLayout.clearInputContent();
                resetInputState();
                if (bean.getData().getComment() == null || comments == null)
                    return;
                comments.add(0, bean.getData().getComment());
                adapter.setComments(comments);
                adapter.notifyDataSetChanged();
            } else if (bean.getCode() == -1000) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a support toggle for the comment, keeping its label and bean so that onSupportResult
     * can change the count shown.
     */
    @Override
    public void onReply(int id, TextView textView, DetailCommenListBean.Comment selectedComment) {
        supportView = textView;
        this.selectedComment = selectedComment;
        getPresenter().supportComment(id);
    }

    /**
     * On success, drops every list entry whose id matches and refreshes the adapter. Codes other
     * than 0 and -1000 show the server's "msg" if it is not empty.
     */
    public void onCommentDeleted(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                if (comments != null) {
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).getId() == id) {
                            comments.remove(i);
                        }
                    }
                    adapter.setComments(comments);
                    adapter.notifyDataSetChanged();
                }
            } else if (code == -1000) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
                CommentAllActivity.this.overridePendingTransition(R.anim.slide_bottom_in, 0);
            } else {
                String msg = jsonObject.getString("msg");
                if (!CommonUtils.isNull(msg))
                    showCustomToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The new count starts from the bean's stored supportCount and is only shown in the label. For
     * example, a stored count of 4 with support 1 becomes "5" in the highlight colour, while a
     * count of 1 with support 2 becomes 0 and the label shows the word text instead of a number.
     */
    public void onSupportResult(String response) {
        try {
            int supportCount = selectedComment.getSupportCount();
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                int support = data.getInt("support");
                if (supportView != null) {
                    if (support == 1) {
                        supportView.setTextColor(Color.parseColor("#AC2B3D"));
                        supportCount++;
                        setDrawableRight(supportView,iconMargin,R.mipmap.icon_zan);
                    } else if (support == 2) {
                        // Never goes below zero.
                        if (supportCount > 0)
                            supportCount--;
                        supportView.setTextColor(Color.parseColor("#FFD4D4D4"));
                        setDrawableRight(supportView,iconMargin,R.mipmap.icon_zan_nor);
                    }
                    if (supportCount == 0) {
                        supportView.setText("赞");
                    } else {
                        supportView.setText("" + supportCount);
                    }
                }
            } else if (code == -1000) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            } else {
                String msg = jsonObject.getString("msg");
                if (!CommonUtils.isNull(msg))
                    showCustomToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A toast is shown only for code 0 and code -2201. Because "msg" is read before the code is
     * checked, a response without it throws into the catch and skips the keyboard reset below.
     */
    public void onReportResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            if (code == 0) {
                showCustomToast("感谢您的举报");
            } else if (code == -1000) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            } else {
                if (code == -2201) {
                    if (!CommonUtils.isNull(msg))
                        showCustomToast(msg);
                }
            }
            // A free-text report (mode 3) puts the keyboard back to its start layout and returns
            // to new-comment mode, whatever the response code.
            if (inputMode == 3) {
                keyboardLayout.hideKeyboard();
                keyboardLayout.sendButton.setVisibility(View.GONE);
                keyboardLayout.setStartLayout();
                keyboardLayout.clearInputContent();
                inputMode = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the soft keyboard between shown and hidden, based on its current state.
     */
    public void toggleKeyboard() {
        if (keyboardLayout.isKeyboardPopped()) {
            keyboardLayout.hideKeyboard();
        } else {
            keyboardLayout.popKeyboard();
        }
    }

    /**
     * Flips the function panel between shown and hidden, based on its current state.
     */
    public void toggleFunctionPanel() {
        if (keyboardLayout.isLayoutVisible()) {
            keyboardLayout.hideLayout();
        } else {
            keyboardLayout.showLayout();
        }
    }

    /**
     * Needs userId and commentId to be set by onLike first. If nobody is logged in, it opens
     * LoginActivity and the new dialog is never shown.
     */
    public void showCommentDialog() {
        commentDialog = new Dialog(mActivity, R.style.BottomDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_dialog, null);
        TextView huifu = (TextView) inflate.findViewById(R.id.huifu);
        TextView jubao = (TextView) inflate.findViewById(R.id.jubao);
        user = App.getInstance().getCurrentUser();
        if (user == null) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("login", "finish");
            startActivity(intent);
            CommentAllActivity.this.overridePendingTransition(R.anim.slide_bottom_in, 0);
        } else {
            // On the user's own comment, the first button becomes delete and report is hidden. On
            // anyone else's, it offers reply and report.
            if (user.getData().getUser().getId() == userId) {
                huifu.setText("删除");
                huifu.setOnClickListener(this::onDeleteClick);
                jubao.setVisibility(View.GONE);
            } else {
                huifu.setOnClickListener(this::onInputClick);
                jubao.setOnClickListener(this::onReportClick);
            }
            TextView cancle = (TextView) inflate.findViewById(R.id.cancle);
            cancle.setOnClickListener(this::onCancelClick);

            commentDialog.setContentView(inflate);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            // Stretches the dialog to the full screen width, so it reads as a bottom sheet
            // together with Gravity.BOTTOM.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            inflate.setLayoutParams(layoutParams);
            commentDialog.setCancelable(true);
            commentDialog.setCanceledOnTouchOutside(true);
            commentDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            commentDialog.getWindow().setGravity(Gravity.BOTTOM);
            commentDialog.show();
            VdsAgent.showDialog(commentDialog);
        }
    }

    final void onDeleteClick(android.view.View view) {
        getPresenter().deleteComment(commentId);
    }

    /**
     * Switches send to reply mode, toggles the function panel, restores the keyboard's start
     * layout and closes the dialog.
     */
    final void onInputClick(android.view.View view) {
        inputMode = 2;
        if (inputMode == 2) {
            hideFunctionPanel();
            keyboardLayout.setStartLayout();
            dismissCommentDialog();
        }
    }

    final void onReportClick(android.view.View view) {
        showReportDialog();
        dismissCommentDialog();
    }

    final void onCancelClick(android.view.View view) {
        dismissCommentDialog();
    }


    public void dismissCommentDialog() {
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    /**
     * Calls toggleKeyboard, so the result depends on whether the keyboard is currently up.
     */
    public void resetInputState() {
        toggleKeyboard();
    }

    /**
     * Calls toggleFunctionPanel, so it opens the panel if it is currently hidden.
     */
    public void hideFunctionPanel() {
        toggleFunctionPanel();
    }

    public void dismissReportDialog() {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }

    /**
     * Each of the six options sends its click back to onClick, which tells them apart by view id.
     */
    public void showReportDialog() {
        reportDialog = new Dialog(mActivity, R.style.BottomDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_jubao, null);
        TextView duanzi = (TextView) inflate.findViewById(R.id.duanzi);
        TextView eyi = (TextView) inflate.findViewById(R.id.eyi);
        TextView yingxiao = (TextView) inflate.findViewById(R.id.yingxiao);
        TextView yinhui = (TextView) inflate.findViewById(R.id.yinhui);
        TextView zhengzhi = (TextView) inflate.findViewById(R.id.zhengzhi);
        TextView qita = (TextView) inflate.findViewById(R.id.qita);
        duanzi.setOnClickListener(this);
        eyi.setOnClickListener(this);
        yingxiao.setOnClickListener(this);
        yinhui.setOnClickListener(this);
        zhengzhi.setOnClickListener(this);
        qita.setOnClickListener(this);

        reportDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        reportDialog.show();
        VdsAgent.showDialog(reportDialog);
    }

    /**
     * VdsAgent.onClick is called first, for every click this listener receives.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.duanzi:
            case R.id.eyi:
            case R.id.yingxiao:
            case R.id.yinhui:
            case R.id.zhengzhi:
                // The five preset reasons send their own visible label text as the report reason.
                TextView textView = (TextView) view;
                String reason = textView.getText().toString();
                getPresenter().reportComment(commentId, reason);
                dismissReportDialog();
                break;
            // The last option switches to free-text input in mode 3, so the reason is typed and
            // sent through onSendButtonClicked.
            case R.id.qita:
                showOtherInput();
                dismissReportDialog();
                break;
            case R.id.icon_back:
                finish();
                break;
        }
    }

    /**
     * Mode 3 is set before the panel is toggled, so a later send is routed to reportComment.
     */
    private void showOtherInput() {
        keyboardLayout.setSelfLayout();
        inputMode = 3;
        if (inputMode == 3) {
            toggleFunctionPanel();
        }
    }

    /**
     * Handles a posted comment in the same way as onCommentPosted, but also resets inputMode to 0
     * and shows the server's msg for codes other than 0 and -1000.
     */
    public void onCommentAdded(String response) {
        try {
            Gson gson = new Gson();
            DetailCommenListBean bean = gson.fromJson(response, DetailCommenListBean.class);
            if (bean == null)
                return;
            if (bean.getCode() == 0) {
                keyboardLayout.clearInputContent();
                resetInputState();
                inputMode = 0;
                if (bean.getData().getComment() == null)
                    return;
                DetailCommenListBean.Comment comment = bean.getData().getComment();
                comments.add(0, comment);
                adapter.setComments(comments);
            } else if (bean.getCode() == -1000) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            } else {
                showCustomToast(bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
