// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerviewAren;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerviewAren.utils.JsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels, the second listing the choices under the first one's pick and the third
 * those under the second's. Confirm hands the three indexes to the listener.
 */
public class OptionsPickerView extends PickerDialog {
    /** Hears the confirmed indexes. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker first;
    private final NumberPicker second;
    private final NumberPicker third;
    private List<?> items1 = new ArrayList<>();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.cancelable);
        listener = builder.listener;
        addTitleBar(builder.title, builder.titleColor, builder.submitColor, builder.cancelColor,
                builder.contentTextSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onOptionsSelect(first.getValue(), second.getValue(), third.getValue(), v);
            }
        });
        first = addWheel();
        second = addWheel();
        third = addWheel();
        NumberPicker.OnValueChangeListener cascade = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh();
            }
        };
        first.setOnValueChangedListener(cascade);
        second.setOnValueChangedListener(cascade);
        finishContent();
    }

    /** The three levels of choices; a JsonBean shows its picker text, anything else its string. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        first.setValue(0);
        second.setValue(0);
        third.setValue(0);
        refresh();
    }

    private void refresh() {
        setLabels(first, labels(items1));
        int i = first.getValue();
        setLabels(second, labels(items2 != null && i < items2.size() ? items2.get(i) : null));
        int j = second.getValue();
        List<? extends List<?>> thirdLevel = items3 != null && i < items3.size() ? items3.get(i) : null;
        setLabels(third, labels(thirdLevel != null && j < thirdLevel.size() ? thirdLevel.get(j) : null));
        second.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        third.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof JsonBean ? ((JsonBean) item).getPickerViewText() : String.valueOf(item);
        }
        return labels;
    }

    /** The builder. */
    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        String title;
        int titleColor = Color.BLACK;
        int submitColor = Color.parseColor("#057dff");
        int cancelColor = Color.parseColor("#057dff");
        int textColorCenter = Color.BLACK;
        int dividerColor = Color.LTGRAY;
        int contentTextSize = 18;
        boolean cancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** Colour of the confirm button. */
        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /** Colour of the cancel button. */
        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** Text size of the wheels, in sp; the platform wheel sizes its own text, so the bar takes it. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        /** Colour of the dividers; the platform wheel draws its own, so it is kept only. */
        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        /** Colour of the chosen text; the platform wheel draws its own, so it is kept only. */
        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** Whether a tap outside dismisses the picker. */
        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
