/*
 * A singleton function that maps a callable descriptor to its return type. A null return type
 * throws NullPointerException.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object ReturnTypeExtractor : Function1<CallableMemberDescriptor, KotlinType> {
    override fun invoke(descriptor: CallableMemberDescriptor) =
        descriptor.returnType!!
}
