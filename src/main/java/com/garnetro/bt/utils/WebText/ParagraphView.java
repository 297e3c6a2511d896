/*
 * Renders a paragraph element as a full-width vertical LinearLayout: first its own text, then its
 * child elements through Utils.appendView. Each text block is followed by a one-space TextView of
 * the same size and line spacing, which acts as a blank line between paragraphs.
 */
package com.garnetro.bt.utils.WebText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jsoup.nodes.Element;

public class ParagraphView extends ElementView {
    /**
     * Fixes isLoad false, number null, page 0 and isEbook false.
     */
    public ParagraphView(Context context, Element element, int color, int progress) {
        super(context, element, color, progress, false, null, 0, false);
    }


    protected ParagraphView(Context context, AttributeSet attrs, Element element) {
        super(context, attrs, element);
    }

    @Override
    public void render(int color, int progress, boolean isLoad, String number, int page, boolean isEbook) {

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setOrientation(VERTICAL);

        if (getElement() != null) {
            if (!Utils.ownText(getElement()).isEmpty()) {

                String text = Utils.ownText(getElement());

                try {

                    // Text is skipped when it equals children().text(). If that comparison throws, the
                    // text is shown anyway.
                    if (!text.equals(getElement().children().text())){
                        setText(text, color, progress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setText(text, color, progress);
                }


            }

            // Children come after the text, the reverse of BView's order. isLoad is passed to them
            // as false whatever render received, while number, page and isEbook are passed
            // through.
            if (getElement().children().size() > 0) {
                Utils.appendView(this, getElement().children(), color, progress, false, number, page, isEbook);
            }
        }
    }

    public void setText(String text, int color, int progress) {

        TextView textView = new TextView(getContext());

        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        textView.setText(text);

        // Text size is progress in sp, and lines get 1.5x spacing. There is 16 dp of horizontal
        // padding and no vertical padding, so the gap between blocks comes from espView.
        textView.setPadding(Utils.dpToPx(getContext(), 16), 0, Utils.dpToPx(getContext(), 16), 0);
        textView.setTextSize(progress);
        textView.setLineSpacing(0, 1.5f);
        textView.setTextColor(color);

        addView(textView);

        // The spacer copies the size and line spacing, so its blank line is as tall as one line of
        // body text.
        TextView espView = new TextView(getContext());
        espView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        espView.setText(" ");

        espView.setPadding(Utils.dpToPx(getContext(), 16), 0, Utils.dpToPx(getContext(), 16), 0);
        espView.setTextSize(progress);
        espView.setLineSpacing(0, 1.5f);
        espView.setTextColor(color);

        addView(espView);
    }
}
