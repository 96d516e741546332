/*
 * Subclass of VideoView that also injects the application and wires the child views. build
 * constructs the view and calls onFinishInflate itself. The first call inflates the thumbnail
 * layout and triggers onViewChanged, which assigns each field by id. The view fields are null
 * until then, so binding has to wait for build to return.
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
public final class VideoView_
    extends VideoView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoView_(Context context) {
        super(context);
        registerViewListener();
    }

    public static VideoView build(Context context) {
        VideoView_ instance = new VideoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_program_thumbnail, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // The instance's notifier is installed only around the registration, and the previous one
        // is restored afterwards, so other views' registrations are not affected.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application is injected here, before any inflation.
        app = GyaoApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up the children by layout id. A type mismatch fails with a ClassCastException.
        thumbnail = ((ThumbnailView) hasViews.internalFindViewById(R.id.image_view));
        title = ((TextView) hasViews.internalFindViewById(R.id.program_title));
        subtitle = ((TextView) hasViews.internalFindViewById(R.id.subtitle));
        typeBadge = ((ImageView) hasViews.internalFindViewById(R.id.type_mark));
        premiumBadge = ((ImageView) hasViews.internalFindViewById(R.id.premium_mark));
        selectionMark = ((ImageView) hasViews.internalFindViewById(R.id.selection_mark));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever view type the caller expects.
        return (T) findViewById(id);
    }
}
