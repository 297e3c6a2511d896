/*
 * RecyclerView adapter for a list of chefs, each row showing name, head image and intro, a follow
 * button, and a directory block with icon, name and intro. Rows arrive through addItems, which
 * either replaces or extends the list and then redraws everything. Binding hides views whose text
 * or image is missing and styles the follow button from the row's status. Taps on the title,
 * follow button and content area go to the ChefClickListener, FollowListener and
 * DirectoryClickListener respectively, each only if that listener is set and the id passes
 * CommonUtils.isNull.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.bean.MoreDaRenBean;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class MoreDarenAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Rows shown by the adapter; starts empty and changes only through addItems.
     */
    List<MoreDaRenBean.DaRenList> darens = new ArrayList<>();
    /**
     * The three listeners are read when a tap happens, not at bind time, so they can be set after
     * rows are bound.
     */
    FollowListener followListener;
    DirectoryClickListener directoryListener;
    ChefClickListener chefListener;

    public MoreDarenAdapter(List<MoreDaRenBean.DaRenList> darens, Context context) {
        this.context = context;
    }

    /**
     * 关注消息点击监听
     * @param followListener
     */
    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * 厨房点击监听
     * @param listener
     */
    public void setDirectoryListener(DirectoryClickListener listener) {
        this.directoryListener = listener;
    }

    /**
     * 厨神头像监听
     * @param listener
     */
    public void setChefListener(ChefClickListener listener) {
        this.chefListener = listener;
    }

    /**
     * isTop true clears old rows first: with 20 rows shown, adding 10 leaves 10; false appends,
     * giving 30. notifyDataSetChanged then redraws every row. A null daRens makes addAll throw
     * NullPointerException.
     */
    public void addItems(List<MoreDaRenBean.DaRenList> daRens, boolean isTop) {
        if (isTop) {
            darens.clear();
        }
        darens.addAll(daRens);
        notifyDataSetChanged();
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
     * so the row's layout params are resolved.
     */
    public DarenViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.more_daren_item, parent, false);
        return new DarenViewHolder(view);
    }

    /**
     * Every view is reset on each bind, because holders are reused for different rows.
     */
    public void bindHolder(final DarenViewHolder holder, int position) {
        String chefName = darens.get(position).getChefName();
        if (!CommonUtils.isNull(chefName)) {
            holder.chefName.setText(chefName);
        } else {
            // An empty name still sets "" so a reused row does not keep the previous chef's name.
            holder.chefName.setText("");
        }
        String headingImage = darens.get(position).getChefHeading();
        if (!CommonUtils.isNull(headingImage)) {
            holder.headImage.setVisibility(View.VISIBLE);
            CommonUtils.GlideCircle(context, headingImage, holder.headImage);
        } else {
            // GONE removes the head image's space when there is no image URL.
            holder.headImage.setVisibility(View.GONE);
        }
        String chefIntro = darens.get(position).getChefIntro();
        if (!CommonUtils.isNull(chefIntro)) {
            holder.chefIntro.setVisibility(View.VISIBLE);
            holder.chefIntro.setText(chefIntro);
        }else{
            holder.chefIntro.setVisibility(View.GONE);
        }
        String mainImage = darens.get(position).getDirectoryIcon();
        // The directory icon is checked with TextUtils.isEmpty, so null or "" hides it; it is
        // drawn with corner radius 5.
        if (!TextUtils.isEmpty(mainImage)) {
            holder.directoryIcon.setVisibility(View.VISIBLE);
            CommonUtils.GlideRoundCorner(context, mainImage, 5, holder.directoryIcon);
        } else {
            // 图片消失
            holder.directoryIcon.setVisibility(View.GONE);
        }
        String directoryName = darens.get(position).getDirectoryName();
        if (!CommonUtils.isNull(directoryName)) {
            holder.directoryName.setVisibility(View.VISIBLE);
            holder.directoryName.setText(directoryName);
        } else {
            // INVISIBLE rather than GONE keeps the name's space in the layout when there is no
            // name.
            holder.directoryName.setVisibility(View.INVISIBLE);
        }
        String directoryIntro = darens.get(position).getDierctoryIntro();
        if (!CommonUtils.isNull(directoryIntro)) {
            holder.directoryIntro.setVisibility(View.VISIBLE);
            holder.directoryIntro.setText(directoryIntro);
        } else {
            holder.directoryIntro.setVisibility(View.GONE);
        }
        // 厨神首页
        final String chefId = darens.get(position).getChefUserId() + "";
        holder.titleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // chefListener is checked at tap time, so a listener set after binding still gets
                // the tap.
                if (chefListener != null && !CommonUtils.isNull(chefId)) {
                    chefListener.onChefClick(chefId);
                }
            }
        });
        // 设置按钮状态
        int status = darens.get(position).getUserChefStatus();
        // 已关注
        if (status == 1) {
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(context.getResources().getColor(R.color.gray_ccc8c4));
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.shape_guanzhu_graystoke_radios));
        } else if (status == 2) {
            // 未关注
            holder.followButton.setText("+ 关注");
            holder.followButton.setTextColor(context.getResources().getColor(R.color.oriange_ffab65));
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.shape_orangestoke_radios));
        }
        // The chef number, not the user id used for the title tap, is what the follow action
        // receives.
        String chefNumber = darens.get(position).getChefNumber() + "";
        holder.followButton.setOnClickListener(new ChefFollowClickListener(this, chefNumber, holder));
        // 厨房
        final String directoryNumber = darens.get(position).getDirectoryNumber();
        holder.contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // directoryListener is checked at tap time, like the title listener.
                if (directoryListener != null && !CommonUtils.isNull(directoryNumber)) {
                    directoryListener.onDirectoryClick(directoryNumber);
                }
            }
        });
    }

    /**
     * Gives the listener the row's follow button so it can update text and style after acting;
     * chefNumber arrives as the chefId argument.
     */
    final void onFollowClicked(String chefNumber, DarenViewHolder holder, View view) {
        if (followListener != null && !CommonUtils.isNull(chefNumber)) {
            followListener.onFollowClick(chefNumber, holder.followButton);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DarenViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return darens == null ? 0 : darens.size();
    }

    /**
     * Looks up all nine row views once per holder so binding does not search the view tree again.
     */
    class DarenViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView chefName;
        TextView chefIntro;
        TextView followButton;
        ImageView directoryIcon;
        TextView directoryName;
        TextView directoryIntro;
        LinearLayout titleContainer;
        LinearLayout contentContainer;

        public DarenViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.more_daren_tit_head_img);
            chefName = itemView.findViewById(R.id.more_daren_tit_head_text);
            chefIntro = itemView.findViewById(R.id.title_bottom);
            followButton = itemView.findViewById(R.id.tit_right);
            directoryIcon = itemView.findViewById(R.id.main_img);
            directoryName = itemView.findViewById(R.id.bottom_title);
            directoryIntro = itemView.findViewById(R.id.bottom_text);
            titleContainer = itemView.findViewById(R.id.title_con);
            contentContainer = itemView.findViewById(R.id.content_con);
        }
    }


    // 关注
    public interface FollowListener {
        /**
         * Receives the chef number and the button that was tapped.
         */
        void onFollowClick(String chefId, TextView followButton);
    }

    // 厨神首页
    public interface ChefClickListener {
        void onChefClick(String chefId);
    }

    // 厨房
    public interface DirectoryClickListener {
        void onDirectoryClick(String directoryNumber);
    }

}
