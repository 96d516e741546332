/*
 * Adds no bindings itself; only pulls in FragmentModule's bindings.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar;

import dagger.Module;

import jp.co.weltalin.gyao.android.app.sd.ui.FragmentModule;

@Module(includes = FragmentModule.class)
public class CalendarModule {
}
