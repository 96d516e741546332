/*
 * Wraps a reflection simple type so that it always reports itself as not marked nullable, and
 * leaves everything else to the delegate.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class NonNullableSimpleType(delegate: SimpleType) : DelegatingSimpleTypeImpl(delegate) {

    /**
     * Rewraps a replaced delegate so the forced non-null flag survives substitution.
     */
    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType {
        return NonNullableSimpleType(delegate)
    }

    override val isMarkedNullable: Boolean
        get() = false
}
