/*
 * Accepts a function only if a KProperty<*> can be passed as its second parameter, that is, if the
 * star-projected KProperty type is a subtype of that parameter's type with nullability removed.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.ReflectionTypes
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.module
import kotlin.reflect.jvm.internal.impl.types.typeUtil.isSubtypeOf
import kotlin.reflect.jvm.internal.impl.types.typeUtil.makeNotNullable
import kotlin.reflect.jvm.internal.impl.util.Check

object PropertyParameterCheck : Check {

    override val description: String
        get() = "second parameter must be of type KProperty<*> or its supertype"

    override fun check(functionDescriptor: FunctionDescriptor): Boolean {
        // Assumes at least two value parameters; fewer would throw IndexOutOfBoundsException.
        val secondParameter = functionDescriptor.valueParameters[1]
        // A null here makes check return false.
        val kPropertyStarType = ReflectionTypes.createKPropertyStarType(secondParameter.module)
        return kPropertyStarType != null && kPropertyStarType.isSubtypeOf(secondParameter.type.makeNotNullable())
    }
}
