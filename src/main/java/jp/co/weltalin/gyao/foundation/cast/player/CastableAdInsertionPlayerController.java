/*
 * Castable controller whose local player controllers insert ads. Each createPlayerController call
 * builds an AdInsertionPlayerController with the VastClient, hands any player and ad views that
 * are set to helper callbacks, and publishes the controller on a BehaviorSubject. adError and
 * getAdStatus follow that subject with switchMap, so they always report on the newest controller
 * and drop the previous one's stream.
 */
package jp.co.weltalin.gyao.foundation.cast.player;

import android.content.Context;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.List;

import jp.co.weltalin.gyao.foundation.ad.VastClient;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.cast.Optional;
import jp.co.weltalin.gyao.foundation.player.AdBasePlayerView;
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.player.PlayerController;
import jp.co.weltalin.gyao.foundation.player.PlayerTask;
import jp.co.weltalin.gyao.foundation.player.PlayerView;
import jp.co.weltalin.gyao.foundation.value.Media;

import unnamed.MapperFunction;
import unnamed.FoundationMultiListener;
import unnamed.PlayerFunction;
import unnamed.FoundationViewCallbackDispatcher;

public class CastableAdInsertionPlayerController extends CastablePlayerController {
    public CastableAdInsertionPlayerController(Context context,
                                               Media media,
                                               List<PlayerTask> tasks,
                                               Player.Info info,
                                               GyaoCastManager castManager,
                                               VastClient vastClient) {
        super(context, media, tasks, info, castManager);
        this.adPlayerView = Optional.empty();
        this.castAdPlayerView = Optional.empty();
        // Created without a default, so adError and getAdStatus emit nothing until the first
        // controller is created.
        this.adControllerSubject = BehaviorSubject.create();
        this.vastClient = vastClient;
    }

    @Override
    public PlayerController createPlayerController(Context context, Media media, List<PlayerTask> tasks, Player.Info startInfo) {
        AdInsertionPlayerController playerController = new AdInsertionPlayerController(context, media, tasks, startInfo, vastClient, true);

        // Views are handed over only here, so a view set later reaches the next controller, not
        // this one.
        playerView.ifPresent(new FoundationViewCallbackDispatcher(playerController, 5));
        adPlayerView.ifPresent(new FoundationMultiListener(playerController));

        adControllerSubject.onNext(playerController);
        return playerController;
    }

    public final BehaviorSubject<AdInsertionPlayerController> adControllerSubject;
    public final VastClient vastClient;
    public Optional<AdBasePlayerView> adPlayerView;
    public Optional<AdBasePlayerView> castAdPlayerView;

    public Observable<Player.PlayerException> adError() {
        // switchMap unsubscribes from the old controller's errors when a new controller is
        // published.
        return adControllerSubject.switchMap(controller -> (Observable<Player.PlayerException>) PlayerFunction.adErrorMapper.apply(controller));
    }

    public void setCastAdPlayerView(AdBasePlayerView castAdPlayerView) {
        // Optional.of rejects null with a NullPointerException, so this view cannot be cleared by
        // passing null.
        this.castAdPlayerView = Optional.of(castAdPlayerView);
    }

    public void setMainPlayerView(PlayerView mainPlayerView) {
        setPlayerView(mainPlayerView);
    }

    public Observable<Player.Status> getAdStatus() {
        return adControllerSubject.switchMap(controller -> (Observable<Player.Status>) MapperFunction.adStatusMapper.apply(controller));
    }

    public void setAdPlayerView(AdBasePlayerView adPlayerView) {
        // Null is rejected here as well; createPlayerController reads this view for controllers
        // built afterwards.
        this.adPlayerView = Optional.of(adPlayerView);
    }
}
