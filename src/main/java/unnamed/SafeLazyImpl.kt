/*
 * Implements Lazy with double-checked locking: the volatile cachedValue gives a lock-free read
 * once it is set, and only the first caller inside the lock runs the initializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Serializable
import kotlin.InitializedLazyImpl
import kotlin.Lazy
import kotlin.UNINITIALIZED_VALUE

class SafeLazyImpl<T>(initializer: () -> T, lock: Any?) : Lazy<T>, Serializable {
    var initializer: (() -> T)? = initializer

    @Volatile
    var cachedValue: Any? = UNINITIALIZED_VALUE
    /**
     * A null lock makes the instance synchronize on itself.
     */
    val lock: Any = lock ?: this

    override fun isInitialized(): Boolean = cachedValue !== UNINITIALIZED_VALUE

    override val value: T
        get() {
            var tmp = cachedValue
            if (tmp !== UNINITIALIZED_VALUE) return tmp as T
            synchronized(lock) {
                tmp = cachedValue
                if (tmp === UNINITIALIZED_VALUE) {
                    tmp = initializer!!()
                    cachedValue = tmp
                    // Dropping the initializer releases whatever it captured; if it throws,
                    // nothing is cached and the next access tries again.
                    initializer = null
                }
            }
            return tmp as T
        }

    override fun toString(): String =
        if (cachedValue !== UNINITIALIZED_VALUE) "$value" else "Lazy value not initialized yet."

    /**
     * Serializing forces initialization and writes only the resulting value.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
