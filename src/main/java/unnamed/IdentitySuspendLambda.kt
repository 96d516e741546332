package unnamed

/** Suspending identity: returns its argument unchanged. */
val identitySuspendLambda: suspend (Any?) -> Any? = { it }
