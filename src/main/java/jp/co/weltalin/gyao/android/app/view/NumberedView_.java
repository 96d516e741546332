/*
 * Subclass of NumberedView that inflates the numbered layout once and assigns the thumbnail, text
 * and badge fields from it. Construction registers the instance for the view-changed notice.
 * onFinishInflate, reached through build, inflates the layout and fires the notice, which runs
 * onViewChanged.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.view.View;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NumberedView_ extends NumberedView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NumberedView_(Context context) {
        super(context);
        init_();
    }

    public static NumberedView build(Context context) {
        NumberedView_ instance = new NumberedView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps repeated calls from inflating a second set of children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_numbered, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is active only while registering; the earlier one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thumbnail = (ThumbnailView) hasViews.internalFindViewById(R.id.thumbnail);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        // The field names and ids differ here: label reads the duration view and subtitle reads
        // the sub_text view.
        label = (TextView) hasViews.internalFindViewById(R.id.duration);
        subtitle = (TextView) hasViews.internalFindViewById(R.id.sub_text);
        // premiumBadge is bound to the service_badge view and newBadge to the premium_badge view,
        // so renaming either id in the layout must be matched here.
        premiumBadge = (ImageView) hasViews.internalFindViewById(R.id.service_badge);
        newBadge = (ImageView) hasViews.internalFindViewById(R.id.premium_badge);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
