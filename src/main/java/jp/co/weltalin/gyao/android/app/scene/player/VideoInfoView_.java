/*
 * Inflates the video_info layout into this view, binds its child views to the parent class's
 * fields, and fills in a resource string and the application instance. Both constructors run
 * init_, which registers the view as a listener on its own OnViewChangedNotifier. onFinishInflate
 * then inflates the layout once and fires that notifier, which calls onViewChanged to look up each
 * child and then initClickHandling. The build factories call onFinishInflate themselves, because a
 * view created in code is never finished by a layout inflater.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoInfoView_ extends VideoInfoView
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: init_ registers this view on it, and onFinishInflate fires it once
     * the children exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate, so later calls neither inflate the layout again nor re-run
     * the lookups.
     */
    private boolean alreadyInflated_ = false;

    public VideoInfoView_(Context context) {
        super(context);
        init_();
    }

    public VideoInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate here so the caller receives a view whose children and fields are
     * already bound.
     */
    public static VideoInfoView build(Context context) {
        VideoInfoView_ instance = new VideoInfoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children directly under this view, so findViewById on this
            // view can reach them.
            inflate(getContext(), R.layout.video_info, this);
            // Fires only after inflation, since the lookups in onViewChanged would otherwise find
            // nothing.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener targets whichever notifier is current, so this instance's
        // notifier is swapped in for that call and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded from resources at construction, before any child view exists.
        unknownDateText = getContext().getResources().getString(R.string.video_info_broadcast_date_unknown);
        app = GyaoApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static VideoInfoView build(Context context, AttributeSet attrs) {
        VideoInfoView_ instance = new VideoInfoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout's view type for that id; a mismatch throws
        // ClassCastException here.
        detailsContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.video_info_details_container));
        expandButton = hasViews.internalFindViewById(R.id.video_info_expand_button);
        titleView = ((TextView) hasViews.internalFindViewById(R.id.video_info_title));
        expirationContainer = hasViews.internalFindViewById(R.id.video_info_expiration_container);
        expirationView = ((TextView) hasViews.internalFindViewById(R.id.video_info_expiration_text));
        descriptionView = ((TextView) hasViews.internalFindViewById(R.id.video_info_description));
        castContainer = ((TextView) hasViews.internalFindViewById(R.id.video_info_cast_title));
        castView = ((TextView) hasViews.internalFindViewById(R.id.video_info_cast));
        staffContainer = ((TextView) hasViews.internalFindViewById(R.id.video_info_staff_title));
        staffView = ((TextView) hasViews.internalFindViewById(R.id.video_info_staff));
        broadcastDateView = ((TextView) hasViews.internalFindViewById(R.id.video_info_broadcast_date));
        copyrightView = ((TextView) hasViews.internalFindViewById(R.id.video_info_copyright));
        detailsPanel = ((ViewGroup) hasViews.internalFindViewById(R.id.video_info_details));
        expandToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.video_info_expand));
        premiumBadge = ((ImageView) hasViews.internalFindViewById(R.id.video_thumbnail_premium_badge));
        thumbnailView = ((ImageView) hasViews.internalFindViewById(R.id.video_thumbnail));
        programTitleView = ((TextView) hasViews.internalFindViewById(R.id.video_info_program_title));
        catchPhraseView = ((TextView) hasViews.internalFindViewById(R.id.video_info_catch_phrase));
        programDescriptionView = ((TextView) hasViews.internalFindViewById(R.id.video_info_program_description));
        // Runs after every lookup, so click handling can use the bound fields.
        initClickHandling();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is set by the caller's target type, so a wrong type fails at the
        // caller's assignment, not here.
        return (T) findViewById(id);
    }
}
