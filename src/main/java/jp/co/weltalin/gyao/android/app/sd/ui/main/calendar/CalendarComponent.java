/*
 * Per-fragment Dagger subcomponent that injects the calendar fragment and calendar page fragment
 * using CalendarModule.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar;

import dagger.Subcomponent;

import jp.co.weltalin.gyao.android.app.sd.ui.PerFragment;

@Subcomponent(modules = CalendarModule.class)
@PerFragment
public interface CalendarComponent {
    void inject(CalendarFragment calendarFragment);
    void inject(CalendarPageFragment calendarPageFragment);
}
