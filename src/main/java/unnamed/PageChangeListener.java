package unnamed;

import android.support.v4.view.ViewPager;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingFragment;

// Publishes the ranking page the pager moved to and has that page load; the position it starts from
// is the one the pager is about to jump to.
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final RankingFragment fragment;
    private int currentPosition;

    public PageChangeListener(RankingFragment fragment, int currentPosition) {
        this.fragment = fragment;
        this.currentPosition = currentPosition;
    }

    @Override
    public void onPageSelected(int position) {
        if (position != currentPosition) {
            currentPosition = position;
            RankingFragment.getSubject(fragment).onNext(position);
            // the page moved to is shown: it loads as the first one does
            RankingFragment.onUpdateCompleted(fragment, true);
        }
    }
}
