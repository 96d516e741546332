package unnamed

import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets through only the emissions that say the Cast receiver application is connected.
 */
class ApplicationConnectedFilter : Predicate<Boolean> {
    override fun test(connected: Boolean): Boolean = connected
}
