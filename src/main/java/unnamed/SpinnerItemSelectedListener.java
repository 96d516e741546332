/*
 * Pushes each spinner selection into the adapter's selected subject as the adapter position, so
 * subscribers get the index and not the item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import jp.co.weltalin.gyao.android.app.scene.schedules.SchedulesToolbarSpinnerAdapter;

// Reports the category chosen in the schedule toolbar's spinner.
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final SchedulesToolbarSpinnerAdapter adapter;

    public SpinnerItemSelectedListener(SchedulesToolbarSpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SchedulesToolbarSpinnerAdapter.selectedSubjectOf(adapter).onNext(position);
    }

    /**
     * Clearing the selection emits nothing, so subscribers keep the last position they saw.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
