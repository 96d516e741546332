/*
 * Creates SchedulePage views from code and wires their dependencies. The constructor registers
 * this view on its own notifier and injects the application and a newly built adapter. build()
 * then calls onFinishInflate, which inflates the layout once and fires the notifier. That
 * notification runs onViewChanged, which looks up recyclerView. Because of this order,
 * recyclerView is null until build returns, so bind must only be called on a built page.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

import android.view.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SchedulePage_
    extends SchedulePage
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call, so later calls do not inflate the layout or notify
     * listeners a second time.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SchedulePage_(Context context) {
        super(context);
        injectDependencies();
    }

    /**
     * Use this rather than the constructor, because only this path inflates the layout and assigns
     * recyclerView.
     */
    public static SchedulePage build(Context context) {
        SchedulePage_ view = new SchedulePage_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_schedule_page, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void injectDependencies() {
        // Makes this view's notifier the current one so the listener registration lands on it. The
        // previous notifier is put back afterwards, which leaves any outer registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = GyaoApplication_.getInstance();
        // getInstance_ returns a new adapter on every call, so each page owns its own adapter and
        // click stream.
        adapter = SchedulesRecyclerViewAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged in onFinishInflate, after the layout has been inflated into
        // this view.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
