/*
 * Shows home-page shortcut tiles from TabHomeTipsBean.tips items, each with an icon and a name.
 * Taps are routed through a TipsClickListener back into onTipsClick, which picks an activity by
 * the item's code string. For most codes it then calls requestTips, which sends a click log
 * through HomeApi.saveClickLog on an IO thread and delivers the result on the main thread.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.TabHomeTipsBean;
import com.garnetro.bt.tab.home.eBusiness.EbusinessAllDetailActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.utils.CommonUtils;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TipsAdapter extends BaseAdapter2 {
    private Context context;

    public TipsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, int position) {
        bindTipsItem(viewHolder, (TabHomeTipsBean.tips) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutIdForTips(position, (TabHomeTipsBean.tips) item);
    }

    protected void bindTipsItem(BaseViewHolder viewHolder, TabHomeTipsBean.tips subItem, int position) {
        try {
            // Any status other than 1 hides the tile with GONE. Status 1 sets it back to VISIBLE,
            // so a holder hidden for an earlier item shows again when bound to a shown one.
            if(subItem.getStatus()!=1){
                viewHolder.itemView.setVisibility(View.GONE);
            }else{
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }
        viewHolder.loadImage(R.id.youxuan_img, subItem.getIcon());
        viewHolder.setText(R.id.youxuan_text, (CharSequence) CommonUtils.checkInput(subItem.getName()));

        String code = subItem.getCode();

            // A new listener is made on each bind, capturing this item's code and bean, so a
            // rebound tile reports its current item.
            viewHolder.itemView.setOnClickListener(new TipsClickListener(this, code, subItem));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Opens the screen that belongs to the tip's code and reports the click where a type is known.
    final void onTipsClick(String code, TabHomeTipsBean.tips subItem, View v) {
        // The code is compared as a string with equals, so a null code throws NullPointerException
        // here, and codes not listed do nothing. For example, code "8" passes
        // VegatableArticalListActivity to IntentTo and then logs type 8.
        if (code.equals("7")) {
            IntentTo(context, TabHomeTipsActivity.class);
            requestTips(7);
        } else if (code.equals("8")) {
            IntentTo(context, VegatableArticalListActivity.class);
            requestTips(8);
        } else if (code.equals("9")) {
            IntentTo(context, DaySingnActivity.class);
            requestTips(9);
        } else if (code.equals("10")) {
            IntentTo(context, EbusinessAllDetailActivity.class);
            requestTips(10);
        } else if (code.equals("19")) {
            IntentTo(context, IntegrationCenterActivity.class);
            requestTips(19);
        } else if (code.equals("20")) {
            IntentTo(context, TryEatUseActivity.class);
            requestTips(20);
        }else if (code.equals("26")) {
            // Code 26 opens its screen without sending a click log.
            IntentTo(context, HomeCategoryArticalActivity.class);
        }else if (code.equals("27")) {
             // Code 27 builds its own Intent and puts the item's site URL under the extra key
             // "userId". It also sends no click log.
             Intent toIntent = new Intent(context, WebViewClientActivity.class);
             toIntent.putExtra("userId", subItem.getSiteUrl());
            context.startActivity(toIntent);
        }

    }

    protected int getLayoutIdForTips(int position, TabHomeTipsBean.tips subItem) {
        return R.layout.home_superfloor_item;
    }

    /**
     * The caller gets no result. Both the reply and an error only print to standard output, and a
     * failed log is not retried.
     */
    public void requestTips(int type) {

        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveClickLog(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        System.out.print("sss");
                    }
                });
    }
}
