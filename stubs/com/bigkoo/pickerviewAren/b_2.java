// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerviewAren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * TimePickerView under its short name: the app's custom layout on top, then a wheel for each
 * date part that the type flags ask (year, month, day, hour, minute, second), within the range.
 * a() hands the wheels' date to the listener.
 */
public class b_2 extends PickerDialog {
    /** Hears the chosen date. */
    public interface b_3 {
        void a(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final b_3 listener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private final View custom;

    private b_2(a_2 builder) {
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
            builder.customListener.a(custom);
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
    public void a() {
        listener.a(chosen(), custom);
    }

    /** The builder. */
    public static class a_2 {
        final Context context;
        final b_3 listener;
        Calendar selected;
        Calendar start;
        Calendar end;
        int layoutRes;
        com.bigkoo.pickerviewAren.b.a_2 customListener;
        boolean[] type = {true, true, true, true, true, true};
        boolean cancelable = true;
        int dividerColor;

        public a_2(Context context, b_3 listener) {
            this.context = context;
            this.listener = listener;
        }

        public a_2 a(Calendar selected) {
            this.selected = selected;
            return this;
        }

        public a_2 a(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The app's layout above the wheels, bound by customListener once inflated. */
        public a_2 a(int layoutRes, com.bigkoo.pickerviewAren.b.a_2 customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute and second get a wheel. */
        public a_2 a(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Whether a tap outside dismisses the picker. */
        public a_2 a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Colour of the dividers; the platform wheel draws its own, so it is kept only. */
        public a_2 a(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
