package com.garnetro.bt.utils.WebText;

import android.content.Context;
import android.view.ViewGroup;

import com.garnetro.bt.utils.ScreenUtil;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Builds the native views of an article's HTML: one ElementView per element, each rendering its
 * own children through appendView again.
 */
public class Utils {

    public static int dpToPx(Context context, int dp) {
        return ScreenUtil.dip2px(context, dp);
    }

    /**
     * The element's text without that of the p, div, b, strong and span inside it, which
     * appendView shows in views of their own.
     */
    public static String ownText(Element element) {
        Element copy = element.clone();
        copy.children().select("p, div, b, strong, span").remove();
        return copy.text();
    }

    /**
     * Appends to parent a view for each element: blockquote, h1-h6, p, img, div, b/strong and
     * span each get their ElementView. Iframes are skipped; for any other element the views of
     * its children are appended in its place.
     */
    public static void appendView(ViewGroup parent, Elements elements, int color, int progress, boolean isLoad,
                                  String number, int page, boolean isEbook) {
        Context context = parent.getContext();
        for (Element element : elements) {
            if (JsoupUtils.isBlockquote(element)) {
                parent.addView(new BlockquoteView(context, element, color, progress));
            } else if (JsoupUtils.isHeader(element)) {
                parent.addView(new HeaderView(context, element, color, progress));
            } else if (JsoupUtils.isParagraph(element)) {
                parent.addView(new ParagraphView(context, element, color, progress));
            } else if (JsoupUtils.isImage(element)) {
                parent.addView(new ImageView(context, element, color, progress, isLoad, number, page, isEbook));
            } else if (JsoupUtils.isDiv(element)) {
                parent.addView(new DivView(context, element, color, progress, isLoad, number));
            } else if (JsoupUtils.isB(element)) {
                parent.addView(new BView(context, element, color, progress, isLoad, number));
            } else if (JsoupUtils.isSpan(element)) {
                parent.addView(new SpanView(context, element, color, progress, isLoad, number));
            } else if (!JsoupUtils.isIFrame(element) && element.children().size() > 0) {
                appendView(parent, element.children(), color, progress, isLoad, number, page, isEbook);
            }
        }
    }
}
