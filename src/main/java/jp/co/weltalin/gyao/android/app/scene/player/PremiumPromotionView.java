/*
 * Shows a panel urging an upgrade to premium membership on the player screen. The
 * AndroidAnnotations subclass fills the annotated view, string, application and login-manager
 * fields before bind can be used. bind picks which buttons and which message appear from the login
 * state and the user's membership. It forwards each button click into a PublishSubject that
 * callers reach through the *Touched() observables, and it waits for the thumbnail's first
 * measurement before choosing and loading an image. All click and measurement subscriptions go
 * into one CompositeSubscription, which is cleared when the view leaves the window.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;
import jp.co.weltalin.gyao.foundation.value.Image;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 動画の再生画面で使用する、プレミアム会員へのアップグレードを訴求するレイアウト。
 */
@EViewGroup(R.layout.view_premium_promotion)
public class PremiumPromotionView extends RelativeLayout {
    @ViewById
    RelativeLayout rootLayout;
    @ViewById
    ThumbnailView thumbnail;
    @ViewById
    Button backButton;
    @ViewById
    Button shareButton;
    @ViewById
    Button loginButton;
    @ViewById
    ToggleButton favoriteToggle;
    @ViewById
    Button favoriteLoginButton;
    @ViewById
    TextView messageText;

    @StringRes
    String promotionMessage;
    @StringRes
    String premiumMessage;

    @App
    GyaoApplication application;
    @Bean
    YConnectManager yConnectManager;

    /**
     * Volley request for the current thumbnail, kept so that a later loadImage can cancel it
     * before starting a new one.
     */
    private ImageContainer imageContainer;

    /**
     * Collects every subscription made in bind. clear() unsubscribes them but leaves the composite
     * usable, so the view can be bound again after a detach.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * These subjects relay view clicks to outside observers. Because they are PublishSubjects, an
     * observer sees only the clicks made after it subscribes.
     */
    private PublishSubject<Void> backButtonSubject = PublishSubject.create();
    private PublishSubject<Void> shareSubject = PublishSubject.create();
    private PublishSubject<ToggleButton> favoriteSubject = PublishSubject.create();
    private PublishSubject<Void> favoriteLoginSubject = PublishSubject.create();
    private PublishSubject<Void> loginSubject = PublishSubject.create();

    public PremiumPromotionView(final Context context) {
        super(context);
    }

    public PremiumPromotionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public Observable<Void> backButtonTouched() {
        return backButtonSubject.asObservable();
    }

    public Observable<Void> shareButtonTouched() {
        return shareSubject.asObservable();
    }

    /**
     * Emits the toggle itself rather than Void, so the subscriber can read its checked state.
     */
    public Observable<ToggleButton> favoriteButtonTouched() {
        return favoriteSubject.asObservable();
    }

    public Observable<Void> favoriteLoginButtonTouched() {
        return favoriteLoginSubject.asObservable();
    }

    public Observable<Void> loginButtonTouched() {
        return loginSubject.asObservable();
    }

    /**
     * Requires the layout to be inflated and the injected fields set. When logged in, the favorite
     * toggle shows with isFavorite and both login buttons are hidden; when logged out, it is the
     * reverse. Each call adds a new set of click and measurement subscriptions to subscriptions
     * without removing the earlier ones.
     */
    public void bind(final List<Image> images, final boolean isFavorite, final ImageLoader imageLoader) {
        favoriteToggle.setVisibility(yConnectManager.isLogin() ? VISIBLE : GONE);
        favoriteToggle.setChecked(isFavorite);
        favoriteLoginButton.setVisibility(yConnectManager.isLogin() ? GONE : VISIBLE);

        loginButton.setVisibility(yConnectManager.isLogin() ? GONE : VISIBLE);

        // The premium message appears only for a logged-in user without premium membership.
        // Logged-out users and premium members both get the promotion message.
        messageText.setText(yConnectManager.isLogin() && !GyaoApplication_.getUser(application).premiumGyaoMembership()
                ? premiumMessage : promotionMessage);

        subscriptions.add(RxView.clicks(backButton).subscribe(backButtonSubject::onNext));
        subscriptions.add(RxView.clicks(shareButton).subscribe(shareSubject::onNext));
        // Clicks go through emitFavoriteToggle so that subscribers receive the ToggleButton rather
        // than the click event.
        subscriptions.add(RxView.clicks(favoriteToggle)
                .subscribe(PremiumPromotionView.this::emitFavoriteToggle));
        subscriptions.add(RxView.clicks(favoriteLoginButton).subscribe(favoriteLoginSubject::onNext));
        subscriptions.add(RxView.clicks(loginButton).subscribe(loginSubject::onNext));

        // Clears the old image so a previous program's thumbnail is not shown while the new size
        // is measured and the request runs.
        thumbnail.setImageDrawable(null);
        // take(1) loads the image once, on the first size the thumbnail reports after this bind.
        // The size matters because suitableImage picks from the list by width and height.
        subscriptions.add(rx.subscriptions.Subscriptions.create(thumbnail.onMeasureCompleted().take(1)
                .subscribe(size -> PremiumPromotionView.this.loadImage(images, imageLoader, size))::dispose));
    }

    private void emitFavoriteToggle(final Void v) {
        favoriteSubject.onNext(favoriteToggle);
    }

    /**
     * Cancels any request still running, picks the image that best matches the thumbnail's
     * measured width and height, and loads it. The placeholder also serves as the error image: the
     * horizontal one for wide images, the vertical one otherwise. The size argument is not read;
     * the measurement comes from the thumbnail itself.
     */
    private void loadImage(final List<Image> images, final ImageLoader imageLoader, final Object size) {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }

        final Image image = Image.suitableImage(this.getContext(), images,
                thumbnail.getMeasuredWidth(), thumbnail.getMeasuredHeight());
        final ImageLoader.ImageListener listener
                = ImageLoader.getImageListener(thumbnail,
                Image.isWide(image) ? R.drawable.thumb_h : R.drawable.thumb_v,
                Image.isWide(image) ? R.drawable.thumb_h : R.drawable.thumb_v);
        imageContainer = imageLoader.get(image.getUrl(), listener);
    }

    /**
     * Clearing on detach stops click relaying and any pending wait for measurement.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.clear();
    }

}
