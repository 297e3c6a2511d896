/*
 * Lists shipment tracking entries from a list fixed at construction. Each row shows the entry's
 * content. It splits the entry's timestamp into a month-day part and an hour-minute part. Colour
 * and icon depend on the row's position.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.ProductTransInfoBean;
import com.garnetro.bt.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProductTransInfoAdapter extends BaseAdapter {

    private Context context;
    private List<ProductTransInfoBean.Trans> transList;

    public ProductTransInfoAdapter(Context context,List<ProductTransInfoBean.Trans> trans){
        this.context = context;
        this.transList = trans;
    }

    @Override
    public int getCount() {
        return transList == null ? 0 : transList.size();
    }

    @Override
    public Object getItem(int i) {
        return transList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.product_trans_info_item, viewGroup, false);
            holder = new ViewHolder();
            holder.transTime = view.findViewById(R.id.trans_time);
            holder.transTitle = view.findViewById(R.id.trans_);
            holder.transInfo = view.findViewById(R.id.trans_info);
            holder.yuanIcon = view.findViewById(R.id.yuan);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // All three texts are blanked first, so a recycled row or an entry that fails to parse
        // shows nothing stale.
        holder.transTitle.setText("");
        holder.transTime.setText("");
        holder.transInfo.setText("");
        try {
            ProductTransInfoBean.Trans trans = transList.get(i);
            if (trans != null) {
                String info = trans.getContent();
                if (!CommonUtils.isNull(info)) {
                    holder.transInfo.setText(info);
                }
                // The first entry uses black_373431 with the zhuangtai icon, and later ones
                // use gray_8d8a88 with zhuangtaiyidao. Colour and icon follow the position
                // whether or not content is present.
                if (i == 0) {
                    holder.transInfo.setTextColor(context.getResources().getColor(R.color.black_373431));
                    holder.yuanIcon.setImageResource(R.mipmap.zhuangtai);
                } else {
                    holder.transInfo.setTextColor(context.getResources().getColor(R.color.gray_8d8a88));
                    holder.yuanIcon.setImageResource(R.mipmap.zhuangtaiyidao);
                }
                // The time is turned into text, then parsed as epoch milliseconds and formatted in
                // the device's default time zone. The "+" in the pattern serves as a separator:
                // the text before it (month-day) goes to transTitle and the text after it
                // (hour:minute) to transTime. A value that is not numeric throws, and the catch
                // below leaves those fields blank.
                String time = trans.getTime() + "";
                SimpleDateFormat df = new SimpleDateFormat("MM-dd+HH:mm");//设置格式化时间所用的格式
                Date date = new Date(new Long(time));//利用时间戳字符串获取Date对象
                String res = df.format(date);// 将Date对象按照某一种格式转换为一种便于阅读的格式
                String ymd = res.substring(0, res.indexOf("+"));
                if (!CommonUtils.isNull(ymd)) {
                    holder.transTitle.setText(ymd);
                }
                String HHmm = res.substring(res.indexOf("+") + 1);
                if (!CommonUtils.isNull(HHmm)) {
                    holder.transTime.setText(HHmm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    /**
     * Caches a row's views. It is stored as the view's tag so recycled rows skip the lookups.
     */
    public class ViewHolder {
        TextView transTime;
        TextView transTitle;
        TextView transInfo;
        ImageView yuanIcon;
    }
}
