/*
 * Dagger module with no bindings of its own; it only pulls in FragmentModule.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar;

import dagger.Module;

import jp.co.weltalin.gyao.android.app.sd.ui.FragmentModule;

@Module(
    includes = {
        FragmentModule.class
    }
)
public class CalendarModule {

}
