/*
 * Reflection type for an array whose elements have a given generic type, named by that element
 * type plus "[]".
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import kotlin.ExperimentalStdlibApi
import kotlin.reflect.typeToString

@ExperimentalStdlibApi
internal class GenericArrayTypeImpl(private val elementType: Type) : GenericArrayType, Type {
    override fun getGenericComponentType() = elementType
    override fun getTypeName() = typeToString(elementType) + "[]"

    /**
     * Equality compares only component types, so any GenericArrayType with an equal component
     * matches; hashCode follows the same value.
     */
    override fun equals(other: Any?) = other is GenericArrayType && elementType == other.genericComponentType
    override fun hashCode() = elementType.hashCode()
    override fun toString() = typeName

}
