/*
 * Subclass of Card that inflates the card layout into itself once, then looks up each child view
 * by id and stores it in Card's fields. Construction registers the instance for a view-changed
 * notice and sets the application field. Inflation then sends that notice, which runs
 * onViewChanged. build does both steps for cards created in code, so the fields are set before any
 * bind call.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.view.View;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Card_ extends Card implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public Card_(Context context) {
        super(context);
        init_();
    }

    /**
     * A card made in code gets no framework inflate callback, so build calls onFinishInflate
     * itself.
     */
    public static Card build(Context context) {
        Card_ instance = new Card_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout again and adding duplicate
        // children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this instance's notifier makes the registration below land on it. The
        // previous notifier is restored so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = GyaoApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws if the layout holds a different view type under that id.
        thumbnail = (ThumbnailView) hasViews.internalFindViewById(R.id.thumbnail);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        subtitle = (TextView) hasViews.internalFindViewById(R.id.subtitle);
        premiumBadge = (ImageView) hasViews.internalFindViewById(R.id.premium_badge);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
