/*
 * Stateless RxJava BiFunction that pairs a Unit signal with a Player and returns the Player
 * unchanged, so the result of a combine step is the player. A single shared INSTANCE is used.
 */
package unnamed;

import io.reactivex.rxjava3.functions.BiFunction;

import jp.co.weltalin.gyao.android.app.ui.player.rental.view.RentalMainPlayerView;
import jp.co.weltalin.gyao.foundation.player.Player;

import kotlin.Unit;

public final class RentalPlayerSelector implements BiFunction {
    public static final RentalPlayerSelector INSTANCE = new RentalPlayerSelector();

    @Override // io.reactivex.rxjava3.functions.BiFunction
    public final Object apply(Object unitValue, Object playerValue) {
        // Casting the Unit checks only its type; a wrong type throws ClassCastException. Its value
        // is otherwise ignored.
        Unit unit = (Unit) unitValue;
        Player player = (Player) playerValue;
        RentalMainPlayerView.Companion companion = RentalMainPlayerView.Companion;
        return player;
    }
}
