/*
 * Binds each TodaySupportBean.Content to one R.layout.try_eat_ust_item row, showing a trial item's
 * picture, name, value, shipping and apply time. Two status codes then choose a status badge, a
 * status line and at most one action button plus a tracking link. The button and the link get
 * small listener classes that call back into the package-private handlers here, which open
 * activities or pass the item number to the NumberSelectListener. countdownHandler ticks once a
 * second over the shared mData list, shrinking each item's send time and redrawing, so rows
 * waiting for information show a live countdown.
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

public class TryUseAdapter extends BaseAdapter2<TodaySupportBean.Content> {
    private long timeOne = 0;
    private long timeTwo = 0;
    private long timeThree = 0;
    private long timeFour = 0;

    private boolean firstRender = true;
    private Activity activity;

    /**
     * Public and also returned by getCountdownHandler; the tick loop starts only when a caller
     * sends it a first message, and it keeps rescheduling itself while mData holds items.
     */
    public Handler countdownHandler;

    /**
     * Both BaseAdapter2 hooks delegate to protected methods, bindItem and getItemLayout, so a
     * subclass can change the row binding or the layout.
     */
    @Override
    protected void convert(BaseViewHolder holder, TodaySupportBean.Content item, int position) {
        bindItem(holder, item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, TodaySupportBean.Content item) {
        return getItemLayout(position, item);
    }

    public TryUseAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        // every second, counts the pending send times down and redraws the list
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (mData != null && mData.size() > 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        TodaySupportBean.Content item = mData.get(i);
                        // Only items whose send time is still ahead of their nowTime move, and
                        // nowTime is never changed here, so sendTime - nowTime, which
                        // showCountdown displays, drops by 1000 ms per tick. Example: sendTime
                        // 10000 and nowTime 4000 show 6000, then 5000 after one tick; once
                        // sendTime reaches 4000 the item stops. The send > 0 check keeps the value
                        // above zero.
                        if (item.getSendTime() > item.getNowTime()) {
                            long send = item.getSendTime() - 1000;
                            if (send > 0) {
                                item.setSendTime(send);
                            }
                        }
                    }
                    // Redraw and reschedule happen only while mData is non-empty; a null or empty
                    // list ends the loop, and a new first message is needed to restart it.
                    notifyDataSetChanged();
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        };
    }

    public Handler getCountdownHandler() {
        return countdownHandler;
    }

    /**
     * Receives the item number from both tracking-link handlers; while it is null those clicks do
     * nothing.
     */
    private NumberSelectListener numberListener;

    public void setNumberListener(NumberSelectListener listener) {
        this.numberListener = listener;
    }

    public interface NumberSelectListener {
        void onNumberSelected(String number);
    }

    /**
     * Fills the base fields through the holder helpers, then overwrites picture, name and value
     * with the foretaste fields inside the try. An exception there stops the binding at that point
     * and leaves the remaining views as they already were.
     */
    protected void bindItem(BaseViewHolder holder, TodaySupportBean.Content content, int position) {
        holder.loadRoundImage(R.id.try_img, content.getIcon(), 5);
        holder.setText(R.id.try_name, content.getName());
        // The foretaste price replaces this total below when it is present.
        holder.setText(R.id.try_num, "" + content.getTotal());

        ImageView img = (ImageView) holder.findView(R.id.try_img);
        TextView name = (TextView) holder.findView(R.id.try_name);
        TextView num = (TextView) holder.findView(R.id.try_num);
        RelativeLayout notStart = (RelativeLayout) holder.findView(R.id.try_not_start);
        RelativeLayout start = (RelativeLayout) holder.findView(R.id.try_start);
        TextView priceTwo = (TextView) holder.findView(R.id.try_price_two);
        // Both price views get strike-through here; priceTwo always loses it again below, price
        // only when its apply-time text is written.
        priceTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextView price = (TextView) holder.findView(R.id.try_price);
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        RelativeLayout end_con = (RelativeLayout) holder.findView(R.id.try_end_con);
        TextView btn = (TextView) holder.findView(R.id.try_btn);
        TextView timeLess = (TextView) holder.findView(R.id.tyr_time_less);
        TextView tryStatus = (TextView) holder.findView(R.id.try_status);
        try {
            content.getNumber();
            // A tap anywhere on the row opens the foretaste page through ForetasteClickListener.
            holder.itemView.setOnClickListener(new ForetasteClickListener(this, content));
            firstRender = false;
            holder.findView(R.id.line).setVisibility(View.VISIBLE);
            holder.findView(R.id.line1).setVisibility(View.VISIBLE);
            CommonUtils.GlideNormal(activity, content.getForetasteIcon(), img);
            if (!TextUtils.isEmpty(content.getForetasteName())) {
                name.setText(content.getForetasteName());
            }
            if (!TextUtils.isEmpty(content.getForetastePrice())) {
                // The value text keeps strike-through and grey; when a foretaste field is empty,
                // the holder's name or total stays in place.
                num.setText("价值¥" + content.getForetastePrice());
                num.setTextColor(Color.parseColor("#FF868583"));
                num.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            priceTwo.setVisibility(View.VISIBLE);
            priceTwo.getPaint().setFlags(0);
            // Only shippingType 1 and 2 write text; for any other value no line here writes
            // priceTwo's text.
            if (content.getShippingType() == 1) {
                priceTwo.setText("包邮");
            } else if (content.getShippingType() == 2) {
                priceTwo.setText("邮费：¥" + content.getShippingAmount());
            }
            priceTwo.setTextColor(Color.parseColor("#FF868583"));
            start.setVisibility(View.VISIBLE);
            notStart.setVisibility(View.GONE);

            btn.setVisibility(View.GONE);
            // The concatenation turns createTime into a string that Long.parseLong reads; a value
            // that is not a number throws, and the catch then skips the rest of the binding,
            // including the whole status section.
            if (!TextUtils.isEmpty("" + content.getCreateTime())) {
                price.setText("申请时间：" +
                        DateUtil.getDateToString(Long.parseLong("" + content.getCreateTime()), "yyyy-MM-dd HH:mm"));
                price.getPaint().setFlags(0);
            }

            LinearLayout bottom_con = (LinearLayout) holder.findView(R.id.bottom_con);
            bottom_con.setVisibility(View.VISIBLE);
            TextView seeTrans = (TextView) holder.findView(R.id.see_trans);
            TextView tryNumBtn = (TextView) holder.findView(R.id.try_save_btn);
            // The names are crossed: successStatus holds getStatus(), which picks the outer
            // branch, and applyStatus holds getSuccessStatus(), which picks the inner one.
            int applyStatus = content.getSuccessStatus();
            int successStatus = content.getStatus();
            tryStatus.setVisibility(View.VISIBLE);
            TextView tryLeft = (TextView) holder.findView(R.id.try_left);
            tryLeft.setVisibility(View.VISIBLE);
            boolean paiduan=false;
            // The button and the tracking link start hidden, the button with the layout's label, and
            // each branch shows only what it needs.
            tryNumBtn.setVisibility(View.GONE);
            tryNumBtn.setText(R.string.extras_perfect_info);
            seeTrans.setVisibility(View.GONE);
            // Outer codes 1 and 3 only set the badge and the status line; 2 chooses the action
            // from applyStatus; for any other value the badge is shown without this method writing
            // its text.
            if (successStatus == 1) {
                tryStatus.setBackgroundColor(Color.parseColor("#FFF6CD49"));
                tryStatus.setText(activity.getResources().getString(R.string.shenhezhong));
                tryLeft.setText("申请审核中，请耐心等待！");
            } else if (successStatus == 2) {
                tryStatus.setBackgroundColor(Color.parseColor("#E6EE7C64"));
                tryStatus.setText(activity.getResources().getString(R.string.shenqingchenggong));
                // For 98 or 1 the button keeps its default label and opens
                // TryUsePerfectInfoActivity, while the status line shows the time left until the
                // send time.
                if (applyStatus == 98 | applyStatus == 1) {
                    tryNumBtn.setVisibility(View.VISIBLE);
                    long current = content.getNowTime();
                    // The remaining time is read from the item at bind time; the handler's redraw
                    // each second rebinds the row with the reduced send time.
                    showCountdown(content.getSendTime() - current, tryLeft, paiduan);
                    tryNumBtn.setOnClickListener(new PerfectInfoClickListener(this, content));
                } else if (applyStatus == 2) {
                    tryLeft.setText("商品待发货，请耐心等待！");
                } else if (applyStatus == 3) {
                    tryLeft.setText("商品已发货");
                    seeTrans.setVisibility(View.VISIBLE);
                    // Status 3 wires the tracking link to NumberSelectClickListener and status 4
                    // wires it to NumberSelectAltClickListener; both end in the same
                    // numberListener call.
                    seeTrans.setOnClickListener(new NumberSelectClickListener(this, content));

                    tryNumBtn.setVisibility(View.VISIBLE);
                    tryNumBtn.setText("填写试用报告");
                    // The report button opens WriteTryUseNewsActivity through onWriteReportClick.
                    tryNumBtn.setOnClickListener(new WriteReportClickListener(this, content));
                } else if (applyStatus == 4) {
                    tryLeft.setText("商品已发货");
                    tryNumBtn.setVisibility(View.VISIBLE);
                    tryNumBtn.setText("查看活动详情");
                    tryNumBtn.setOnClickListener(new ForetasteDetailClickListener(this, content));
                    seeTrans.setVisibility(View.VISIBLE);
                    seeTrans.setOnClickListener(new NumberSelectAltClickListener(this, content));
                } else if (applyStatus == 5) {
                    // Status 5 hides the status line and shows the button with its default label,
                    // which here opens the foretaste detail page.
                    tryLeft.setVisibility(View.GONE);
                    tryNumBtn.setVisibility(View.VISIBLE);
                    tryNumBtn.setOnClickListener(new ForetasteDetailClickListener(this, content));
                }else if (applyStatus == 99) {
                    tryStatus.setVisibility(View.VISIBLE);
                    tryStatus.setText(activity.getResources().getString(R.string.shenqingshixiao));
                    tryStatus.setBackgroundColor(Color.parseColor("#FF8D8A88"));
                    tryLeft.setText("由于没有完善试用信息，您的试用申请已失效");
                }
            } else if (successStatus == 3) {
                tryStatus.setBackgroundColor(Color.parseColor("#FF8D8A88"));
                tryStatus.setText(activity.getResources().getString(R.string.shenqingshixiao));
                tryLeft.setText("未获得试用资格，再接再厉！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row taps, and detail taps through onDetailClick, open the page only when foretasteNumber is
     * set; they use getForetasteNumber, not getNumber.
     */
    final void onForetasteClick(TodaySupportBean.Content content, View view) {
        if (!TextUtils.isEmpty(content.getForetasteNumber())) {
            openForetasteWebView(content.getForetasteNumber());
        }
    }

    /**
     * Passes the item's fields to TryUsePerfectInfoActivity; the numeric fields are sent as
     * strings through concatenation, so a null field arrives as the text null.
     */
    final void onPerfectInfoClick(TodaySupportBean.Content content, View view) {
        try {
            if (!CommonUtils.isNull(content.getNumber())) {
                Intent perfect = new Intent(activity, TryUsePerfectInfoActivity.class);
                perfect.putExtra("foretasteNumber", content.getNumber());
                perfect.putExtra("foretasteName", content.getForetasteName());
                perfect.putExtra("foretasteIcon", content.getForetasteIcon());
                perfect.putExtra("foretastePrice", "" + content.getForetastePrice());
                perfect.putExtra("shippingAmount", "" + content.getShippingAmount());
                perfect.putExtra("shippingType", "" + content.getShippingType());
                perfect.putExtra("createTime", "" + content.getCreateTime());
                activity.startActivity(perfect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards getNumber() to numberListener; an empty number or a missing listener does nothing.
     */
    final void onNumberSelect(TodaySupportBean.Content content, View view) {
        if (!TextUtils.isEmpty(content.getNumber())) {
            if (numberListener != null) {
                numberListener.onNumberSelected(content.getNumber());
            }
        }
    }

    /**
     * Unlike onPerfectInfoClick, the number goes under the key foretasteNum.
     */
    final void onWriteReportClick(TodaySupportBean.Content content, View view) {
        try {
            if (!TextUtils.isEmpty(content.getNumber())) {
                Intent perfect = new Intent(activity, WriteTryUseNewsActivity.class);
                perfect.putExtra("foretasteNum", content.getNumber());
                perfect.putExtra("foretasteIcon", content.getForetasteIcon());
                perfect.putExtra("foretasteName", content.getForetasteName());
                activity.startActivity(perfect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onNumberSelectAlt(TodaySupportBean.Content content, View view) {
        if (!TextUtils.isEmpty(content.getNumber())) {
            if (numberListener != null) {
                numberListener.onNumberSelected(content.getNumber());
            }
        }
    }

    final void onDetailClick(TodaySupportBean.Content content, View view) {
        if (!TextUtils.isEmpty(content.getForetasteNumber())) {
            openForetasteWebView(content.getForetasteNumber());
        }
    }

    /**
     * c is in the handler's units, which step 1000 per second; a positive value is formatted by
     * TimeTools.getCountTimeByLong and parsed as HTML, and zero or less shows 00:00:00.
     */
    private void showCountdown(long c, TextView tryLeft, final boolean paiduan) {
        try {
            if (c > 0) {
                tryLeft.setText(Html.fromHtml(TimeTools.getCountTimeByLong(c, true)));
                System.out.println("sss");
            } else {
                tryLeft.setText("00:00:00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL from ServerUrl.of travels under the extra key userId, with the foretaste number
     * under number and the tag TryEatUseAndMyTryUse.
     */
    private void openForetasteWebView(String Number) {
        try {
            Intent intentOne = new Intent(activity, WebViewClientActivity.class);
            intentOne.putExtra("userId", ServerUrl.of("http://page.app.example/H5InApp/foretaste/foretaste.html"));
            intentOne.putExtra("number", Number);
            intentOne.putExtra("share", "1");
            intentOne.putExtra("tag", "TryEatUseAndMyTryUse");
            activity.startActivity(intentOne);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every row uses the same layout; a subclass can override this to vary it by position or item.
     */
    protected int getItemLayout(int position, TodaySupportBean.Content item) {
        return R.layout.try_eat_ust_item;
    }
}
