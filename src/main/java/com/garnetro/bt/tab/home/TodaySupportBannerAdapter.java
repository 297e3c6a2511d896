/*
 * Builds one ViewPager page per TodaySupportBean.Content as a RelativeLayout put together in code:
 * a cover image, a dark bottom strip, a subtitle and a larger title stacked above it. Tapping a
 * page goes through ContentClickListener back into openWebView, which opens WebViewClientActivity
 * with the item's number, name and subtitle. The user id given at construction is passed into
 * every page's click handler.
 */
package com.garnetro.bt.tab.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

public class TodaySupportBannerAdapter extends android.support.v4.view.PagerAdapter {

    Context context;
    List<TodaySupportBean.Content> contents;
    String userId;

    public TodaySupportBannerAdapter(List<TodaySupportBean.Content> contents, Context context, String userId) {
        this.context = context;
        this.contents = contents;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        if (contents == null) {
            return 0;
        }
        return contents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @SuppressLint("ResourceType")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // Fetched outside the try, so a position past the list end throws out of instantiateItem
        // instead of being caught below.
        final TodaySupportBean.Content item = contents.get(position);
        try {
            ImageView img = new ImageView(context);
            // The mipmap placeholder stays visible until, and unless, a cover URL loads over it
            // with corner radius 5.
            img.setImageResource(R.mipmap.home_banner_zwt);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            img.setLayoutParams(layoutParams);
            relativeLayout.addView(img);

            String converUrl = item.getConverUrl();
            if (!CommonUtils.isNull(converUrl)) {
                CommonUtils.GlideRoundCorner(context, converUrl, 5, img);
            }

            // dark gradient strip behind the texts at the bottom
            ImageView bg = new ImageView(context);
            bg.setBackground(context.getResources().getDrawable(R.drawable.shape_jianbian_black));
            bg.setAlpha(0.4f);
            // The strip is 60 dp tall and pinned to the bottom; RelativeLayout draws children in
            // the order they are added, so the texts added after it sit on top.
            RelativeLayout.LayoutParams bgLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) CommonUtils.dpToPixel(60, context));
            bgLay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bg.setLayoutParams(bgLay);
            relativeLayout.addView(bg);

            TextView bottomTxt_2 = new TextView(context);
            bottomTxt_2.setTextSize(18);
            bottomTxt_2.setTextColor(Color.parseColor("#FFFFFFFF"));
            bottomTxt_2.setMaxLines(2);
            // This resource color replaces the parsed color set just above.
            bottomTxt_2.setTextColor(context.getResources().getColor(R.color.white_ffffff));
            RelativeLayout.LayoutParams txtLay_2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txtLay_2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            txtLay_2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            int margin = (int) CommonUtils.dpToPixel(18, context);
            txtLay_2.leftMargin = margin;
            txtLay_2.rightMargin = margin;
            // The bottom margin is the 18 dp value minus 10 pixels, not 10 dp: if 18 dp converts
            // to 54 px, the margin is 44 px.
            txtLay_2.bottomMargin = margin - 10;
            bottomTxt_2.setLayoutParams(txtLay_2);
            // The id 1 lets the title's ABOVE rule find this view; it only has to be unique inside
            // this one page layout.
            bottomTxt_2.setId(1);
            relativeLayout.addView(bottomTxt_2);
            String subTitle = item.getSubTitle();
            if (!CommonUtils.isNull(subTitle)) {
                bottomTxt_2.setText(subTitle);
            }

            TextView bottomTxt_1 = new TextView(context);
            bottomTxt_1.setTextSize(32);
            bottomTxt_1.setMaxLines(2);
            bottomTxt_1.setTextColor(context.getResources().getColor(R.color.white_ffffff));
            RelativeLayout.LayoutParams txtLay_1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txtLay_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The title sits directly above the subtitle, so it is pushed up when the subtitle
            // wraps to its second line.
            txtLay_1.addRule(RelativeLayout.ABOVE, bottomTxt_2.getId());
            txtLay_1.leftMargin = (int) CommonUtils.dpToPixel(18, context);
            txtLay_1.rightMargin = (int) CommonUtils.dpToPixel(18, context);
            txtLay_1.bottomMargin = 0;
            String title = item.getName();
            if (!CommonUtils.isNull(title)) {
                bottomTxt_1.setText(title);
            }
            bottomTxt_1.setLayoutParams(txtLay_1);
            relativeLayout.addView(bottomTxt_1);

            String id = item.getNumber();
            final String userIdf = userId;
            final String titlef = item.getName();
            // The values are copied into the listener when the page is built, so a later change to
            // userId reaches only pages built afterwards.
            relativeLayout.setOnClickListener(new ContentClickListener(this, userIdf, id, titlef, item));
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(relativeLayout);
        return relativeLayout;
    }

    final void openWebView(String userId, String id, String title, TodaySupportBean.Content item, View v) {
        // The activity opens if either the user id or the number passes CommonUtils.isNull; when
        // both fail, the tap does nothing.
        if (!CommonUtils.isNull(userId) || !CommonUtils.isNull(id)) {
            Intent openWebSite = new Intent(context, WebViewClientActivity.class);
            openWebSite.putExtra("userId", userId);
            openWebSite.putExtra("number", id);
            openWebSite.putExtra("title", title);
            // The user id also goes out as shareUrl, and the subtitle as both content and
            // subTitle.
            openWebSite.putExtra("share", "1");
            openWebSite.putExtra("content", item.getSubTitle());
            openWebSite.putExtra("subTitle", item.getSubTitle());
            openWebSite.putExtra("shareUrl", userId);
            openWebSite.putExtra("tag", "WebViewClientActivity");
            context.startActivity(openWebSite);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
