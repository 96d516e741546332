package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.concurrent.TimeUnit;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import hu.akarnokd.rxjava3.bridge.RxJavaBridge;
import io.reactivex.BackpressureStrategy;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.network.BeaconSender;
import jp.co.weltalin.gyao.foundation.player.AdPlayerView;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.value.Vast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * The TV's ad player: the ad video without on-screen controls (the TV controls row drives it),
 * with its playback time for that row and its attach state for the player fragment.
 */
@EViewGroup(R.layout.tv_ad_player_view)
public class TvAdPlayerView extends AdPlayerView {

    @ViewById
    ViewGroup container;

    @ViewById(R.id.controlStub)
    ViewStub controlStub;

    Observable currentTime;

    BehaviorSubject<Boolean> attachedToWindow = BehaviorSubject.create(false);

    public TvAdPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Observable getCurrentTime() {
        return currentTime;
    }

    public BehaviorSubject<Boolean> getIsAttachedToWindow() {
        return attachedToWindow;
    }

    /** The ad on show, whose landing page the ad detail action opens. */
    public Vast.Ad getVast() {
        return ad;
    }

    /** Sends the click beacons of the ad on show, as a click on its detail link does. */
    public void sendDetailBeacon() {
        BeaconSender.getInstance().send(ad.getClickTrackingList());
    }

    @AfterViews
    void initPlayer() {
        Context context = getContext();
        // The TV shows no controls: the base gets widgets that are never added to this view.
        super.init(container, new LinearLayout(context), new ToggleButton(context), new ToggleButton(context),
                controlStub, new ProgressBar(context), new TextView(context), new TextView(context),
                new ImageView(context), null);

        // The playing ad's position every 500 ms, once a player is set.
        Observable<Player> players = RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(player()), BackpressureStrategy.LATEST);
        currentTime = Observable.combineLatest(players,
                Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()),
                (player, tick) -> player.getInfo().getCurrentTimeMillis());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow.onNext(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow.onNext(false);
    }
}
