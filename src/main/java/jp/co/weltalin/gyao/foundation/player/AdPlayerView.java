/*
 * Ad player view that wires its child views to an AdPlaybackControl in init and refreshes which
 * views are shown whenever a new ad is set with setAd. While attached to a window it turns detail,
 * icon and skip clicks into subscriptions that live until detach or release. Fullscreen changes
 * send the ad's tracking beacons at most once per direction for each ad. Touch signals from
 * outside reach the playback control through a single touchSubject, so their source can be swapped
 * without re-initialising.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.foundation.network.BeaconSender;
import jp.co.weltalin.gyao.foundation.value.Vast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import unnamed.FoundationActionConsumer2;
import unnamed.BiFunctions;
import unnamed.ClickFilter;
import unnamed.IconCallback;
import unnamed.FoundationMultiActionConsumer2;
import unnamed.FoundationMultiCaseConsumer2;
import unnamed.FoundationMultiEventConsumer;

public class AdPlayerView extends AdBasePlayerView {

    public static final int DEFAULT_FLAG = 0;

    public Vast.Ad ad;

    public ToggleButton scaleButton;

    public TextView title;
    public ProgressBar progressBar;
    public ImageView icon;
    public TextView detail;

    @Nullable
    public View skip;

    public boolean simpleDisplay;
    /**
     * These flags are reset in setAd; the two tracking flags keep each fullscreen beacon one-shot
     * for the current ad.
     */
    public boolean touchedFlag;
    public boolean fullscreenTracked;
    public boolean exitFullscreenTracked;
    public TextView currentTimeLabel;
    public TextView remainingTimeLabel;
    public TextView durationLabel;

    public final PublishSubject<String> detailClicks = PublishSubject.create();
    public final PublishSubject<String> iconClicks = PublishSubject.create();
    /**
     * Cleared on detach and on release, so click subscriptions exist only while attached and are
     * recreated on every attach.
     */
    public final CompositeDisposable disposables3 = new CompositeDisposable();
    /**
     * Passed into the playback control once during init; addTouched later changes what feeds it,
     * not the subject itself.
     */
    public PublishSubject<Boolean> touchSubject = PublishSubject.create();
    public Disposable touchSubscription = Disposable.empty();
    public AdPlaybackControl playbackControl;
    /**
     * Injected by AdPlayerView_.
     */
    public BeaconSender beaconSender;
    /**
     * Maintained by the window attach and detach callbacks and checked by setFullscreen before any
     * beacon is sent.
     */
    public boolean attached;

    public AdPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTouched(Observable<Boolean> video) {
        // Only one touch source is relayed at a time; the previous one is disposed before the new
        // one is subscribed.
        touchSubscription.dispose();
        touchSubscription = video.subscribe(new FoundationMultiCaseConsumer2(touchSubject, 4));
    }

    public void clearTouched() {
        // Stops relaying but keeps touchSubject, so the playback control's input stays wired.
        touchSubscription.dispose();
    }

    public AdPlaybackControl createPlaybackControl() {
        // A time control is built when at least one label is non-null; the short init passes three
        // nulls, so it yields an AdPlaybackControl without one.
        PlaybackTimeControl timeControl = currentTimeLabel == null && remainingTimeLabel == null && durationLabel == null ?
                null : new PlaybackTimeControl(currentTimeLabel, remainingTimeLabel, durationLabel);
        return new AdPlaybackControl(timeControl);
    }

    public Observable<String> detailClicked() {
        return detailClicks.hide();
    }

    @Deprecated
    public void hideControl() {
        playbackControl.hideControl();
    }

    public Observable<String> iconClicked() {
        return iconClicks.hide();
    }

    public void init(ViewGroup block, View infoGroup, ToggleButton play,
                     ToggleButton scale,
                     ViewStub shutter, ProgressBar progressBar, TextView title, TextView detail, ImageView icon,
                     @Nullable View skip) {
        init(block, infoGroup, play, scale, shutter, progressBar, title, detail, icon, skip, null, null, null);
    }

    public void init(ViewGroup block, View infoGroup, ToggleButton play, ToggleButton scaleToggle,
                     ViewStub shutter, ProgressBar progressBar, TextView title, TextView detail, ImageView icon,
                     @Nullable View skip,
                     @Nullable TextView currentTimeLabel, @Nullable TextView remainingTimeLabel,
                     @Nullable TextView durationLabel) {

        // Fields are assigned before createPlaybackControl, which reads the time labels, and
        // before updateViewVisibility, which touches every view.
        this.scaleButton = scaleToggle;
        this.detail = detail;
        this.icon = icon;
        this.progressBar = progressBar;
        this.title = title;
        this.skip = skip;

        this.currentTimeLabel = currentTimeLabel;

        this.remainingTimeLabel = remainingTimeLabel;
        this.durationLabel = durationLabel;

        playbackControl = createPlaybackControl();
        List<Observable<Boolean>> touched = new ArrayList<>();
        touched.add(touchSubject);
        playbackControl.init(this, infoGroup, play, shutter, progressBar, title, touched);
        // The control is initialised before being handed to the base view.
        super.init(block, playbackControl);

        updateViewVisibility();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        disposables3.add(RxView.clicks(detail).subscribe(new FoundationMultiActionConsumer2(this, 6)));
        disposables3.add(RxView.clicks(icon).subscribe(new FoundationActionConsumer2(this, 8)));
        if (skip != null) {
            disposables3.add(RxView.clicks(skip).withLatestFrom(playbackControl.player(), BiFunctions.CLICK_AND_PLAYER).filter(new ClickFilter(this))
               .subscribe(new FoundationMultiEventConsumer(this, 5)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        disposables3.clear();
    }

    @Override
    public void release() {
        disposables3.clear();
        super.release();
    }

    @Override
    public void setAd(Vast.Ad ad, AdBasePlayerView.ViewOptions options, @NonNull List<? extends AdViewLogger> loggers) {
        // A new ad resets the touch and tracking flags, so beacons can be sent once again for it.
        this.ad = ad;
        simpleDisplay = options.getRequiresSimpleDisplay();
        touchedFlag = false;
        fullscreenTracked = false;
        exitFullscreenTracked = false;
        updateViewVisibility();
    }

    public void setFullscreen(boolean fullscreen) {
        // The toggle state always follows the argument, even while detached or without an ad; only
        // the beacon sending is gated.
        scaleButton.setChecked(fullscreen);
        if (!attached) {
            return;
        }
        if (ad == null) {
            return;
        }
        // For example true, true, false, true sends the fullscreen list once and the exit list
        // once.
        if (fullscreen) {
            if (fullscreenTracked) {
                return;
            }
            BeaconSender.getInstance().send(ad.getFullscreenTrackingList());
            fullscreenTracked = true;
        } else {
            if (exitFullscreenTracked) {
                return;
            }
            BeaconSender.getInstance().send(ad.getExitFullscreenTrackingList());
            exitFullscreenTracked = true;
        }
    }

    @Deprecated
    public void showControl() {
        playbackControl.showControl();
    }

    /**
     * 要件に応じて各Viewの表示/非表示を設定する
     * <p>
     * simpleDisplayがtrueの場合、すべてのcontent view要素を非表示にする
     */
    public void updateViewVisibility() {
        // Visibility depends on both simpleDisplay and the current ad, so this runs after init and
        // again on every setAd.
        if (simpleDisplay) {
            scaleButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            detail.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            if (skip != null) {
                skip.setVisibility(View.GONE);
            }
        } else {

            scaleButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            // The detail link is shown only when the ad has a non-empty click-through.
            detail.setVisibility(ad != null && !ad.getClickThrough().isEmpty() ? View.VISIBLE : View.GONE);

            if (ad != null && ad.getIconUrl() != null) {
                final String url = ad.getIconUrl();
                // With an icon URL the visibility is left unchanged here; the icon request is
                // enqueued asynchronously on OkHttp and its result goes to IconCallback.
                Request request = new Request.Builder().url(url).build();
                FirebasePerfOkHttpClient.enqueue(new OkHttpClient().newCall(request), new IconCallback(this));
            } else {
                icon.setVisibility(View.GONE);
            }

            if (skip != null) {

                // The skip button is shown only for an ad whose skip offset is greater than zero.
                boolean visible = ad != null && ad.getSkipOffsetMillis() > 0;
                skip.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
