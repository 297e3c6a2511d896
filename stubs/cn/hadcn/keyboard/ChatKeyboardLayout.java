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
 * A chat input: a bar (inputBar) with the text field and the send button (sendButton), and below
 * it a panel that shows and hides on its own. Send hands the text to the listener's
 * onSendButtonClicked. The soft keyboard pops up and down on request; the "start" layout is the
 * comment bar, the "self" layout a free-text entry that starts empty.
 */
public class ChatKeyboardLayout extends LinearLayout {
    /** The input bar. */
    public final LinearLayout inputBar;
    /** The send button. */
    public final Button sendButton;

    private final EditText input;
    private final FrameLayout panel;
    private OnChatKeyBoardListener listener;
    private boolean keyboardPopped;
    private View card;
    private String frontView;

    /** Hears the input: the sent text, and the real keyboard's emoticon and media events. */
    public interface OnChatKeyBoardListener {
        void onSendButtonClicked(String text);

        void onInputTextChanged(String text);

        void onUserDefEmoticonClicked(String tag, String uri);

        void onKeyboardHeightChanged(int height);
    }

    public ChatKeyboardLayout(Context context) {
        this(context, null);
    }

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setMaxLines(4);
        inputBar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendButtonClicked(input.getText().toString());
                }
            }
        });
        inputBar.addView(sendButton,
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(inputBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
    public void clearInputContent() {
        input.setText("");
    }

    /** Puts the soft keyboard down. */
    public void hideKeyboard() {
        keyboardPopped = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        input.clearFocus();
    }

    /** Pops the soft keyboard up over the text field. */
    public void popKeyboard() {
        keyboardPopped = true;
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Pops the keyboard up, as popKeyboard(). */
    public void openKeyboard() {
        popKeyboard();
    }

    /** Whether the soft keyboard is up. */
    public boolean isKeyboardPopped() {
        return keyboardPopped;
    }

    /** Hides the panel. */
    public void hideLayout() {
        panel.setVisibility(GONE);
    }

    /** Shows the panel. */
    public void showLayout() {
        panel.setVisibility(VISIBLE);
    }

    /** Shows the panel and pops the keyboard up, ready for text. */
    public void showLayoutAndKeyboard() {
        showLayout();
        popKeyboard();
    }

    /** Whether the panel is shown. */
    public boolean isLayoutVisible() {
        return panel.getVisibility() == VISIBLE;
    }

    /** The comment bar: bar and send button shown, panel hidden. */
    public void setStartLayout() {
        inputBar.setVisibility(VISIBLE);
        sendButton.setVisibility(VISIBLE);
        hideLayout();
    }

    /** The free-text entry: the bar shown, empty. */
    public void setSelfLayout() {
        inputBar.setVisibility(VISIBLE);
        sendButton.setVisibility(VISIBLE);
        clearInputContent();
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
