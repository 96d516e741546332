/*
 * Click listener on a MaterialCalendar: calls D(1) when e0 is 2 and D(2) when e0 is 1; any other
 * e0 value does nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;

public class MaterialCalendarToggleListener implements View.OnClickListener {
    public final MaterialCalendar calendar;

    public MaterialCalendarToggleListener(MaterialCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        if (calendar.e0 == 2) {
            calendar.D(1);
        } else if (calendar.e0 == 1) {
            calendar.D(2);
        }
    }
}
