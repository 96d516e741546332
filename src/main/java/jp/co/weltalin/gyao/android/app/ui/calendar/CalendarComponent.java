/*
 * Dagger subcomponent, scoped per fragment, that installs CalendarModule and injects the fields of
 * the two calendar fragments.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar;

import dagger.Subcomponent;

import jp.co.weltalin.gyao.android.app.sd.ui.PerFragment;

@PerFragment
@Subcomponent(
    modules = {
        CalendarModule.class
    }
)
public interface CalendarComponent {

    void inject(CalendarFragment target);

    void inject(CalendarPageFragment target);
}
