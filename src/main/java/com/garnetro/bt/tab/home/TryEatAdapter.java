/*
 * List adapter for try-out product rows, with two bindings of one row layout chosen by the hosting
 * activity's type: a campaign list under TryEatUseActivity and the user's own application records
 * under MyTryUseActivity. bindItem fills each row with texts and visibility and attaches click
 * listeners. TryEatActionClickListener routes the apply button to handleApplyClick, which reports
 * to the registered TryActionListener. The other package-private handlers either start an activity
 * or also report to that listener. A Handler loop moves each item's startTime one second toward
 * nowTime per tick and rebinds the list, so not-started countdowns advance.
 */
package com.garnetro.bt.tab.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.DateUtil;
import com.garnetro.bt.utils.TimeTools;

public class TryEatAdapter extends BaseAdapter2 {
    private long lastClickTime = 0;
    private long lastTapTime = 0;
    private long startTimeMillis = 0;
    private long endTimeMillis = 0;
    private Activity activity;
    /**
     * The handler is public and exposed through getCountdownHandler. Nothing in this class sends
     * its first message, so the countdown only runs after a caller posts one. handleMessage
     * ignores msg.what, so every message sent starts another once-a-second chain.
     */
    public Handler countdownHandler;
    /**
     * Set to true in the TryEatUseActivity branch of bindItem and to false in the MyTryUseActivity
     * branch; it is not reset for other hosts.
     */
    private boolean isTryEatMode = true;  //试吃还是试用

    public Handler getCountdownHandler() {
        return countdownHandler;
    }

    /**
     * Callback set by the host through setTryActionListener. Every handler that uses it checks it
     * for null, so with none set those clicks do nothing.
     */
    public interface TryActionListener {
        public void onApplyClick(TextView textview, int status, String number, int apply);
        public void onNumberClick(String number);
    }

    private TryActionListener listener;

    /**
     * Replaces any earlier listener; passing null turns the listener-based clicks into no-ops.
     */
    public void setTryActionListener(TryActionListener listener) {
        this.listener = listener;
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the adapter must
     * be built on a thread that has one, normally the main thread.
     */
    public TryEatAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A null or empty list ends the loop, with no rebind and no next message.
                if (mData != null && mData.size() > 0) {
                    for (int pos = 0; pos < mData.size(); pos++) {
                        // Every item must be a TodaySupportBean.Content, or this cast throws
                        // inside the handler.
                        TodaySupportBean.Content itemContent = (TodaySupportBean.Content) mData.get(pos);
                        // Only items whose startTime is still ahead of nowTime tick. Lowering
                        // startTime shrinks the gap by 1000 ms per tick: start 65,000 and now
                        // 5,000 gives 60 s, then 59 s after one tick, and the item stops ticking
                        // once startTime no longer exceeds nowTime.
                        if (itemContent.getStartTime() > itemContent.getNowTime()) {
                            long decrementedTime = itemContent.getStartTime() - 1000;
                            // Keeps startTime positive; a value that would drop to zero or below
                            // is left unchanged.
                            if (decrementedTime > 0) {
                                itemContent.setStartTime(decrementedTime);
                            }
                        }
                    }
                    // Rebinds every row, so bindItem recomputes each countdown text from the new
                    // startTime.
                    notifyDataSetChanged();
                    // Re-arms the loop one second later; it keeps running until the list is found
                    // empty.
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        };
    }

    /**
     * Casts each item to TodaySupportBean.Content and delegates to bindItem, which subclasses can
     * override.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (TodaySupportBean.Content) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return resolveLayoutId(position, (TodaySupportBean.Content) item);
    }

    /**
     * Every position gets the same row layout; subclasses may override this to vary it.
     */
    protected int resolveLayoutId(int position, TodaySupportBean.Content content) {
        return R.layout.try_eat_ust_item;
    }

