/*
 * Adapter for the dialog's list of MagazineTwo items: each row shows an icon and a title, and a
 * tap reports the item's id to a listener set through setOnMagazineDialogClick. Every item uses
 * the same row layout, and convert refills each reused holder.
 */
package com.garnetro.bt.tab.origin;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

//继承BaseAdapter2，泛型是要使用的model实体类
public class MyOriginDialogAdapter extends BaseAdapter2<MagazineOriginalBean.MagazineTwo> {
    private onItemClick click;
    private Context mContext;

    public MyOriginDialogAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    //将model实体内容填充到View上
    protected void convert(BaseViewHolder holder, final MagazineOriginalBean.MagazineTwo itemData, int position) {
        ImageView image = (ImageView) holder.findView(R.id.image);
        TextView text = (TextView) holder.findView(R.id.text);

        try {
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
            layoutParams1.rightMargin= (int) CommonUtils.dpToPixel(12f,mContext);
            layoutParams1.topMargin= (int) CommonUtils.dpToPixel(15f,mContext);
            layoutParams1.height= (int) CommonUtils.dpToPixel(84f,mContext);
            image.setLayoutParams(layoutParams1);
            if (!TextUtils.isEmpty(itemData.getIcon())) {
                Glide.with(mContext).load(itemData.getIcon()).into(image);
            } else {
                Glide.with(mContext).clear(image);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
            layoutParams.height= (int) CommonUtils.dpToPixel(60f,mContext);
            text.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(itemData.getTitle())) {
                text.setText(itemData.getTitle());
                text.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                text.setText("");
                text.setBackgroundColor(Color.TRANSPARENT);
            }

            // A new listener is set on each bind so it captures this row's itemData; taps made
            // before a listener is registered do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    try {
                        if(click!=null) click.onItemClick(itemData.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    //获取布局文件ID
    protected int getItemViewLayoutId(int viewType, MagazineOriginalBean.MagazineTwo itemData) {
        return R.layout.dialog_magazine_origin_benqishipu_item;
    }

    /**
     * Holds a single listener: calling again replaces it, and null turns taps off.
     */
    public void setOnMagazineDialogClick(onItemClick c){
        this.click=c;
    }

    public interface onItemClick{
        void onItemClick(int articalId);
    }
}
