/*
 * A row of single-character EditText boxes for entering a code, built once in the constructor from
 * XML attributes. Each box is wrapped with a white underline in a vertical LinearLayout, and this
 * view acts as the text, focus and key listener for every box. After each text change it joins all
 * boxes and passes the string to OnCodeFinishListener, then focuses the first empty box. A delete
 * key clears the last filled box and focuses it. The setters only change fields: boxes are built
 * during construction, so changing the count, width, type, cursor or background afterwards does
 * not affect existing boxes.
 */
package com.garnetro.bt.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VerificationCodeView extends LinearLayout implements TextWatcher,View.OnFocusChangeListener, View.OnKeyListener  {

    private Context mContext;//上下文控制器
    private int mEtNumber;//编辑框个数
    private int mEtWidth;//编辑框的宽度
    private int mEtTextBg;//编辑框的背景
    private int mCursorDrawable;//光标样式
    private VCInputType mEtInputType;//输入的类型

    private List<EditText> llList;//编辑框list
    private List<View> lineList; //横线list
    private float singleMargin;//间隔
    /**
     * Time in ms of the last box cleared by backFocus, used to ignore deletes that follow within
     * 100ms.
     */
    private long endTime = 0;

    private OnCodeFinishListener onCodeFinishListener;

    public OnCodeFinishListener getOnCodeFinishListener() {
        return onCodeFinishListener;
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    public VerificationCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,R.styleable.vericationCodeView);
        mEtNumber = typedArray.getInteger(R.styleable.vericationCodeView_et_number,4);
        int type = typedArray.getInt(R.styleable.vericationCodeView_et_inputType, VCInputType.NUMBER.ordinal());
        // The attribute value is used as an index into the enum, so the XML values must follow the
        // declaration order NUMBER, NUMBERPASSWORD, TEXT, TEXTPASSWORD. A value outside 0 to 3
        // throws ArrayIndexOutOfBoundsException.
        mEtInputType = VCInputType.values()[type];
        //设置默认mEtWidth长度
        mEtWidth = typedArray.getDimensionPixelSize(R.styleable.vericationCodeView_et_width, (int) CommonUtils.dpToPixel(42,getContext()));
        //设置默认样式
        mCursorDrawable = typedArray.getResourceId(R.styleable.vericationCodeView_et_cursor, R.drawable.guangbiao_line);
        typedArray.recycle();
        initView();
    }
    public enum VCInputType{
        NUMBER,NUMBERPASSWORD,TEXT,TEXTPASSWORD
    }
    public int getmEtNumber() {
        return mEtNumber;
    }

    public void setmEtNumber(int mEtNumber) {
        this.mEtNumber = mEtNumber;
    }

    public VCInputType getmEtInputType() {
        return mEtInputType;
    }

    public void setmEtInputType(VCInputType mEtInputType) {
        this.mEtInputType = mEtInputType;
    }

    public int getmEtWidth() {
        return mEtWidth;
    }

    public void setmEtWidth(int mEtWidth) {
        this.mEtWidth = mEtWidth;
    }

    public void setmEtTextBg(int mEtTextBg) {
        this.mEtTextBg = mEtTextBg;
    }

    public int getmCursorDrawable() {
        return mCursorDrawable;
    }

    public void setmCursorDrawable(int mCursorDrawable) {
        this.mCursorDrawable = mCursorDrawable;
    }

    /**
     * 初始化
     */
    @SuppressLint("ResourceAsColor")
    private void initView(){
        //1,集合初始化
        llList = new ArrayList<>();
        lineList = new ArrayList<>();
        // The unit for all margins and the underline size: 1dp in pixels.
        singleMargin = CommonUtils.dpToPixel(1,getContext());
        //设置居左
        setGravity( Gravity.LEFT);
        //2,添加输入框
        for (int i = 0;i<mEtNumber;i++){
            EditText editText = new EditText(mContext);
            initEditText(editText,i);
            // getView appends to llList in the same order as the children are added, so child
            // index i and llList index i refer to the same box.
            addView(getView(editText));
            if (i==0){
                editText.setFocusable(true);
            }
        }
    }
    private  View getView(EditText editText){
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The wrapper has a 4dp bottom margin. The underline inside it is 42dp wide and 1dp tall.
        linearLayoutParams.setMargins(0,0,0,(int) (singleMargin*4));
        linearLayout.setLayoutParams(linearLayoutParams);
        View line = new View(getContext());
        line.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( (int) (singleMargin * 42),(int) singleMargin);
        line.setLayoutParams(params);
        linearLayout.addView(editText);
        linearLayout.addView(line);
        llList.add(editText);
        lineList.add(line);
        return linearLayout;
    }

    /**
     * 初始化Edittext
     */
    private void initEditText(EditText editText,int i){
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(mEtWidth,mEtWidth);
        // A 6dp top margin and a 15dp right margin give the spacing between boxes.
        linearLayoutParams.setMargins(0, (int) (singleMargin*6),(int) (singleMargin*15),0);
        linearLayoutParams.gravity = Gravity.LEFT;
        editText.setLayoutParams(linearLayoutParams);
        editText.setGravity(Gravity.CENTER);
        // View ids are simply the box indices 0 to n-1.
        editText.setId(i);
        editText.setCursorVisible(true);
        editText.setMaxEms(1);
        editText.setTextColor(Color.WHITE);
        editText.setTextSize(24f);
        editText.setMaxLines(1);
        // LengthFilter(1) caps each box at one character, which is what lets afterTextChanged
        // treat any non-empty box as filled.
        InputFilter[] filters  = {new InputFilter.LengthFilter(1)};
        editText.setFilters(filters);
        switch (mEtInputType){
            case NUMBER:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case NUMBERPASSWORD:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case TEXT:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case TEXTPASSWORD:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }

        editText.setPadding(0,0,0,0);


        editText.setOnKeyListener(this);
        //设置样式背景
        editText.setBackgroundResource(mEtTextBg);
        // Sets TextView's private cursor field by reflection. Any exception is swallowed, so the
        // platform's default cursor stays if the field cannot be set.
        try {
            //设置指针样式
            Field mCursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableResField.setAccessible(true);
            mCursorDrawableResField.set(editText, mCursorDrawable);
        } catch (Exception exception) {
        }
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        editText.setOnKeyListener(this);

    }


    //输入内容变化之前
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    //输入内容变化中
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //输入完成后
    @Override
    public void afterTextChanged(Editable s) {
        // Reports on every change, including deletions, so the listener also receives partial
        // codes. For example, with boxes "1", empty, "3", empty it gets "13", and it must check
        // the length itself.
        getResult();
        if (s.length() != 0) {
            // Focus only moves forward when a character was entered, so clearing a box leaves
            // focus where it is.
            focus();
        }
    }
    /**
     * 键盘监听
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_DEL){
          // onKey runs for both the down and the up event of a delete key. The 100ms guard in
          // backFocus keeps that pair from clearing two boxes.
          backFocus();
      }
        // Returning false lets the EditText still handle the key normally.
        return false;
    }


    /**
     * 设置是否可用
     */
    @Override
    public void setEnabled(boolean enabled){
        // getChildCount equals mEtNumber here, because each box adds exactly one wrapper child.
        for (int i = 0; i < getChildCount(); i++) {
            llList.get(i).setEnabled(enabled);
        }
    }


    //编辑框获取焦点
    private void focus() {
        // Walks the boxes in order, hiding the cursor on each filled box and focusing the first
        // empty one. When every box is filled, no box requests focus and all cursors end up
        // hidden.
        for (int i = 0; i < getChildCount(); i++) {
            EditText et = llList.get(i);
            if (et.getText().length() < 1) {
                et.setCursorVisible(true);
                et.requestFocus();
                break;
            }
            et.setCursorVisible(false);

        }
    }


    //删除时清空最后一个有内容的编辑框并回退焦点
    private void backFocus(){
        // 防止短时间内重复执行
        long current = System.currentTimeMillis();
        // Scans from the last box backward and clears the first non-empty one. For example, with
        // "1", "2", empty, empty, it clears index 1 and focuses it. If the previous clear was
        // within 100ms, every box is skipped and nothing happens.
        for (int i = mEtNumber - 1; i >= 0 ; i--) {
            EditText et = llList.get(i);
            if (et.getText().length() < 1 || current - endTime <= 100) {
               continue;
            }
            et.setText("");
            et.setCursorVisible(true);
            et.requestFocus();
            endTime = current;
            break;
        }
    }


    /**
     * 输入完成后返回
     */
    private void getResult() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mEtNumber; i++) {
            // Empty boxes add nothing, so the result holds only the entered characters in box
            // order.
            sb.append(llList.get(i).getText());
        }
        // 最后返回的一个结果，你输的东西
        if (onCodeFinishListener != null) {
            onCodeFinishListener.onComplete(sb.toString());
        }
    }

    /**
     * 编辑框的焦点监听
     */
    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        // Forwards the focus event to the GrowingIO SDK agent before this view's own handling.
        VdsAgent.onFocusChange(this, v, hasFocus);
        if (hasFocus) {
            focus();
        }
    }

    public interface OnCodeFinishListener {
        /**
         *
         * @param content 输入完成后的内容
         */
        void onComplete(String content);
    }

    /**
     * Returns the live internal list of underlines, so callers can restyle the underlines
     * directly.
     */
    public List<View> getLineList() {
        return lineList;
    }

    /**
     * Returns the live internal list of boxes, in on-screen order.
     */
    public List<EditText> getEditList(){
        return llList;
    }

}
