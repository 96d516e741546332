/*
 * Builds TextRow instances. build inflates the row layout into the new view and, through the
 * instance's notifier, assigns the label field by id. Construction registers the view as a
 * listener on its own notifier, and onFinishInflate then inflates once and notifies. This way
 * label is set before build returns.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.view.View;

import android.content.Context;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class TextRow_
    extends TextRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflate, so repeated onFinishInflate calls don't duplicate the children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TextRow_(Context context) {
        super(context);
        registerViewListener();
    }

    public static TextRow build(Context context) {
        TextRow_ instance = new TextRow_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.row_text, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // Swaps in this instance's notifier just long enough to register, then restores whichever
        // notifier was current before.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        label = ((TextView) hasViews.internalFindViewById(R.id.label));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the view type the caller requests.
        return (T) findViewById(id);
    }
}
