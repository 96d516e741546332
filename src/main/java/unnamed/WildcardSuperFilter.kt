/*
 * Predicate that is true only for a Java wildcard with a bound that is not an extends bound, that
 * is, ? super T. A null input, a non-wildcard type and an unbounded ? all give false.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaWildcardType

object WildcardSuperFilter : (JavaType?) -> Boolean {
    override fun invoke(type: JavaType?): Boolean {
        val javaWildcardType = type as? JavaWildcardType
        return javaWildcardType != null && javaWildcardType.bound != null && !javaWildcardType.isExtends
    }
}
