package unnamed;

import android.support.v4.view.ViewPager;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsFragment;
import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;

// Records the shown category in the arrivals view model and has its page load; the index it starts
// from is the one the pager is about to jump to.
public final class CategoryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final ArrivalsFragment fragment;
    private int currentIndex;

    public CategoryPageChangeListener(ArrivalsFragment fragment, int currentIndex) {
        this.fragment = fragment;
        this.currentIndex = currentIndex;
    }

    @Override
    public void onPageSelected(int position) {
        if (position != currentIndex) {
            currentIndex = position;
            ((ArrivalsViewModel) fragment.getViewModel()).selectCategory(position);
            // the page moved to is shown: it loads as the first one does
            ArrivalsFragment.refreshPrimaryViewOf(fragment);
        }
    }
}
