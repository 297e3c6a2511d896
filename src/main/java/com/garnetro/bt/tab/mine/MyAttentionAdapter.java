/*
 * Lists the chefs the user follows, each row showing a circular head image, a name and an intro,
 * with the follow button always drawn in the followed state. setListTo replaces the list reference
 * and rebinds. Each row gets two listeners built from this adapter and the chef's number, one on
 * the follow button and one on the row container. notifyAttentionClick forwards a button tap to
 * the onAttentionClick listener, and openChefDetail starts DaRenDetailActivity for a chef number.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.DaRenDetailActivity;
import com.garnetro.bt.tab.mine.bean.MyAttentionBean;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

public class MyAttentionAdapter extends RecyclerView.Adapter<MyAttentionAdapter.AttentionViewholder> {

    Context context;
    public  MyAttentionAdapter(Context context){
        this.context = context;
    }

    /**
     * Holds the caller's list object; it is null until setListTo is called, and getItemCount
     * treats that as zero rows.
     */
    List<MyAttentionBean.chiefDetail> attentionList;
    public void setListTo(List<MyAttentionBean.chiefDetail> mList){
        this.attentionList = mList;
        this.notifyDataSetChanged();
    }



    @Override
    public AttentionViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.attention_item,parent,false);
        AttentionViewholder viewholder = new AttentionViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(AttentionViewholder holder, int position) {
         String name = attentionList.get(position).getName();
         if(!CommonUtils.isNull(name)){
             holder.nameView.setText(name);
         }
         String HeadUrl = attentionList.get(position).getHeading();
         if(!CommonUtils.isNull(HeadUrl)){
             CommonUtils.GlideCircle(context,HeadUrl,holder.headImage);
         }else{
             Glide.with(context).clear(holder.headImage);
         }
         String intro = attentionList.get(position).getIntro();
         if(!CommonUtils.isNull(intro)){
             holder.introView.setText(intro);
         }else{
             holder.introView.setText("");
         }
         String chefId = attentionList.get(position).getNumber();
         attentionList.get(position).getUserChefStatus();
        // The button is reset to the followed text, background and gray color on every bind, so a
        // recycled row always starts in the followed state.
        holder.attentionButton.setText("已关注");
        holder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.shape_guanzhu_graystoke_radios));
        holder.attentionButton.setTextColor(context.getResources().getColor(R.color.gray_ccc8c4));
         holder.attentionButton.setOnClickListener(AttentionRemoveClickListener.create(this, chefId));
         holder.container.setOnClickListener(AttentionOpenClickListener.create(this, chefId));
    }

    void notifyAttentionClick(String id, View view){
        if(attentionListener!=null){
            // The view must be a TextView for this cast, which runs only once a listener is set;
            // the listener receives it along with the id.
            TextView textView = (TextView) view;
            attentionListener.onAttentionClick(id,textView);
        }
    }

    void openChefDetail(String chefId, View view){
        Intent intent = new Intent(context, DaRenDetailActivity.class);
        // String concatenation turns a null chefId into the text "null", so the check below sees
        // that text rather than null.
        String chefnum = ""+chefId;
        if(!CommonUtils.isNull(chefnum)){
            // The chef's number reaches the detail screen under the extra key chefNumber.
            intent.putExtra("chefNumber",chefnum);
            context.startActivity(intent);
        }
    }

    public class AttentionViewholder extends RecyclerView.ViewHolder{

        TextView nameView;
        TextView introView;
        ImageView headImage;
        TextView attentionButton;
        LinearLayout container;
        View divider;
        public AttentionViewholder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            introView = itemView.findViewById(R.id.intro);
            headImage = itemView.findViewById(R.id.head_img);
            attentionButton = itemView.findViewById(R.id.textAttention);
            container = itemView.findViewById(R.id.con);
            divider = itemView.findViewById(R.id.line);

        }
    }

    @Override
    public int getItemCount() {
        return attentionList==null?0:attentionList.size();
    }


    onAttentionClick attentionListener;
    public void setAttentionClick(onAttentionClick attentionListener){
        this.attentionListener = attentionListener;
    }
    public interface onAttentionClick{
        void onAttentionClick(String id,TextView textView);
    }

}
