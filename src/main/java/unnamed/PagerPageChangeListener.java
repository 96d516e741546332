package unnamed;

import android.support.v4.view.ViewPager;

import jp.co.weltalin.gyao.android.app.scene.schedules.SchedulesFragment;

// Reports the day of week the schedule pager moved to; the index it starts from is the one the
// pager is about to jump to.
public final class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final SchedulesFragment fragment;
    private int currentIndex;

    public PagerPageChangeListener(SchedulesFragment fragment, int currentIndex) {
        this.fragment = fragment;
        this.currentIndex = currentIndex;
    }

    @Override
    public void onPageSelected(int position) {
        if (position != currentIndex) {
            currentIndex = position;
            SchedulesFragment.itemSelectedSubjectOf(fragment).onNext(position);
        }
    }
}
