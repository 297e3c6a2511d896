/*
 * Binds a list of comment beans to list rows, showing avatar, nickname, formatted time, content
 * (plain, or as a reply prefixed by the parent's nickname) and a like count whose icon reflects
 * the viewer's like state. setComments swaps the list and triggers a redraw, and getView reuses
 * rows through a CommentViewHolder stored in each row's tag. Taps on a row's container and
 * like-count view go through CommentClickListener and CommentLikeClickListener, which call back
 * into onLikeClicked and onReplyClicked. Those forward to the CommentActionListener given to
 * setOnActionListener and do nothing while none is set.
 */
package com.garnetro.bt.tab.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hadcn.keyboard.ChatTextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean.Comment;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private List<Comment> comments;
    private Context context;
    private CommentActionListener actionListener;
    /**
     * Side of the square compound icon in pixels: 18dp converted once in the constructor for the
     * context's density.
     */
    private int iconSize;

    public CommentAdapter(Context context) {
        this.context = context;
        iconSize = (int) CommonUtils.dpToPixel(18, context);
    }

    /**
     * Replaces the whole list by reference; a null list is allowed and makes getCount report zero.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void setOnActionListener(CommentActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the current list directly, so position must lie within getCount.
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id names a different comment after setComments
        // changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;
        // A new row is inflated and its views looked up only once; the holder kept in the tag lets
        // recycled rows skip findViewById.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_talk_item, parent, false);
            viewHolder = new CommentViewHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.detail_talk_img);
            viewHolder.nickName = (TextView) convertView.findViewById(R.id.detail_talk_tit);
            viewHolder.time = (TextView) convertView.findViewById(R.id.detail_talk_subtit);
            viewHolder.content = (ChatTextView) convertView.findViewById(R.id.detail_talk_intro);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.detail_talk_con);
            viewHolder.likeCount = (TextView) convertView.findViewById(R.id.detail_talk_zan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }
        // Any exception while binding is printed, and the row is returned bound as far as it got,
        // so one bad comment does not stop the list from drawing.
        try {
            final Comment comment = comments.get(position);
            String str = comment.getHeaderUrl();
            // Without a URL the Glide request is cleared so a recycled row does not keep the
            // previous avatar.
            if(!CommonUtils.isNull(str)){
                CommonUtils.GlideCircle(context,str,viewHolder.avatar);
            } else {
                Glide.with(context).clear(viewHolder.avatar);
            }
            str = comment.getNickName();
            if(!CommonUtils.isNull(str)){
                viewHolder.nickName.setText(str);
            } else {
                viewHolder.nickName.setText("");
            }
            str = comment.getCreateTime();
            if(!CommonUtils.isNull(str)){
                // createTime is parsed as epoch milliseconds; if it is empty or fails to parse,
                // the time view keeps whatever it showed before.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    long lcc_time = Long.valueOf(str);
                    String time = sdf.format(new Long(lcc_time));
                    viewHolder.time.setTextColor(Color.parseColor("#FFB5B8BB"));
                    viewHolder.time.setText(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Content is reset first because either branch below may leave it unset.
            viewHolder.content.setText("");
            int parentId = comment.getParentId();
            // A parent id of 0 marks a top-level comment, whose content is shown as plain text.
            if(CommonUtils.isNull(parentId+"") || (parentId+"").equals("0")){
                str = comment.getContent();
                if(!CommonUtils.isNull(str)){
                    viewHolder.content.setText(str);
                }
            } else {
                String content = comment.getContent();
                String parentNickName = comment.getParentNickName();
                // A reply needs both content and parent nickname; if either is empty the content
                // view stays empty.
                if(!CommonUtils.isNull(content) && !CommonUtils.isNull(parentNickName)){
                    // user text is escaped so it cannot inject markup into the reply prefix
                    String replaceStr = "<font color='#AC2B3D' >@ "+TextUtils.htmlEncode(parentNickName)+" </font>";
                    // For parent nickname "Ann" and content "hi" this yields a colored "@ Ann "
                    // span followed by "hi".
                    String allText = replaceStr+TextUtils.htmlEncode(content);
                    viewHolder.content.setText(Html.fromHtml(allText));
                }
            }
            int likeCount = comment.getSupportCount();
            int isLike = comment.getSupport();
            // Support value 1 draws the highlighted icon left of the count and 2 the grey icon
            // right of it; any other value keeps the color and icon from the row's last bind.
            // setBounds is needed because setCompoundDrawables uses each drawable's bounds as they
            // are.
            if(isLike == 1){
                viewHolder.likeCount.setTextColor(Color.parseColor("#AC2B3D"));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_zan);
                drawable.setBounds(0,0,iconSize,iconSize);
                viewHolder.likeCount.setCompoundDrawables(drawable,null,null,null);
            }else if(isLike == 2){
                viewHolder.likeCount.setTextColor(Color.parseColor("#FFD4D4D4"));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_zan_nor);
                drawable.setBounds(0,0,iconSize,iconSize);
                viewHolder.likeCount.setCompoundDrawables(null,null,drawable,null);
            }
            // A count of 0 shows no text rather than writing "0".
            if(likeCount!=0){
                viewHolder.likeCount.setText(""+likeCount);
            } else {
                viewHolder.likeCount.setText("");
            }
            int id = comment.getId();
            int parentId2 = comment.getParentId();
            int myUserId = comment.getMyUserId();
            // The comment id falls back to the parent id when CommonUtils.isNull treats the id's
            // string form as null.
            id = CommonUtils.isNull(""+id)?parentId2:id;

            // New listeners are built on each bind so a recycled row acts on the comment it now
            // shows; the container tap ends in onLike and the like-count tap in onReply.
            viewHolder.container.setOnClickListener(new CommentClickListener(this, id, myUserId));
            viewHolder.likeCount.setOnClickListener(new CommentLikeClickListener(this, id, comment));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Called from CommentClickListener; passes the id and user id to onLike and ignores the view.
     */
    final void onLikeClicked(int id, int userId, View v) {
        if(actionListener != null) {
            actionListener.onLike(id, userId);
        }
    }

    /**
     * Called from CommentLikeClickListener; the view is cast to TextView before onReply, and in
     * getView it is the like-count TextView.
     */
    final void onReplyClicked(int id, Comment comment, View v) {
        if(actionListener != null) {
            actionListener.onReply(id, (TextView) v, comment);
        }
    }

    /**
     * Holds a row's child views so getView looks them up once per inflated row.
     */
    public class CommentViewHolder{
        ImageView avatar;
        TextView nickName;
        TextView time;
        ChatTextView content;
        RelativeLayout container;
        TextView likeCount;
    }

    /**
     * Receives comment taps; registered through setOnActionListener.
     */
    public interface CommentActionListener {
        void onLike(int id, int userId);
        void onReply(int replyId, TextView contentView, Comment comment);
    }
}
