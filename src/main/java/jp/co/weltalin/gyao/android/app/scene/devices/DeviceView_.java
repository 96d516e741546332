/*
 * Builds a DeviceView and finds its four child views. The constructor registers this view on its
 * own notifier. build then calls onFinishInflate, which inflates view_device once and fires the
 * notifier, so onViewChanged looks up name, registration, delete and remaining by id. A view must
 * go through that path before bind is used.
 */
package jp.co.weltalin.gyao.android.app.scene.devices;

import android.view.View;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceView_
    extends DeviceView
    implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DeviceView_(Context context) {
        super(context);
        setUpNotifier();
    }

    public static DeviceView build(Context context) {
        DeviceView_ instance = new DeviceView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice when the framework also calls onFinishInflate.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_device, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setUpNotifier() {
        // The prior notifier is restored afterwards, so only this view's notifier holds the
        // registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        // The ids differ from the field names; an id missing from the layout leaves its field
        // null.
        nameView = ((TextView) hasViews.internalFindViewById(R.id.name));
        registrationView = ((TextView) hasViews.internalFindViewById(R.id.registration));
        deleteButton = ((Button) hasViews.internalFindViewById(R.id.delete));
        remainingView = ((TextView) hasViews.internalFindViewById(R.id.remaining));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
