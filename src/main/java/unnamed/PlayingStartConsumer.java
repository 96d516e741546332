/*
 * An RxJava consumer that ignores the emitted value and restarts the held controller's tasks on
 * every call, so each new emission starts them again.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import jp.co.weltalin.gyao.foundation.player.SimplePlayerController;

public final class PlayingStartConsumer implements Consumer {
    public final SimplePlayerController controller;

    public PlayingStartConsumer(SimplePlayerController simplePlayerController) {
        this.controller = simplePlayerController;
    }

    @Override
    public void accept(Object obj) {
        // Playback (re)started: the tasks run again.
        this.controller.startTasks();
    }
}
