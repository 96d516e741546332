/*
 * RxJava filter that lets values through only while the player controller's running flag is true.
 * The Long value itself is ignored, and the flag is read fresh on every test call.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Predicate;

import jp.co.weltalin.gyao.foundation.player.SimplePlayerController;

public final class PlaybackFlagPredicate<T> implements Predicate {
    public PlaybackFlagPredicate(final SimplePlayerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public boolean test(final Object obj) {
        final Long n = (Long)obj;
        return this.controller.running;
    }

    public final SimplePlayerController controller;
}
