// Stand-in for WeekCalendar (not served by any registry here): only the members this app calls.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnDateClickListener {
    /** A day cell was tapped: its date, and its index in the week (0 is Monday). */
    void onDateClick(DateTime dateTime, int index);
}
