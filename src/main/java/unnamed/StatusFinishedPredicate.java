/*
 * Lets through only the player status COMPLETED, compared by identity, so any other value, null
 * included, fails.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Predicate;

import jp.co.weltalin.gyao.foundation.player.Player;

public final class StatusFinishedPredicate implements Predicate {
    public static final StatusFinishedPredicate INSTANCE = new StatusFinishedPredicate();

    @Override
    public boolean test(Object obj) {
        return obj == Player.Status.COMPLETED;
    }
}
