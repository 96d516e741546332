/*
 * Subclass of JumbotronView that inflates the jumbotron layout once and assigns the thumbnail and
 * premium badge fields. The constructor registers the instance for the view-changed notice.
 * onFinishInflate, called from build, inflates the layout and then fires that notice, which runs
 * onViewChanged.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.view.View;

import android.content.Context;
import android.widget.ImageView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JumbotronView_ extends JumbotronView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JumbotronView_(Context context) {
        super(context);
        init_();
    }

    /**
     * build is the path for views created in code, and it returns the view with its fields already
     * set.
     */
    public static JumbotronView build(Context context) {
        JumbotronView_ instance = new JumbotronView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflating again would add a second copy of the layout's children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_jumbotron, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration lands on this instance's notifier, and the earlier notifier is restored
        // after it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must hold a ThumbnailView under this id, or this cast throws.
        thumbnail = (ThumbnailView) hasViews.internalFindViewById(R.id.thumbnail);
        premiumBadge = (ImageView) hasViews.internalFindViewById(R.id.premium_badge);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
