/*
 * Creates a SchedulesFragment_ and attaches the builder's argument bundle to it.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

import org.androidannotations.api.builder.FragmentBuilder;

public class SchedulesFragment_$FragmentBuilder_
        extends FragmentBuilder<SchedulesFragment_$FragmentBuilder_, SchedulesFragment>
{


    @Override
    public SchedulesFragment build() {
        SchedulesFragment_ fragment_ = new SchedulesFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
