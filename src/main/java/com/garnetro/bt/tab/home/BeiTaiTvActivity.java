/*
 * Plays a vertically paged feed of videos and lays a comment panel and several bottom dialogs over
 * the page that is playing: a menu-collection dialog, a create-menu dialog, and dialogs to reply
 * to, delete or report a comment. Feed pages come from getVideoTvList through loadCookBooks. Both
 * the pager and the adapter hand each newly selected page to playVideo, which takes over that
 * page's views, starts playback, installs the swipe-and-tap handler and restarts a one-second
 * progressRunnable on the shared handler. The comment panel is built once in showComments and
 * moved by animatePanel, whose start and end values set panelHidden, the flag that most comment
 * and back-key logic reads. Text sent from keyboardLayout goes to postComment, postReply or
 * reportComment according to inputMode. Each server call subscribes on the io scheduler, observes
 * on the main thread and branches on the response's code field; several handlers open
 * LoginActivity on code -1000.
 */
package com.garnetro.bt.tab.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.CookCollectAdapter;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ShareUtils;
import com.garnetro.bt.utils.VpRecyView;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.NetworkUtil;
import com.dueeeke.videoplayer.util.PlayerConstants;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import com.alibaba.fastjson.JSON;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so that showReportDialog can route its reason buttons to
 * onClick. Implements OnChatKeyBoardListener so that keyboardLayout hands sent text to
 * onSendButtonClicked.
 */
public class BeiTaiTvActivity extends BaseActivity implements View.OnClickListener, ChatKeyboardLayout.OnChatKeyBoardListener {
    @BindView(R.id.kv_bar)
    ChatKeyboardLayout keyboardLayout;
    /**
     * The comment panel's views and adapter are created by the first showComments call and reused
     * after that. They stay null until a comment list has loaded once.
     */
    private View commentDialogView;
    private LinearLayout commentCon;
    private TextView commentTitle;
    private RecyclerView commentRecycler;
    private TodaySupportAdapter commentAdapter;

    /**
     * Page number for the comment list. It is reset to 1 by initViews, by the first panel build
     * and by a reset slide in animatePanel, and incremented by CommentLoadMoreListener.
     * showComments reads it to tell an empty first page from the end of the list.
     */
    private int commentPage;
    /**
     * True until showComments inflates the comment panel. showComments clears it straight away, so
     * the build happens once per activity.
     */
    private boolean commentViewPending;
    /**
     * Screen height in pixels. One sixth of it is the vertical swipe threshold, and fractions of
     * it size the dialogs and the expanded panel container.
     */
    private int screenHeight;
    /**
     * Pixels in one dp. At 3.0, for example, 32 dp becomes 96 px.
     */
    private float pixelPerDp;
    /**
     * Star button of the page whose star was last tapped. loadStarStatus and toggleCollection
     * write to it.
     */
    private TextView starCount;
    /**
     * Comment-count button of the page whose message button was last tapped. postComment writes
     * the new total into it.
     */
    private TextView messageCount;
    /**
     * Feed item whose action button was tapped last. toggleCollection changes its collection count
     * and flag.
     */
    private ContentDetailBean.CookBook currentBook;
    private Dialog talkDialog;
    /**
     * True while the comment panel is out of view. animatePanel sets it in onAnimationStart, so it
     * flips when a slide begins, not when it ends.
     */
    private boolean panelHidden;
    /**
     * Panel height: the display height is divided by five first, then multiplied by four. For 1920
     * px this gives 384 * 4 = 1536.
     */
    private int commentHeight;
    boolean pendingLoad;
    @BindView(R.id.rl_con_animation)
    RelativeLayout rl_con_animation;
    /**
     * Play/pause overlay of the current page. playVideo hides the previous one before taking over
     * a new page.
     */
    private RelativeLayout controlBar;
    /**
     * Control strip of the current page. resetControls shows it again when the overlay is hidden.
     */
    private LinearLayout controlLayout;
    /**
     * enterAnim and exitAnim are the alpha animations that animateView uses to show and hide the
     * header and title.
     */
    private Animation enterAnim;
    private Animation exitAnim;
    /**
     * True while a tap has brought up the header, title and play overlay. A second tap, or five
     * idle ticks of progressRunnable, clears it.
     */
    private boolean controlsVisible;
    /**
     * Fade animations for swapping the control strip and the play overlay.
     */
    private Animation fadeInAnim;
    private Animation fadeOutAnim;
    /**
     * playVideo sets this when a new page starts. The next non-empty comment page in showComments
     * then replaces the adapter's old comments instead of adding to them. showComments clears it,
     * and so does a reset slide in animatePanel.
     */
    private boolean commentResetPending;
    private User currentUser;
    float downY;
    float downX = 0;
    /**
     * menuDialog and menuDialogView are created once and reused. loadMenus treats "dialog showing
     * with a recycler and adapter" as a load-more, and anything else as a request to open the
     * dialog.
     */
    private Dialog menuDialog;
    private View menuDialogView;
    /**
     * Page of the menu list. It starts at 1, MenuRefreshListener increments it, and it is reset
     * whenever either menu dialog is dismissed.
     */
    private int menuPage = 1;
    /**
     * menuRecycler and menuAdapter are set by fillMenuList and nulled when the menu dialog is
     * dismissed, so the next loadMenus opens the dialog afresh.
     */
    private RecyclerView menuRecycler;
    private CookCollectAdapter menuAdapter;
    // 1 = comment on the video, 2 = reply to a comment, 3 = typed report reason
    private int inputMode = 1;
    /**
     * inputTitle and inputDescription hold the trimmed text of the create-menu fields.
     * bindTitleWatcher keeps them current, and they are cleared when that dialog closes.
     */
    String inputTitle = "";
    String inputDescription = "";
    Dialog reportDialog;
    /**
     * Player of the page now playing. playVideo releases it when another page takes over, onPause
     * pauses it and onDestroy releases it.
     */
    private IjkVideoView videoView;
    /**
     * Number of the current page's book. Comments, menus, star status, sharing and the detail page
     * are all requested with it.
     */
    private String videoNumber;
    /**
     * Last play state, 3 or 4, seen on a tap or a seek. When state 7 is reported it decides which
     * play icon to show.
     */
    private int lastPlayState;
    /**
     * Main-thread handler that carries the progressRunnable tick chain. Its queue is emptied with
     * removeCallbacksAndMessages(null) before each new chain is posted.
     */
    private Handler handler = new Handler();
    /**
     * Rebuilt by every playVideo call, it captures that page's player, seek bar and labels.
     */
    private Runnable progressRunnable;
    /**
     * Counts one-second ticks since the last tap, seek or page change. At 5 the visible controls
     * are hidden.
     */
    private int idleTicks;

    private com.scwang.smartrefresh.layout.api.RefreshLayout commentRefreshLayout;
    private com.scwang.smartrefresh.layout.api.RefreshLayout menuRefreshLayout;
    /**
     * Touch surface of the current page. Its listener is removed before the next page's listener
     * is installed, so only one page reacts to touches.
     */
    private View touchView;
    /**
     * nextPage value from the last feed response. It is sent when the pager asks for more through
     * toRequestNextpage.
     */
    private int nextPage;
    /**
     * Total comment count from the last comment load. postComment raises it by one on success.
     */
    private int commentTotal;
    /**
     * Comment chosen in onCommentAction. deleteComment removes this object from the adapter's
     * list.
     */
    private DetailCommenListBean.Comment selectedComment;
    /**
     * Id of the comment being replied to, reported or deleted. onCommentEdit and onCommentAction
     * set it.
     */
    private int targetId;
    CookBookAdapter2 videoAdapter;
    @BindView(R.id.recycler)
    VpRecyView recycler;
    /**
     * When true, a successful reply is not inserted into the comment list. onCommentEdit sets it
     * to false.
     */
    private boolean skipInsert;

