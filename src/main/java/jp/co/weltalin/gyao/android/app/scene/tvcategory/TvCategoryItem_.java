/*
 * Builds a TvCategoryItem in code. build creates the view and calls onFinishInflate by hand, which
 * inflates item_category into it once and notifies the registered listener so that titleView is
 * looked up.
 */
package jp.co.weltalin.gyao.android.app.scene.tvcategory;

import android.view.View;

import android.content.Context;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TvCategoryItem_
    extends TvCategoryItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TvCategoryItem_(Context context) {
        super(context);
        init_();
    }

    public static TvCategoryItem build(Context context) {
        TvCategoryItem_ instance = new TvCategoryItem_(context);
        // A view made with new is not inflated from XML, so without this call onFinishInflate
        // would never run and titleView would stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if the framework also calls
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_category, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping notifiers makes the registration below attach this view to its own notifier;
        // the previous notifier is then put back for any outer code.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.titleView));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
