package unnamed

import io.reactivex.rxjava3.functions.Predicate

/**
 * A player that no longer lets the controls hide (paused, buffering, completed, error) shows them.
 */
object HideControlPredicate : Predicate<Boolean> {
    override fun test(hideable: Boolean): Boolean = !hideable
}
