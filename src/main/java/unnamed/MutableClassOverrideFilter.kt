/*
 * Callable-member predicate that accepts only members whose kind is DECLARATION and whose
 * containing class passes settings.a.isMutable.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsSettings
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class MutableClassOverrideFilter(
        private val settings: JvmBuiltInsSettings
) : (CallableMemberDescriptor) -> Boolean {
    /**
     * Because && short-circuits, the cast to ClassDescriptor only runs for DECLARATION members,
     * and it throws if their container is not a class.
     */
    override fun invoke(descriptor: CallableMemberDescriptor): Boolean =
            descriptor.kind == CallableMemberDescriptor.Kind.DECLARATION &&
            settings.a.isMutable(descriptor.containingDeclaration as ClassDescriptor)
}
