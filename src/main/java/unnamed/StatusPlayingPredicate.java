/*
 * Lets through only the player status PLAYING, compared by identity, so any other value, null
 * included, fails.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Predicate;

import jp.co.weltalin.gyao.foundation.player.Player;

public final class StatusPlayingPredicate implements Predicate {
    public static final StatusPlayingPredicate INSTANCE = new StatusPlayingPredicate();

    @Override
    public boolean test(Object obj) {
        return obj == Player.Status.PLAYING;
    }
}
