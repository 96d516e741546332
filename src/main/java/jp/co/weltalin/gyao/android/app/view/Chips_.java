/*
 * Subclass of Chips that inflates the chips layout into itself once and assigns chipButton from
 * it. Each constructor registers the instance to receive a view-changed notice. The first
 * onFinishInflate inflates the layout and sends that notice, so chipButton is set only after
 * inflation. The two build methods pair each constructor with that inflate call for views created
 * in code.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Chips_ extends Chips implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public Chips_(Context context) {
        super(context);
        init_();
    }

    /**
     * Used with an attribute set, as when the framework inflates the view from XML; in that case
     * the framework makes the onFinishInflate call.
     */
    public Chips_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static Chips build(Context context) {
        Chips_ instance = new Chips_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a framework call and a build call from inflating the layout twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_chips, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this instance's notifier and then restores the earlier one, so the swap
        // stays local to this view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static Chips build(Context context, AttributeSet attrs) {
        Chips_ instance = new Chips_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chipButton = (Button) hasViews.internalFindViewById(R.id.chip_button);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
