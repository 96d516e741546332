/*
 * Delegating simple type that always reports itself as nullable; replacing its delegate builds
 * another instance of this class, so the nullable flag survives the swap.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class NullableDelegatingSimpleType(delegate: SimpleType) : DelegatingSimpleTypeImpl(delegate) {

	override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType {
		return NullableDelegatingSimpleType(delegate)
	}

	override val isMarkedNullable: Boolean
		get() = true

}
