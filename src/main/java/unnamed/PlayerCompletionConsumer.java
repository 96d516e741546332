/*
 * When a Player.Status value arrives, calls onCompleted on every task in the controller's task
 * list and then calls stopTasks on the controller.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Iterator;

import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.player.PlayerTask;
import jp.co.weltalin.gyao.foundation.player.SimplePlayerController;

public final class PlayerCompletionConsumer<T> implements Consumer {
    public final SimplePlayerController controller;

    public PlayerCompletionConsumer(SimplePlayerController simplePlayerController) {
        this.controller = simplePlayerController;
    }

    @Override
    public final void accept(Object obj) {
        // Any value that is not a Player.Status fails this cast with a ClassCastException; past
        // the cast, the status is not inspected.
        Player.Status status = (Player.Status) obj;
        Iterator<PlayerTask> it = this.controller.getTaskList().iterator();
        while (it.hasNext()) {
            it.next().onCompleted();
        }
        // stopTasks runs only after every task in the list has received onCompleted.
        this.controller.stopTasks();
    }
}
