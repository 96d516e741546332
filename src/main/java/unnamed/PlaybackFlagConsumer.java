package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import jp.co.weltalin.gyao.foundation.player.PlayerTask;
import jp.co.weltalin.gyao.foundation.player.SimplePlayerController;

public final class PlaybackFlagConsumer implements Consumer {
    public final SimplePlayerController controller;

    public PlaybackFlagConsumer(SimplePlayerController simplePlayerController) {
        this.controller = simplePlayerController;
    }

    @Override
    public void accept(Object obj) {
        // One tick of the interval: every task gets the player's state and the tick length.
        for (PlayerTask task : this.controller.getTaskList()) {
            task.onTime(this.controller.getInfo(), PlayerTask.INTERVAL_SEC);
        }
    }
}
