/*
 * Builds a DescriptionView whose children come from view_device_description. build constructs the
 * view and calls onFinishInflate itself, which inflates the layout into this view. The initialized
 * flag stops a second inflation when the framework calls onFinishInflate again.
 */
package jp.co.weltalin.gyao.android.app.scene.devices;

import android.view.View;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DescriptionView_
    extends DescriptionView
    implements HasViews
{

    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DescriptionView_(Context context) {
        super(context);
        setUpNotifier();
    }

    public static DescriptionView build(Context context) {
        DescriptionView_ instance = new DescriptionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_device_description, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setUpNotifier() {
        // No listener is registered while this notifier is current, so the later notifyViewChanged
        // has nothing to bind.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
