/*
 * Extends MainPlayerView with view-change notification and sends showControl and hideControl
 * through the UI-thread executor. build constructs an instance in code and calls onFinishInflate
 * itself, while the viewInflated flag keeps the notification to one per instance if inflation also
 * triggers it. internalFindViewById returns findViewById results cast to whatever type the caller
 * expects.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainPlayerView_
    extends MainPlayerView
    implements HasViews {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MainPlayerView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initNotifier();
    }

    public static MainPlayerView build(Context context, AttributeSet attributeSet) {
        MainPlayerView_ instance = new MainPlayerView_(context, attributeSet);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The notification runs before the superclass handler and at most once per instance.
        if (!viewInflated) {
            viewInflated = true;
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier the current one and at once restores the previous one.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void showControl() {
        // The superclass call is handed to the UI-thread executor with zero delay, so it may take
        // effect after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                superShowControl();
            }
        }, 0);
    }

    @Override
    public void hideControl() {
        // Same hand-off as showControl, so hide requests from any thread reach the superclass on
        // the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                superHideControl();
            }
        }, 0);
    }

    private void superShowControl() {
        super.showControl();
    }

    private void superHideControl() {
        super.hideControl();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException
        // where the caller uses the result.
        return (T) findViewById(id);
    }
}
