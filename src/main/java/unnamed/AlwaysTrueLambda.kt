package unnamed

/**
 * Predicate that accepts every [Throwable].
 */
object AlwaysTrueLambda : Function1<Throwable, Boolean> {
    /**
     * The argument is never inspected, and the single shared instance matches any failure.
     */
    override fun invoke(p1: Throwable): Boolean {
        return true
    }
}
