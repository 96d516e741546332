/*
 * Builds a RankingPage in code. The constructor registers the page for view-change callbacks and
 * loads the scroll threshold and the adapter. build then calls onFinishInflate, which inflates
 * R.layout.ranking_page into the page and notifies listeners, so onViewChanged binds the child
 * views. Registration must happen before inflation, and the constructor-then-build order ensures
 * this.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import android.view.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewStub;
import android.widget.LinearLayout;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankingPage_ extends RankingPage implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public RankingPage_(Context context) {
        super(context);
        bindFilters();
    }

    public static RankingPage build(Context context) {
        RankingPage_ rankingPage_ = new RankingPage_(context);
        rankingPage_.onFinishInflate();
        return rankingPage_;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and notification to a single run even if onFinishInflate is
        // called again.
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.ranking_page, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        // Runs after the child-view fields are assigned, so the superclass sees them set.
        super.onFinishInflate();
    }

    /**
     * Installs this page's notifier only for the length of the registration, so
     * registerOnViewChangedListener attaches to it. The previous notifier is then restored.
     */
    private void bindFilters() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.scrollThreshold = getContext().getResources().getInteger(R.integer.ranking_scroll_threshold);
        this.adapter = RankingAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in ranking_page; findViewById returns null for a missing one, which
        // leaves that field null.
        this.chipContainer = (LinearLayout) hasViews.internalFindViewById(R.id.chip_container);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.ranking_recycler_view);
        this.loadingStub = (ViewStub) hasViews.internalFindViewById(R.id.loading_stub);
        this.emptyStub = (ViewStub) hasViews.internalFindViewById(R.id.empty_stub);
        this.errorView = (ErrorView) hasViews.internalFindViewById(R.id.error_view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
