/*
 * Shows one schedule section as a grid of cards inside a RecyclerView. bind hands the section's
 * items to this page's adapter, installs a fresh 12-span GridLayoutManager and then attaches the
 * adapter. The layout manager is rebuilt whenever the configuration changes. Detaching from the
 * window tells the adapter to drop its click subscriptions.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Schedule;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.SchedulePageSpanSizeLookup;

/**
 * Instances are made through SchedulePage_.build, which inflates view_schedule_page and assigns
 * recyclerView and adapter before bind can be called.
 */
@EViewGroup(R.layout.view_schedule_page)
public class SchedulePage extends RelativeLayout {

    @App
    public GyaoApplication application;

    @ViewById
    RecyclerView recyclerView;

    @Bean
    public SchedulesRecyclerViewAdapter adapter;

    SchedulePage(Context context) {
        super(context);
    }

    public SchedulesRecyclerViewAdapter getSchedulesRecyclerViewAdapter() {
        return adapter;
    }

    /**
     * If the section's list is null or empty, the adapter keeps whatever items it had before,
     * because setList ignores such lists.
     */
    public void bind(Schedule.Section section) {
        adapter.setList(section.getItemList());
        setupLayoutManager();
        recyclerView.setAdapter(adapter);
    }

    private void setupLayoutManager() {
        // Each row is 12 spans wide, and the lookup given this page decides how many spans each
        // item takes.
        GridLayoutManager grid = new GridLayoutManager(getContext(), 12);
        grid.setSpanSizeLookup(new SchedulePageSpanSizeLookup(this));
        recyclerView.setLayoutManager(grid);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clears the adapter's click subscriptions so card clicks stop reaching its selected()
        // stream once the page leaves the pager.
        adapter.onDestroyView();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A new GridLayoutManager and span lookup are built here, so span sizes are worked out
        // again for the new configuration, for example after rotation.
        setupLayoutManager();
    }
}
