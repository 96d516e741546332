/*
 * Carries out the annotations of RelationView as its AndroidAnnotations subclass. The constructor
 * registers the view for change notices, onFinishInflate inflates the item layout once, and
 * onViewChanged then fills the thumbnail, title and sub-text fields. When creating the view in
 * code, use build rather than the constructor, because build calls onFinishInflate so the fields
 * are set before bind.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.view.View;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RelationView_ extends RelationView
        implements HasViews, OnViewChangedListener {
    /**
     * Becomes true after the first inflation, so a second onFinishInflate call cannot add a second
     * copy of the layout.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public RelationView_(final Context context) {
        super(context);
        init();
    }

    public static RelationView build(final Context context) {
        final RelationView_ instance = new RelationView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_player_relation_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The notifier is swapped in only for the registration and then put back, so this view is
     * registered with its own notifier.
     */
    private void init() {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Runs after inflation. An id not found in the layout leaves its field null, and bind would
     * then fail on that field.
     */
    @Override
    public void onViewChanged(final HasViews hasViews) {
        thumbnail = (ImageView) hasViews.internalFindViewById(R.id.thumbnail);
        titleText = (TextView) hasViews.internalFindViewById(R.id.title_text);
        subText = (TextView) hasViews.internalFindViewById(R.id.sub_text);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