    /**
     * Binds one row. The first three holder calls run for any host; all further binding runs only
     * when the activity is a TryEatUseActivity or a MyTryUseActivity. Any exception thrown while
     * binding is printed and leaves the row partly bound.
     */
    protected void bindItem(final BaseViewHolder holder, final TodaySupportBean.Content content, int position) {
        holder.loadRoundImage(R.id.try_img, content.getIcon(), 5);
        holder.setText(R.id.try_name, (CharSequence) content.getName());
        holder.setText(R.id.try_num, (CharSequence) (content.getTotal() + ""));
        ImageView tryImg = holder.findView(R.id.try_img);
        TextView tryName = holder.findView(R.id.try_name);
        TextView tryNum = holder.findView(R.id.try_num);
        RelativeLayout tryNoStart = holder.findView(R.id.try_not_start);
        RelativeLayout tryStart = holder.findView(R.id.try_start);
        TextView try_price_two = holder.findView(R.id.try_price_two);
        // Both price views start struck through here. The MyTryUseActivity branch later clears
        // these flags with setFlags(0) on the views where it shows plain text.
        try_price_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        TextView tryPrice = holder.findView(R.id.try_price);
        tryPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        RelativeLayout tryEnd = holder.findView(R.id.try_end_con);
        final TextView tryBtn = holder.findView(R.id.try_btn);
        TextView tryTime = holder.findView(R.id.tyr_time_less);
        TextView tryStatus = holder.findView(R.id.try_status);
        try {
            final String number = content.getNumber();
            // TryEatUseActivity binding: the row is driven by status and, in status 2, by the
            // apply value.
            if (activity instanceof TryEatUseActivity) {
                isTryEatMode = true;
                CommonUtils.GlideNormal(activity, content.getIcon(), tryImg);
                if (!TextUtils.isEmpty(content.getName())) {
                    tryName.setText(content.getName());
                }
                // Appending "" gives a non-empty string, so this check always passes and the limit
                // text is always set.
                if (!TextUtils.isEmpty(content.getTotal() + "")) {
                    tryNum.setText("限量" + content.getTotal() + "件");
                }
                // The countdown view is hidden by default; only status 1 with time left shows it
                // again.
                tryTime.setVisibility(View.GONE);
                int status = content.getStatus();
                try_price_two.setVisibility(View.GONE);
                // Status 1 shows the try_not_start panel, 2 the try_start panel, and 3 to 5
                // try_start plus the try_end_con overlay. Other values leave these panels
                // untouched.
                switch (status) {
                    case 1:
                        tryNoStart.setVisibility(View.VISIBLE);
                        tryStart.setVisibility(View.GONE);
                        tryEnd.setVisibility(View.GONE);
                        try_price_two.setVisibility(View.VISIBLE);
                        try_price_two.setText("价值 ¥" + content.getPrice());
                        long currentTime = content.getNowTime();
                        long startTime = content.getStartTime();
                        // The countdown is startTime minus nowTime. The handler tick lowers
                        // startTime, so the countdown shrinks by a second per tick; for example,
                        // 90,000 ms becomes 89,000.
                        long countdownTime = startTime - currentTime;
                        // With no time left, the countdown view stays hidden from the reset above.
                        if (countdownTime > 0) {
                            tryTime.setVisibility(View.VISIBLE);
                            String countTimeByLong = TimeTools.getCountTimeByLong(countdownTime, true);
                            tryTime.setText((Html.fromHtml(countTimeByLong)));
                        }
                        break;
                    case 2:
                        tryEnd.setVisibility(View.GONE);
                        tryStart.setVisibility(View.VISIBLE);
                        tryPrice.setVisibility(View.VISIBLE);
                        tryPrice.setText("价值 ¥" + content.getPrice());
                        try_price_two.setVisibility(View.GONE);
                        // An apply value of 2 gets the outlined chakanxiangqing button and 1 gets
                        // the red lijicanyu button; other values set nothing on the button.
                        if (content.getApply() == 2) {
                            tryBtn.setBackground(activity.getResources().getDrawable(R.drawable.shape_orangestoke_transsolid_radios));
                            tryBtn.setTextColor(Color.parseColor("#EE7C64"));
                            tryBtn.setText(activity.getResources().getString(R.string.chakanxiangqing));
                        } else if (content.getApply() == 1) {
                            tryBtn.setBackground(activity.getResources().getDrawable(R.drawable.selector_btn_red));
                            tryBtn.setTextColor(Color.parseColor("#ffffff"));
                            tryBtn.setText(activity.getResources().getString(R.string.lijicanyu));
                        }
                        break;
                    case 3:
                    case 4:
                    case 5:
                        tryStart.setVisibility(View.VISIBLE);
                        tryPrice.setText("价值 ¥" + content.getPrice());
                        tryEnd.setVisibility(View.VISIBLE);
                        tryBtn.setTextColor(Color.parseColor("#EE7C64"));
                        tryBtn.setText(activity.getResources().getString(R.string.chakanxiangqing));
                        tryBtn.setBackground(activity.getResources().getDrawable(R.drawable.shape_orangestoke_transsolid_radios));
                        break;
                }
                if (status == 5 | status == 3 | status == 4 | status == 2) {
                    tryBtn.setVisibility(View.VISIBLE);
                }
                // The button's listener captures number and status now, while apply is read from
                // content at click time in handleApplyClick.
                tryBtn.setOnClickListener(new TryEatActionClickListener(this, number, status, content));
                holder.itemView.setOnClickListener(new HomeTagClickListener(this, number));
            } else if (activity instanceof MyTryUseActivity) {
                holder.itemView.setOnClickListener(new TodaySupportFollowClickListener(this, content));
                isTryEatMode = false;
                View line = holder.findView(R.id.line);
                View line1 = holder.findView(R.id.line1);
                line.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                CommonUtils.GlideNormal(activity, content.getForetasteIcon(), tryImg);
                if (!TextUtils.isEmpty(content.getForetasteName())) {
                    tryName.setText(content.getForetasteName());
                }
                // Here tryNum shows the struck-through value instead of the campaign limit.
                if (!TextUtils.isEmpty(content.getForetastePrice())) {
                    tryNum.setText("价值¥" + content.getForetastePrice());
                    tryNum.setTextColor(Color.parseColor("#FF868583"));
                    tryNum.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                }

                try_price_two.setVisibility(View.VISIBLE);
                // Clears the strike-through and anti-alias flags set at the top, since this view
                // now shows shipping text.
                try_price_two.getPaint().setFlags(0);
                // Shipping type 1 shows a fixed label and type 2 shows the shipping amount; other
                // types leave the text unchanged.
                if (content.getShippingType() == 1) {
                    try_price_two.setText("包邮");
                } else if (content.getShippingType() == 2) {
                    try_price_two.setText("邮费：¥" + content.getShippingAmount());
                }
                try_price_two.setTextColor(Color.parseColor("#FF868583"));
                tryStart.setVisibility(View.VISIBLE);
                tryNoStart.setVisibility(View.GONE);
                tryBtn.setVisibility(View.GONE);
                // The concatenated string is never empty, so this always runs. createTime is
                // parsed as a long and formatted by DateUtil with the pattern yyyy-MM-dd HH:mm. A
                // parse failure throws to the outer catch and skips the rest of the row.
                if (!TextUtils.isEmpty(content.getCreateTime() + "")) {
                    tryPrice.setText("申请时间：" + DateUtil.getDateToString(Long.parseLong(content.getCreateTime() + ""), "yyyy-MM-dd HH:mm"));
                    tryPrice.getPaint().setFlags(0);
                }
                LinearLayout _bottom_con = holder.findView(R.id.bottom_con);
                _bottom_con.setVisibility(View.VISIBLE);
                TextView readNaws = holder.findView(R.id.see_trans);
                TextView writeNews = holder.findView(R.id.try_save_btn);
                // Two codes drive this part: getStatus picks the tag (1, 2 or 3), and within
                // status 2, getSuccessStatus picks the message and the buttons.
                int successSta = content.getSuccessStatus();
                int staus = content.getStatus();
                tryStatus.setVisibility(View.VISIBLE);
                TextView mTryLeft = holder.findView(R.id.try_left);
                mTryLeft.setVisibility(View.VISIBLE);
                // Both action buttons start hidden; only the branches below that need them show
                // them again.
                writeNews.setVisibility(View.GONE);
                readNaws.setVisibility(View.GONE);
                if (staus == 1) {
                    tryStatus.setBackgroundColor(Color.parseColor("#FFF6CD49"));
                    tryStatus.setText(activity.getResources().getString(R.string.shenhezhong));
                    mTryLeft.setText("申请审核中，请耐心等待！");
                } else if (staus == 2) { //申请成功
                    tryStatus.setBackgroundColor(Color.parseColor("#E6EE7C64"));
                    tryStatus.setText(activity.getResources().getString(R.string.shenqingchenggong));
                    // A successStatus of 98 or 1 shows the write button with the share listener,
                    // and mTryLeft shows the time left until sendTime. The tick loop changes only
                    // startTime, so this value stays fixed between rebinds. For example, sendTime
                    // 120,000 and nowTime 60,000 give 60,000 ms every time.
                    if (successSta == 98 || successSta == 1) {
                        writeNews.setVisibility(View.VISIBLE);
                        long _currentTime = content.getNowTime();
                        long sendTime = content.getSendTime();
                        long _countdown = sendTime - _currentTime;
                        setCountdownText(_countdown, mTryLeft, false);
                        writeNews.setOnClickListener(new TodaySupportShareClickListener(this, content));
                    } else if (successSta == 2) {
                        mTryLeft.setText("商品待发货，请耐心等待！");
                    } else if (successSta == 3) {
                        mTryLeft.setText("商品已发货");
                        readNaws.setVisibility(View.VISIBLE);
                        readNaws.setOnClickListener(new TodaySupportLikeClickListener(this, content));
                        writeNews.setVisibility(View.VISIBLE);
                        writeNews.setText("填写试用报告");
                        writeNews.setOnClickListener(new TodaySupportCommentClickListener(this, content));
                    } else if (successSta == 4) {
                        mTryLeft.setText("商品已发货");
                        writeNews.setVisibility(View.VISIBLE);
                        writeNews.setText("查看活动详情");
                        writeNews.setOnClickListener(new TodaySupportTitleClickListener(this, content));
                        readNaws.setVisibility(View.VISIBLE);
                        readNaws.setOnClickListener(new TodaySupportDetailClickListener(this, content));
                    } else if (successSta == 5) {
                        mTryLeft.setVisibility(View.GONE);
                        writeNews.setVisibility(View.VISIBLE);
                        writeNews.setOnClickListener(new TodaySupportTitleClickListener(this, content));
                    } else if (successSta == 99) {
                        tryStatus.setVisibility(View.VISIBLE);
                        tryStatus.setText(activity.getResources().getString(R.string.shenqingshixiao));
                        tryStatus.setBackgroundColor(Color.parseColor("#FF8D8A88"));
                        mTryLeft.setText("由于没有完善试用信息，您的试用申请已失效");
                    }
                } else if (staus == 3) {
                    tryStatus.setBackgroundColor(Color.parseColor("#FF8D8A88"));
                    tryStatus.setText(activity.getResources().getString(R.string.shenqingshixiao));
                    mTryLeft.setText("未获得试用资格，再接再厉！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the apply-button click only when number is non-empty, status is non-zero and a
     * listener is set. The view is cast to TextView, so it must be one; TryEatActionClickListener
     * passes the clicked tryBtn. The apply value is read from content at this moment.
     */
    final void handleApplyClick(String number, int status, TodaySupportBean.Content content, View view) {
        if (!TextUtils.isEmpty(number)) {
            if (status != 0) {
                if (listener != null) {
                    listener.onApplyClick((TextView) view, status, number, content.getApply());
                }
            }
        }
    }

    /**
     * Opens the try-out web page for the given number; a null or empty number does nothing.
     */
    final void onWebClick(String number, View view) {
        if (!TextUtils.isEmpty(number)) {
            openTryWebPage(number);
        }
    }

    /**
     * Opens the same page as onWebClick, but keyed by the foretaste number rather than the item
     * number.
     */
    final void onForetasteWebClick(TodaySupportBean.Content content, View view) {
        if (!TextUtils.isEmpty(content.getForetasteNumber())) {
            openTryWebPage(content.getForetasteNumber());
        }
    }

    /**
     * Starts TryUsePerfectInfoActivity with the record's fields as string extras, sending
     * getNumber under the foretasteNumber key. Numbers are turned into text with + "", so the
     * receiver gets strings and must parse them back. A start failure is printed and dropped.
     */
    final void onPerfectInfoClick(TodaySupportBean.Content content, View view) {
        try {
            if (!CommonUtils.isNull(content.getNumber())) {
                Intent intent = new Intent(activity, TryUsePerfectInfoActivity.class);
                intent.putExtra("foretasteNumber", content.getNumber());
                intent.putExtra("foretasteName", content.getForetasteName());
                intent.putExtra("foretasteIcon", content.getForetasteIcon());
                intent.putExtra("foretastePrice", content.getForetastePrice() + "");
                intent.putExtra("shippingAmount", content.getShippingAmount() + "");
                intent.putExtra("shippingType", content.getShippingType() + "");
                intent.putExtra("createTime", content.getCreateTime() + "");
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the item number to the listener's onNumberClick; this is skipped when the number is
     * empty or no listener is set.
     */
    final void onTryDetailClick(TodaySupportBean.Content content, View view) {
        if (!TextUtils.isEmpty(content.getNumber())) {
            if (listener != null) {
                listener.onNumberClick(content.getNumber());
            }
        }
    }

    /**
     * Starts WriteTryUseNewsActivity. The number travels under foretasteNum, a different key from
     * the foretasteNumber used by onPerfectInfoClick, so each receiver must read its own key.
     */
    final void onWriteNewsClick(TodaySupportBean.Content content, View view) {
        try {
            if (!TextUtils.isEmpty(content.getNumber())) {
                Intent intent = new Intent(activity, WriteTryUseNewsActivity.class);
                intent.putExtra("foretasteNum", content.getNumber());
                intent.putExtra("foretasteIcon", content.getForetasteIcon());
                intent.putExtra("foretasteName", content.getForetasteName());
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same forwarding as onTryDetailClick: calls onNumberClick with the item number when
     * the number is present and a listener is set.
     */
    final void onTryReportClick(TodaySupportBean.Content content, View view) {
        if (!TextUtils.isEmpty(content.getNumber())) {
            if (listener != null) {
                listener.onNumberClick(content.getNumber());
            }
        }
    }

    /**
     * Does the same as onForetasteWebClick: opens the page for the foretaste number when it is
     * non-empty.
     */
    final void onNumberWebClick(TodaySupportBean.Content content, View view) {
        if (!TextUtils.isEmpty(content.getForetasteNumber())) {
            openTryWebPage(content.getForetasteNumber());
        }
    }

    /**
     * A positive countdown is formatted by TimeTools.getCountTimeByLong and shown as HTML, while
     * zero or a negative value shows 00:00:00. Any exception is printed and leaves the text as it
     * was.
     */
    private void setCountdownText(final long countdownTime, final TextView tryLeft, boolean isSale) {
        try {
            String machTime = "";
            if (countdownTime > 0) {
                machTime = TimeTools.getCountTimeByLong(countdownTime, true);
                tryLeft.setText((Html.fromHtml(machTime)));
                System.out.println("sss");
            } else {
                machTime = "00:00:00";
                tryLeft.setText(machTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens WebViewClientActivity on the try-out page resolved by ServerUrl.of. The page address
     * goes under the userId key and the number under number, with share set to "1" and a fixed
     * tag. Failures to start are printed and ignored.
     */
    private void openTryWebPage(String number) {
        try {
            String url = ServerUrl.of("http://page.app.example/H5InApp/foretaste/foretaste.html");
            Intent intent = new Intent(activity, WebViewClientActivity.class);
            intent.putExtra("userId", url);
            intent.putExtra("number", number);
            intent.putExtra("share", "1");
            intent.putExtra("tag", "TryEatUseAndMyTryUse");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
