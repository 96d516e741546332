/*
 * Pushes a stream into the gate that emits true once this controller's status is COMPLETED or
 * ERROR. switchOnNext then releases the next ad's zip slot at that moment.
 */
package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.functions.Consumer;

public final class ControllerStatusConsumer<T> implements Consumer<Object> {
    public final AdToControllerMapper parent;

    public final void accept(Object player) {
        PlayerController playerController = (AdPlayerController) player;
        parent.controllerSubject.onNext(playerController.getStatus().map(StatusFinishedMapper.INSTANCE).filter(BooleanPredicate.INSTANCE));
    }

    public ControllerStatusConsumer(AdToControllerMapper adToControllerMapper) {
        parent = adToControllerMapper;
    }
}
