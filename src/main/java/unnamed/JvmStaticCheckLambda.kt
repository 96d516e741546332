/*
 * Answers, on each call, whether the accessor's property descriptor carries the JvmStatic
 * annotation.
 */
package unnamed

import kotlin.reflect.jvm.internal.JVM_STATIC
import kotlin.reflect.jvm.internal.KPropertyImpl

private class JvmStaticCheckLambda(private val accessor: KPropertyImpl.Accessor<*, *>) : () -> Boolean {
    override fun invoke() = accessor.property.descriptor.annotations.hasAnnotation(JVM_STATIC)
}
