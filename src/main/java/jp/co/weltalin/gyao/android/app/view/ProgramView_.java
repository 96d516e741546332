/*
 * Subclass of ProgramView that inflates its layout and wires the child views into ProgramView's
 * fields. build creates the view and calls onFinishInflate itself. The first call inflates the
 * layout into this view and fires the instance's notifier, which calls onViewChanged to look up
 * the children by id. The fields are null until that has happened, so bind must not run before
 * build returns.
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

@SuppressWarnings("all")
public final class ProgramView_
    extends ProgramView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation, so a second onFinishInflate call doesn't add the children again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProgramView_(Context context) {
        super(context);
        registerViewListener();
    }

    public static ProgramView build(Context context) {
        ProgramView_ instance = new ProgramView_(context);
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
        // Installs this instance's notifier as the current one only long enough for the
        // registration to land on it. It then restores the previous notifier for other views being
        // built.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Maps layout ids to fields. A cast fails at runtime if the layout's view type differs.
        thumbnail = ((ThumbnailView) hasViews.internalFindViewById(R.id.image_view));
        title = ((TextView) hasViews.internalFindViewById(R.id.program_title));
        subtitle = ((TextView) hasViews.internalFindViewById(R.id.subtitle));
        premiumBadge = ((ImageView) hasViews.internalFindViewById(R.id.type_mark));
        pickupBadge = ((ImageView) hasViews.internalFindViewById(R.id.premium_mark));
        selectionMark = ((ImageView) hasViews.internalFindViewById(R.id.selection_mark));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T.
        return (T) findViewById(id);
    }
}
