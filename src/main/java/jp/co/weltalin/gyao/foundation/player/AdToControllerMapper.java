/*
 * Maps each selected ad to an Observable of player controllers, and registers each controller's
 * completion stream as the gate that releases the next ad in the flattener's zip. VAST ads without
 * a media file release the gate at once and emit nothing. IMA ads get an ImaPlayerController built
 * directly.
 */
package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import jp.co.weltalin.gyao.foundation.player.model.Ad;
import jp.co.weltalin.gyao.foundation.player.model.ImaAd;
import jp.co.weltalin.gyao.foundation.player.model.NoAd;
import jp.co.weltalin.gyao.foundation.player.model.VastAd;

import kotlin.NoWhenBranchMatchedException;

public final class AdToControllerMapper<T, R> implements Function<Object, Object> {
    public final AdInsertionFlattener parent;
    public final BehaviorSubject controllerSubject;

    @Override
    public final Object apply(Object t) {
        Observable observable;
        Ad ad = (Ad) t;
        // NoAd yields NoAdPlayerController below and pushes nothing to the gate, since it is
        // always last.
        if (ad instanceof NoAd) {
            observable = null;
        } else if (ad instanceof VastAd) {
            // The filter drops a VAST ad without a media file, so this becomes empty after
            // NoMediaFileConsumer has already opened the gate.
            observable = Observable.just(ad)
                    .doOnNext(new NoMediaFileConsumer(this))
                    .filter(HasMediaFilePredicate.INSTANCE)
                    .map(new CreateControllerFunction(this));
        } else if (ad instanceof ImaAd) {
            ImaAd imaAd = (ImaAd) ad;
            observable = Observable.just(new ImaPlayerController(parent.config.context, imaAd.getAdsManager(), imaAd.getVideoAdPlayer(), imaAd.getContainerView()));
        } else {
            // In the flattener's chain this throw becomes a stream error.
            throw new NoWhenBranchMatchedException();
        }
        if (observable != null) {
            return observable.doOnNext(new ControllerStatusConsumer(this));
        }
        return Observable.just(NoAdPlayerController.INSTANCE);
    }

    public AdToControllerMapper(AdInsertionFlattener adInsertionFlattener, BehaviorSubject behaviorSubject) {
        parent = adInsertionFlattener;
        controllerSubject = behaviorSubject;
    }
}
