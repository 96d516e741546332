/*
 * Builds MenuItemView rows in code. The constructor loads the label strings and registers for
 * view-change callbacks. build then triggers onFinishInflate, which inflates view_menu_item into
 * this layout and binds the child view fields through onViewChanged.
 */
package jp.co.weltalin.gyao.android.app.scene.menu;

import android.view.View;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.view.TintableImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuItemView_ extends MenuItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MenuItemView_(Context context) {
        super(context);
        init_();
    }

    public static MenuItemView build(Context context) {
        MenuItemView_ instance = new MenuItemView_(context);
        // A view created with new is not inflated from XML, so onFinishInflate is called here to
        // inflate the children before the row is returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated and notified twice if onFinishInflate runs
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_menu_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this view's notifier makes registerOnViewChangedListener attach to it, and
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        homeLabel = resources_.getString(2131427608);
        newsLabel = resources_.getString(2131427602);
        shoppingLabel = resources_.getString(2131427607);
        movieLabel = resources_.getString(2131427628);
        excludedLabel = resources_.getString(2131427630);
        externalLabel = resources_.getString(R.string.external_label);
        liveLabel = resources_.getString(2131427631);
        programLabel = resources_.getString(2131427606);
        channelLabel = resources_.getString(2131427604);
        rankingLabel = resources_.getString(2131427667);
        otherLabel = resources_.getString(2131427603);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged right after inflation. Any id missing from view_menu_item
        // leaves its field null, and bind then fails on it.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_view));
        iconView = ((TintableImageView) hasViews.internalFindViewById(R.id.icon_view));
        topDivider = hasViews.internalFindViewById(R.id.top_divider);
        bottomDivider = hasViews.internalFindViewById(R.id.bottom_divider);
        newIconView = hasViews.internalFindViewById(R.id.new_icon_view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to View.findViewById, which searches this row and its inflated children.
        return (T) findViewById(id);
    }
}
