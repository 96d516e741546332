/*
 * Contract for a task driven by player time, with start, stop and completion hooks, that reports
 * failures as a stream.
 */
package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.core.Observable;

public interface PlayerTask {
    int INTERVAL_SEC = 1;

    void onTime(Player.Info playerInfo, int time);

    Observable<PlayerTaskException> error();

    void onCompleted();

    void start();

    void stop();

    /**
     * Wraps either a message or a cause, like its parent exception.
     */
    class PlayerTaskException extends Player.PlayerException {

        public PlayerTaskException(String detailMessage) {
            super(detailMessage);
        }

        public PlayerTaskException(Throwable cause) {
            super(cause);
        }
    }
}
