/*
 * Shows search results from an internal list. addSearchResults fills it, either replacing the rows
 * for a new search or appending them for a further page, and clearSearchResults empties it. Each
 * row shows the icon, an HTML-rendered title, the favourite and view counts and the publisher.
 * Clicking a row opens a content, video or article detail page chosen by the result's type. Every
 * change redraws the whole list.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 上下文对象
    Context context;
    // 搜索结果项列表
    List<MainSearchBaforeBaen.SearchBeaore> items = new ArrayList<>();

    // 构造函数
    public SearchResultAdapter(Context context, List<MainSearchBaforeBaen.SearchBeaore> items) {
        // Only the context is kept here; rows enter the internal list, created at declaration,
        // through addSearchResults.
        this.context = context;
    }

    // 添加搜索结果项到 RecyclerView
    public void addSearchResults(List<MainSearchBaforeBaen.SearchBeaore> items, boolean isNew) {
        // When isNew is true, the old rows are dropped first, for a fresh query; otherwise the
        // rows are appended, for paging. A null list makes addAll throw to the caller.
        if (isNew) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // 清除 RecyclerView 中的所有搜索结果项
    public void clearSearchResults() {
        // Empties the list in place, so the same list object stays in use.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载搜索结果项布局
        View view = LayoutInflater.from(context).inflate(R.layout.search_after_item, parent, false);
        // One layout serves every row, so getItemViewType keeps its default.
        return new  SearchResultHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // One try covers the whole bind, so an exception leaves the later fields with whatever an
        // earlier bind put there.
        try {
            // 判断 ViewHolder 是否为 SearchResultHolder 类型
            if (holder instanceof  SearchResultHolder) {
                SearchResultHolder searchResultHolder = (SearchResultHolder) holder;

                // 获取搜索结果项的图标 URL 并加载图片
                String imgUrl = this.items.get(position).getIcon();
                if (!CommonUtils.isNull(imgUrl)) {
                    CommonUtils.GlideRoundCorner(this.context, imgUrl, 5, searchResultHolder.coverImage);
                } else {
                    // Clearing the image stops a recycled holder from showing the previous
                    // result's icon.
                    searchResultHolder.coverImage.setImageDrawable(null);
                }

                // 设置搜索结果项的标题
                String title = this.items.get(position).getName();
                if (!CommonUtils.isNull(title)) {
                    // Html.fromHtml renders any markup in the name, and the title is capped at two
                    // lines with an ellipsis at the end.
                    searchResultHolder.titleView.setText(Html.fromHtml(title));
                    searchResultHolder.titleView.setMaxLines(2);
                    searchResultHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    searchResultHolder.titleView.setText("");
                }

                // 设置搜索结果项的收藏数和浏览数
                String looknum = this.items.get(position).getViewCount() + "";
                // The two counts are joined into one line; with 12 favourites and 340 views it
                // reads "12收藏  340人看过".
                String collectNum = this.items.get(position).getCollectionCount() + "";
                if (!CommonUtils.isNull(looknum)) {
                    searchResultHolder.collectView.setText(collectNum + "收藏  " + looknum + "人看过");
                }

                // 设置搜索结果项的发布人
                String publisher = this.items.get(position).getPublisher();
                if (!CommonUtils.isNull(publisher)) {
                    searchResultHolder.publisherView.setText(publisher);
                } else {
                    searchResultHolder.publisherView.setText("");
                }

                // 设置搜索结果项的点击事件
                final int type = this.items.get(position).getType();
                // type and number are held in final locals so the listener keeps this row's
                // values; every bind replaces the listener.
                final String number = this.items.get(position).getNumber() + "";

                // Type 1 opens ContentDetailActivity and type 3 opens ArticalDetailActivity, both
                // with the number as directoryNumber. Type 2 opens VideoDetailActivity with
                // chiefNumber, and any other type does nothing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // 根据类型进行不同页面的跳转
                        if (type == 1) {
                            Intent intent = new Intent(context, ContentDetailActivity.class);
                            intent.putExtra("directoryNumber", number);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (type == 2) {
                            Intent intent = new Intent(context, VideoDetailActivity.class);
                            intent.putExtra("chiefNumber", number);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (type == 3) {
                            Intent intent = new Intent(context, ArticalDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("directoryNumber", number);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        } else {
            return this.items.size();
        }
    }

    // 搜索结果项的 ViewHolder 类
    public class  SearchResultHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView coverImage;
        public TextView publisherView;
        public TextView collectView;

        public  SearchResultHolder(View itemView) {
            super(itemView);
            // 初始化视图组件
            titleView = itemView.findViewById(R.id.search_item_title);
            collectView = itemView.findViewById(R.id.colect_see);
            coverImage = itemView.findViewById(R.id.search_item_img);
            // The divider line is hidden in every search row.
            itemView.findViewById(R.id.line).setVisibility(View.GONE);
            publisherView = itemView.findViewById(R.id.search_item_beitai);
            // 设置封面图像的宽度和高度
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) coverImage.getLayoutParams();
            // The cover is set to 164 dp wide with a 3:2 ratio. Integer division runs first, so
            // for a width of 328 px the height is 328 / 3 * 2 = 109 * 2 = 218 px.
            int edge = (int) CommonUtils.dpToPixel(164f, context);
            layoutParams.width = edge;
            layoutParams.height = edge / 3 * 2;
            coverImage.setLayoutParams(layoutParams);
        }
    }
}
