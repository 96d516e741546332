/*
 * Gives a DFS the members that a callable member overrides, read from its original descriptor, so
 * the traversal walks up the override chain.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

class OverriddenNeighbors<N> : DFS.Neighbors<N> {

    companion object {
        @JvmField
        val INSTANCE = OverriddenNeighbors<CallableMemberDescriptor?>()
    }

    override fun getNeighbors(current: N): Iterable<N> {
        // Every node reached is cast to CallableMemberDescriptor.
        return (current as CallableMemberDescriptor).original.overriddenDescriptors as Iterable<N>
    }
}
