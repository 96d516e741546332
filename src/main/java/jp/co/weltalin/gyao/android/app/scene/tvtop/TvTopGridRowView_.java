/*
 * A TvTopGridRowView subclass that inflates the row layout into itself and assigns titleView,
 * subtitleView and iconView from it. The constructor registers this view on its own notifier.
 * Inflation then fires that notifier, and onViewChanged looks up the three children through
 * internalFindViewById.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.view.View;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TvTopGridRowView_ extends TvTopGridRowView implements HasViews, OnViewChangedListener {
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public TvTopGridRowView_(Context context) {
    super(context);
    registerListener();
  }

  public static TvTopGridRowView build(Context context) {
    TvTopGridRowView_ instance = new TvTopGridRowView_(context);
    // Called by hand because a view built in code is not inflated from XML, so the framework never
    // calls onFinishInflate for it.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps the layout from being inflated twice if onFinishInflate is called again.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_tv_top_grid_row, this);
      viewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void registerListener() {
    // Temporarily installs this view's notifier so the registration goes to viewChangedNotifier_,
    // then restores the previous notifier.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = (TextView) hasViews.internalFindViewById(R.id.title_view);
    subtitleView = (TextView) hasViews.internalFindViewById(R.id.subtitle_view);
    iconView = (ImageView) hasViews.internalFindViewById(R.id.icon_view);
  }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
