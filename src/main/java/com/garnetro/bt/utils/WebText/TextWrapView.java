/*
 * Builds a whole article view from an HTML string. The setters store a head image URL, cover
 * color, page, ebook flag, title, author and preamble. setText then parses the HTML with jsoup and
 * keeps the body as the element. It adds a head image, then a preamble block when the ebook flag
 * is on, then one view per body child through Utils.appendView. The setters are read inside
 * setText, so they must be called before it. Each setText call appends a further set of views
 * without removing earlier ones.
 */
package com.garnetro.bt.utils.WebText;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.io.File;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class TextWrapView extends ElementView {

    private Bitmap bitmap;
    /**
     * Background color for the head image when there is no usable head URL; it is set only through
     * setConverColor.
     */
    private String converColor;
    private String headUrl;
    private String preamble;
    private String title;
    private String author;
    /**
     * isLoad and number are copied from setText and read by imgLoaded to choose between the local
     * cache and the URL.
     */
    private boolean isLoad;
    private String number;
    android.widget.ImageView image;
    private boolean isEbook = false;
    private int page = 0;
    private int mFrom;

    /**
     * Pixel spacing for getEbookPreamble, computed from dp in the AttributeSet constructor; with
     * the other constructor these fields stay 0.
     */
    private int sideMargin;
    private int smallTopSpacing;
    private int bottomMargin;
    private int horizontalPadding;
    private int verticalPadding;

    public TextWrapView(Context context, int color, int progress) {
        super(context, null, color, progress, false, "", 0, false);
    }

    public TextWrapView(Context context, AttributeSet attrs) {
        // The dp-to-pixel values are computed after super returns, because the base constructor
        // runs render first; setText later replaces the null element.
        super(context, attrs, null);

        this.sideMargin = Utils.dpToPx(getContext(), 18);
        this.smallTopSpacing = Utils.dpToPx(getContext(), 6);
        this.bottomMargin = Utils.dpToPx(getContext(), 40);

        this.horizontalPadding = Utils.dpToPx(getContext(), 14);
        this.verticalPadding = Utils.dpToPx(getContext(), 20);

    }

    @Override
    public void render(int color, int progress, boolean isLoad, String number, int page, boolean isEbook) {
        setOrientation(VERTICAL);
    }


    public void setHeadImage(String url) {
        headUrl = url;
    }

    public void setConverColor(String color) {
        // Null, empty or the literal string "null" fall back to #F7F7F7. imgLoaded passes this
        // value to Color.parseColor, so it must be set before setText when there is no head URL.
        if (color != null && !TextUtils.isEmpty(color) && !color.equals("null")) {
            converColor = color;
        } else {
            converColor = "#F7F7F7";
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Read by getHeadImage, imgLoaded and setText, so it must be set before setText.
     */
    public void setIsEbooRead(boolean isEbook) {
        this.isEbook = isEbook;
    }

    public void setTitleAuthor(String title, String author) {
        this.title = title;
        this.author = author;
    }

    public void setPreamble(String preamble) {
        this.preamble = preamble;
    }

    public void setText(String text, int color, int progress, boolean isLoad, String number) {
        this.isLoad = isLoad;
        this.number = number;
        // Empty or null text adds nothing, but isLoad and number are still updated.
        if (!TextUtils.isEmpty(text)) {

            Element root = Jsoup.parse(text).body();
            setElement(root);

            addView(getHeadImage());

            if (isEbook) {
                addView(getEbookPreamble());
            }

            Utils.appendView(this, root.children(), color, progress, isLoad, number, page, isEbook);
            invalidate();
        }

    }

    /**
     * Builds a vertical block with an optional title at 32sp and an optional author at 14sp,
     * prefixed "By | " and limited to two lines. It then adds a preamble box, which is added even
     * when preamble is null or empty.
     */
    private View getEbookPreamble() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!TextUtils.isEmpty(title)) {
            TextView title_tv = new TextView(getContext());
            textSetMarginLayout(title_tv, title, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, sideMargin,
                    sideMargin, sideMargin, smallTopSpacing, 32, "#FF272B2C");
            layout.addView(title_tv);
        }


        if (!TextUtils.isEmpty(author)) {
            TextView author_tv = new TextView(getContext());
            author_tv.setMaxLines(2);
            textSetMarginLayout(author_tv, "By | " + author, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, sideMargin,
                    0, sideMargin, bottomMargin, 14, "#FFB5B8BB");
            layout.addView(author_tv);
        }

        TextView preamble_tv = new TextView(getContext());
        preamble_tv.setLineSpacing(1.2F, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            preamble_tv.setLetterSpacing(0.2f);
        }
        preamble_tv.setGravity(Gravity.CENTER_VERTICAL);
        preamble_tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        preamble_tv.setBackground(getResources().getDrawable(R.drawable.shape_graystoke_graysolid_zhijiao));
        textSetMarginLayout(preamble_tv, preamble, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, sideMargin,
                0, sideMargin, bottomMargin, 14, "#FF272B2C");
        layout.addView(preamble_tv);
        return layout;
    }

    /**
     * Inflates layout_yindaoyu and fills its yindaoyu TextView with the preamble when it is
     * non-empty. It adds letter spacing on API 21 and up, and 5 px of extra line spacing.
     */
    private View getPreamble() {
        View preamble_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_yindaoyu, null);
        TextView preamble_tv = (TextView) preamble_view.findViewById(R.id.yindaoyu);
        if (!TextUtils.isEmpty(preamble)) {
            preamble_tv.setText(preamble);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            preamble_tv.setLetterSpacing(0.2f);
        }
        preamble_tv.setLineSpacing(5, 1);
        return preamble_view;
    }

    /**
     * Sets the width, height and margins in pixels, the text, the size in sp, and a color string
     * parsed by Color.parseColor.
     */
    private void textSetMarginLayout(TextView textView, String content, int layout_width, int layout_hight,
                                     int marginLeft, int marginTop, int marginRight, int marginBottom,
                                     int textSize, String color) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layout_width, layout_hight);
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        textView.setLayoutParams(lp);
        textView.setText(content);
        textView.setTextSize(textSize);
        textView.setTextColor(Color.parseColor(color));
    }

    private android.widget.ImageView getHeadImage() {
        image = new android.widget.ImageView(getContext());

        image.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);

        // width ends up as the image's height, used with MATCH_PARENT width and FIT_XY. For a 1080
        // px screen: an ebook without a head URL gives 1080/5*3 = 648, an ebook with one gives
        // 1080, and a non-ebook gives 1080/4*5 = 1350.
        int width = CommonUtils.getScreenWidth(getContext());
        if (isEbook) {
            if (TextUtils.isEmpty(headUrl)) {
                width = width / 5 * 3;
            }
        } else {
            width = width / 4 * 5;

            // Non-ebook head images get 20 dp of bottom padding, converted through
            // CommonUtils.dpToPixel.
            image.setPadding(0, 0, 0, (int) (20.0f * CommonUtils.dpToPixel(1.0f, getContext())));
        }


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        image.setLayoutParams(lp);

        // The image is created, sized and loaded before it is returned, so headUrl and number must
        // already be set; setText sets number before calling this.
        imgLoaded();

        return image;
    }

    /**
     * With an empty number, nothing is loaded and no background is set. A missing, empty or "null"
     * headUrl gives a plain cover-color background instead of an image.
     */
    public void imgLoaded() {
        if (!TextUtils.isEmpty(number)) {
            if (headUrl != null && !headUrl.equals("null") && !TextUtils.isEmpty(headUrl)) {
                if (isLoad) {
                    if (isEbook) {
                        // For ebooks headUrl is treated as a local file path; if file2Uri returns
                        // null, the same string is handed to Glide unchanged.
                        File newFile = new File(headUrl);
                        Uri uri = CommonUtils.file2Uri(getContext(), "", newFile);
                        if (uri != null) {
                            Glide.with(getContext()).load(uri).into(image);
                        } else {
                            Glide.with(getContext()).load(headUrl).into(image);
                        }
                    } else {
                        // Looks for a cached JPEG at <external files
                        // dir>/garnetro/origin/<md5 of number>/<md5 of headUrl>.jpeg. If that
                        // file is missing, headUrl is loaded instead.
                        String md5 = CommonUtils.md5(headUrl);
                        String bookName_md5 = CommonUtils.md5(number);
                        File file = new File(getContext().getExternalFilesDir(null).getPath() + "/garnetro/origin/" + bookName_md5 + "/" + md5 + ".jpeg");
                        if (file.exists()) {
                            Uri uri = CommonUtils.file2Uri(getContext(), bookName_md5, file);
                            if (uri != null) {
                                Glide.with(getContext()).load(uri).into(image);
                                System.out.print("sss");
                            }
                        } else {
                            Glide.with(getContext()).load(headUrl).into(image);
                        }
                    }
                } else {
                    Glide.with(getContext()).load(headUrl).into(image);
                }
            } else {
                image.setBackgroundColor(Color.parseColor(converColor));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An OutOfMemoryError thrown while measuring children is printed and not rethrown.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