    /**
     * Milliseconds that postComment and postReply wait before scrolling the comment list back to
     * its top.
     */
    public final int initialDelay = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bei_tai_tv);
        ButterKnife.bind(this);
        com.gyf.barlibrary.ImmersionBar.with(this).init();
        // initViews must run before the first load, because the response handler adds items to
        // videoAdapter, which initViews creates.
        initViews();
        // The feed starts at page 0. Later pages use the nextPage value the server returns.
        nextPage = 0;
        loadCookBooks(0);
    }

    /**
     * Requests one feed page and adds its list to videoAdapter. It keeps the server's nextPage for
     * the next request. An empty body is ignored, a non-zero code shows the server's msg, and
     * parse or cast failures are only printed.
     */
    private void loadCookBooks(int page) {
        CommonUtils.getRetrofit().create(HomeApi.class).getVideoTvList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody o) {
                        try {
                            String string = o.string();
                            // An empty body leaves nextPage and the adapter unchanged.
                            if (!TextUtils.isEmpty(string)) {
                                ContentDetailBean contentDetailBean = JSON.parseObject(string, ContentDetailBean.class);
                                if (contentDetailBean.getCode() == 0) {
                                    // Stored before the list is checked, so a page that comes back
                                    // empty still moves nextPage on.
                                    nextPage = contentDetailBean.getData().getNextPage();
                                    List<ContentDetailBean.CookBook> list = contentDetailBean.getData().getList();
                                    if (list != null && list.size() > 0) {
                                        videoAdapter.addDataList(list);
                                    }
                                } else {
                                    String msg = contentDetailBean.getMsg();
                                    showCustomToast(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Measures the screen, loads animations, wires keyboardLayout, and creates the pager listener
     * and the feed adapter. All the later handlers rely on these fields. The pager and the adapter
     * both forward a selected page to playVideo with the same fourteen views.
     */
    private void initViews() {
        menuPage = 1;
        controlsVisible = false;
        fadeInAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.danru);
        fadeOutAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.danchu);
        pixelPerDp = CommonUtils.dpToPixel(1, getBaseContext());
        screenHeight = CommonUtils.getScreenHeight(this);
        int margin = 45;
        // 45 dp in pixels, truncated. At 3.0 px/dp this is 135.
        itemPadding = (int) (pixelPerDp * margin);

        int itemMargin = 60;
        // 60 dp in pixels. At 3.0 px/dp this is 180.
        itemSpacing = (int) (pixelPerDp * itemMargin);

        commentResetPending = false;

        commentPage = 1;
        keyboardLayout.setOnChatKeyBoardListener(this);
        screenHeight = CommonUtils.getScreenHeight(this);
        pixelPerDp = CommonUtils.dpToPixel(1, this);
        commentPage = 1;
        inputMode = 1;
        // The comment panel is not inflated here. showComments builds it on the first comment
        // load.
        commentViewPending = true;
        // The panel starts out of view, so the first comment load slides it in.
        panelHidden = true;


        // Integer division happens before the multiply. A display 1925 px tall gives 385 * 4 =
        // 1540, not the 1540.0 that a float sum would give before truncation, and all later
        // heights use this value.
        commentHeight = getResources().getDisplayMetrics().heightPixels / 5 * 4;
        mScreenWid = CommonUtils.getScreenWidth(this);
        // Posted so it runs after the first layout pass. It hides keyboardLayout.inputBar once the
        // view exists.
        keyboardLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardLayout.inputBar.setVisibility(View.GONE);
                keyboardLayout.hideKeyboard();
            }
        });

        enterAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.dkplayer_anim_alpha_in);
        exitAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.dkplayer_anim_alpha_out);
        pendingLoad = false;
        // The pager reports a settled page through onPagerChage and asks for more data through
        // toRequestNextpage.
        recycler.setOnPagerChageListener(new VpRecyView.onPagerChageListener() {
            @Override
            public void onPagerChage(int position, IjkVideoView videoView1, TextView titleTxt, LinearLayout controlLayout1
                    , LinearLayout headerLayout, TextView currentText, TextView totalText, SeekBar seekBar
                    , View touchView1, RelativeLayout con, ImageView playIcon, ContentDetailBean.CookBook item, RelativeLayout rl_loading, ProgressBar pbloading) {
                playVideo(position, videoView1, titleTxt, controlLayout1, headerLayout, currentText, totalText, seekBar, touchView1, con, playIcon, item,rl_loading,pbloading);

            }

            @Override
            public void toRequestNextpage() {

                // Requests whatever page the last response named. Before the first response
                // arrives this is 0.
                loadCookBooks(nextPage);
            }

        });
        videoAdapter = new CookBookAdapter2(this);
        videoAdapter.setListener(new CookBookAdapter2.VideoItemListener() {
            @Override
            public void onItemBound(int position, IjkVideoView videoView1, TextView titleTxt, LinearLayout controlLayout1
                    , LinearLayout headerLayout, TextView currentText, TextView totalText, SeekBar seekBar
                    , View touchView1, RelativeLayout con, ImageView playIcon, ContentDetailBean.CookBook item, RelativeLayout rl_loading, ProgressBar pbloading) {
                playVideo(position, videoView1, titleTxt, controlLayout1, headerLayout, currentText, totalText, seekBar, touchView1, con, playIcon, item,rl_loading,pbloading);
            }

            @Override
            public void onCookBookAction(View v, ContentDetailBean.CookBook cookBook) {
                currentBook = cookBook;
                switch (v.getId()) {
                    case R.id.btn_message:
                        if (v instanceof TextView) {
                            messageCount = (TextView) v;
                        }
                        // Loads page 1 for videoNumber, the page that is playing, not the number
                        // of the tapped item.
                        loadComments(1, videoNumber);
                        break;
                    case R.id.btn_share:
                        // isFastClick stops a quick second tap from opening the share flow twice.
                        if (!isFastClick()) {
                            ShareUtils.cteate(BeiTaiTvActivity.this, 2, videoNumber);
                        }
                        break;
                    case R.id.btn_star:
                        if (v instanceof TextView) {
                            // starCount is only set when the view is a TextView, and loadMenus
                            // only runs in that case.
                            starCount = (TextView) v;
                            loadMenus(1);
                        }
                        break;
                    case R.id.btn_to_detail:
                    case R.id.text_intro:
                        // The detail page is opened for the playing video's number, and only when
                        // one has been set.
                        if (!TextUtils.isEmpty(videoNumber)) {
                            Intent intent = new Intent(getBaseContext(), VideoDetailActivity.class);
                            intent.putExtra("chiefNumber", videoNumber);
                            startActivity(intent);
                        }
                        break;

                    case R.id.img_head:

                        // The check is on videoNumber, but the extra comes from the tapped item's
                        // chef user id, prefixed with "" to make it a string.
                        if (!TextUtils.isEmpty(videoNumber)) {
                            Intent intent = new Intent(getBaseContext(), DaRenDetailActivity.class);
                            intent.putExtra("chefNumber", "" + cookBook.getChefUserId());
                            startActivity(intent);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        videoAdapter.setActivity(this);
        recycler.setAdapter(videoAdapter);

        // The flag and the navigation-bar colour are set inside a try, so any failure here is
        // printed and setup carries on.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.BLACK);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when NetworkUtil reports type 4 and the process-wide PlayerConstants flag is unset.
     * Once the dialog's confirm button sets the flag, later pages start without asking.
     */
    protected boolean isMobileDataBlocked() {
        return NetworkUtil.getNetworkType(getBaseContext()) == 4
                && !PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK;
    }

    /**
     * Takes over the page that just became current. It resets the overlay and idle state, records
     * the video number, starts playback (asking first on the type-4 network), installs the touch
     * handler, restarts the one-second progress ticks for this page's views, then releases the
     * previous player and keeps this one.
     */
    private void playVideo(int position, IjkVideoView videoView1, TextView titleTxt, LinearLayout controlLayout1,
                           LinearLayout headerLayout, TextView currentText, TextView totalText, SeekBar seekBar, View touchView
            , RelativeLayout con, ImageView playIcon, ContentDetailBean.CookBook book,RelativeLayout rl_loading,ProgressBar pbloading) {

        // The header and the play overlay start hidden on each new page. A tap brings them up.
        headerLayout.setVisibility(View.GONE);
            con.setVisibility(View.GONE);
            idleTicks = 0;
            if (this.touchView != null) {
                // Detaches the previous page's touch handler so swipes on it no longer scroll or
                // toggle controls.
                this.touchView.setOnTouchListener(null);
            }
            this.touchView = touchView;
            // A new page always starts in plain comment mode, with its old comments marked for
            // replacement.
            inputMode = 1;
            commentResetPending = true;
            if (controlBar != null) {
                controlBar.setVisibility(View.GONE);
            }
            if (book != null) {
                videoNumber = book.getNumber();
            }
            controlsVisible = false;
            controlLayout = controlLayout1;
            // When this check is true playback waits for the dialog. Confirm sets the global flag
            // and starts; cancel closes the whole activity.
            if (isMobileDataBlocked()) {
                showDialog("\u60a8\u6b63\u5728\u4f7f\u7528\u79fb\u52a8\u7f51\u7edc\uff0c\u7ee7\u7eed\u64ad\u653e\u5c06\u6d88\u8017\u6d41\u91cf", "\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = true;
                        videoView1.start();
                    }
                }, "\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        finish();
                    }
                });
            } else {
                videoView1.start();

            }

        // swipe left opens the detail page, vertical swipes page through the videos, a tap toggles the controls
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only down and up are handled. Movement in between is not tracked, so gestures
                // are judged from the two end points alone.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used, so the thresholds are in screen pixels
                        // whatever the view's position.
                        downY = event.getRawY();
                        downX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        float upY = event.getRawY();
                        float upX = event.getRawX();
                        // Vertical distance is absolute. Horizontal distance is signed and
                        // positive when the finger moved left.
                        int _deltaY = (int) Math.abs(downY - upY);
                        float _deltaX = downX - upX;

                        // Leftward swipe: with mScreenWid 1080 the threshold is 270, so going from
                        // x 900 to x 500 with only 100 px of vertical drift opens the detail page.
                        if (_deltaX > mScreenWid / 4 && _deltaY < mScreenWid / 4) {
                            Intent intent = new Intent(getBaseContext(), VideoDetailActivity.class);
                            intent.putExtra("chiefNumber", book.getNumber());
                            startActivity(intent);

                        } else if (downY - upY > screenHeight / 6 && position < videoAdapter.getDataList().size()) {
                            recycler.smoothScrollToPosition(position + 1);
                        } else if (upY - downY > screenHeight / 6 && position != 0) {
                            recycler.smoothScrollToPosition(position - 1);
                        } else if (_deltaY < 50) {
                            if (!controlsVisible) {
                                controlsVisible = true;
                                // First tap: fades in the header, title and play overlay and hides
                                // the control strip. The icon is then chosen from the current play
                                // state.
                                animateView(headerLayout, true);
                                animateView(titleTxt, true);
                                controlLayout1.setVisibility(View.GONE);
                                controlLayout1.startAnimation(fadeOutAnim);
                                con.setVisibility(View.VISIBLE);
                                con.setAnimation(fadeInAnim);
                                playIcon.setImageResource(R.mipmap.icon_zanting);
                                int playState = videoView1.getCurrentPlayState();
                                Log.e("onTouch: "," ---playState "+playState+" ---");
                                // In states 3 and 4 the icon is set and the state is remembered in
                                // lastPlayState. In state 7 the remembered state picks the icon.
                                // In state 6 the loading view replaces the overlay.
                                if (playState == 3) {
                                    playIcon.setImageResource(R.mipmap.icon_zanting);
                                    lastPlayState = playState;
                                } else if (playState == 4) {
                                    playIcon.setImageResource(R.mipmap.icon_bofang);
                                    lastPlayState = playState;
                                } else if (playState == 7) {
                                    rl_loading.setVisibility(View.GONE);
                                    if (controlsVisible) {
                                        con.setVisibility(View.VISIBLE);
                                        if (lastPlayState == 3) {
                                            playIcon.setImageResource(R.mipmap.icon_zanting);
                                        } else if (lastPlayState == 4) {
                                            playIcon.setImageResource(R.mipmap.icon_bofang);
                                        }
                                    }
                                } else if (playState == 6) {
                                    rl_loading.setVisibility(View.VISIBLE);
                                    if (con.getVisibility() == View.VISIBLE) {
                                        con.setVisibility(View.GONE);
                                    }
                                }

                                // The overlay's click listener is installed again on every tap, so
                                // it always acts on this page's player and icon.
                                con.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        idleTicks = 0;
                                        int playState2 = videoView1.getCurrentPlayState();

                                        // Clears every pending tick. The state-3 branch pauses
                                        // without posting progressRunnable again, so ticks stay
                                        // stopped until a later overlay click restarts them.
                                        handler.removeCallbacksAndMessages(null);
                                        if (playState2 == 3) {
                                            videoView1.pause();
                                            playIcon.setImageResource(R.mipmap.icon_bofang);
                                        } else if (playState2 == 4 || playState2 == 7
                                                || playState2 == 6) {
                                            videoView1.start();
                                            playIcon.setImageResource(R.mipmap.icon_zanting);
                                            if (progressRunnable != null) {
                                                handler.postDelayed(progressRunnable, 1000);
                                            }
                                        } else if (progressRunnable != null) {
                                            handler.postDelayed(progressRunnable, 1000);
                                        }
                                    }
                                });
                            } else {
                                // Second tap: hides the header, title and overlay and brings the
                                // control strip back.
                                idleTicks = 0;
                                resetControls(headerLayout, titleTxt, con, playIcon, false);

                            }
                        }
                        break;
                    default:
                }

                // Consuming every event, including ACTION_DOWN, is what makes ACTION_UP arrive
                // here.
                return true;
            }
        });


        // ticks every second: hides the controls after five idle ticks and keeps the seek bar and times in sync
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposted before anything else, so the one-second cadence continues whatever
                // branch follows.
                handler.postDelayed(this, 1000);
                idleTicks++;
                // Five ticks of about one second each. The counter only restarts while controls
                // are visible, so with controls hidden it keeps growing.
                if (idleTicks >= 5.0) {
                    if (controlsVisible) {
                        idleTicks = 0;
                        // The hide is skipped once the activity is finishing, since the views may
                        // already be going away.
                        if (!isFinishing()) {
                            resetControls(headerLayout, titleTxt, con, playIcon, false);
                            controlLayout1.setVisibility(View.VISIBLE);
                            controlLayout1.startAnimation(fadeInAnim);
                        }
                    }
                }

                int playState= videoView1.getCurrentPlayState();
                Log.e("run: "," --- run_playState  "+playState+" ---");

                // State 6 shows the loading view in place of the overlay. State 7 hides it and
                // restores the icon from lastPlayState. State 4 always shows the play icon.
                if(playState==6){
                    if(con.getVisibility()==View.VISIBLE){
                        con.setVisibility(View.GONE);
                    }
                    rl_loading.setVisibility(View.VISIBLE);
                }else if(playState ==7){
                    rl_loading.setVisibility(View.GONE);
                    if (controlsVisible) {
                        if(lastPlayState==3){
                            playIcon.setImageResource(R.mipmap.icon_zanting);
                        }else if(lastPlayState ==4){
                            playIcon.setImageResource(R.mipmap.icon_bofang);
                        }

                    }
                }else if(playState ==4){
                    playIcon.setImageResource(R.mipmap.icon_bofang);
                }


                // The seek bar and times update only while isPlaying() is true. Otherwise state 5
                // triggers refresh().
                boolean playing = videoView1.isPlaying();
                if (playing) {
                    if(playState==3){
                        if(controlsVisible){
                            playIcon.setImageResource(R.mipmap.icon_zanting);
                        }
                    }

                    int totalDu = (int) videoView1.getDuration();
                    int pos = (int) videoView1.getCurrentPosition();

                    // Position as a fraction of the bar's max. For example, pos 30000 out of
                    // totalDu 120000 with max 1000 gives 250. With totalDu 0 the double division
                    // yields infinity or NaN rather than an exception, and that value is then not
                    // applied.
                    int percent = (int) (pos * 1.0 / totalDu * seekBar.getMax());

                    if (seekBar != null) {

                        // A zero or negative duration disables the bar, so it cannot be dragged
                        // before the length is known.
                        if (totalDu > 0) {
                            seekBar.setEnabled(true);
                            seekBar.setProgress(percent);
                        } else {
                            seekBar.setEnabled(false);
                        }

                        int percent2 = videoView1.getBufferPercentage();

                        // The buffered percentage is multiplied by ten, so 40 becomes 400. At 95
                        // or more the secondary bar is filled to max.
                        if (percent2 >= 95) {
                            seekBar.setSecondaryProgress(seekBar.getMax());
                        } else {
                            seekBar.setSecondaryProgress(percent2 * 10);
                        }
                    }

                    // A new listener is set on every playing tick, which keeps it bound to this
                    // page's player.
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        @Instrumented
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            VdsAgent.onStopTrackingTouch(this, seekBar);
                            // Seek target is the duration scaled by the bar's progress, multiplied
                            // before dividing. For example, 120000 * 250 / 1000 = 30000 ms.
                            long newPosition = (videoView1.getDuration() * seekBar.getProgress()) / seekBar.getMax();
                            videoView1.seekTo((int) newPosition);
                            // A seek counts as activity, so the controls stay up for another five
                            // ticks.
                            idleTicks = 0;
                            if (controlsVisible) {
                                int playState1= videoView1.getCurrentPlayState();
                                Log.e("onTouch: "," ---seekBar "+playState1 +" ---");
                                    if (playState1 == 3) {
                                        playIcon.setImageResource(R.mipmap.icon_zanting);
                                        lastPlayState = playState1;
                                    } else if (playState1== 4) {
                                        playIcon.setImageResource(R.mipmap.icon_bofang);
                                        lastPlayState = playState1;
                                    } else if(playState1==7){
                                        rl_loading.setVisibility(View.GONE);
                                        if (controlsVisible) {
                                            con.setVisibility(View.VISIBLE);
                                        }
                                    }else if(playState1==6){
                                        rl_loading.setVisibility(View.VISIBLE);
                                        if(con.getVisibility()==View.VISIBLE){
                                            con.setVisibility(View.GONE);
                                        }
                                        System.out.println("buffering");
                                    }
                            }

                        }
                    });

                    if (totalText != null) {
                        // Both labels use formatTime, so under an hour they read mm:ss and from an
                        // hour up h:mm:ss.
                        totalText.setText(formatTime(totalDu));
                    }
                    if (currentText != null) {
                        currentText.setText(formatTime(pos));
                    }
                }else if(playState==5){
                    videoView1.refresh();
                }
            }
        };
        // Drops any tick chain still pending from the previous page before starting this page's
        // chain a second from now.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(progressRunnable, 1000);
        controlBar = con;
        if (videoView != null) {
            // The previous page's player is released only after the new page's handlers are in
            // place. The new player then becomes videoView.
            videoView.release();
        }
        videoView = videoView1;
    }

    private int itemPadding;
    private int itemSpacing;

    /**
     * Hides the header, title and play overlay and shows the control strip. The boolean is passed
     * to animateView as its show flag; every call in this file passes false, which hides the
     * header and title.
     */
    private void resetControls(LinearLayout headerLayout, TextView titleTxt, RelativeLayout con, ImageView playIcon, boolean animated) {
        controlsVisible = false;
        animateView(headerLayout, animated);
        animateView(titleTxt, animated);
        if (controlLayout != null) {
            controlLayout.setVisibility(View.VISIBLE);
            controlLayout.setAnimation(fadeInAnim);
        }
        con.setVisibility(View.GONE);
        con.setAnimation(fadeOutAnim);
        // The icon is reset to the pause image, so the next tap starts from a known state until
        // the play state is read.
        playIcon.setImageResource(R.mipmap.icon_zanting);
    }

    /**
     * Turns milliseconds into a clock string, truncating to whole seconds. For example, 3725000 ms
     * is 3725 s, which gives 1 hour, 2 minutes and 5 seconds, written 1:02:05. 65000 ms gives
     * 01:05. Digits follow the default locale.
     */
    protected String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());


        String stringForTime;
        stringBuilder.setLength(0);
        if (hours > 0) {
            stringForTime=  mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            Log.e("stringForTime: "," -->0  "+stringForTime);
        } else {
            stringForTime= mFormatter.format("%02d:%02d", minutes, seconds).toString();
            Log.e("stringForTime: "," --else  "+stringForTime);
        }
        return stringForTime;
    }

    /**
     * Requests page pagen of menus for the playing video. With the menu dialog open and its list
     * set up, results are added to the list. Otherwise the response, even an empty one, opens the
     * dialog through showMenuDialog. Code -1000 opens LoginActivity; any other code shows the
     * server's msg.
     */
    private void loadMenus(int pagen) {
        CommonUtils.getRetrofit().create(HomeApi.class).getDirectoryMenuList(videoNumber, pagen)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");

                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody o) {
                        try {
                            String string = o.string();
                            if (!TextUtils.isEmpty(string)) {
                                ContentDetailBean contentDetailBean = JSON.parseObject(string, ContentDetailBean.class);

                                if (contentDetailBean != null && contentDetailBean.getCode() == 0) {
                                    List<ContentDetailBean.CookBook> list = contentDetailBean.getData().getList();
                                    // The open dialog marks this as a load-more. After a dismiss,
                                    // menuRecycler and menuAdapter are null, so the next call
                                    // opens the dialog again.
                                    if (menuRecycler != null && menuAdapter != null && menuDialog != null && menuDialog.isShowing()) {
                                        if (list != null && list.size() > 0) {
                                            menuAdapter.addDataList(list);

                                        } else {
                                            // An empty later page shows the "no more" toast and
                                            // ends the load-more.
                                            if (pagen != 1) {
                                                showCustomToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u5566~");
                                                if (menuRefreshLayout != null) {
                                                    menuRefreshLayout.finishLoadMore();
                                                }

                                            }
                                        }
                                    } else {
                                        showMenuDialog(list);
                                    }

                                } else if (contentDetailBean.getCode() == -1000) {
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                } else {
                                    String msg = contentDetailBean.getMsg();
                                    showCustomToast(msg);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Showing sets the view visible and then plays enterAnim. Hiding plays exitAnim and then sets
     * the view gone.
     */
    private void animateView(View v, boolean show) {
        if (show) {
            v.setVisibility(View.VISIBLE);
            v.startAnimation(enterAnim);
        } else {
            v.startAnimation(exitAnim);
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the dialog and its view only once and binds them again on every opening. The view is
     * sized to full width and five sixths of the screen height (1600 px on 1920) and shown from
     * the bottom.
     */
    private void showMenuDialog(List<ContentDetailBean.CookBook> list) {
        if (menuDialog == null) {
            menuDialog = new android.app.Dialog(this, R.style.BottomDialog);

        }
        if (menuDialogView == null) {
            menuDialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_title_subtitle, null);
            menuDialog.setContentView(menuDialogView);
        }

        // Binding happens before the layout params are read. setContentView has already attached
        // the view, so getLayoutParams returns a non-null value here.
        bindMenuDialog(menuDialogView, list, menuDialog);

        if (menuDialog != null && menuDialogView != null) {

            ViewGroup.LayoutParams layoutParams = menuDialogView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = screenHeight / 6 * 5;
            menuDialogView.setLayoutParams(layoutParams);
            menuDialog.getWindow().setGravity(Gravity.BOTTOM);
            menuDialog.setCanceledOnTouchOutside(true);
            menuDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            menuDialog.show();
            VdsAgent.showDialog(menuDialog);

        }
    }

    /**
     * Sets up the shared title/subtitle layout as a menu chooser. It hides the subtitle, sets the
     * title and close button, shows the create-new button, fills the list or shows the empty
     * state, and on dismiss resets paging and reloads the star state.
     */
    private void bindMenuDialog(View dialogView, List<ContentDetailBean.CookBook> list, Dialog menuDialog) {
        dialogView.findViewById(R.id.text).setVisibility(View.GONE);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText("\u9009\u62e9\u83dc\u5355");

        // DialogClickListener is built with this dialog for the close icon.
        dialogView.findViewById(R.id.icon_close).setOnClickListener(new DialogClickListener(menuDialog));

        LinearLayout linearCon = (LinearLayout) dialogView.findViewById(R.id.linear_con);
        linearCon.setVisibility(View.VISIBLE);

        View btnCon = dialogView.findViewById(R.id.btn_text_2_con);
        btnCon.setVisibility(View.VISIBLE);

        TextView createBtn = (TextView) dialogView.findViewById(R.id.btn_text_2);
        createBtn.setText("\u521b\u5efa\u65b0\u83dc\u5355");
        // The create button's container gets a TvDialogClickListener built with this activity and
        // the menu dialog.
        btnCon.setOnClickListener(new TvDialogClickListener(this, menuDialog));

        if (list != null && list.size() > 0) {
            fillMenuList(list, dialogView);

        } else {
            showEmptyMenu();
        }

        // Setting the dismiss listener again on each bind replaces the old one, so only one reset
        // runs per dismiss.
        menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                menuPage = 1;
                menuRecycler = null;
                menuAdapter = null;
                menuRefreshLayout = null;
                // Reloading the star state after the dialog closes shows any collection change
                // made inside it on the feed's star button.
                loadStarStatus();

            }
        });


    }

    /**
     * Dismisses the dialog it is given. The view argument is not read.
     */
    static final void dismissMenuDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Opens the create-menu dialog before dismissing the menu dialog. The dismiss then runs the
     * menu dialog's reset listener.
     */
    final void onCreateMenuClick(Dialog menuDialog, View view) {
        showCreateMenuDialog();
        menuDialog.dismiss();
    }

    final static void dismissCreateDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Asks whether the playing video is in any menu. Status 1 sets the selected star icon on
     * starCount, status 2 the normal one, both at 32 dp. Other statuses, and any non-zero code
     * after its msg toast, leave the icon as it is.
     */
    private void loadStarStatus() {
        CommonUtils.getRetrofit().create(HomeApi.class).getDirectoryMenuCollectionStatus(videoNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody o) {
                        try {
                            String string = o.string();
                            if (!TextUtils.isEmpty(string)) {
                                JSONObject jsob = new JSONObject(string);
                                JSONObject data = jsob.getJSONObject("data");
                                int code = jsob.getInt("code");
                                if (code == 0) {
                                    int status = data.getInt("status");
                                    if (status == 1) {
                                        setDrawableTop(starCount, (int) (pixelPerDp * 32), R.mipmap.icon_star_white_sel_tv);
                                    } else if (status == 2) {
                                        setDrawableTop(starCount, (int) (pixelPerDp * 32), R.mipmap.icon_star_white_nor_tv);
                                    }
                                } else {
                                    String msg = jsob.getString("msg");
                                    showCustomToast(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Works on the menuDialogView field, not on a passed view, so it needs showMenuDialog to have
     * created that view first.
     */
    private void showEmptyMenu() {
        menuDialogView.findViewById(R.id.ll_con).setVisibility(View.GONE);
        menuDialogView.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list part and hides the empty part, then attaches a new vertical list with
     * load-more only. The adapter is new on each call and is filled with this first page.
     */
    private void fillMenuList(List<ContentDetailBean.CookBook> list, View dialogView) {
        dialogView.findViewById(R.id.ll_con).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.ll_empty).setVisibility(View.GONE);
        menuRecycler = (RecyclerView) dialogView.findViewById(R.id.recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        menuRecycler.setLayoutManager(linearLayoutManager);

        ViewGroup.LayoutParams params = menuRecycler.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Four sixths of the screen minus 10 dp. For 1920 px at 3.0 px/dp this is 1280 - 30 = 1250
        // px.
        params.height = (screenHeight / 6 * 4 - (int) (pixelPerDp * 10));
        menuRecycler.setLayoutParams(params);

        menuRefreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) dialogView.findViewById(R.id.refreshLayout);
        menuRefreshLayout.setEnableRefresh(false);
        menuRefreshLayout.setEnableLoadMore(true);

        MenuRefreshListener menuRefreshListener = new MenuRefreshListener();
        menuRefreshLayout.setOnLoadMoreListener(menuRefreshListener);

        menuAdapter = new CookCollectAdapter(getBaseContext());
        // Tapping a menu's collect icon calls toggleCollection with that menu and its icon.
        menuAdapter.setListener(new CookCollectAdapter.CollectClickListener() {
            @Override
            public void onCollectClick(ContentDetailBean.CookBook item, ImageView v) {
                toggleCollection(item, v);
            }
        });
        menuAdapter.setMode(1);
        menuRecycler.setAdapter(menuAdapter);
        menuAdapter.addDataList(list);

    }

    /**
     * Adds the playing video to, or removes it from, the given menu. Collection 1 raises
     * currentBook's count by one and shows the selected icon. Collection 2 lowers it, but never
     * below zero, and shows the normal icon. The resulting count is then written to starCount.
     */
    private void toggleCollection(ContentDetailBean.CookBook item, ImageView icon) {
        CommonUtils.getRetrofit().create(HomeApi.class).collectDirectoryMenu(videoNumber, "" + item.getMenuId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody o) {
                        try {
                            String string = o.string();
                            if (!TextUtils.isEmpty(string)) {
                                JSONObject jsob = new JSONObject(string);
                                JSONObject data = jsob.getJSONObject("data");
                                int code = jsob.getInt("code");
                                if (code == 0) {
                                    int collection = data.getInt("collection");
                                    int count = 0;
                                    if (collection == 1) {
                                        count = currentBook.getCollectionCount() + 1;
                                        icon.setImageResource(R.mipmap.icon_star_sel);
                                        showCustomToast("\u5df2\u6536\u85cf");
                                        currentBook.setCollectionCount(count);
                                        currentBook.setCollection(1);
                                    } else if (collection == 2) {
                                        count = currentBook.getCollectionCount() - 1;
                                        // Clamped at zero. For example, a count of 0 minus 1 gives
                                        // -1, which becomes 0.
                                        count = count >= 0 ? count : 0;
                                        starCount.setText("" + count);
                                        currentBook.setCollectionCount(count);
                                        currentBook.setCollection(2);
                                        icon.setImageResource(R.mipmap.icon_collect_nor);
                                        showCustomToast("\u53d6\u6d88\u6536\u85cf");
                                    }

                                    if (starCount != null) {
                                        starCount.setText("" + count);
                                    }


                                } else {
                                    String msg = jsob.getString("msg");
                                    showCustomToast(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Builds a new create-menu dialog every time, held only in this local, which is separate from
     * the menuDialog field. Its height is five sixths of the display metrics height.
     */
    private void showCreateMenuDialog() {
        Dialog menuDialog = new Dialog(this, R.style.BottomDialog);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_title_subtitle, null);
        menuDialog.setContentView(dialogView);

        bindCreateMenuDialog(dialogView, menuDialog);

        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 6 * 5;
        dialogView.setLayoutParams(layoutParams);
        menuDialog.getWindow().setGravity(Gravity.BOTTOM);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        menuDialog.show();
        VdsAgent.showDialog(menuDialog);
    }

    /**
     * Fills the shared layout with two label-plus-field rows: the title (required) and the
     * description. The confirm button starts grey and without a listener. Dismissing the dialog
     * clears both inputs, resets menuPage and reloads the star state.
     */
    private void bindCreateMenuDialog(View dialogView, Dialog dialog) {
        dialogView.findViewById(R.id.text).setVisibility(View.GONE);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText("\u521b\u5efa\u65b0\u83dc\u5355");
        dialogView.findViewById(R.id.icon_close).setOnClickListener(new DialogDismissListener(dialog));
        dialogView.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.btn_text_2_con).setVisibility(View.VISIBLE);
        View btn = dialogView.findViewById(R.id.btn_text_2);
        btn.setBackground(getResources().getDrawable(R.drawable.shape_gray_solid_yuanjiao_ffcccccc));
        LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.cheap_car_con);
        layout.setBackgroundColor(Color.WHITE);

        // Clears the container first so that rebinding does not add the rows twice.
        layout.removeAllViews();
        for (int i = 0; i < 2; i++) {
            View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_item_textview_eittext, null);
            TextView t1 = (TextView) view.findViewById(R.id.title);
            EditText edit = (EditText) view.findViewById(R.id.edit);

            if (i == 0) {
                t1.setText("\u83dc\u5355\u6807\u9898");
                // Tenths of a dp. With pixelPerDp 3 this gives 3 px top and 4 px end (4.5
                // truncated).
                t1.setPadding(0, (int) (pixelPerDp * 10 / 10), (int) (pixelPerDp * 15 / 10), 0);
                edit.setHint("\u5fc5\u586b\uff0c20\u5b57\u4ee5\u5185");
                bindTitleWatcher(edit, btn, true, dialog);
            } else if (i == 1) {
                t1.setText("\u83dc\u5355\u63cf\u8ff0");
                // 30 tenths of a dp on top. At 3.0 px/dp that is 9 px top and 4 px end.
                t1.setPadding(0, (int) (pixelPerDp * 30 / 10), (int) (pixelPerDp * 15 / 10), 0);
                edit.setHint("\u9009\u586b");
                bindTitleWatcher(edit, btn, false, dialog);
            }
            layout.addView(view);
        }
        // The inner container is also set to five sixths of the screen height, so the content
        // fills the dialog.
        View dialogCon = dialogView.findViewById(R.id.dialog_);
        ViewGroup.LayoutParams params = dialogCon.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = screenHeight / 6 * 5;
        dialogCon.setLayoutParams(params);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inputTitle = "";
                inputDescription = "";
                menuPage = 1;
                loadStarStatus();

            }
        });
    }

    /**
     * Writes the trimmed text to inputTitle or inputDescription depending on isTitle. After every
     * change it checks inputTitle, so an edit to the description re-evaluates the button as well.
     * A title made only of spaces trims to empty and leaves the button disabled.
     */
    private void bindTitleWatcher(EditText editText, View btn, boolean isTitle, Dialog dialog) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                if (isTitle) {
                    inputTitle = input;
                } else {
                    inputDescription = input;
                }

                // the confirm button is only active once a title has been entered
                if (!TextUtils.isEmpty(inputTitle)) {
                    btn.setBackground(getResources().getDrawable(R.drawable.shape_black_solid_yuanjiao));
                    // A new BeiTaiTvDialogClickListener is attached on each change while a title
                    // is present.
                    btn.setOnClickListener(new BeiTaiTvDialogClickListener(BeiTaiTvActivity.this, dialog));
                } else {
                    btn.setOnClickListener(null);
                    btn.setBackground(getResources().getDrawable(R.drawable.shape_gray_solid_yuanjiao_ffcccccc));
                }
            }

        });
    }

    /**
     * Sends the current title and description. The view argument is not read.
     */
    final void onDialogClick(Dialog dialog, View view) {

        collectMenu(inputTitle, inputDescription, dialog);
    }

    /**
     * Saves a new menu with the given title and description for the playing video. Code 0
     * dismisses the dialog, which triggers its reset listener, and shows a toast. Any other code
     * shows the server's msg.
     */
    private void collectMenu(String inputTitle, String inputDescription, Dialog dialog) {
        CommonUtils.getRetrofit().create(HomeApi.class).saveDirectoryMenu(inputTitle, inputDescription, videoNumber).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody o) {
                        try {
                            String string = o.string();
                            if (!TextUtils.isEmpty(string)) {
                                JSONObject jsob = new JSONObject(string);
                                int code = jsob.getInt("code");
                                if (code == 0) {// SUCCESS
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    showCustomToast("\u6536\u85cf\u6210\u529f");

                                } else {
                                    String msg = jsob.getString("msg");
                                    showCustomToast(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Routes sent text by inputMode. Modes 1 and 2 send the checkInput result. Mode 3 sends the
     * original str as the report reason. An empty check result stops all three with a toast; any
     * other mode does nothing.
     */
    @Override
    public void onSendButtonClicked(String str) {

        String comment = checkInput(str);
        if (CommonUtils.isNull(comment)) {
            showCustomToast("\u8f93\u5165\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            if (inputMode == 1) {
                postComment(videoNumber, comment);

            } else if (inputMode == 2) {
                postReply(targetId, comment);
            } else if (inputMode == 3) {
                reportComment(targetId, str);
            }
        }


    }

    /**
     * Posts a comment on the given video. On code 0 it raises commentTotal and shows it in the
     * panel title and the message button, resets to comment mode, clears and hides the input, puts
     * the returned comment first and scrolls to the top after initialDelay. Code -1000 opens
     * LoginActivity; any other code shows the server's msg.
     */
    private void postComment(String typeId, String comment) {
        CommonUtils.getRetrofit().create(HomeApi.class).saveComment(typeId, comment, 1).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showCustomToast(getResources().getString(R.string.meiwang));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody o) {
                        try {
                            String string = o.string();
                            if (!TextUtils.isEmpty(string)) {
                                try {
                                    // Gson parses the body into the same bean the comment list
                                    // uses. Failures are caught by the inner try and only printed.
                                    com.google.gson.Gson gson = new com.google.gson.Gson();
                                    DetailCommenListBean submitCommentBean = gson.fromJson(string, DetailCommenListBean.class);

                                    if (submitCommentBean != null && submitCommentBean.getCode() == 0) {
                                        commentTotal++;
                                        commentTitle.setText("\u5168\u90e8" + commentTotal + "\u6761\u7559\u8a00");

                                        if (messageCount != null) {
                                            messageCount.setText("" + commentTotal);
                                        }
                                        inputMode = 1;
                                        keyboardLayout.clearInputContent();
                                        keyboardLayout.hideLayout();
                                        if (submitCommentBean.getData().getComment() != null) {
                                            List<DetailCommenListBean.Comment> cmList = new ArrayList<DetailCommenListBean.Comment>();
                                            cmList.add(submitCommentBean.getData().getComment());
                                            commentAdapter.prependItems(cmList);
                                            // A separate Handler is used, so
                                            // removeCallbacksAndMessages on the progress handler
                                            // does not cancel this scroll.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    commentRecycler.scrollToPosition(0);
                                                }
                                            }, initialDelay);
                                        }

                                    } else if (submitCommentBean != null && submitCommentBean.getCode() == -1000) {
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);
                                    } else {
                                        String msg = submitCommentBean.getMsg();

                                        showCustomToast(msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Posts a reply to comment itemId. On code 0 it clears and hides the input, restores the panel
     * sizes after 700 ms, returns to comment mode and, unless skipInsert is set, inserts the
     * returned comment first and scrolls up. commentTotal and the title are left unchanged.
     */
    private void postReply(int itemId, String reply) {
        CommonUtils.getRetrofit().create(HomeApi.class).replyComment(itemId, reply).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showCustomToast(getResources().getString(R.string.meiwang));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody o) {
                        try {
                            String string = o.string();
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            DetailCommenListBean submitCommentBean = gson.fromJson(string, DetailCommenListBean.class);

                            if (submitCommentBean != null && submitCommentBean.getCode() == 0) {
                                keyboardLayout.clearInputContent();
                                keyboardLayout.hideLayout();
                                resetCommentLayout();
                                inputMode = 1;
                                if (submitCommentBean.getData().getComment() != null) {

                                    if (skipInsert) {
                                        System.out.println("sss");
                                    } else {
                                        // Inserts into the adapter's own list and then refreshes
                                        // it all, where postComment uses prependItems.
                                        commentAdapter.getComments().add(0, submitCommentBean.getData().getComment());
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            commentRecycler.scrollToPosition(0);
                                        }
                                    }, initialDelay);
                                }
                            } else if (submitCommentBean != null && submitCommentBean.getCode() == -1000) {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                            } else {
                                String msg = submitCommentBean.getMsg();
                                if (!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * After 700 ms, puts commentCon back to commentHeight aligned to the bottom and the animation
     * container back to full screen height. A failure on the container is printed and does not
     * stop the rest.
     */
    private void resetCommentLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentCon.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = commentHeight;
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                commentCon.setLayoutParams(params);
                try {
                    ViewGroup.LayoutParams params1 = rl_con_animation.getLayoutParams();
                    params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params1.height = screenHeight;
                    rl_con_animation.setLayoutParams(params1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 700);
    }



    /**
     * The remaining keyboard callbacks are required by the listener interface and need no action
     * here.
     */
    @Override
    public void onInputTextChanged(String ss) {

    }

    @Override
    public void onKeyboardHeightChanged(int height) {

    }

    @Override
    public void onUserDefEmoticonClicked(String input, String s1) {

    }

    /**
     * Handles the report dialog's reason buttons. "qita" switches the input to typed-reason mode,
     * and the other five send their own label text as the reason. The report dialog is closed in
     * both cases. Any other id is ignored.
     */
    @Override
    @OnClick
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.qita:
                selectOtherInput();
                dismissReportDialog();
                break;

            case R.id.eyi:
            case R.id.yingxiao:
            case R.id.zhengzhi:
            case R.id.yinhui:
            case R.id.duanzi:
                TextView t1 = (TextView) v;
                // The visible label text is what gets sent as the reason.
                String reason = t1.getText().toString();
                reportComment(targetId, reason);
                dismissReportDialog();
                break;
        }
    }

    /**
     * Loads one page of comments for a video. A non-zero code is ignored without a message. A
     * first page also calls keyboardLayout.hideKeyboard().
     */
    private void loadComments(final int page, String chiefNumber) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getCommentList(page, chiefNumber, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody o) {
                        try {
                            String string = o.string();
                            if (!TextUtils.isEmpty(string)) {
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                DetailCommenListBean contentDetailBean = gson.fromJson(string, DetailCommenListBean.class);
                                if (contentDetailBean.getCode() == 0) {
                                    try {

                                        // Total is stored before showComments runs, so a newly
                                        // built panel title shows it.
                                        commentTotal = contentDetailBean.getData().getTotal();
                                        List<DetailCommenListBean.Comment> commentList = contentDetailBean.getData().getList();
                                        // A null list skips showComments, so the panel is neither
                                        // built nor moved for that response.
                                        System.out.println("sss");

                                        if (commentList != null) {
                                            showComments(commentList);

                                        }
                                        // Reads the commentPage field, not the page argument.
                                        if (commentPage == 1) {
                                            keyboardLayout.hideKeyboard();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    // builds the comment panel on first use, then slides it in or appends the loaded page
    private  void showComments(List<DetailCommenListBean.Comment> commentList) {
        // First call only: inflates the shared layout, sizes it to commentHeight at the bottom and
        // adds it to rl_con_animation. It then moves it out of view instantly and wires the close
        // icon, load-more, title and comment adapter.
        if (commentViewPending) {
            commentViewPending = false;
            commentPage = 1;
        commentDialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_title_subtitle, null);
            RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, commentHeight);
        clp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        commentDialogView.setLayoutParams(clp);
        commentCon = (LinearLayout) commentDialogView.findViewById(R.id.dialog_);

        keyboardLayout.setCardCon(commentCon,panelHidden,commentHeight,"tag");
            ViewGroup.LayoutParams lp = commentCon.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = commentHeight;
            commentCon.setLayoutParams(lp);


            rl_con_animation.setVisibility(View.VISIBLE);
            // The panel view becomes a child of the animation container, so moving the container
            // moves the panel.
            rl_con_animation.addView(commentDialogView);

            // start < end with zero duration puts the panel one panel height down at once, without
            // a visible slide.
            animatePanel(0, commentHeight, 0, false);
            ImageView commentCloseBtn= (ImageView)commentDialogView.findViewById(R.id.icon_close);
            // BeiTaiTvClickListener is built with this activity for the panel's close icon.
            commentCloseBtn.setOnClickListener(new BeiTaiTvClickListener(this));

            commentRefreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) commentDialogView.findViewById(R.id.refreshLayout);
            commentRefreshLayout.setEnableRefresh(false);
            CommentLoadMoreListener commentLoadMoreListener = new CommentLoadMoreListener();
            commentRefreshLayout.setOnLoadMoreListener(commentLoadMoreListener);

            commentDialogView.findViewById(R.id.text).setVisibility(View.GONE);
            commentDialogView.findViewById(R.id.linear_con).setVisibility(View.VISIBLE);

            commentTitle = (TextView) commentDialogView.findViewById(R.id.title);
            commentTitle.setGravity(Gravity.LEFT);
            commentTitle.setTextSize(18);
            commentTitle.setPadding(0, 0, 0, 0);
            // The title text is built around commentTotal, which loadComments set just before this
            // call.
            commentTitle.setText("\u5168\u90e8" + commentTotal + "\u6761\u7559\u8a00");
            commentTitle.setTextColor(Color.parseColor("#FF272B2C"));
            commentTitle.getPaint().setFakeBoldText(true);

            commentRecycler = (RecyclerView) commentDialogView.findViewById(R.id.recycler);


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            commentRecycler.setLayoutManager(linearLayoutManager);

            commentAdapter = new TodaySupportAdapter<>(getBaseContext(), null, 21);
            commentAdapter.setCommentListener(new TodaySupportAdapter.CommentListener() {
                @Override
                public void onCommentEdit(int targetId, int userId, String displayName) {
                    BeiTaiTvActivity.this.targetId = targetId;
                    BeiTaiTvActivity.this.userId = userId;
                    inputMode = 2;
                    skipInsert = false;
                    keyboardLayout.getInputEditText().setHint("@"+displayName);

                    // Shows the input unless the panel is hidden while the layout is already
                    // visible.
                    if(!panelHidden||!keyboardLayout.isLayoutVisible()){
                        keyboardLayout.showLayout();
                    }

                }

                @Override
                public void onCommentLikeClick(int position, TextView countText, ImageView likeImage, DetailCommenListBean.Comment comment) {
                    supportComment(comment, countText, likeImage);
                }

                @Override
                public void onCommentAction(int targetId, int userId, DetailCommenListBean.Comment item) {
                    selectedComment = item;
                    BeiTaiTvActivity.this.targetId = targetId;
                    BeiTaiTvActivity.this.userId = userId;
                    keyboardLayout.hideKeyboard();
                    try {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentCon.getLayoutParams();
                        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        params.height = commentHeight;
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        commentCon.setLayoutParams(params);
                        ViewGroup.LayoutParams params1 = rl_con_animation.getLayoutParams();
                        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params1.height = screenHeight;
                        rl_con_animation.setLayoutParams(params1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showTalkDialog();
                }
            });
            commentRecycler.setAdapter(commentAdapter);
        }
        if (commentAdapter != null) {
            if (commentList != null && commentList.size() > 0) {
                // If the panel is hidden, a non-empty page first slides it in with reset. In
                // onAnimationStart that clears the adapter's list and sets commentPage to 1. The
                // add below only runs once panelHidden reads false.
                if (!(commentViewPending) && panelHidden) {
                    animatePanel(commentHeight, 0, 300, true);
                }
                if (!(commentViewPending) && (!(panelHidden))) {
                    // Replaces the previous video's comments once after a page change. Later pages
                    // of the same video are added to the end.
                    if (commentResetPending) {
                        commentResetPending = false;
                        commentAdapter.getComments().clear();
                    }
                    commentAdapter.appendItems(commentList);
                    commentAdapter.notifyDataSetChanged();
                }

            } else {
                // An empty first page still opens the panel: it clears old comments, updates the
                // title, slides in and shows the input with its default hint, so a first comment
                // can be written.
                if (commentPage == 1 && commentList != null && commentList.size() == 0) {
                    if (commentResetPending || panelHidden) {
                        List<DetailCommenListBean.Comment> comments = commentAdapter.getComments();
                        if (comments != null) {
                            comments.clear();
                            commentAdapter.replaceItems(comments);
                        }
                        commentTitle.setText("\u5168\u90e8" + commentTotal + "\u6761\u7559\u8a00");
                        animatePanel(commentHeight, 0, 300, true);
                        keyboardLayout.setStartLayout();
                        keyboardLayout.showLayout();
                        keyboardLayout.getInputEditText().setHint("\u5199\u4e0b\u4f60\u60f3\u8bf4\u7684\u5427~");
                    }
                } else if (commentPage != 1 && commentList.size() == 0) {
                    Toast toast = Toast.makeText(getBaseContext(), "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u5566~", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    // Load-more stays disabled for the rest of the activity, because no code here
                    // enables it again.
                    commentRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }

    /**
     * Asks for the next comment page and closes the load-more spinner at once, before the response
     * arrives.
     */
    public class CommentLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            commentPage++;
            loadComments(commentPage, videoNumber);
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Slides the panel out over 300 ms with reset. The view argument is not read.
     */
    final void collapseCommentPanel( View view) {
        animatePanel(0, commentHeight, 300, true);
    }

    /**
     * Toggles the like on a comment and updates its row. Support 1 adds one, turns the count red
     * and shows the red icon. Support 2 subtracts one only when the count is above zero. A
     * resulting count of 0 blanks the label. For example, 1 with support 2 becomes 0, the icon
     * turns grey and the label becomes empty.
     */
    private void supportComment(final DetailCommenListBean.Comment comment, final TextView supportCountText, final ImageView likeImage) {
        CommonUtils.getRetrofit().create(HomeApi.class).supportComment(comment.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {

                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody o) {
                        try {
                            String string = o.string();
                            JSONObject jobj = new JSONObject(string);
                            int code = jobj.getInt("code");
                            if (code == 0) {
                                // Starts from the count stored on the comment bean and writes the
                                // result back, so repeated toggles build on each other.
                                int count = comment.getProduceSupportCount();
                                JSONObject jobj2 = jobj.getJSONObject("data");
                                int support = jobj2.getInt("support");
                                // support: 1 = liked, 2 = like withdrawn
                                if (supportCountText != null) {
                                    if (support == 1) {
                                        count++;
                                        supportCountText.setText("" + count);
                                        supportCountText.setTextColor(Color.parseColor("#AC2B3D"));
                                        likeImage.setImageResource(R.mipmap.icon_zan_red);
                                    } else if (support == 2) {
                                        if (count > 0) {
                                            count--;
                                            supportCountText.setText("" + count);
                                            // At zero the colour is not changed, because the label
                                            // is blanked below anyway.
                                            if (count != 0)
                                                supportCountText.setTextColor(Color.parseColor("#FFD4D4D4"));
                                            likeImage.setImageResource(R.mipmap.icon_zan_gray);
                                        }
                                    }
                                    comment.setProduceSupportCount(count);
                                    if (count == 0) {
                                        supportCountText.setText("");
                                    }
                                }
                            } else if (code == -1000) {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                            } else {

                                String string2 = jobj.getString("msg");
                                if (!CommonUtils.isNull(string2)) {
                                    showCustomToast(string2);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }



    // slides the comment panel; start < end hides it, start > end shows it
    private void animatePanel(final int start, final int end, final int duration, final boolean reset) {
        // Moves rl_con_animation by translationY from start to end pixels. For example, (0, 1536)
        // moves it down one panel height out of view, and (1536, 0) brings it back.
        ObjectAnimator oa = ObjectAnimator.ofFloat(rl_con_animation, "translationY", start, end);
        oa.setRepeatMode(ValueAnimator.RESTART);
        // A duration of 0, used by showComments and the back key, makes the move instant.
        oa.setDuration(duration);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                super.onAnimationStart(a);
                // Sliding out: marks the panel hidden, stops the container taking clicks, closes
                // the keyboard, shrinks the container to its content and clears its background.
                if (start < end) {
                    panelHidden = true;
                    rl_con_animation.setClickable(false);
                    // A slide out first closes the keyboard if keyboardLayout.isKeyboardPopped() reports it
                    // open.
                    if (keyboardLayout != null && keyboardLayout.isKeyboardPopped()) {
                        keyboardLayout.hideKeyboard();
                    }
                    ViewGroup.LayoutParams params = rl_con_animation.getLayoutParams();
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    rl_con_animation.setBackgroundColor(getResources().getColor(R.color.transparent));
                    rl_con_animation.setLayoutParams(params);

                } else if (start > end) {
                    rl_con_animation.setClickable(true);
                    panelHidden = false;
                    keyboardLayout.setStartLayout();
                    keyboardLayout.getInputEditText().setHint("\u5199\u4e0b\u4f60\u60f3\u8bf4\u7684\u5427~");
                    // Runs 300 ms later, when the slide in has finished, and shows
                    // keyboardLayout.inputBar.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboardLayout.openKeyboard();
                            keyboardLayout.inputBar.setVisibility(View.VISIBLE);

                        }
                    }, 300);
                }
                // reset starts comment paging over and empties the adapter's list. The adapter is
                // not notified here; the next set of items or a notify call updates the screen.
                if (reset) {
                    commentPage = 1;
                    commentResetPending = false;
                    if (commentAdapter != null) {
                        List<DetailCommenListBean.Comment> comments = commentAdapter.getComments();
                        if (comments != null) {
                            comments.clear();
                        }
                    }
                }

            }

            @Override
            public void onAnimationEnd(Animator a) {
                super.onAnimationEnd(a);
                // At the end of either slide the width is set to the screen width. Only a shown
                // panel gets full screen height and a dark backdrop with alpha A6, about 65%
                // opaque.
                ViewGroup.LayoutParams params = rl_con_animation.getLayoutParams();
                params.width = mScreenWid;
                if (!panelHidden) {
                    params.height = screenHeight;
                    rl_con_animation.setBackgroundColor(Color.parseColor("#A6000000"));
                }
                rl_con_animation.setLayoutParams(params);

            }
        });
        oa.start();
    }

/**
 * Builds a new bottom sheet for the chosen comment. Without a logged-in user it opens
 * LoginActivity and shows nothing. On the user's own comment the reply button is relabelled and
 * wired to BeiTaiTvClickListener2 and the report button is hidden. On anyone else's comment the
 * reply button is hidden and the report button is wired.
 */
public void showTalkDialog() {
    talkDialog = new Dialog(this, R.style.BottomDialog);
    View dialogView = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_dialog, null);
    TextView btnReply = (TextView) dialogView.findViewById(R.id.huifu);
    TextView btnReport = (TextView) dialogView.findViewById(R.id.jubao);
    // The user is read from App on every call, so a login made after the last call is seen.
    currentUser = App.getInstance().getCurrentUser();
    if (currentUser == null) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("login", "finish");
        startActivity(intent);
    } else {
        // own comments can be deleted, others can be reported
        if (currentUser.getData().getUser().getId() == userId) {
            btnReply.setText("\u5220\u9664");
            btnReply.setOnClickListener(new BeiTaiTvClickListener2(this));
            btnReport.setVisibility(View.GONE);
        } else {
            btnReply.setVisibility(View.GONE);
            btnReport.setOnClickListener(new BeiTaiTvSecondaryClickListener(this));
        }

        TextView btnCancel = (TextView) dialogView.findViewById(R.id.cancle);
        btnCancel.setOnClickListener(new BeiTaiTvClickListener3(this));
        talkDialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        talkDialog.setCancelable(true);
        talkDialog.setCanceledOnTouchOutside(true);
        // Set Dialog Animation
        talkDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        talkDialog.getWindow().setGravity(Gravity.BOTTOM);
        talkDialog.show();
        VdsAgent.showDialog(talkDialog);
    }


}

    /**
     * Deletes the comment whose id is in targetId. The view argument is not read.
     */
    final void onDeleteClick(View view) {
        deleteComment(targetId);
    }

    /**
     * Opens the reason sheet first, then closes the reply/delete sheet.
     */
    final void onReportClick(View view) {
        showReportDialog();
        dismissTalkDialog();
    }

    final void onCancelClick(View view) {
        dismissTalkDialog();
    }

    /**
     * Safe to call when the sheet was never shown or is already closed, because of the null and
     * isShowing checks.
     */
    public void dismissTalkDialog() {
        if (talkDialog != null && talkDialog.isShowing()) {
            talkDialog.dismiss();
        }
    }

    /**
     * Deletes comment cId. On code 0 it removes selectedComment from the adapter's list and
     * refreshes it. Code -1000 opens LoginActivity; any other code shows the server's msg.
     * Whenever the body is non-empty, the talk sheet is closed in the finally block, whatever the
     * outcome.
     */
    private void deleteComment(int cId) {
        CommonUtils.getRetrofit().create(HomeApi.class).deleteComment(cId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {

                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody o) {
                        try {
                            String string = o.string();
                            if (!TextUtils.isEmpty(string)) {
                                try {
                                    JSONObject jobj = new JSONObject(string);
                                    int code = jobj.getInt("code");
                                    if (code == 0) {
                                        // Removes by object, so this depends on selectedComment
                                        // being the same item the adapter holds.
                                        commentAdapter.getComments().remove(selectedComment);
                                        commentAdapter.notifyDataSetChanged();

                                    } else if (code == -1000) {
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);
                                    } else {

                                        String msg = jobj.getString("msg");
                                        if (!CommonUtils.isNull(msg)) {
                                            showCustomToast(msg);
                                        }

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    dismissTalkDialog();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a new reason sheet. Its six reason views are routed to this activity's onClick, which
     * sends or types the reason and closes the sheet.
     */
    public void showReportDialog() {
        reportDialog = new Dialog(this, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_jubao, null);
        ((TextView) dialogView.findViewById(R.id.duanzi)).setOnClickListener(this);
        ((TextView) dialogView.findViewById(R.id.eyi)).setOnClickListener(this);
        ((TextView) dialogView.findViewById(R.id.yingxiao)).setOnClickListener(this);
        ((TextView) dialogView.findViewById(R.id.yinhui)).setOnClickListener(this);
        ((TextView) dialogView.findViewById(R.id.zhengzhi)).setOnClickListener(this);
        ((TextView) dialogView.findViewById(R.id.qita)).setOnClickListener(this);
        reportDialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
        // Set Dialog Animation
        reportDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        reportDialog.show();
        VdsAgent.showDialog(reportDialog);
    }

    /**
     * Switches keyboardLayout to its own input layout and to typed-reason mode, then shows the
     * layout with the keyboard so the reason can be typed.
     */
    private void selectOtherInput() {
        keyboardLayout.setSelfLayout();
        inputMode = 3;
        if (inputMode == 3) {
            keyboardLayout.showLayoutAndKeyboard();
        }
    }

    public void dismissReportDialog() {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }

    /**
     * Reports comment cId with the given reason. Code 0 thanks the user, -1000 opens
     * LoginActivity, and any other code shows the server's msg. After every parsed response, if
     * the input was in typed-reason mode, the keyboard and send button are hidden, the input is
     * reset and mode 1 is restored.
     */
    private void reportComment(int cId, String reason) {
        CommonUtils.getRetrofit().create(HomeApi.class).reportComment(cId, reason)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {

                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody o) {
                        try {
                            String string = o.string();
                            JSONObject jobj = new JSONObject(string);
                            int code = jobj.getInt("code");
                            // msg is read before the code is checked. If the field is absent,
                            // getString throws into the catch before any branch runs.
                            String msg = jobj.getString("msg");
                            if (code == 0) {
                                showCustomToast("\u611f\u8c22\u60a8\u7684\u4e3e\u62a5");
                            } else if (code == -1000) {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                            } else if (code == -2201) {
                                if (!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
                                }
                            } else {
                                if (!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
                                }
                            }

                            if (inputMode == 3) {
                                keyboardLayout.hideKeyboard();
                                keyboardLayout.sendButton.setVisibility(View.GONE);
                                keyboardLayout.setStartLayout();
                                keyboardLayout.clearInputContent();

                                inputMode = 1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Back first closes the keyboard or the comment panel: typed-reason input is reset, comment
     * mode is restored and the panel slides out instantly with reset, and the key is consumed.
     * Only when neither is open does back finish the activity. Other keys go straight to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == event.KEYCODE_BACK) {
            // back first closes the keyboard or the comment panel
            if (keyboardLayout.isKeyboardPopped() || !panelHidden) {
                if (inputMode == 3) {
                    keyboardLayout.sendButton.setVisibility(View.GONE);
                    keyboardLayout.setStartLayout();
                    keyboardLayout.clearInputContent();
                }
                inputMode = 1;
                keyboardLayout.hideKeyboard();
                animatePanel(0, commentHeight, 0,true);
                return result;
            }
            // After finish() the event still passes to super.onKeyDown below.
            finish();
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }


    @Override

    protected void onPause() {

        // Only the player is paused. The progress ticks on handler keep running while the activity
        // is in the background.
        super.onPause();

        if (videoView != null) {
            videoView.pause();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the tick chain before dropping the runnable and releasing the player, so no tick
        // runs against a released player.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);

        }
        if (progressRunnable != null) {
            progressRunnable = null;
        }

        if (videoView != null) {
            videoView.release();

            videoView = null;
        }


    }

    /**
     * Asks for the next menu page and closes the spinner at once. loadMenus then adds the page, or
     * shows the end toast if it comes back empty.
     */
    public class MenuRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            menuPage++;
            loadMenus(menuPage);
            refreshLayout.finishLoadMore();
        }

    }
}
