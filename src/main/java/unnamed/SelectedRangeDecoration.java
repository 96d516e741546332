/*
 * Paints a band behind the years covered by each selected range in a year-grid RecyclerView. For
 * each range with both ends set, onDraw finds grid positions for the start and end years through
 * adapter.c, turns them into grid rows, and draws one rectangle per laid-out row with the paint
 * from calendar.f0.h.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.YearGridAdapter;

import java.util.Calendar;

public class SelectedRangeDecoration extends RecyclerView.ItemDecoration {

    public final MaterialCalendar calendar;

    /**
     * Reused for every range on every draw, so onDraw creates no Calendar objects.
     */
    public final Calendar rangeStart = CalendarUtils.newCalendar();
    public final Calendar rangeEnd = CalendarUtils.newCalendar();

    public SelectedRangeDecoration(MaterialCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() instanceof YearGridAdapter == false ||
            parent.getLayoutManager() instanceof GridLayoutManager == false) {
            return;
        }

        final YearGridAdapter adapter = (YearGridAdapter) parent.getAdapter();
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        for (Object range : calendar.b0.getSelectedRanges()) {
            Pair<Long, Long> selectedRange = (Pair<Long, Long>) range;
            // A range with an open end draws nothing.
            if (selectedRange.first == null || selectedRange.second == null) {
                continue;
            }

            rangeStart.setTimeInMillis(selectedRange.first);
            rangeEnd.setTimeInMillis(selectedRange.second);

            int startPosition = adapter.c(rangeStart.get(Calendar.YEAR));
            int endPosition = adapter.c(rangeEnd.get(Calendar.YEAR));

            View startItem = layoutManager.findViewByPosition(startPosition);
            View endItem = layoutManager.findViewByPosition(endPosition);

            // The row is the position divided by the span count; with 3 spans, positions 4 and 7
            // fall in rows 1 and 2.
            int startRow = startPosition / layoutManager.getSpanCount();
            int endRow = endPosition / layoutManager.getSpanCount();

            for (int row = startRow; row <= endRow; row++) {
                // Each row's height comes from its first item, inset by calendar.f0.d.a top and
                // bottom; a row whose first item is not laid out is not drawn.
                final View firstItemInRow = layoutManager.findViewByPosition(row * layoutManager.getSpanCount());
                if (firstItemInRow != null) {
                    int top = firstItemInRow.getTop() + calendar.f0.d.a.top;
                    int bottom = firstItemInRow.getBottom() - calendar.f0.d.a.bottom;
                    int left = 0;
                    int right = 0;
                    // The start row begins at the centre of the start item and the end row stops
                    // at the centre of the end item, while other rows run from 0 to the parent's
                    // full width. In a one-row range both edges are item centres, so items at left
                    // 0 and 200 with width 100 give a band from 50 to 250.
                    if (row == startRow) {
                        left = startItem.getLeft() + (startItem.getWidth() / 2);
                    }

                    if (row == endRow) {
                        right = endItem.getLeft() + (endItem.getWidth() / 2);
                    } else {
                        right = parent.getWidth();
                    }

                    c.drawRect(left, top, right, bottom, calendar.f0.h);
                }
            }
        }
    }
}
