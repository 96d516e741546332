/*
 * Wraps a Kotlin reflection simple type so that it reports a given set of annotations, while every
 * other property comes from the delegate.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class AnnotatedSimpleType(
    delegate: SimpleType,
    override val annotations: Annotations
) : DelegatingSimpleTypeImpl(delegate) {

    /**
     * Rewrapping keeps the same annotations, so replacing the inner type never drops them.
     */
    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType =
        AnnotatedSimpleType(delegate, annotations)
}
