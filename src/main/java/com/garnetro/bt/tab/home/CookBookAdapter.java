/*
 * Shows each cookbook step as a full-width image above a numbered text paragraph, for a
 * BaseAdapter2 list of ContentDetailBean.CookBookList items. convert and getItemViewLayoutId cast
 * each item and delegate to bindCookBookItem and getLayoutIdForCookBook, so an item of any other
 * type fails with ClassCastException. The constructor caches the pixel size of one dp and the
 * screen width, which the binding scales margins and image size from.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.utils.CommonUtils;

public class CookBookAdapter extends BaseAdapter2 {
    private int screenWidth = 0;
    private Context context;
    private float dividerSpacing;

    public CookBookAdapter(Context context) {
        super(context);
        // Pixels per dp. It is multiplied below to turn 35dp and 18dp into pixels.
        dividerSpacing = CommonUtils.dpToPixel(1, context);
        this.context = context;
        screenWidth = CommonUtils.getScreenWidth(context);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, int position) {
        bindCookBookItem(viewHolder, (ContentDetailBean.CookBookList) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutIdForCookBook(position, (ContentDetailBean.CookBookList) item);
    }

    protected void bindCookBookItem(BaseViewHolder viewHolder, ContentDetailBean.CookBookList subItem, int position) {
        ImageView mImg;
        TextView mText;
        LinearLayout mContainer;
        mImg = (ImageView) viewHolder.findView(R.id.today_support_img);
        mText = (TextView) viewHolder.findView(R.id.today_support_text);
        mContainer = (LinearLayout) viewHolder.findView(R.id.type_today_support_container);
        if (!TextUtils.isEmpty(subItem.getImg())) {
            mImg.setScaleType(ImageView.ScaleType.FIT_XY);
            CommonUtils.GlideNormal(context, subItem.getImg(), mImg);
        }


        // Size and top margin are set even when the item has no image URL, so an empty entry still
        // takes up the full image area.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mImg.getLayoutParams();
        params.topMargin = (int) (dividerSpacing * 35);
        params.width = screenWidth;
        // Integer division runs before the multiply, so a 1080-pixel screen gives 1080 / 3 * 2 =
        // 720, and 1081 also gives 720.
        params.height = screenWidth / 3 * 2;
        mImg.setLayoutParams(params);

        mText.setTextColor(Color.parseColor("#FF272B2C"));
        // When content is empty, the text, padding and size are left as they already were on the
        // bound view.
        if (!TextUtils.isEmpty(subItem.getContent())) {
            mText.setLineSpacing(1, 1.2f);
            // setLetterSpacing exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mText.setLetterSpacing(0.2f);
            }

            // Steps are numbered from one, so position 0 shows step 1. The prefix is wrapped in
            // bold monospace tags, and the content passes through Html.fromHtml as well, so markup
            // inside it is interpreted.
            String numberedStep = "步骤" + (position + 1) + " ";
            mText.setPadding((int) (dividerSpacing * 18), 0, (int) (dividerSpacing * 18), 0);
            mText.setTextSize(16);
            mText.setText(Html.fromHtml("<b><tt>" + numberedStep + "</tt></b>" + subItem.getContent()));
        }
        // The container's right margin is reset to zero on every bind, whatever the layout file
        // sets.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mContainer.getLayoutParams();
        margin.rightMargin = 0;
        mContainer.setLayoutParams(margin);
    }

    protected int getLayoutIdForCookBook(int position, ContentDetailBean.CookBookList subItem) {
        return R.layout.type_today_support;


    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
