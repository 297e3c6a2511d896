// Stand-in for the chat keyboard (not served by any registry here): only the members this app calls.
package cn.hadcn.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView for chat text; emoticon codes are shown as the text they are. */
public class ChatTextView extends TextView {
    public ChatTextView(Context context) {
        super(context);
    }

    public ChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
