/*
 * render does nothing, so from either constructor this view stays an empty LinearLayout whatever
 * element, color or progress it is given.
 */
package com.garnetro.bt.utils.WebText;

import android.content.Context;
import android.util.AttributeSet;

import org.jsoup.nodes.Element;

public class BlockquoteView extends ElementView {
    /**
     * isLoad false, number null, page 0 and isEbook false are passed to the empty render.
     */
    public BlockquoteView(Context context, Element element, int color, int progress) {
        super(context, element, color, progress, false, null, 0, false);
    }


    public BlockquoteView(Context context, AttributeSet attrs, Element element) {
        super(context, attrs, element);
    }

    @Override
    public void render(int color, int progress, boolean isLoad, String number, int page, boolean isEbook) {

    }
}
