/*
 * Classifies jsoup Elements by tag name, ignoring case, for the builder that turns HTML into
 * views. Each check except isHeader compares the element's tagName with one fixed name through the
 * private is helper; isHeader uses a regular expression instead.
 */
package com.garnetro.bt.utils.WebText;

import org.jsoup.nodes.Element;

/**
 * Tells which kind of HTML element a jsoup Element is, by its tag name.
 */
public class JsoupUtils {

    public static boolean isBlockquote(Element element) {
        return is(element, "blockquote");
    }

    /** h1 to h6. */
    public static boolean isHeader(Element element) {
        // The (?i) flag ignores case, and matches needs the whole name to fit, so "H3" passes but
        // "h7" and "h10" fail.
        return element.tagName().matches("(?i)h[1-6]");
    }

    public static boolean isIFrame(Element element) {
        return is(element, "iframe");
    }

    public static boolean isParagraph(Element element) {
        return is(element, "p");
    }

    public static boolean isImage(Element element) {
        return is(element, "img");
    }

    public static boolean isDiv(Element element) {
        return is(element, "div");
    }

    /** b and strong. */
    public static boolean isB(Element element) {
        return is(element, "b") || is(element, "strong");
    }

    public static boolean isSpan(Element element) {
        return is(element, "span");
    }

    private static boolean is(Element element, String tag) {
        return tag.equalsIgnoreCase(element.tagName());
    }
}
