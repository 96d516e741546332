/*
 * View subclass that injects the shared BeaconSender in its constructor, notifies view-change
 * listeners once after inflation, and posts showControl and hideControl to the UI thread so they
 * can be called from any thread. build is for creating the view in code, where no inflater calls
 * onFinishInflate.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import jp.co.weltalin.gyao.foundation.network.BeaconSender_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdPlayerView_ extends AdPlayerView
        implements HasViews {

    /**
     * Guards the notification so a second onFinishInflate, such as one from build followed by
     * inflation, does not notify twice.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public AdPlayerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBeaconSender();
    }

    public static AdPlayerView build(Context context, AttributeSet attrs) {
        AdPlayerView_ instance = new AdPlayerView_(context, attrs);
        // A view built in code is never inflated, so build triggers the finish step itself.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initBeaconSender() {
        // This view's notifier is installed while the bean is fetched, then the previous one is
        // restored.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        beaconSender = BeaconSender_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void showControl() {
        // The parent method runs later on the UI thread, not inside this call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AdPlayerView_.super.showControl();
            }
        }

        , 0L);
    }

    @Override
    public void hideControl() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AdPlayerView_.super.hideControl();
            }
        }

        , 0L);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong type parameter fails only where the result is used.
        return (T) findViewById(id);
    }
}
