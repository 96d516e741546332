/*
 * When a VAST ad has no media file, pushes a single true into the gate so the flattener's zip
 * releases the next ad. Otherwise ControllerStatusConsumer opens the gate later.
 */
package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import jp.co.weltalin.gyao.foundation.player.model.VastAd;

public final class NoMediaFileConsumer<T> implements Consumer<Object> {
    public final AdToControllerMapper parent;

    public final void accept(Object t) {
        if (!((VastAd) t).hasMediaFile()) {
            parent.controllerSubject.onNext(Observable.just(Boolean.TRUE));
        }
    }

    public NoMediaFileConsumer(AdToControllerMapper adToControllerMapper) {
        parent = adToControllerMapper;
    }
}
