package com.garnetro.bt.utils.WebText;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.jsoup.nodes.Element;

/**
 * <p> Represents a view, which in regards to jsoup, represents an element tag. Also, it contains a reference to
 * the jsoup element.
 */
public abstract class ElementView extends LinearLayout {

    private Element element;

    protected ElementView(Context context, Element element, int color, int progress, boolean isLoad, String number, int page, boolean isEbook) {
        super(context);
        // Assigned before render() so subclasses can read getElement() there. Subclass field
        // initializers have not run yet at that point.
        this.element = element;

        // Render is implemented by the class which is inheriting this abstract base class.
        render(color, progress, isLoad, number, page, isEbook);
    }

    // Cannot create an abstract constructor because Java does not support abstract constructors.
    protected ElementView(Context context, AttributeSet attrs, Element element) {
        super(context, attrs);
        this.element = element;

        // Defaults for views built from layout attributes: black text at size 14, page 0, not an
        // ebook.
        render(Color.BLACK, 14, false, null, 0, false);
    }

    /**
     * <p> Renders locally the element that is being referenced by the ElementView.
     *
     * @param color color and other configurations from the rendered element itself.
     */
    public abstract void render(int color, int progress, boolean isLoad, String number, int page, boolean isEbook);

    public Element getElement() {
        return element;
    }

    public void setElement(Element e){
        element = e;
    }
}
