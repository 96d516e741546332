/*
 * Carries out the annotations of PremiumPromotionView as its AndroidAnnotations subclass. Each
 * constructor runs init, which loads the two message strings, the application object and the login
 * manager, and registers this view for view-change notices. onFinishInflate then inflates the
 * layout once and, through the notifier, has onViewChanged look up every annotated child view. The
 * build factories call onFinishInflate themselves, so an instance made in code is ready for bind
 * just like one inflated from XML.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.view.View;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PremiumPromotionView_ extends PremiumPromotionView
        implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice, since both build and the framework can call
     * onFinishInflate.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PremiumPromotionView_(final Context context) {
        super(context);
        init();
    }

    public PremiumPromotionView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static PremiumPromotionView build(final Context context) {
        final PremiumPromotionView_ instance = new PremiumPromotionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Only the first call inflates the children into this view and fills the view fields; later
     * calls just reach the superclass.
     */
    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_premium_promotion, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's own notifier for the registration and then restores the previous one,
     * so the listener is registered with this instance's notifier rather than one belonging to
     * another component being set up at the same time.
     */
    private void init() {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        final Resources resources_ = this.getContext().getResources();
        promotionMessage = resources_.getString(R.string.premium_promotion_message);
        premiumMessage = resources_.getString(R.string.premium_based_premium_message);
        application = GyaoApplication_.getInstance();
        yConnectManager = YConnectManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PremiumPromotionView build(final Context context, final AttributeSet attrs) {
        final PremiumPromotionView_ instance = new PremiumPromotionView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs through notifyViewChanged after inflation. Each lookup is by id within this view, and
     * an id that is absent leaves its field null.
     */
    @Override
    public void onViewChanged(final HasViews hasViews) {
        rootLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.root_layout);
        thumbnail = (ThumbnailView) hasViews.internalFindViewById(R.id.thumbnail);
        backButton = (Button) hasViews.internalFindViewById(R.id.back_button);
        shareButton = (Button) hasViews.internalFindViewById(R.id.share_button);
        loginButton = (Button) hasViews.internalFindViewById(R.id.login_button);
        favoriteToggle = (ToggleButton) hasViews.internalFindViewById(R.id.favorite_toggle);
        favoriteLoginButton = (Button) hasViews.internalFindViewById(R.id.favorite_login_button);
        messageText = (TextView) hasViews.internalFindViewById(R.id.message_text);
    }

    /**
     * Lookups are limited to this view's own hierarchy.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
