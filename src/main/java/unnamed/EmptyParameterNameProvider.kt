/*
 * Name provider that ignores the descriptor and returns the same empty name for every parameter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

object EmptyParameterNameProvider : Function1<ValueParameterDescriptor, String> {

	override fun invoke(valueParameterDescriptor: ValueParameterDescriptor): String {
		return ""
	}

}
