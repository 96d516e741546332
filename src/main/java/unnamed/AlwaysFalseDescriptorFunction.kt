/*
 * A predicate over two descriptors that ignores both and returns false for every pair.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

internal object AlwaysFalseDescriptorFunction: (DeclarationDescriptor,DeclarationDescriptor) -> Boolean {
    override fun invoke(
        p1: DeclarationDescriptor,
        p2: DeclarationDescriptor,
    ): Boolean = false
}
