/*
 * Lists comments in a ListView, each with a round avatar, a nickname, a formatted time, the
 * content and a like count, and forwards taps on a row or its like view to an onTalkItemClick
 * listener. getView reuses rows through the ViewHolder in the tag and fills them inside one try
 * block. Any exception while binding is printed, and the row is returned as far as it was filled.
 * Replies, marked by a parentId other than 0, show the parent author's nickname in orange before
 * the text. Row taps go through dispatchTalkItemClick with the comment number and user id, and
 * like taps go through dispatchZanClick with the number, the like count and the tapped view.
 */
package com.garnetro.bt.tab.category;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.PicassoRoundCorner.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

public class ContentDetailTalkAdapter extends BaseAdapter {
    Context context;
    /**
     * Set only through setList and null until then, which gives zero rows.
     */
    List<DetailCommenListBean.Comment> comments;

    public interface  onTalkItemClick{
        void onTalkItemClick(int number,int userId);
        void onDianZanImgClick(int number, TextView zanView,int support);
    }
    onTalkItemClick talkListener;
    public void setOnTalkItemClick(onTalkItemClick listener){
        this.talkListener = listener;
    }

    public ContentDetailTalkAdapter(Context context) {
        this.context = context;

    }
      /**
       * Holds the caller's list by reference and rebinds all rows.
       */
      public void setList(List<DetailCommenListBean.Comment> lists){
        this.comments = lists;
        notifyDataSetChanged();
      }


