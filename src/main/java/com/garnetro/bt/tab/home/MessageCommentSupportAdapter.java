/*
 * Lists message entries in one of two modes, comments or supports, picked by the mode passed to
 * setList. Every row uses one layout. onBindViewHolder first fills the shared parts (avatar, user
 * name, and content prefixed with "@ name"), then the mode-specific parts: title, time and cover
 * icon for comments, or a small gray time for supports. Clicks go to one of two listener
 * interfaces that the caller registers, with the row position and fields of the bean. The mode is
 * kept in a static field, so every instance of the adapter shares it.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.garnetro.bt.utils.PicassoRoundCorner.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageCommentSupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode values stored in ALL_USER_TYPE. Any other value, including the starting 0, binds only
     * the shared parts and sets no click listener.
     */
    public static final int ALL_USER_COMMENT = 1;
    public static final int ALL_USER_SUPPORT = 2;
    public static int ALL_USER_TYPE = 0;


    /**
     * Holds the list passed to setList, not a copy, so later changes to the caller's list show
     * after the next notify.
     */
    List<MessageTalkSupportBean.TalkSupportBean> talkList = null;
    public Context context;
    private onItemClick itemClickListener;
    private MessageCommentSupportClick commentSupportListener;
    /**
     * Name shown after "@" in every row's content; it stays empty until setList sets it.
     */
    private String userName = "";

    public MessageCommentSupportAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list, mode and "@" name together, then redraws every row. Here "type" is the
     * name, not a mode.
     */
    public void setList(List<MessageTalkSupportBean.TalkSupportBean> list, int whatType, String type) {
        userName = type;
        ALL_USER_TYPE = whatType;
        this.talkList = list;
        notifyDataSetChanged();
    }

    public void setCommentSupportClick(MessageCommentSupportClick listener) {
        this.commentSupportListener = listener;
    }

    public void setOnItemClick(onItemClick listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same view type, the current mode, since one mode applies to the whole
        // list.
        if (ALL_USER_TYPE == ALL_USER_COMMENT) {
            return ALL_USER_COMMENT;
        } else if (ALL_USER_TYPE == ALL_USER_SUPPORT) {
            return ALL_USER_SUPPORT;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used: both modes share one layout and one holder.
        View view = LayoutInflater.from(context).inflate(R.layout.message_talk_support_item, parent, false);
        return new CommentReplayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // A null entry leaves the row's previous contents in place.
            final MessageTalkSupportBean.TalkSupportBean bean = talkList.get(position);
            if (bean != null) {
                CommentReplayViewHolder replayViewHolder = (CommentReplayViewHolder) holder;
                final String headUrl = bean.getHeadUrl();
                // Loads a round avatar in RGB_565, which uses 2 bytes per pixel instead of 4. A
                // default picture shows while loading and on failure.
                if (!CommonUtils.isNull(headUrl)) {
                    Picasso.with(context).load(headUrl)
                            .fit().transform(new RoundedTransformationBuilder()
                            .oval(true)
                            .build()).placeholder(context.getResources().getDrawable(R.mipmap.icon_userpic_nologin))//显示在加载过程中的图片
                            .error(context.getResources().getDrawable(R.mipmap.icon_userpic_nologin))
                            .config(Bitmap.Config.RGB_565)
                            .into(replayViewHolder.left_top_head);
                }

                String userName = bean.getUserName();
                if (!CommonUtils.isNull(userName)) {
                    replayViewHolder.message_tit.setText(userName);
                }

                String content = bean.getContent();
                if (!CommonUtils.isNull(content)) {
                    // Prefixes the content with "@ name" in orange and renders it through
                    // Html.fromHtml; the user's text is escaped, so it shows as written.
                    String format = "<font color='#ff9055' >@ " + TextUtils.htmlEncode(String.valueOf(this.userName)) + " </font>" + TextUtils.htmlEncode(content);
                    replayViewHolder.message_replay.setText(Html.fromHtml(format));
                    replayViewHolder.message_replay.setVisibility(View.VISIBLE);
                } else {
                    replayViewHolder.message_replay.setVisibility(View.GONE);
                }

                // In comment mode the title goes in message_tit_intro and the date in
                // message_tiem.
                if (ALL_USER_TYPE == ALL_USER_COMMENT) {
                    String title = bean.getTitle();
                    if (!CommonUtils.isNull(title)) {
                        replayViewHolder.message_tit_intro.setText(title);
                    }
                    long createTime = bean.getCreateTime();
                    if (!CommonUtils.isNull(createTime + "")) {
                        try {
                            // createTime is epoch milliseconds, formatted in the device's default
                            // time zone; for example, 0 shows as 1970-01-01 00:00 on a UTC device.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String time = formatter.format(new Long(createTime));
                            replayViewHolder.message_tiem.setText(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    final String coverIcon = bean.getCookBookIcon();
                    if (!CommonUtils.isNull(coverIcon)) {
                        CommonUtils.GlideNormal(context,coverIcon, replayViewHolder.right_top_head);
                        // Tapping the cover icon reports the bean's open way and url; a tap
                        // elsewhere in the row reports its ids instead.
                        replayViewHolder.right_top_head.setOnClickListener(v -> onCommentIconClick(position, bean, v));
                    }

                    holder.itemView.setOnClickListener(v -> onTalkItemClicked(bean, position, v));

                } else if (ALL_USER_TYPE == ALL_USER_SUPPORT) {
                    // In support mode the date takes the title's place in smaller gray text, and
                    // message_tiem is hidden.
                    long createTime = bean.getCreateTime();
                    if (!CommonUtils.isNull(createTime + "")) {
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String time = formatter.format(new Long(createTime));
                            replayViewHolder.message_tit_intro.setText(time);
                            replayViewHolder.message_tit_intro.setTextSize(10f);
                            replayViewHolder.message_tit_intro.setTextColor(context.getResources().getColor(R.color.gray_bfbfbc));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A tap on the whole row forwards the open way and url, the same call the
                    // cover icon makes in comment mode.
                    holder.itemView.setOnClickListener(v -> onSupportIconClick(position, bean, v));
                    replayViewHolder.message_tiem.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored when no listener is registered; the other two click handlers behave the same way.
     */
    void onCommentIconClick(int position, MessageTalkSupportBean.TalkSupportBean bean, View v) {
        if (commentSupportListener != null) {
            commentSupportListener.onCommentSupportClick(position, bean.getOpenWay(), bean.getUrl());
        }
    }

    void onTalkItemClicked(MessageTalkSupportBean.TalkSupportBean bean, int position, View v) {
        // commentId is read as a field and the id through its getter; both go to the listener with
        // the position.
        String commentId = bean.commentId;
        if (itemClickListener != null) {
            itemClickListener.onTalkItemClick(position, bean.getId(), commentId);
        }
    }

    void onSupportIconClick(int position, MessageTalkSupportBean.TalkSupportBean bean, View v) {
        if (commentSupportListener != null) {
            commentSupportListener.onCommentSupportClick(position, bean.getOpenWay(), bean.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return talkList == null ? 0 : talkList.size();
    }

    public class CommentReplayViewHolder extends RecyclerView.ViewHolder {
        public ImageView left_top_head;
        public ImageView right_top_head;
        public TextView message_tit;
        public ChatTextView message_replay;
        public ChatTextView message_tit_intro;
        public TextView message_tiem;
        public View line;

        public CommentReplayViewHolder(View itemView) {
            super(itemView);
            left_top_head = (ImageView) itemView.findViewById(R.id.left_top_head);
            message_tit = (TextView) itemView.findViewById(R.id.message_tit);
            message_tit_intro = (ChatTextView) itemView.findViewById(R.id.message_tit_intro);
            right_top_head = (ImageView) itemView.findViewById(R.id.right_top_head);
            message_replay = (ChatTextView) itemView.findViewById(R.id.message_replay);
            message_tiem = (TextView) itemView.findViewById(R.id.message_tiem);
            line = (View) itemView.findViewById(R.id.line);
        }
    }

    /**
     * Receives a tap on a comment-mode row: the position, the bean's id and its comment id.
     */
    public interface onItemClick {
        void onTalkItemClick(int position, int userId, String commentId);
    }

    /**
     * Receives the open way as type and the url as id, from the cover icon in comment mode or from
     * the row in support mode.
     */
    public interface MessageCommentSupportClick {
        void onCommentSupportClick(int position, int type, String id);
    }


}
