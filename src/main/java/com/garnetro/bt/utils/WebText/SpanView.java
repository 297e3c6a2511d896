/*
 * Renders an element as a full-width vertical LinearLayout, with its own text on top and its child
 * elements below, added through Utils.appendView. setText draws the text at a fixed 21sp in a
 * fixed dark color, with letter spacing on API 21 and up, and ignores the color and progress it
 * receives. It then adds a one-space TextView as a gap.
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

public class SpanView extends ElementView {
    /**
     * Protected, so only this package and subclasses can build it; page is fixed at 0 and isEbook
     * at false.
     */
    protected SpanView(Context context, Element element, int color, int progress, boolean isLoad, String number) {
        super(context, element, color, progress, isLoad, number, 0, false);
    }


    protected SpanView(Context context, AttributeSet attrs, Element element) {
        super(context, attrs, element);
    }

    @Override
    public void render(int color, int progress, boolean isLoad, String number, int page, boolean isEbook) {

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setOrientation(VERTICAL);

        if (getElement() != null) {

            // Own text is added before the children, so it always sits above them; an empty result
            // adds neither the text nor the spacer.
            if (!Utils.ownText(getElement()).isEmpty()) {

                String text = Utils.ownText(getElement());

                setText(text, color, progress);

            }

            if (getElement().children().size() > 0) {
                Utils.appendView(this, getElement().children(), color, progress, isLoad, number, page, isEbook);
            }
        }
    }

    public void setText(String text, int color, int progress) {

        TextView textView = new TextView(getContext());

        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        textView.setText(text);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            textView.setLetterSpacing(0.2f);
        }
        textView.getPaint();
        textView.setTextSize(21);
        textView.setTextColor(Color.parseColor("#FF272B2C"));
        textView.setPadding(Utils.dpToPx(getContext(), 18),
                Utils.dpToPx(getContext(), 20),
                Utils.dpToPx(getContext(), 18),
                Utils.dpToPx(getContext(), 10));

        addView(textView);

        // The spacer keeps the default TextView style, so its height follows the default text
        // size, not the 21sp used above.
        TextView espView = new TextView(getContext());
        espView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        espView.setText(" ");
        addView(espView);
    }
}
