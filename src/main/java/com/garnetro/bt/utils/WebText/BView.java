/*
 * Renders one element as a full-width vertical LinearLayout. render runs from the ElementView
 * constructor: it first hands the element's child elements to Utils.appendView and then adds a
 * TextView for the string from Utils.ownText, if that string is non-empty. setText gives that text
 * a fixed bold 21sp style in a fixed dark color, so the color and progress it receives go unused.
 */
package com.garnetro.bt.utils.WebText;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jsoup.nodes.Element;

/**
 * Child views from children() are added before this element's own text, so the text ends up below them.
 * Nothing is added when there is no element.
 */
public class BView extends ElementView {

    /**
     * Page is fixed at 0 and isEbook at false, and the ElementView constructor calls render with
     * them before this constructor returns.
     */
    public BView(Context context, Element element, int color, int progress, boolean isLoad, String number) {
        super(context, element, color, progress, isLoad, number, 0, false);
    }


    protected BView(Context context, AttributeSet attrs, Element element) {
        super(context, attrs, element);
    }

    @Override
    public void render(int color, int progress, boolean isLoad, String number, int page, boolean isEbook) {

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setOrientation(VERTICAL);

        if (getElement() != null) {
            if (getElement().children().size() > 0) {
                Utils.appendView(this, getElement().children(), color, progress, isLoad, number, page, isEbook);
            }

            // Utils.ownText is called twice, once for the emptiness test and once for the value;
            // an empty result adds no TextView.
            if (!Utils.ownText(getElement()).isEmpty()) {

                String text = Utils.ownText(getElement());

                setText(text, color, progress);
            }
        }
    }

    public void setText(String text, int color, int progress) {

        TextView textView = new TextView(getContext());

        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        textView.setText(text);

        // setLetterSpacing exists only from API 21, so older devices get the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(0.2f);
        }
        textView.getPaint().setFakeBoldText(true);
        textView.setTextSize(21);
        textView.setTextColor(Color.parseColor("#FF272B2C"));
        textView.setPadding(Utils.dpToPx(getContext(), 18),
                Utils.dpToPx(getContext(), 20),
                Utils.dpToPx(getContext(), 18),
                Utils.dpToPx(getContext(), 10));

        addView(textView);
    }
}
