/*
 * Binds talk items to one row layout in a display mode that updateTalkItems sets together with the
 * list and a reply name. In every mode a row shows the avatar, the user name and the content
 * prefixed with @name. Mode 1 adds a title, a time and a clickable cover, and turns a row click
 * into a reply request; mode 2 shows the time in the title's place and hands the row click to
 * TalkSupportClickListener. Cover and reply clicks come back to onCoverClick and onReplyClick,
 * which forward to TalkOpenListener and TalkReplyListener and do nothing while their listener is
 * unset.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hadcn.keyboard.ChatTextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.MessageTalkSupportBean;
import com.garnetro.bt.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class TalkSupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * Receives the clicked row's position and the item's open way and url.
     */
    public interface TalkOpenListener {
        //跳转
        void onOpen(int position, int openWay, String url);
    }

    private TalkOpenListener openListener;

    /**
     * Receives the clicked row's position, the item's id as authorId and its comment id.
     */
    public interface TalkReplyListener {
        //回复
        void onReply(int position, int authorId, String commentId);
    }

    /**
     * Both listeners start null; onCoverClick and onReplyClick check them before use.
     */
    private TalkReplyListener replyListener;


    // 静态变量，用于表示 ViewHolder 的显示模式
    public static int viewMode = 0;

    // 数据列表
    List<MessageTalkSupportBean.TalkSupportBean> talkItems;

    // 用于回复操作的回复对象
    private String replyTo = "";

    // 构造函数
    public TalkSupportAdapter(Context context) {
        this.context = context;
    }

    // 设置要显示的数据
    public void updateTalkItems(List<MessageTalkSupportBean.TalkSupportBean> talkSupportBeans, int mode, String name) {
        // The name becomes the @ target shown before every item's content.
        this.replyTo = name;
        // viewMode is static, so this value is shared by every TalkSupportAdapter instance, and
        // the last call sets the mode for all of them.
        viewMode = mode;
        this.talkItems = talkSupportBeans;
        notifyDataSetChanged();
    }

    // 设置打开监听器
    public void setOpenListener(TalkOpenListener openListener) {
        this.openListener = openListener;
    }

    // 设置回复监听器
    public void setReplyListener(TalkReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Modes 1 and 2 map to their own view types and anything else maps to 0. All three use the
        // same layout, but separate types keep a holder styled in mode 2, with small gray content
        // text, from being rebound in mode 1.
        return (viewMode == 1) ? 1 : ((viewMode == 2) ? 2 : 0);
    }

    // 创建 ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载 ViewHolder 布局
        View view = LayoutInflater.from(context).inflate(R.layout.message_talk_support_item, parent, false);
        return new TalkSupportHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // A null item is skipped, so its holder keeps whatever an earlier bind showed; an
            // index or cast failure lands in the outer catch.
            final MessageTalkSupportBean.TalkSupportBean talkSupport = this.talkItems.get(position);

            if (talkSupport != null) {
                TalkSupportHolder viewHolder = (TalkSupportHolder) holder;

                // 设置左上角头像图片
                String headUrl = talkSupport.getHeadUrl();
                if (!CommonUtils.isNull(headUrl)) {
                    // The avatar is loaded as a circle; with no URL the image is cleared so a
                    // recycled row shows no old avatar.
                    CommonUtils.GlideCircle(context, headUrl, (((TalkSupportHolder) holder).leftHeadImage));
                } else {
                    viewHolder.leftHeadImage.setImageDrawable(null);
                }

                // 设置用户名
                String userName = talkSupport.getUserName();
                if (!CommonUtils.isNull(userName)) {
                    viewHolder.nameView.setText(userName);
                } else {
                    viewHolder.nameView.setText("");
                }

                // 设置消息内容
                String content = talkSupport.getContent();
                if (!CommonUtils.isNull(content)) {
                    // The content is shown as HTML with the reply target in orange ahead of it; the
                    // content and the name are escaped, so they show as written.
                    String object = "<font color='#ff9055' >@ " + TextUtils.htmlEncode(String.valueOf(this.replyTo)) + " </font>" + TextUtils.htmlEncode(content);
                    viewHolder.replyContentView.setText(Html.fromHtml(object));
                    viewHolder.replyContentView.setVisibility(View.VISIBLE);
                } else {
                    // Empty content hides the reply line altogether.
                    viewHolder.replyContentView.setVisibility(View.GONE);
                }

                // In mode 1 the title goes in contentView and the time in timeView.
                if (viewMode == 1) {
                    // 设置标题
                    String title = talkSupport.getTitle();
                    if (!CommonUtils.isNull(title)) {
                        viewHolder.contentView.setText(title);
                    } else {
                        viewHolder.contentView.setText("");
                    }

                    // 设置时间
                    long createTime = talkSupport.getCreateTime();
                    if (!CommonUtils.isNull(createTime + "")) {
                        try {
                            // The time is boxed as a Long, which DateFormat.format accepts as
                            // milliseconds since the epoch, and is formatted to the minute in the
                            // default time zone.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String time = sdf.format(new Long(createTime));
                            viewHolder.timeView.setText(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // 设置右上角头像图片
                    String cookBookIcon = talkSupport.getCookBookIcon();
                    if (!CommonUtils.isNull(cookBookIcon)) {
                        CommonUtils.GlideNormal(context, cookBookIcon, viewHolder.rightHeadImage);
                        // The cover gets a click listener only when there is an icon. Otherwise
                        // the listener is removed and the image made unclickable, so a recycled
                        // holder cannot open the previous item.
                        viewHolder.rightHeadImage.setOnClickListener(new TalkCoverClickListener(this, position, talkSupport));
                    } else {
                        viewHolder.rightHeadImage.setImageDrawable(null);
                        viewHolder.rightHeadImage.setOnClickListener(null);
                        viewHolder.rightHeadImage.setClickable(false);
                    }

                    // In mode 1 a row click goes to onReplyClick, so it is a reply request rather
                    // than an open.
                    holder.itemView.setOnClickListener(new TalkItemClickListener(this, talkSupport, position));
                } else if (viewMode == 2) {
                    // Mode 2 reuses contentView for the time, in small gray text, and hides
                    // timeView further down.
                    long createTime = talkSupport.getCreateTime();
                    if (!CommonUtils.isNull(createTime + "")) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String time = sdf.format(new Long(createTime));
                            viewHolder.contentView.setText(time);
                            viewHolder.contentView.setTextSize(10);
                            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.gray_bfbfbc));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // TalkSupportClickListener receives this adapter, the position and the item.
                    holder.itemView.setOnClickListener(new TalkSupportClickListener(this, position, talkSupport));

                    viewHolder.timeView.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the cover click as position, open way and url; with no open listener set, nothing
     * happens.
     */
    final void onCoverClick(int position, MessageTalkSupportBean.TalkSupportBean talkSupport, View view) {
        // 检查监听器引用
        if (openListener != null) {
            // 如果有监听器，则通过监听器传递事件
            openListener.onOpen(position, talkSupport.getOpenWay(), talkSupport.getUrl());
        }
    }

    /**
     * Reads commentId straight from the item's field and the id through getId; nothing happens
     * without a reply listener.
     */
    final void onReplyClick(MessageTalkSupportBean.TalkSupportBean talkSupport, int position, View view) {
        // 获取评论 ID
        String commentId = talkSupport.commentId;
        // 检查监听器引用
        if (replyListener != null) {
            // 如果有监听器，则通过监听器传递事件
            replyListener.onReply(position, talkSupport.getId(), commentId);
        }
    }

    /**
     * Forwards exactly as onCoverClick does.
     */
    final void onItemClick(int position, MessageTalkSupportBean.TalkSupportBean talkSupport, View view) {
        // 检查监听器引用
        if (openListener != null) {
            // 如果有监听器，则通过监听器传递事件
            openListener.onOpen(position, talkSupport.getOpenWay(), talkSupport.getUrl());
        }
    }

    // TalkSupportHolder 类，负责加载视图并维护引用
    public class  TalkSupportHolder extends RecyclerView.ViewHolder {
        public ImageView leftHeadImage;
        public TextView nameView;
        public ChatTextView contentView;
        public ImageView rightHeadImage;
        public ChatTextView replyContentView;
        public TextView timeView;
        public View dividerView;

        public  TalkSupportHolder(View itemView) {
            super(itemView);
            leftHeadImage = itemView.findViewById(R.id.left_top_head);
            nameView = itemView.findViewById(R.id.message_tit);
            contentView = itemView.findViewById(R.id.message_tit_intro);
            rightHeadImage = itemView.findViewById(R.id.right_top_head);
            replyContentView = itemView.findViewById(R.id.message_replay);
            timeView = itemView.findViewById(R.id.message_tiem);
            dividerView = itemView.findViewById(R.id.line);
        }
    }

    // 返回数据集大小
    @Override
    public int getItemCount() {
        // Reports no rows until updateTalkItems supplies a list.
        if (this.talkItems == null) {
            return 0;
        } else {
            return this.talkItems.size();
        }
    }
}
