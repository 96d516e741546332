/*
 * Subclass of ArrivalsPage that inflates the arrivals layout into itself and binds its view
 * fields. The constructor installs this instance's notifier, registers this view as its listener,
 * sets the preload threshold and the video adapter, and then restores the previous notifier.
 * onFinishInflate inflates the layout once and notifies, which runs onViewChanged to look up the
 * filter container, recycler, stubs and error view. The constructor alone does not inflate; build
 * calls onFinishInflate after constructing.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

import android.view.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewStub;
import android.widget.LinearLayout;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.android.app.view.VideoAdapter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ArrivalsPage_
    extends ArrivalsPage
    implements HasViews, OnViewChangedListener
{
    /**
     * Keeps a repeated onFinishInflate call from inflating the layout a second time.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ArrivalsPage_(Context context) {
        super(context);
        bindFilters();
    }

    public static ArrivalsPage build(Context context) {
        ArrivalsPage_ instance = new ArrivalsPage_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.arrivals_tab_fragment, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The global notifier is swapped only for the duration of this method, so registration lands
     * on this instance's notifier and other views keep theirs.
     */
    private void bindFilters() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        preloadThreshold = getContext().getResources().getInteger(R.integer.preload_threshold);
        arrivalsAdapter = VideoAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        filterContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.arrival_filter_container));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.arrivals_video_recycler));
        loadingStub = ((ViewStub) hasViews.internalFindViewById(R.id.loading_stub));
        emptyStub = ((ViewStub) hasViews.internalFindViewById(R.id.empty_stub));
        errorView = ((ErrorView) hasViews.internalFindViewById(R.id.error));
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses the
     * result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
