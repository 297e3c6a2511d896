/*
 * Shows a message list whose first three rows are fixed headers (notices, comments, likes and
 * favourites) and whose later rows are message articles. Header text, time and unread dot come
 * from the HomeEbusinessBean given to setEbusinessBean. Article rows read the list given to the
 * constructor or to updateMessages, with row n using element n − 3. Row clicks go out through
 * MessageHeaderClickListener and MessageItemClickListener, which call back into onHeaderItemClick
 * and openPage to start the matching activity. Both setters redraw the whole list, and either may
 * be called first; until the bean arrives, the headers show only their titles.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.MainMessage;
import com.garnetro.bt.tab.home.eBusiness.MyNotificationActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports only the three header rows.
     */
    private List<MainMessage.MessageData> messages;
    /**
     * Null until setEbusinessBean is called. Header binding reads it through getter chains inside
     * try blocks, so a null bean or a missing part leaves the header with only its title.
     */
    private HomeEbusinessBean ebusinessBean;
    /**
     * The moment the adapter was created. It is fixed at construction; relative times on the
     * headers are measured against the current clock.
     */
    private long createdAt;
    private String sectionDetail;
    private String sectionTitle;

    // 构造函数，初始化 MessageAdapter2
    public MessageAdapter2(Context context, List<MainMessage.MessageData> items) {
        this.context = context;
        this.messages = items;
        this.createdAt = System.currentTimeMillis(); // 记录创建时间
    }

    // 更新消息列表，并通知 RecyclerView 数据已变化
    public void updateMessages(List<MainMessage.MessageData> items, String supportTotal, String commentTotal) {
        // Replaces the article list and keeps the two totals. notifyDataSetChanged rebinds the
        // headers as well as the articles.
        this.sectionTitle = commentTotal;
        this.sectionDetail = supportTotal;
        this.messages = items;
        notifyDataSetChanged();
    }

    // 获取 item 的类型，返回位置即为类型
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, which lets onCreateViewHolder tell header rows 0–2
        // from article rows. As a result, a holder is only ever recycled for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // 如果类型为 0、1、2，则创建 MessageHeader 布局
        if (viewType == 0 | viewType == 1 | viewType == 2) {
            // Types 0, 1 and 2 are the header positions, so they get the header layout; every
            // higher type is an article row.
            View view = LayoutInflater.from(context).inflate(R.layout.message_list_item_zanping, parent, false);
            holder = new  MessageHeaderHolder(view);
        }
        // 创建普通 Article 布局
        else {
            View view = LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false);
            holder = new  MessageArticleHolder(view);
        }

        return holder;
    }

    // 绑定 ViewHolder 数据的方法，根据 ViewHolder 的类型进行不同的处理
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 判断是否是 MessageHeaderHolder 类型的 ViewHolder
        if (holder instanceof MessageHeaderHolder) {
            MessageHeaderHolder header = (MessageHeaderHolder) holder;
            // Stays 0 when the bean is missing or a getter throws, which hides the red dot further
            // down.
            int status = 0;

            // 根据不同的位置进行不同的绑定操作
            if (position == 0) {
                header.titleView.setText("通知");
                try {
                    // Any null link in this chain throws and skips the rest of the block; the
                    // catch only prints the trace.
                    String intro = this.ebusinessBean.getData().getNoticeMsg().getContent();
                    status = this.ebusinessBean.getData().getNoticeMsg().getStatus();
                    // Empty content leaves the intro view as the layout or the last bind left it.
                    if (!TextUtils.isEmpty(intro)) {
                        header.introView.setText(intro);
                    }
                    long time = this.ebusinessBean.getData().getNoticeMsg().getCreateTime();
                    if (!TextUtils.isEmpty(time + "")) {
                        // formatTimeAgo returns an empty string for a time that is not in the
                        // past, which blanks the time view.
                        header.timeView.setText(formatTimeAgo(time));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first header hides its divider; the other two keep the layout's default
                // visibility.
                header.dividerView.setVisibility(View.GONE);
                // The sign values 1, 2 and 3 pick the notices, comments and likes pages in
                // onHeaderItemClick.
                bindHeaderClick(header.itemView, header.redPointView, 1);
            } else if (position == 1) {
                header.titleView.setText("评论");
                try {
                    String intro = this.ebusinessBean.getData().getCommentMsg().getContent();
                    status = this.ebusinessBean.getData().getCommentMsg().getStatus();
                    if (!TextUtils.isEmpty(intro)) {
                        header.introView.setText(intro);
                    }
                    long time = this.ebusinessBean.getData().getCommentMsg().getCreateTime();
                    if (!TextUtils.isEmpty(time + "")) {
                        header.timeView.setText(formatTimeAgo(time));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bindHeaderClick(header.itemView, header.redPointView, 2);
            } else if (position == 2) {
                header.titleView.setText("赞和收藏");
                try {
                    String intro = this.ebusinessBean.getData().getSupportMsg().getContent();
                    status = this.ebusinessBean.getData().getSupportMsg().getStatus();

                    if (!TextUtils.isEmpty(intro)) {
                        header.introView.setText(intro);
                    }
                    long time = this.ebusinessBean.getData().getSupportMsg().getCreateTime();
                    if (!TextUtils.isEmpty(time + "")) {
                        header.timeView.setText(formatTimeAgo(time));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                bindHeaderClick(header.itemView, header.redPointView, 3);
            }

            // 根据状态显示或隐藏红点视图
            if (status == 1) {
                // Status 1 means unread and shows the dot; any other value, including the default
                // 0, hides it.
                header.redPointView.setVisibility(View.VISIBLE);
            } else {
                header.redPointView.setVisibility(View.GONE);
            }
        }
        // 判断是否是 MessageArticleHolder 类型的 ViewHolder，并进行相应的绑定操作
        else if (holder instanceof MessageArticleHolder) {
            try {
                // The whole article bind runs in one try, so a failure part way leaves the earlier
                // fields set and the later ones as before. Article rows start after the three
                // headers, so position 3 reads element 0 and position 5 reads element 2.
                MessageArticleHolder article = (MessageArticleHolder) holder;
                // 位置为 0 时隐藏分割线
                if (position == 0) {
                    article.dividerView.setVisibility(View.GONE);
                }
                // 绑定封面图像
                String img = this.messages.get(position - 3).getImgUrl();
                if (!CommonUtils.isNull(img)) {
                    CommonUtils.GlideRoundCorner(context, img, 5, article.coverImage);
                } else {
                    // Clearing the drawable stops the holder from keeping a previous cover when
                    // this message has none.
                    article.coverImage.setImageDrawable(null);
                }
                // 绑定标题
                String number = this.messages.get(position - 3).getTitle();
                if (!CommonUtils.isNull(number)) {
                    article.titleView.setText(number);
                } else {
                    article.titleView.setText("");
                }

                // 绑定阅读时间和文章描述
                String readTime = this.messages.get(position - 3).getReadTime();
                if (!CommonUtils.isNull(readTime)) {
                    article.timeView.setText(readTime);
                } else {
                    article.timeView.setText("");
                }

                String content = this.messages.get(position - 3).getContent();
                if (!CommonUtils.isNull(content)) {
                    article.introView.setText(content);
                } else {
                    article.introView.setText("");
                }
                // 根据跳转方式进行设置点击事件
                article.itemView.setOnClickListener(null);
                // The open way string is parsed as a decimal int. If it is not a number, the parse
                // throws into the catch, and the listener cleared just before stays unset, so the
                // row does nothing on click.
                int openWay = Integer.parseInt(this.messages.get(position - 3).getOpenWay());
                String url = this.messages.get(position - 3).getUrl();

                // The url string is carried as the id extra that openPage passes to the chosen
                // activity.
                article.itemView.setOnClickListener(new  MessageItemClickListener(this, openWay, url));

            } catch (Exception e) {
                // 异常处理
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the open way to a detail activity and passes the url string as that activity's id
     * extra, under the key each activity expects. Open way values outside 1–5 start nothing.
     */
    final void openPage(int pos, String number, View view) {
        // 根据打开方式跳转到对应的页面
        switch (pos) {
            case 1:
                Intent contentDetail = new Intent(context, ContentDetailActivity.class);
                contentDetail.putExtra("directoryNumber", number);
                // Each intent adds FLAG_ACTIVITY_NEW_TASK, which Android requires when
                // startActivity is called on a context that is not an Activity.
                contentDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(contentDetail);
                break;
            case 2:
                Intent articalDetail = new Intent(context, ArticalDetailActivity.class);
                articalDetail.putExtra("directoryNumber", number);
                articalDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(articalDetail);
                break;
            case 3:
                Intent lintasbei = new Intent(context, VegatableArticalDetailActivity.class);
                lintasbei.putExtra("promoteNumber", number);
                lintasbei.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lintasbei);
                break;
            case 4:
                Intent video = new Intent(context, VideoDetailActivity.class);
                video.putExtra("chiefNumber", number);
                video.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(video);
                break;
            case 5:
                Intent webView = new Intent(context, WebViewClientActivity.class);
                webView.putExtra("userId", number);
                webView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(webView);
                break;
        }
    }

    /**
     * 将给定的时间格式化为相对的时间差，例如 "1小时前"、"刚刚" 等。
     *
     * @param time 要格式化的时间，以毫秒为单位。
     * @return 格式化后的时间差字符串。
     */
    private String formatTimeAgo(long time) {
        // Measured against the current clock. A time at or after the current moment gives an
        // empty string.
        long difference = System.currentTimeMillis() - time;
        if (difference <= 0) {
            return "";
        }

        // Splits the difference into whole days, then the hours, minutes and seconds left over;
        // every unit size fits in int, since a day is 86,400,000 ms. For 5,400,000 ms (1.5 h) this
        // gives 0 days, 1 hour and 30 minutes, so the result is "1小时前". For 90,000 ms it is
        // "1分钟前", and anything under 60,000 ms gives "刚刚".
        long days = difference / (1000 * 60 * 60 * 24);
        long hours = (difference % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (difference % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (difference % (1000 * 60)) / 1000;

        if (days == 0) {
            if (hours == 0) {
                if (minutes == 0) {
                    return "刚刚";
                } else {
                    return minutes + "分钟前";
                }
            } else {
                return hours + "小时前";
            }
        } else {
            // From one full day on, the absolute month and day of the time are shown instead, in
            // the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
            return sdf.format(new Date(time));
        }
    }

    // 绑定 MessageHeaderHolder 的点击事件，根据不同的标头类型进行相应的点击事件绑定
    private void bindHeaderClick(View itemView, View redPointView, int sign) {
        // Each bind creates a new listener carrying this header's dot view and sign, replacing any
        // listener from an earlier bind.
        itemView.setOnClickListener(new MessageHeaderClickListener(this, redPointView, sign));
    }

    // 处理 MessageHeaderHolder 的点击事件，根据不同的标头类型进行相应的跳转或处理逻辑
    final void onHeaderItemClick(View redPointView, int sign, View view) {
        // Only the view is hidden. The bean's status is unchanged, so a later rebind shows the dot
        // again while the status is still 1.
        redPointView.setVisibility(View.GONE);
        if (sign == 1) {
            // 跳转到通知页面
            Intent intent = new Intent(context, MyNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (sign == 2) {
            // 跳转到评论页面
            Intent intent = new Intent(context, ReplyAllActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (sign == 3) {
            // 跳转到赞和收藏页面
            Intent intent = new Intent(context, SupportCollectActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    // 获取 RecyclerView 的项数，包括标头和消息
    @Override
    public int getItemCount() {
        // The three header rows are always counted, so the list never has fewer than three rows.
        if (this.messages == null) {
            // 如果消息列表为空，则返回 3 个标头项
            return 3;
        } else {
            // 如果消息列表不为空，则返回标头项数 + 消息项数
            return 3 + this.messages.size();
        }
    }

    // 设置 HomeEbusinessBean 数据并通知 RecyclerView 数据已变化
    public void setEbusinessBean(HomeEbusinessBean ebusinessBean) {
        // Header rows read the bean only at bind time, so this full refresh is what makes new
        // header data appear.
        this.ebusinessBean = ebusinessBean;
        notifyDataSetChanged();
    }

    // MessageHeaderHolder 类，用于显示消息标题、描述和时间等信息
    class  MessageHeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the header layout, looked up once when the holder is created.
         */
        public TextView titleView;
        public TextView introView;
        public TextView timeView;
        public View redPointView;
        public View dividerView;

        public  MessageHeaderHolder(View itemView) {
            super(itemView);
            // 初始化视图组件
            dividerView = itemView.findViewById(R.id.sss);
            titleView = itemView.findViewById(R.id.title);
            introView = itemView.findViewById(R.id.intro);
            redPointView = itemView.findViewById(R.id.red_point);
            timeView = itemView.findViewById(R.id.difftime);
        }
    }


    // MessageArticleHolder 类，用于显示消息文章的封面图、标题、阅读时间、描述等信息
    public class  MessageArticleHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the article layout, looked up once when the holder is created.
         */
        public ImageView coverImage;
        public TextView titleView;
        public TextView timeView;
        public TextView introView;

        public View dividerView;

        public  MessageArticleHolder(View itemView) {
            super(itemView);
            // 初始化视图组件
            coverImage = itemView.findViewById(R.id.img);
            titleView = itemView.findViewById(R.id.tit);
            timeView = itemView.findViewById(R.id.hour);
            introView = itemView.findViewById(R.id.intro);
            dividerView = itemView.findViewById(R.id.line);
        }
    }
}
