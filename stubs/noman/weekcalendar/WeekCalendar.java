// Stand-in for WeekCalendar (not served by any registry here): only the members this app calls.
package noman.weekcalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

import noman.weekcalendar.listener.OnDateClickListener;

/**
 * A row of seven day cells, Monday to Sunday of the current week, each with its weekday and day
 * of month. Today starts selected; a tapped cell becomes selected and goes to the listener.
 */
public class WeekCalendar extends LinearLayout {
    private static final String[] WEEKDAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int SELECTED = Color.parseColor("#FF6A00");

    private final TextView[] cells = new TextView[7];
    private final DateTime[] dates = new DateTime[7];
    private OnDateClickListener listener;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        DateTime today = new DateTime();
        DateTime monday = today.withDayOfWeek(DateTimeConstants.MONDAY);
        for (int i = 0; i < 7; i++) {
            final int index = i;
            dates[i] = monday.plusDays(i);
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(WEEKDAYS[i] + "\n" + dates[i].getDayOfMonth());
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) {
                        listener.onDateClick(dates[index], index);
                    }
                }
            });
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        select(today.getDayOfWeek() - 1);
    }

    private void select(int index) {
        for (int i = 0; i < 7; i++) {
            cells[i].setTextColor(i == index ? Color.WHITE : Color.DKGRAY);
            cells[i].setBackgroundColor(i == index ? SELECTED : Color.TRANSPARENT);
        }
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }
}
