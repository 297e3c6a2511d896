// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerviewAren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerviewAren.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * The app's custom layout on top, then a wheel for each date part that the type flags ask (year,
 * month, day, hour, minute, second), within the range. returnData() hands the wheels' date to the
 * listener.
 */
public class TimePickerView extends PickerDialog {
    /** Hears the chosen date. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private final View custom;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.cancelable);
        listener = builder.listener;
        start = builder.start;
        end = builder.end;
        custom = builder.layoutRes != 0 ? LayoutInflater.from(context).inflate(builder.layoutRes, content, false) : null;
        if (custom != null) {
            content.addView(custom);
        }
        Calendar selected = builder.selected != null ? builder.selected : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                pickers[i] = addWheel();
            }
        }
        NumberPicker year = pickers[0];
        if (year != null) {
            year.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
            year.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
        }
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        for (int i = 0; i < 2; i++) {
            if (pickers[i] != null) {
                pickers[i].setOnValueChangedListener(days);
            }
        }
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                int value = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                if (i == 2) {
                    fitDays();
                }
                pickers[i].setValue(value);
            }
        }
        fitDays();
        finishContent();
        if (custom != null && builder.customListener != null) {
            builder.customListener.customLayout(custom);
        }
    }

    private void setRange(int index, int min, int max) {
        if (pickers[index] != null) {
            pickers[index].setMinValue(min);
            pickers[index].setMaxValue(max);
        }
    }

    private void fitDays() {
        if (pickers[2] == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(pickers[0] != null ? pickers[0].getValue() : 2000, pickers[1] != null ? pickers[1].getValue() - 1 : 0, 1);
        setRange(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The wheels' date, clamped to the range. */
    private Date chosen() {
        Calendar date = Calendar.getInstance();
        date.clear();
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                date.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        if (start != null && date.before(start)) {
            return start.getTime();
        }
        if (end != null && date.after(end)) {
            return end.getTime();
        }
        return date.getTime();
    }

    /** Hands the chosen date to the listener. */
    public void returnData() {
        listener.onTimeSelect(chosen(), custom);
    }

    /** The builder. */
    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        Calendar selected;
        Calendar start;
        Calendar end;
        int layoutRes;
        CustomListener customListener;
        boolean[] type = {true, true, true, true, true, true};
        boolean cancelable = true;
        boolean isCenterLabel = true;
        int dividerColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar selected) {
            this.selected = selected;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The app's layout above the wheels, bound by customListener once inflated. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute and second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * Whether only the chosen row shows its unit label; the platform wheel shows no labels, so it
         * is kept only.
         */
        public Builder isCenterLabel(boolean isCenterLabel) {
            this.isCenterLabel = isCenterLabel;
            return this;
        }

        /** Colour of the dividers; the platform wheel draws its own, so it is kept only. */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
