/*
 * A key that holds a class loader weakly. Keys are equal when their live loaders are the same
 * object, and the hash is fixed when the key is built.
 */
package unnamed

import java.lang.ref.WeakReference

private class WeakClassLoaderKey(classLoader: ClassLoader) {
    val classLoaderRef = WeakReference(classLoader)
    private val hash = System.identityHashCode(classLoader)
    /**
     * Once both loaders are collected, two keys compare equal because null === null.
     */
    override fun equals(other: Any?) = other is WeakClassLoaderKey && classLoaderRef.get() === other.classLoaderRef.get()
    override fun hashCode() = hash
    override fun toString() = classLoaderRef.get()?.toString() ?: "<null>"
}
