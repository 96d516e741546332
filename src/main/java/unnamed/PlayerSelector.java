/*
 * RxJava BiFunction that discards its first argument, a Unit, and returns the second argument cast
 * to Player. INSTANCE is the shared instance. Either cast throws ClassCastException if given
 * another type.
 */
package unnamed;

import io.reactivex.rxjava3.functions.BiFunction;

import jp.co.weltalin.gyao.android.app.ui.player.view.MainPlayerView;
import jp.co.weltalin.gyao.foundation.player.Player;

import kotlin.Unit;

public final class PlayerSelector implements BiFunction {
    public static final PlayerSelector INSTANCE = new PlayerSelector();

    @Override
    public final Object apply(Object t1, Object t2) {
        Unit unit = (Unit) t1;
        Player player = (Player) t2;
        MainPlayerView.Companion companion = MainPlayerView.Companion;
        return player;
    }
}
