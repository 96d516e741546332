/*
 * Shows playback on TV without a control bar and exposes the current player's position and status
 * as RxJava 1 streams. initPlayer gives the layout's container and control stub to
 * MainPlayerView.init. It then derives currentTime from the player stream combined with a 500 ms
 * main-thread timer, and playStatus from the newest player's status stream. A BehaviorSubject
 * mirrors window attachment, which the hosting fragment uses to pick the target of remote-control
 * actions.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.concurrent.TimeUnit;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.player.MainPlayerView;
import jp.co.weltalin.gyao.foundation.player.Player;

import hu.akarnokd.rxjava3.bridge.RxJavaBridge;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * プレイヤー画面。
 */
@EViewGroup(R.layout.tv_player_view)
public class TvPlayerView extends MainPlayerView {

    @ViewById
    ViewGroup container;

    @ViewById(R.id.controlStub)
    ViewStub controlStub;

    /**
     * Both streams stay null until initPlayer runs after the views are bound.
     */
    Observable currentTime;

    Observable playStatus;

    /**
     * Starts at false and is updated on every attach and detach, so a new subscriber gets the
     * current state immediately.
     */
    BehaviorSubject<Boolean> attachedToWindow = BehaviorSubject.create(false);

    Context context;

    public Observable getCurrentTime() {
        return this.currentTime;
    }

    public Observable getPlayStatus() {
        return this.playStatus;
    }

    public TvPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BehaviorSubject<Boolean> getIsAttachedToWindow() {
        return this.attachedToWindow;
    }

    /**
     * コントロールがなくコントロール表示ボタンもないビュー。
     */
    @AfterViews
    void initPlayer() {
        // Only container and controlStub come from this layout; the other arguments are fresh
        // widgets built from the context.
        super.init(this.container, new LinearLayout(this.context),
                new ToggleButton(this.context), new ToggleButton(this.context),
                this.controlStub, new TextView(this.context), new TextView(this.context),
                new SeekBar(this.context));

        Observable<Long> timerEvent = Observable.interval(500, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread());

        Observable<Player> players = RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(this.player()), BackpressureStrategy.LATEST);
        // combineLatest emits nothing until a player arrives, then reads the latest player's
        // position on each tick; for example, over 1.5 s with one player it emits three times.
        this.currentTime = Observable
                .combineLatest(players, timerEvent, (player, l) -> player.getInfo().getCurrentTimeMillis());

        // switchOnNext drops the previous player's status stream once a new player is emitted, so
        // only the newest player's status flows.
        this.playStatus = Observable.switchOnNext(players.map(player -> RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(player.getStatus()), BackpressureStrategy.LATEST)));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow.onNext(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachedToWindow.onNext(false);
    }

}
