/*
 * Click handler that enables I0 only once the date selection is complete, toggles G0, passes G0 to
 * G and then calls E on the picker.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public class DatePickerClickListener implements View.OnClickListener {

  public final MaterialDatePicker<?> picker;

  public DatePickerClickListener(MaterialDatePicker<?> picker) {
    this.picker = picker;
  }

  @Override
  public void onClick(View v) {
    picker.I0.setEnabled(picker.getDateSelector().isSelectionComplete());
    picker.G0.toggle();
    picker.G(picker.G0);
    picker.E();
  }
}
