package unnamed;

import android.support.v7.widget.GridLayoutManager;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.scene.schedules.SchedulePage;

// Spans of the 12-column schedule grid: the wide lead card takes the whole row, the other cards
// take a third of it on tablets and half of it on phones.
public final class SchedulePageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final SchedulePage page;

    public SchedulePageSpanSizeLookup(SchedulePage page) {
        this.page = page;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return 12;
        }
        return page.application.isTablet() ? 4 : 6;
    }
}
