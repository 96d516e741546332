/*
 * Subclass of PlayerErrorView that performs its annotated injection: the constructor loads the
 * message strings, and onFinishInflate inflates the layout and then looks up reload and
 * messageView. While init_ runs it swaps in its own OnViewChangedNotifier so this view registers
 * as a listener there, then restores the previous one. The view fields stay null until
 * onFinishInflate has run, which build does right after construction.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.view.View;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayerErrorView_
    extends PlayerErrorView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice, since build calls onFinishInflate itself and the
     * framework may call it again.
     */
    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PlayerErrorView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For instances created in code rather than from XML, where the framework would not call
     * onFinishInflate; the returned view already has its children in place.
     */
    public static PlayerErrorView build(Context context, AttributeSet attrs) {
        PlayerErrorView_ instance = new PlayerErrorView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // notifyViewChanged calls onViewChanged on registered listeners, which is where the view
        // fields are assigned, so it must follow inflate.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.view_player_error, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The previous notifier is put back at the end so that registrations made elsewhere are not
     * captured by this view's notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getContext().getResources();
        concurrencyLimitMessage = resources_.getString(R.string.error_msg_concurrency_limit);
        genericErrorMessage = resources_.getString(R.string.error_msg_player_generic_error);
        networkErrorMessage = resources_.getString(R.string.error_msg_network_error);
        notFoundMessage = resources_.getString(R.string.error_msg_not_found);
        authErrorMessage = resources_.getString(R.string.error_msg_auth_error);
        drmErrorMessage = resources_.getString(R.string.error_msg_player_drm_error);
        deviceLimitMessage = resources_.getString(R.string.devices_error_exceeded_count);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        reload = (ImageButton) hasViews.internalFindViewById(R.id.player_error_reload);
        messageView = (TextView) hasViews.internalFindViewById(R.id.player_error_msg);
    }

    /**
     * Casts whatever findViewById returns to the caller's type, so a wrong id or type fails only
     * at the assignment in onViewChanged.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
