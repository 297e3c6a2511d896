// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerviewAren;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/** A bottom dialog holding a row of wheels, shown with show(), asked with isShowing(), dismissed with dismiss(). */
abstract class PickerDialog {
    final Context context;
    final LinearLayout content;
    final LinearLayout wheels;
    private final Dialog dialog;

    PickerDialog(Context context, boolean cancelable) {
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /** Adds the wheel row under what content already holds, and sets up the dialog. */
    void finishContent() {
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Points the wheel at the labels, keeping its index where it can. */
    static void setLabels(NumberPicker wheel, String[] labels) {
        int index = Math.min(wheel.getValue(), Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length == 0 ? new String[]{""} : labels);
        wheel.setValue(index);
    }

    /** A bar with cancel, the title and confirm, above the wheels. */
    void addTitleBar(String title, int titleColor, int submitColor, int cancelColor, int textSize,
                     View.OnClickListener confirm) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", cancelColor, textSize, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView name = barText(title == null ? "" : title, titleColor, textSize, 1f);
        name.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", submitColor, textSize, 0);
        submit.setOnClickListener(confirm);
        bar.addView(cancel);
        bar.addView(name);
        bar.addView(submit);
        content.addView(bar);
    }

    private TextView barText(String text, int color, int textSize, float weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(Math.max(12, textSize - 4));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /** Shows the picker. */
    public void show() {
        dialog.show();
    }

    /** Whether the picker is showing. */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Dismisses the picker. */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
