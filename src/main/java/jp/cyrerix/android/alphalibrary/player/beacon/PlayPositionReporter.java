/*
 * TimeCounter listener that reports the player's position to the executor as a double-viewing
 * check on every tick.
 */
package jp.cyrerix.android.alphalibrary.player.beacon;

import com.google.android.exoplayer2.Player;

public class PlayPositionReporter implements TimeCounter.TimeListener {
    public final BeaconExecutor executor;

    public PlayPositionReporter(BeaconExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onTime() {
        Player player = executor.player;
        // The player is null until startBeacon has been called, and ticks are skipped while it is
        // null.
        if (player != null) {
            long millis = player.getCurrentPosition();
            // Truncates to whole seconds: 12999 ms becomes 12.
            int playSeconds = (int) (millis / 1000);
            executor.requestDoubleViewingCheck(playSeconds);
        }
    }
}