    @Override
    public int getCount() {
        return comments==null?0:comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_talk_item, parent, false);
            holder = new ViewHolder();
            holder.avatarView= (ImageView) convertView.findViewById(R.id.detail_talk_img);
            holder.nickNameView = (TextView) convertView.findViewById(R.id.detail_talk_tit);
            holder.timeView = (TextView) convertView.findViewById(R.id.detail_talk_subtit);
            holder.contentView= (ChatTextView) convertView.findViewById(R.id.detail_talk_intro);
            holder.containerView = (RelativeLayout) convertView.findViewById(R.id.detail_talk_con);
            holder.zanView = (TextView)convertView.findViewById(R.id.detail_talk_zan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
              try {
                  String headerUrl = comments.get(position).getHeaderUrl();//头像地址
                  if(!CommonUtils.isNull(headerUrl)) {
                      // Rows with no avatar URL show the default image instead.
                      // fit() sizes the image to the view once it is laid out.
                      Picasso.with(context)
                              .load(headerUrl)
                              .fit()
                              .transform(new RoundedTransformationBuilder().oval(true).build())
                              .placeholder(context.getResources().getDrawable(R.mipmap.icon_userpic_nologin))//加载中显示的默认图片
                              .error(context.getResources().getDrawable(R.mipmap.icon_userpic_nologin))
                              //使用RGB_565更省内存
                              .config(Bitmap.Config.RGB_565)
                              .into(holder.avatarView);
                  }else{
                      // Cancelling first keeps a load started for this view's earlier row from
                      // landing in it after the default image is set.
                      Picasso.with(context).cancelRequest(holder.avatarView);
                      holder.avatarView.setImageResource(R.mipmap.icon_userpic_nologin);
                  }

                  String nickName = comments.get(position).getNickName();
                  if(!CommonUtils.isNull(nickName)){
                      holder.nickNameView.setText(nickName);
                  }else{
                      holder.nickNameView.setText("");
                  }
                  String create_time = comments.get(position).getCreateTime();
                  if(!CommonUtils.isNull(create_time)){
                      try {
                          // createTime is read as epoch milliseconds: the string is parsed to a
                          // Long and formatted in the device's default time zone as year-month-day
                          // hour:minute. A string that is not a number throws here, which is
                          // printed, and the time is not set.
                          SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                          String time = format.format(new Long(create_time));
                          holder.timeView.setText(time);
                      } catch (Exception e)
                      {
                          e.printStackTrace();
                      }

                  }
                  // Cleared first, so that a reply lacking content or a parent nickname, or a
                  // comment lacking content, shows no text instead of the reused row's earlier
                  // text.
                  holder.contentView.setText("");
                  String parentId = comments.get(position).getParentId()+"";//父id
                  // getParentId is an int, so its string form is never empty; 0 marks a top-level
                  // comment.
                  if(!CommonUtils.isNull(parentId)&&!parentId.equals("0")){
                      String content = comments.get(position).getContent();
                      String parentNickName = comments.get(position).getParentNickName();
                      if(!CommonUtils.isNull(content)&&!CommonUtils.isNull(parentNickName)){
                          // Both the nickname and the content go through htmlEncode, so characters
                          // such as < and & show literally instead of being read as markup by
                          // Html.fromHtml.
                          String getIntro = "<font color='#ff9055' >@ "+TextUtils.htmlEncode(parentNickName)+" </font>"+TextUtils.htmlEncode(content);
                          holder.contentView.setText(Html.fromHtml(getIntro));
                      }
                  }else{
                      String content = comments.get(position).getContent();
                      if(!CommonUtils.isNull(content)){
                          holder.contentView.setText(content);
                      }
                  }
                  int support = comments.get(position).getSupportCount();//点赞数
                   int isZan = comments.get(position).getSupport();//是否点过赞
                   // 1 means the user has liked this comment (orange text, selected icon), and 2
                   // means not (gray text, normal icon).
                   if(isZan==1){//点过赞
                       holder.zanView.setTextColor(context.getResources().getColor(R.color.orange_ff9055));
                       Drawable dd1 = context.getResources().getDrawable(R.mipmap.icon_zan_sel);
                       // setCompoundDrawables draws with the drawable's own bounds, so they are
                       // set to its minimum size first; otherwise the icon would not show.
                       dd1.setBounds(0, 0,dd1.getMinimumWidth(),dd1.getMinimumHeight());
                       holder.zanView.setCompoundDrawables(null, null, dd1,null);
                   }else  if(isZan==2){
                       holder.zanView.setTextColor(context.getResources().getColor(R.color.gray_8d8a88));
                       Drawable dd1 = context.getResources().getDrawable(R.mipmap.icon_zan_nor);
                       dd1.setBounds(0, 0,dd1.getMinimumWidth(),dd1.getMinimumHeight());
                       holder.zanView.setCompoundDrawables(null, null, dd1,null);
                   }
                  // A count of 0 shows no text rather than "0".
                  if(support!=0){
                      holder.zanView.setText(support+"");
                  }else{
                      holder.zanView.setText("");
                  }

                  final int pId  = comments.get(position).getId();//点赞时用的number
                  final int pParentId  = comments.get(position).getParentId();
                  int uId = comments.get(position).getUserId();//发评论时用的number
                  // number is the comment id, falling back to the parent id only when
                  // CommonUtils.isNull treats the id's text as empty; the chosen text is parsed
                  // back to an int.
                  final int number = Integer.parseInt(CommonUtils.isNull(""+pId)?pParentId+"":pId+"");
                  // The lambdas capture this row's number, user id and like count, so each tap
                  // reports the values last bound to this view.
                  holder.containerView.setOnClickListener(view -> dispatchTalkItemClick(number, uId, view));
                  holder.zanView.setOnClickListener(view -> dispatchZanClick(number, support, view));
              }catch (Exception e){
                  e.printStackTrace();
              }
        return convertView;
    }
    void dispatchTalkItemClick(int number,int uId,View view){
        if(talkListener!=null){
            talkListener.onTalkItemClick(number,uId);
        }
    }
    /**
     * The first argument is the comment number and the second the like count. view is the like
     * TextView the click listener was set on, so the cast holds, and the listener receives that
     * view along with the count.
     */
    void dispatchZanClick(int pId,int number,View view){
        if(talkListener!=null){
            talkListener.onDianZanImgClick(pId,(TextView) view,number);
        }
    }
    public class ViewHolder {
       RelativeLayout containerView;
       ImageView avatarView;
       TextView nickNameView;
       TextView timeView;
       ChatTextView contentView;
       TextView zanView;
    }
}
