/*
 * When invoked, builds an error type for a Java classifier, named "Unresolved java class " plus
 * its presentable text, e.g. "Unresolved java class Foo".
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class UnresolvedJavaTypeSupplier(private val javaType: JavaClassifierType) :Function0<SimpleType>
{
    override fun invoke(): SimpleType = ErrorUtils.createErrorType("Unresolved java class " + javaType.presentableText)
}
