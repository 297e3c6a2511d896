/*
 * Builds a message screen from two fixed header rows, for comments and for likes and collections,
 * followed by one row per message. Tapping a header opens its list screen, and tapping a message
 * opens a detail screen chosen by the message's openWay code. Because the view type equals the
 * position, viewTypes 0 and 1 inflate headers and every other position gets a type of its own.
 * setList replaces the messages and both header counts together.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.MainMessage;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

public class MainMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context  context;

    List<MainMessage.MessageData> messages;
    /**
     * Count strings for the two headers. A null, empty or "0" value hides the count; both are null
     * until setList is called.
     */
    String supportCount,commentCount;
    /**
     * messages may be null, in which case only the two header rows exist.
     */
    public MainMessageListAdapter(Context context, List<MainMessage.MessageData> messages) {
       this.context = context;
       this.messages =messages;
    }

    /**
     * Updates the messages and both counts in one call and redraws every row.
     */
    public void setList(List<MainMessage.MessageData> messages,String supportCount,String commentCount) {
        this.supportCount = supportCount;
        this.commentCount = commentCount;
       this.messages=messages;
       notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {

        // Returning the position as the type means RecyclerView pools holders per position, so a
        // message row's holder is never reused at a different position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)  {
        RecyclerView.ViewHolder holder;
         // the first two rows are the comment and like/collect headers
         if (viewType ==0|viewType==1){
             View itemView = LayoutInflater.from(context).inflate(R.layout.message_list_item_zanping, parent, false);
             holder = new HeaderViewHolder(itemView);

        } else {


            View itemView = LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false);
            holder = new MyViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder){
            HeaderViewHolder headerholder = (HeaderViewHolder) holder;
            // The first header shows the comment count and hides its divider.
            if (position==0){
                headerholder.leftText.setText("评论");
                headerholder.divider.setVisibility(View.GONE);
                headerholder.itemView.setOnClickListener(v->openReplyAll(v));
               // The count is shown only when CommonUtils.isNull rejects it and it is not exactly
               // "0". For example, "12" shows 12, while "0" or null hides the count view.
               if (!CommonUtils.isNull(commentCount)){
                   if (!commentCount.equals("0")){
                       headerholder.rightText.setVisibility(View.VISIBLE);
                       headerholder.rightText.setText(commentCount);}

                   else {
                       headerholder.rightText.setVisibility(View.GONE);}
               }
            else {
                   headerholder.rightText.setVisibility(View.GONE);
               }

            } else   if (position==1){

                if (!CommonUtils.isNull(supportCount)){
                    if (!supportCount.equals("0")){
                        headerholder.rightText.setVisibility(View.VISIBLE);
                        headerholder.rightText.setText(supportCount);
                    }
                    else {
                        headerholder.rightText.setVisibility(View.GONE);}


                }else {
                    headerholder.rightText.setVisibility(View.GONE);
                }
                headerholder.itemView.setOnClickListener(v->openSupportCollect(v));
                headerholder.leftText.setText("赞和收藏");
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_xiaoxi_zanshoucang);
                // setCompoundDrawables draws the drawable at the bounds it is given, so the bounds
                // must be set first; without them the icon draws at zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                headerholder.leftText.setCompoundDrawables(drawable,null,null,null);
            }
        }

        if (holder instanceof MyViewHolder){

            // Parse or lookup failures are printed. A lookup failure leaves the row's earlier text
            // and click listener; an openWay parse failure leaves the row without a click listener.
            try {
                // Adapter position p shows messages.get(p - 2): position 2 shows the first message
                // and position 4 shows the third.
                MyViewHolder viewHolder = (MyViewHolder) holder;

                if (position == 0) {
                    viewHolder.line.setVisibility(View.GONE);
                }

                // message rows follow the two header rows
                MainMessage.MessageData messageData = messages.get(position - 2);
                String imgUrl = messageData.getImgUrl();
                // Each field is written when present and cleared otherwise, so a rebound row never
                // keeps an earlier message's image or text.
                if (!CommonUtils.isNull(imgUrl)) {
                    CommonUtils.GlideRoundCorner(context, imgUrl, 5, viewHolder.img);
                } else {
                    viewHolder.img.setImageDrawable(null);
                }
                String title = messageData.getTitle();
                if (!CommonUtils.isNull(title)){
                    viewHolder.tit.setText(title);
                } else {
                    viewHolder.tit.setText("");
                }

                String time = messageData.getReadTime();
                if (!CommonUtils.isNull(time)){
                    viewHolder.hour.setText(time);
                } else {
                    viewHolder.hour.setText("");
                }

                String con = messageData.getContent();
                if (!CommonUtils.isNull(con)){
                    viewHolder.intro.setText(con);
                } else {
                    viewHolder.intro.setText("");
                }

                // openWay must be a decimal integer string. Null or other text throws here, after
                // the previous click listener has been removed.
                viewHolder.itemView.setOnClickListener(null);
                int openWay = Integer.parseInt(messageData.getOpenWay());
                String number = messageData.getUrl();
                // openWay and number are captured per bind for the click.
                viewHolder.itemView.setOnClickListener(v-> openDetailByType(openWay,number,v));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Opens the full comment list with no extras; the view argument is not used.
     */
    void openReplyAll(View view) {
        Intent mineCollect = new Intent(context, ReplyAllActivity.class);
        context.startActivity(mineCollect);
    }

    /**
     * Opens the likes and collections screen with no extras.
     */
    void openSupportCollect(View view) {
        Intent mineCollect = new Intent(context, SupportCollectActivity.class);
        context.startActivity(mineCollect);
    }

    /**
     * Maps openWay values 1 to 5 to a target activity and passes number under a key that depends
     * on the target. Values 1 and 2 use "directoryNumber", 3 uses "promoteNumber", 4 uses
     * "chiefNumber" and 5 uses "userId". Any other value, such as 7, does nothing.
     */
    void openDetailByType(int openWay, String number, View view) {
        switch (openWay) {
            case 1:
                Intent content = new Intent(context, ContentDetailActivity.class);
                content.putExtra("directoryNumber", number);
                context.startActivity(content);
                break;
            case 2:
                Intent artical = new Intent(context, ArticalDetailActivity.class);
                artical.putExtra("directoryNumber", number);
                context.startActivity(artical);
                break;
            case 3:
                Intent recipe = new Intent(context, VegatableArticalDetailActivity.class);
                recipe.putExtra("promoteNumber", number);
                context.startActivity(recipe);
                break;
            case 4:
                Intent video = new Intent(context, VideoDetailActivity.class);
                video.putExtra("chiefNumber", number);
                context.startActivity(video);
                break;
            case 5:
                Intent h5 = new Intent(context, WebViewClientActivity.class);
                h5.putExtra("userId", number);
                context.startActivity(h5);
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
      // Always two more than the message count: null gives only the 2 headers, and 3 messages give
      // 5 rows.
      return   messages==null?2:messages.size()+2;
    }


    /**
     * Views of one message row: image, title, time, content text and a line view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView tit, hour, intro;
        public View line;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            tit = (TextView) itemView.findViewById(R.id.tit);
            hour = (TextView) itemView.findViewById(R.id.hour);
            intro = (TextView) itemView.findViewById(R.id.intro);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Views of one header row: the label on the left, the count on the right and a divider.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public TextView leftText, rightText;
        public HeaderViewHolder(View headerView) {
            super(headerView);
            divider = headerView.findViewById(R.id.sss);
            leftText = (TextView) headerView.findViewById(R.id.text_left);
            rightText = (TextView) headerView.findViewById(R.id.text_right);
        }
    }


}
