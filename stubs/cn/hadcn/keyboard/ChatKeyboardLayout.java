// Stand-in for the chat keyboard (not served by any registry here): only the members this app calls.
package cn.hadcn.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A chat input: a bar (field b) with the text field and the send button (field c_5), and below it
 * a panel that shows and hides on its own. Send hands the text to the listener's a(String). The
 * soft keyboard pops up and down on request; the "start" layout is the comment bar, the "self"
 * layout a free-text entry that starts empty.
 */
public class ChatKeyboardLayout extends LinearLayout {
    /** The input bar. */
    public final LinearLayout b;
    /** The send button. */
    public final Button c_5;

    private final EditText input;
    private final FrameLayout panel;
    private OnChatKeyBoardListener listener;
    private boolean keyboardPopped;
    private View card;
    private String frontView;

    /** Hears the input: the sent text, and the real keyboard's emoticon and media events. */
    public interface OnChatKeyBoardListener {
        void a(String text);

        void b(String text);

        void a(String tag, String content);

        void a(int id);
    }

    /** OnChatKeyBoardListener under its short name. */
    public interface b_2 extends OnChatKeyBoardListener {
    }

    public ChatKeyboardLayout(Context context) {
        this(context, null);
    }

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        b = new LinearLayout(context);
        b.setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setMaxLines(4);
        b.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        c_5 = new Button(context);
        c_5.setText("发送");
        c_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(input.getText().toString());
                }
            }
        });
        b.addView(c_5, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(b, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel = new FrameLayout(context);
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnChatKeyBoardListener(OnChatKeyBoardListener listener) {
        this.listener = listener;
    }

    public EditText getInputEditText() {
        return input;
    }

    /** Clears the typed text. */
    public void a() {
        input.setText("");
    }

    /** Puts the soft keyboard down. */
    public void b() {
        keyboardPopped = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        input.clearFocus();
    }

    /** Pops the soft keyboard up over the text field. */
    public void c() {
        keyboardPopped = true;
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Pops the keyboard up, as c(). */
    public void d() {
        c();
    }

    /** Whether the soft keyboard is up. */
    public boolean e() {
        return keyboardPopped;
    }

    /** Hides the panel. */
    public void f() {
        panel.setVisibility(GONE);
    }

    /** Shows the panel. */
    public void g() {
        panel.setVisibility(VISIBLE);
    }

    /** Shows the panel and pops the keyboard up, ready for text. */
    public void h() {
        g();
        c();
    }

    /** Whether the panel is shown. */
    public boolean i() {
        return panel.getVisibility() == VISIBLE;
    }

    /** The comment bar: bar and send button shown, panel hidden. */
    public void setStartLayout() {
        b.setVisibility(VISIBLE);
        c_5.setVisibility(VISIBLE);
        f();
    }

    /** The free-text entry: the bar shown, empty. */
    public void setSelfLayout() {
        b.setVisibility(VISIBLE);
        c_5.setVisibility(VISIBLE);
        a();
    }

    /** The comment card that the screen shows above the input; the stand-in leaves it in place. */
    public void setCardCon(View card, boolean shown, int height, String tag) {
        this.card = card;
    }

    /** Height of the panel in px; 0 folds it. */
    public void setAutoViewHeight(int height) {
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        params.height = height;
        panel.setLayoutParams(params);
    }

    public void setEditableState(boolean editable) {
        input.setEnabled(editable);
        input.setFocusableInTouchMode(editable);
    }

    /** Empties the text field. */
    public void setEditnull() {
        input.setText(null);
    }

    /** Name of the screen the keyboard sits on. */
    public void setEditFrontView(String frontView) {
        this.frontView = frontView;
    }
}
