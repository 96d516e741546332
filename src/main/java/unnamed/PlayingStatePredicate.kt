/*
 * Filters pairs of a flag and a player status, and provides a static helper that null-checks three
 * string parameters.
 */
package unnamed

import android.util.Pair
import io.reactivex.rxjava3.functions.Predicate
import jp.co.weltalin.gyao.foundation.player.Player
import kotlin.jvm.internal.Intrinsics

object PlayingStatePredicate : Predicate<Any> {
    override fun test(o: Any): Boolean {
        // Passes only when the flag is false and the status is PLAYING. For example, (false,
        // PLAYING) gives true and (true, PLAYING) gives false. A non-Boolean first element throws
        // on the cast.
        val pair = o as Pair<*, *>
        return !(pair.first as Boolean) && pair.second == Player.Status.PLAYING
    }

    // Null-checks three values, each reported under the name that follows it
    @JvmStatic
    fun checkNotNullParameters(
        value1: String?,
        name1: String?,
        value2: String?,
        name2: String?,
        value3: String?,
        name3: String?,
    ) {
        // The first null value throws under its name, and the values after it are not checked.
        Intrinsics.checkNotNullParameter(value1, name1)
        Intrinsics.checkNotNullParameter(value2, name2)
        Intrinsics.checkNotNullParameter(value3, name3)
    }
}
