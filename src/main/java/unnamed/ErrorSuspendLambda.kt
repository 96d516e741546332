package unnamed

// Suspending predicate that accepts every error
val acceptAllErrors: suspend (Throwable) -> Boolean = { true }
