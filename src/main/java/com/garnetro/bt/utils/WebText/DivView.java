/*
 * Renders a block element as a full-width vertical LinearLayout. render runs from the ElementView
 * constructor and delegates child elements to Utils.appendView. Only an element with no children
 * gets a TextView of its text, drawn in the caller's color with progress as the text size in sp.
 */
package com.garnetro.bt.utils.WebText;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jsoup.nodes.Element;

public class DivView extends ElementView {


    /**
     * Page 0 and isEbook false are passed to render, and from there to Utils.appendView.
     */
    public DivView(Context context, Element element, int color, int progress, boolean isLoad, String number) {
        super(context, element, color, progress, isLoad, number, 0, false);
    }

    public DivView(Context context, AttributeSet attrs, Element element) {
        super(context, attrs, element);
    }

    /**
     * Shows either the children or the text, never both: text from text() is shown only when children() is
     * empty.
     */
    @Override
    public void render(int color, int progress, boolean isLoad, String number, int page, boolean isEbook) {

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setOrientation(VERTICAL);

        if (getElement() != null) {

            int size = getElement().children().size();

            if (getElement().children().size() > 0) {
                Utils.appendView(this, getElement().children(), color, progress, isLoad, number, page, isEbook);
            } else {
                // jsoup's text() normalizes and trims whitespace, so an element holding only
                // spaces adds nothing.
                if (!getElement().text().isEmpty()) {

                    String ts = getElement().text();

                    setText(ts, color, progress);
                }
            }
        }
    }

    public void setText(String text, int color, int progress) {

        TextView textView = new TextView(getContext());

        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        textView.setText(text);
        // 10 px are added between lines on top of the normal 1x spacing, and the 25 dp bottom
        // padding separates this block from the next one.
        textView.setLineSpacing(10, 1);

        textView.setPadding(Utils.dpToPx(getContext(), 18),
                Utils.dpToPx(getContext(), 10),
                Utils.dpToPx(getContext(), 18),
                Utils.dpToPx(getContext(), 25));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(0.2f);
        }

        textView.setTextSize(progress);
        textView.setTextColor(color);

        addView(textView);
    }

}
