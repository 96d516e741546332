/*
 * Wraps a suspending predicate and returns the opposite of its result.
 */
package unnamed

class NegatedSuspendFunction(
    private val function: suspend (Any?) -> Boolean
) {
    suspend operator fun invoke(arg: Any?): Boolean {
        return !function.invoke(arg)
    }
}
