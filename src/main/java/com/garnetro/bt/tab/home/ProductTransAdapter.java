/*
 * Lists the tracking entries of a shipment, each row showing a date, a time and a message. getView
 * turns each entry's time value into text with the pattern "MM-dd+HH:mm" and splits it at the plus
 * sign, so one formatting call fills two separate fields. The first position is styled as the
 * current status and every later one as a passed step. The list is fixed when the adapter is
 * built, and a null list shows no rows.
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
import java.util.List;

public class ProductTransAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entries supplied at construction; no setter replaces them, so a new list needs a new
     * adapter.
     */
    private List<ProductTransInfoBean.Trans> transList;

    public ProductTransAdapter(Context c, List<ProductTransInfoBean.Trans> ts) {
        context = c;
        transList = ts;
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
        ProductTransViewHolder holder = null;
        // A new row gets its views looked up once and stored as the tag; a recycled row reads them
        // back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.product_trans_info_item, viewGroup, false);
            holder = new ProductTransViewHolder();
            holder.timeText = (TextView) view.findViewById(R.id.trans_time);
            holder.dateText = (TextView) view.findViewById(R.id.trans_);
            holder.contentText = (TextView) view.findViewById(R.id.trans_info);
            holder.statusIcon=(ImageView)view.findViewById(R.id.yuan);
            view.setTag(holder);
        } else {
            holder = (ProductTransViewHolder) view.getTag();
        }
        // All three texts are cleared first so a recycled row never shows a previous entry's
        // values when this entry is missing a field or its parsing fails.
        holder.dateText.setText("");
        holder.timeText.setText("");
        holder.contentText.setText("");
        // Position 0 gets dark text and the zhuangtai icon, and every later row gets gray text
        // and zhuangtaiyidao.
        if (i == 0) {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.black_373431));
            holder.statusIcon.setImageResource(R.mipmap.zhuangtai);
        } else {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.gray_8d8a88));
            holder.statusIcon.setImageResource(R.mipmap.zhuangtaiyidao);
        }
        // Any failure is caught and printed. A non-numeric time leaves that row's date and time
        // blank.
        try {
            ProductTransInfoBean.Trans trs = transList.get(i);
            if (trs != null) {
                // The time value is turned into a string and parsed back as a Long, so it must be
                // a plain number of milliseconds since the epoch; SimpleDateFormat then formats it
                // in the device's default time zone.
                String tim=""+trs.getTime();
                SimpleDateFormat date = new SimpleDateFormat("MM-dd+HH:mm");
                String time = date.format(new Long(tim));

                // the formatted text is split at '+' into date and time
                String date0 = time.substring(0, time.indexOf("+"));
                if (!CommonUtils.isNull(date0)) {
                    holder.dateText.setText(date0);
                }
                String time0 = time.substring(time.indexOf("+") + 1);
                if (!CommonUtils.isNull(time0)) {
                    holder.timeText.setText(time0);
                }

                // The message is set independently of the date, so an entry with a valid time and
                // no content shows only date and time.
                String content = trs.getContent();
                if (!CommonUtils.isNull(content)) {
                    holder.contentText.setText(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Caches the views of one inflated tracking row.
     */
    public class ProductTransViewHolder {
        TextView dateText;
        TextView timeText;
        TextView contentText;
        ImageView statusIcon;

    }
}
