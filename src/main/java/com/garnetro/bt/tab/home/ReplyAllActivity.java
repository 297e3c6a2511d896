/*
 * Shows the comments and replies the current user has received as a paged list, and lets the user
 * open the item a comment belongs to, reply to the comment or report it. The presenter fetches
 * pages, and JSON responses come into onTalkListLoaded, onReplySent and onReportResult, which
 * update the shared talkList and the adapter. Choosing a comment's reply action records targetId
 * and targetNumber and opens a bottom dialog. That dialog leads either to the chat keyboard in
 * reply mode or to a dialog of report reasons. inputMode then decides what the keyboard's send
 * button does, so it must be set before the user sends.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.MessageTalkSupportBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.home.presenter.ReplyAllPresenter;
import com.garnetro.bt.tab.home.topic.MyMakeCookDetailActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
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

/**
 * Nucleus reads this annotation to know which presenter class to build; initPresenterFactory below
 * wraps the factory that results.
 */
@RequiresPresenter(ReplyAllPresenter.class)
public class ReplyAllActivity extends BaseActivity<ReplyAllPresenter> implements View.OnClickListener, ChatKeyboardLayout.OnChatKeyBoardListener, TalkSupportAdapter.TalkOpenListener, TalkSupportAdapter.TalkReplyListener{


    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.nullPage)
    LinearLayout nullPage;
    @BindView(R.id.nuText)
    TextView nuText;

    /**
     * Numeric id of the comment picked in onReply; onSendButtonClicked sends it as the target of a
     * free-text report.
     */
    private int targetId;

    @BindView(R.id.kv_bar)
    ChatKeyboardLayout keyboardLayout;

    // 2：回复评论；3：输入其他举报理由
    private int inputMode = 0;

    /**
     * Holds every loaded page in display order; a refresh clears it and a sent reply is inserted
     * at index 0.
     */
    private List<MessageTalkSupportBean.TalkSupportBean> talkList;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    private TalkSupportAdapter talkAdapter;

    /**
     * 1-based page to request; a refresh resets it to 1 and a load-more increments it before its
     * request.
     */
    private int page = 1;
    /**
     * Each flag marks which pull gesture is waiting, so finishRefreshing ends only the matching
     * animation.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    /**
     * Null means nobody is logged in, which showReplyDialog turns into a jump to the login screen.
     */
    private User currentUser;
    private Dialog replyDialog;
    Dialog reportDialog;

    /**
     * Number of the comment picked in onReply, used for replies and for the preset report reasons.
     */
    private String targetNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_all);
        // Binding has to come before initViews and initKeyboard, which use the bound views.
        ButterKnife.bind(this);
        initViews();
        initKeyboard();
        // Set before the getPresenter() call below, so the presenter comes from the injecting
        // factory rather than the plain one.
        initPresenterFactory();
        // Requests the first page at startup; page is still 1 here.
        getPresenter().loadTalkList(page);
    }

    private void initKeyboard() {
        keyboardLayout.setOnChatKeyBoardListener(this);
        // Pops the soft keyboard if it is hidden, or hides it if it is already up.
        toggleKeyboard();
    }

    public void initPresenterFactory() {
        // Keeps the factory built for @RequiresPresenter so the wrapper can hand creation over to
        // it.
        final PresenterFactory<ReplyAllPresenter> factory = getPresenterFactory();
        setPresenterFactory(new PresenterFactory<ReplyAllPresenter>() {
            @Override
            public ReplyAllPresenter createPresenter() {
                return createInjectedPresenter();
            }

            public ReplyAllPresenter createInjectedPresenter() {
                // Creates the presenter the usual way, then lets the application's API component
                // inject its dependencies before returning it.
                ReplyAllPresenter presenter = factory.createPresenter();
                ((App) getApplication()).getApiComponent().inject(presenter);
                return presenter;
            }

        });
    }




    public void onTalkListLoaded(String bean) {
        try{
            // A null or empty response skips straight to the finally block.
            if(!CommonUtils.isNull(bean)) {
                MessageTalkSupportBean talkSupportBean = new Gson().fromJson(bean, MessageTalkSupportBean.class);
                if(talkSupportBean!=null) {
                    if(talkSupportBean.getCode()==0) {
                        // On a pull-down refresh the old items are dropped before page 1 is
                        // appended, so the list is replaced rather than doubled.
                        if(isRefreshing) {
                            talkList.clear();
                        }
                        List<MessageTalkSupportBean.TalkSupportBean> list = talkSupportBean.getData().getList();

                        // Three outcomes: a non-empty page is appended and shown; an empty page
                        // after the first only shows a toast and keeps the list; with nothing
                        // loaded on page 1 the keyboard is hidden and the empty-state page is
                        // shown. For example, a load-more for page 3 that returns [] lands in the
                        // second branch.
                        if(list!=null && list.size()>0) {
                            keyboardLayout.setVisibility(View.VISIBLE);
                            nullPage.setVisibility(View.GONE);
                            talkList.addAll(list);
                            String nickname = currentUser.getData().getUser().getNickName();
                            // The adapter is given the whole accumulated list each time, together
                            // with the logged-in user's nickname.
                            talkAdapter.updateTalkItems(talkList, 1, nickname);
                        }else if(list!=null && list.size()==0 && page>1) {
                            showCustomToast("没有更多内容啦~");
                        }else if(talkList.size()==0 && page==1) {
                            keyboardLayout.setVisibility(View.GONE);
                            nullPage.setVisibility(View.VISIBLE);
                            nuText.setText("你还没有收到评论和回复哦");
                          }
                    }
                }
            }
        }catch (Exception e) {
            // Errors from parsing or from nulls in the response or the current user are printed
            // and otherwise ignored.
            e.printStackTrace();
        }finally {
            // Runs on every path, including exceptions and non-zero codes, so the pull animation
            // is always ended.
            finishRefreshing();
        }
    }



    public void onReplySent(String bean) {
        try {
            MessageTalkSupportBean talkSupportBean = new Gson().fromJson(bean, MessageTalkSupportBean.class);
            if(talkSupportBean!=null && talkSupportBean.getCode()==0) {
                // After a successful reply the typed text is cleared and the keyboard is toggled.
                keyboardLayout.clearInputContent();
                resetKeyboard();
                if(talkSupportBean.getData().getBean()!=null && talkList!=null) {
                    // The new reply returned in the response goes to index 0, which puts it at the
                    // top without a reload.
                    talkList.add(0, talkSupportBean.getData().getBean());
                    String nickname = currentUser.getData().getUser().getNickName();
                    talkAdapter.updateTalkItems(talkList, 1, nickname);
                    talkAdapter.notifyDataSetChanged();
                }
            } else if(talkSupportBean!=null && talkSupportBean.getCode()==-1000) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login","finish");
                startActivity(intent);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }


    public void onReportResult(String bean) {
        try {
            JSONObject obj = new JSONObject(bean);
            // getInt and getString throw if code or msg is missing, which skips all the handling
            // below, including the keyboard reset.
            int code = obj.getInt("code");
            String msg = obj.getString("msg");
            if(code==0) {
                showCustomToast("感谢您的举报");
            }else if(code==-1000){
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login","finish");
                startActivity(intent);
            }else if(code==-2201&&!CommonUtils.isNull(msg)) {
                showCustomToast(msg);
            }
            // After a free-text report the keyboard is hidden, the send button removed and the
            // input cleared back to the start layout, whatever the result code.
            if(inputMode==3) {
                keyboardLayout.hideKeyboard();
                keyboardLayout.sendButton.setVisibility(View.GONE);
                keyboardLayout.setStartLayout();
                keyboardLayout.clearInputContent();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void finishRefreshing() {
        // Each flag is checked on its own, so if a refresh and a load-more are both pending, both
        // are closed.
        if(isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if(isLoadingMore) {
            isLoadingMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    private void initViews() {
        icon_back.setOnClickListener(this::onBackClick);

        // Read once, when the screen is built.
        currentUser = App.getInstance().getCurrentUser();
        talkList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        talkAdapter = new TalkSupportAdapter(this);
        talkAdapter.setOpenListener(this);
        talkAdapter.setReplyListener(this);
        recyclerView.setAdapter(talkAdapter);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        // ARGB colour with full alpha for the header text.
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(this);
        refreshLayout.setBottomView(bottomView);
        // Pull-down and pull-up both go through refreshListener below.
        refreshLayout.setOnRefreshListener(refreshListener);


    }

    // 列表上拉下拉刷新回调
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh always restarts from page 1 and turns load-more back on.
            page = 1;
            isRefreshing = true;
            getPresenter().loadTalkList(page);
            refreshLayout.setEnableLoadmore(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            isLoadingMore = true;
            // page is advanced before the request, so each load-more asks for the page after the
            // last one requested.
            page++;
            getPresenter().loadTalkList(page);
        }
    };


    final void onBackClick(View v) {
        finish();
    }



    /**
     * Toggles rather than forcing the keyboard hidden: if it is not popped at this moment, it is
     * popped instead.
     */
    public void resetKeyboard() {
        toggleKeyboard();

    }




    @Override
    public void onOpen(int position, int targetType, String target) {
        // A null or empty target, or targetType 0, means there is nothing to open.
        if(((target==null) | (targetType==0)) | CommonUtils.isNull(target)) {
            return;
        }
        Intent intent = null;
        // targetType selects the destination screen and the extra key it expects the target under;
        // for example, type 4 opens VideoDetailActivity with chiefNumber. Types not listed leave
        // intent null, so nothing opens.
        switch(targetType) {
            case 1:
                intent = new Intent(mActivity, ContentDetailActivity.class);
                intent.putExtra("directoryNumber", target);
                break;
            case 2:
                intent = new Intent(mActivity, ArticalDetailActivity.class);
                intent.putExtra("directoryNumber", target);
                break;
            case 3:
                intent = new Intent(mActivity, VegatableArticalDetailActivity.class);
                intent.putExtra("promoteNumber", target);
                break;
            case 4:
                intent = new Intent(mActivity, VideoDetailActivity.class);
                intent.putExtra("chiefNumber", target);
                break;
            case 5:
                intent = new Intent(mActivity, WebViewClientActivity.class);
                intent.putExtra("userId", target);
                break;
            case 13:
                intent = new Intent(mActivity, MyMakeCookDetailActivity.class);
                intent.putExtra("produceNumber", target);
                break;

            default:

                break;

        }
        if(intent!=null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

    @Override
    public void onReply(int position, int commentId , String commentNumber) {
        // Both identifiers are kept for later: targetNumber for replies and preset reports,
        // targetId for free-text reports.
        targetId = commentId;
        targetNumber = commentNumber;
        showReplyDialog();
        // Hides the keyboard while the choice dialog is up.
        keyboardLayout.hideKeyboard();
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the GrowingIO tracking agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.zhengzhi:
            case R.id.duanzi:
            case R.id.yingxiao:
            case R.id.eyi:
            case R.id.yinhui:
                // The five preset reasons send the tapped TextView's own label as the report type,
                // against targetNumber.
                TextView reportType = (TextView)v;
                String type = reportType.getText().toString();
                getPresenter().report(targetNumber, type);
                dismissReportDialog();
                break;
            case R.id.qita:
                // The free-text reason switches the keyboard to report input instead of sending
                // now.
                openCustomReportInput();
                dismissReportDialog();
                break;

            default:
                break;
        }
    }


    private void openCustomReportInput() {
        // setSelfLayout together with inputMode 3 makes the next send a report against targetId.
        keyboardLayout.setSelfLayout();
        inputMode = 3;
        if(inputMode==3) {
            toggleEmojiLayout();
        }
    }

    public void showReplyDialog()
    {
        // A new dialog is built on each call and replaces the previous reference.
        replyDialog = new Dialog(mActivity, R.style.BottomDialog);
        View root = LayoutInflater.from(mActivity).inflate(R.layout.content_detail_talk_dialog, null);
        TextView replyButton = root.findViewById(R.id.huifu);
        TextView reportButton = root.findViewById(R.id.jubao);

        // Without a logged-in user the login screen slides in from the bottom, and the dialog is
        // built but never shown.
        if(currentUser==null) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("login","finish");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in,0);
        }else {
            replyButton.setOnClickListener(this::onReplyButtonClick);
            reportButton.setOnClickListener(this::onReportButtonClick);
            TextView cancleButton = root.findViewById(R.id.cancle);
            cancleButton.setOnClickListener(this::onCancelClick);

            replyDialog.setContentView(root);
            // The root was inflated without a parent, so it has layout params only after
            // setContentView attaches it; the width must therefore be set after that call.
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            root.setLayoutParams(layoutParams);
            replyDialog.setCancelable(true);
            replyDialog.setCanceledOnTouchOutside(true);
            // Animates in from the bottom edge and stays anchored there.
            replyDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            replyDialog.getWindow().setGravity(Gravity.BOTTOM);
            replyDialog.show();
            VdsAgent.showDialog(replyDialog);
        }
    }

    final void onReplyButtonClick(View v) {

        // Mode 2 makes the next send a reply to targetNumber; the input layout is toggled and the
        // keyboard reset to its start layout before the dialog closes.
        inputMode = 2;
        if(inputMode==2) {
            showEmojiPanel();
            keyboardLayout.setStartLayout();
            dismissReplyDialog();
        }

    }

    final void onReportButtonClick(View v) {

        // Opens the dialog of report reasons, then closes this one.
        showReportDialog();
        dismissReplyDialog();

    }

    final void onCancelClick(View v) {

        dismissReplyDialog();
    }


    public void showEmojiPanel() {
        toggleEmojiLayout();
    }

    public void toggleEmojiLayout() {
        // Toggles on the layout's own visibility, so a second call restores the first state.
        if (keyboardLayout.isLayoutVisible()) {
            keyboardLayout.hideLayout();
        } else {
            keyboardLayout.showLayout();
        }
    }
    public void toggleKeyboard() {
        if (keyboardLayout.isKeyboardPopped()) {

            keyboardLayout.hideKeyboard();
        } else {

            keyboardLayout.popKeyboard();
        }
    }

    public void dismissReplyDialog()
    {
        // A null dialog or one that is already dismissed is left alone.
        if(replyDialog!=null && replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
    }

    public void showReportDialog()
    {
        // Every reason TextView, including qita, sends its clicks to onClick in this activity.
        reportDialog = new Dialog(mActivity, R.style.BottomDialog);
        View root = LayoutInflater.from(mActivity).inflate(R.layout.content_detail_talk_jubao, null);
        TextView reportZhengZhi = root.findViewById(R.id.zhengzhi);
        reportZhengZhi.setOnClickListener(this);
        TextView reportEyi = root.findViewById(R.id.eyi);
        reportEyi.setOnClickListener(this);
        TextView reportYingXiao = root.findViewById(R.id.yingxiao);
        reportYingXiao.setOnClickListener(this);
        TextView reportDuanZi = root.findViewById(R.id.duanzi);
        reportDuanZi.setOnClickListener(this);
        TextView reportYinHui = root.findViewById(R.id.yinhui);
        reportYinHui.setOnClickListener(this);

        TextView reportQita = root.findViewById(R.id.qita);
        reportQita.setOnClickListener(this);
        reportDialog.setContentView(root);
        // As in showReplyDialog, the width can only be set after setContentView gives the root its
        // layout params.
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        root.setLayoutParams(layoutParams);
        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        reportDialog.show();
        VdsAgent.showDialog(reportDialog);

    }
    public void dismissReportDialog()
    {
        if(reportDialog!=null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }


    @Override
    public void onSendButtonClicked(String text) {
        // The result of checkInput decides whether anything is sent; an empty result stops here
        // with a toast.
        String inputSrc = checkInput(text);
        if(CommonUtils.isNull(inputSrc)) {
            showCustomToast("输入不能为空");
            return;
        }
        // Mode 2 replies with the checked text, mode 3 reports targetId with the raw text as the
        // reason, and mode 0 sends nothing.
        if(inputMode==2) {
            getPresenter().reply(targetNumber, inputSrc);
        }else if(inputMode==3) {
            getPresenter().report(""+targetId, text);
        }
    }

    @Override
    public void onInputTextChanged(String str) {

    }

    @Override
    public void onUserDefEmoticonClicked(String at, String content) {

    }

    @Override
    public void onKeyboardHeightChanged(int cursorPos) {

    }
    /**
     * Back is consumed by keyboardLayout.hideKeyboard() while keyboardLayout.isKeyboardPopped() is
     * true. Otherwise the screen finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(this.keyboardLayout.isKeyboardPopped()) {
                keyboardLayout.hideKeyboard();
                return true;
            }
            // After finish the key event still goes on to super.onKeyDown.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
