/*
 * Subclass of WideCard that injects the application and wires the card's child views. build
 * constructs the card and calls onFinishInflate itself. The first call inflates the wide card
 * layout and fires onViewChanged, which assigns the public and package fields by id. The fields
 * stay null until then, so bind must follow build.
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

@SuppressWarnings("all")
public final class WideCard_
    extends WideCard
    implements HasViews, OnViewChangedListener
{

    /**
     * Limits inflation to a single time across repeated onFinishInflate calls.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WideCard_(Context context) {
        super(context);
        registerViewListener();
    }

    public static WideCard build(Context context) {
        WideCard_ instance = new WideCard_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_wide_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // Installs this card's notifier only for the registration, then restores the previous one.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application is injected while the view is being constructed, before inflation.
        app = GyaoApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No cast is needed here because the field is a plain View and T is inferred from it.
        background = hasViews.internalFindViewById(R.id.background);
        thumbnail = ((ThumbnailView) hasViews.internalFindViewById(R.id.image_view));
        title = ((TextView) hasViews.internalFindViewById(R.id.program_title));
        subtitle = ((TextView) hasViews.internalFindViewById(R.id.sub_text));
        premiumBadge = ((ImageView) hasViews.internalFindViewById(R.id.premium_mark));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller expects.
        return (T) findViewById(id);
    }
}
